/*
 * Holds a flat set of string, number and flag fields plus six lists, all public and changed in
 * place by the static setters, which take the message as their first argument. A shared DEFAULT
 * instance is registered when the class loads, and dynamicMethod hands out new instances, a
 * builder, the default, a parser or a message info by an int code.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/** The measurement message that DeviceSettingsBuilder edits through these static setters. */
public final class DeviceSettings extends GeneratedMessageLite {
    /**
     * DEFAULT is created before the static block runs, so registerDefaultInstance receives a built
     * instance rather than null.
     */
    public static final DeviceSettings DEFAULT = new DeviceSettings();
    public String name = "", author = "", path = "", mimeType = "", locale = "", source = "", profile = "", checksum = "",
            header = "", owner = "", model = "";
    public int version, kind, limit, priority;
    public long timestamp, modifiedAt, offset, length, deadline, expiry;
    /**
     * The has flags start true and the clear setters only ever turn them false; nothing here sets
     * them back to true.
     */
    public boolean enabled, hidden, hasThumbnail = true, hasSignature = true, hasCache = true, hasFlags = true,
            hasTags = true, hasCounters = true, hasLayers = true;
    /**
     * Each list is created per instance, so adding to one message's entries, records, blocks,
     * labels or tags does not touch another's.
     */
    public ArrayList<Region2> entries = new ArrayList<>();
    public ArrayList<SettingsMessage> records = new ArrayList<>();
    public ArrayList<Block> blocks = new ArrayList<>();
    public ArrayList items = new ArrayList();
    public ArrayList<String> labels = new ArrayList<>();
    public ArrayList<String> tags = new ArrayList<>();

    static {
        registerDefaultInstance(DeviceSettings.class, DEFAULT);
    }

    /**
     * Maps an int code to a result: 1 a fresh empty message, 2 a builder seeded with DEFAULT, 3 a
     * message info over DEFAULT with an empty string and no objects, 4 DEFAULT itself, 5 a parser
     * of kind 25, 6 the byte 1; any other code throws UnsupportedOperationException.
     */
    @Override
    public Object dynamicMethod(int method) {
        switch (method) {
            case 1:
                return new DeviceSettings();
            case 2:
                return new DeviceSettingsBuilder(DEFAULT);
            case 3:
                return new RawMessageInfo(DEFAULT, "", new Object[0]);
            case 4:
                return DEFAULT;
            case 5:
                return new DefaultParser(25);
            case 6:
                return (byte) 1;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getSummary() { return name; }
    public List getItemsList() { return items; }
    public int getCount() { return items.size(); }

    public static void setName(DeviceSettings m, String v) { m.name = v; }
    public static void setVersion(DeviceSettings m, int v) { m.version = v; }
    public static void setTimestamp(DeviceSettings m, long v) { m.timestamp = v; }
    public static void setAuthor(DeviceSettings m, String v) { m.author = v; }
    public static void setModifiedAt(DeviceSettings m, long v) { m.modifiedAt = v; }
    public static void clearThumbnail(DeviceSettings m) { m.hasThumbnail = false; }
    public static void setOffset(DeviceSettings m, long v) { m.offset = v; }
    public static void setModel(DeviceSettings m, String v) { m.model = v; }
    public static void setKind(DeviceSettings m, int v) { m.kind = v; }
    public static void setLength(DeviceSettings m, long v) { m.length = v; }
    public static void clearSignature(DeviceSettings m) { m.hasSignature = false; }
    public static void clearCache(DeviceSettings m) { m.hasCache = false; }
    public static void setPath(DeviceSettings m, String v) { m.path = v; }
    public static void setMimeType(DeviceSettings m, String v) { m.mimeType = v; }
    public static void setLocale(DeviceSettings m, String v) { m.locale = v; }
    public static void clearFlags(DeviceSettings m) { m.hasFlags = false; }
    public static void clearTags(DeviceSettings m) { m.hasTags = false; }
    public static void clearCounters(DeviceSettings m) { m.hasCounters = false; }
    public static void setSource(DeviceSettings m, String v) { m.source = v; }
    public static void clearLayers(DeviceSettings m) { m.hasLayers = false; }
    public static void setProfile(DeviceSettings m, String v) { m.profile = v; }
    public static void setChecksum(DeviceSettings m, String v) { m.checksum = v; }
    /**
     * ArrayList.set replaces an existing slot, so i must be below the current size of entries or
     * an IndexOutOfBoundsException is thrown; addEntry is what grows the list.
     */
    public static void setEntry(DeviceSettings m, int i, Region2 v) { m.entries.set(i, v); }
    public static void addRecord(DeviceSettings m, SettingsMessage v) { m.records.add(v); }
    public static void addEntry(DeviceSettings m, Region2 v) { m.entries.add(v); }
    public static void addBlock(DeviceSettings m, Block v) { m.blocks.add(v); }
    /**
     * Copies v into a new list, so later changes to the caller's list do not reach the message,
     * and the old items list is dropped.
     */
    public static void setItems(DeviceSettings m, ArrayList v) { m.items = new ArrayList(v); }
    public static void setEnabled(DeviceSettings m, boolean v) { m.enabled = v; }
    public static void addLabel(DeviceSettings m, String v) { m.labels.add(v); }
    /**
     * Removes by index, shifting later items down one; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public static void removeItem(DeviceSettings m, int i) { m.items.remove(i); }
    public static void addTag(DeviceSettings m, String v) { m.tags.add(v); }
    public static void setHeader(DeviceSettings m, String v) { m.header = v; }
    public static void setRecords(DeviceSettings m, ArrayList v) { m.records = new ArrayList<>(v); }
    public static void setHidden(DeviceSettings m, boolean v) { m.hidden = v; }
    public static void setLimit(DeviceSettings m, int v) { m.limit = v; }
    public static void setDeadline(DeviceSettings m, long v) { m.deadline = v; }
    public static void setOwner(DeviceSettings m, String v) { m.owner = v; }
    public static void setPriority(DeviceSettings m, int v) { m.priority = v; }
    public static void setExpiry(DeviceSettings m, long v) { m.expiry = v; }
}
