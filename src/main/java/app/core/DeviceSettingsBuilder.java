/*
 * Mutable builder over a DeviceSettings message. Each setter, adder, remover and clear method
 * first calls ensureMutable() and then hands the held message to the matching static
 * DeviceSettings method. getSummary, getItemsList and getCount only read the message and skip that
 * call. Values given as builders are built into Region2 or Block before they are stored, and
 * setModel takes its value from the device instead of a parameter.
 */
package app.core;

import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DeviceSettingsBuilder extends MessageBuilder {
    public final void setName(String str) {
        // Every mutator calls ensureMutable() before it touches this.message; a new mutator should
        // keep that order and use the same cast.
        ensureMutable();
        DeviceSettings.setName((DeviceSettings) this.message, str);
    }

    public final void setVersion(int i) {
        ensureMutable();
        DeviceSettings.setVersion((DeviceSettings) this.message, i);
    }

    public final void setTimestamp(long j) {
        ensureMutable();
        DeviceSettings.setTimestamp((DeviceSettings) this.message, j);
    }

    public final void setAuthor(String str) {
        ensureMutable();
        DeviceSettings.setAuthor((DeviceSettings) this.message, str);
    }

    public final void setModifiedAt(long j) {
        ensureMutable();
        DeviceSettings.setModifiedAt((DeviceSettings) this.message, j);
    }

    public final void clearThumbnail() {
        ensureMutable();
        DeviceSettings.clearThumbnail((DeviceSettings) this.message);
    }

    public final void setOffset(long j) {
        ensureMutable();
        DeviceSettings.setOffset((DeviceSettings) this.message, j);
    }

    /**
     * Takes no argument: the stored model is Build.MODEL of the device the code runs on.
     */
    public final void setModel() {
        String str = Build.MODEL;
        ensureMutable();
        DeviceSettings.setModel((DeviceSettings) this.message, str);
    }

    public final void setKind(int i) {
        ensureMutable();
        DeviceSettings.setKind((DeviceSettings) this.message, i);
    }

    public final void setLength(long j) {
        ensureMutable();
        DeviceSettings.setLength((DeviceSettings) this.message, j);
    }

    public final void clearSignature() {
        ensureMutable();
        DeviceSettings.clearSignature((DeviceSettings) this.message);
    }

    public final void clearCache() {
        ensureMutable();
        DeviceSettings.clearCache((DeviceSettings) this.message);
    }

    public final void setPath(String str) {
        ensureMutable();
        DeviceSettings.setPath((DeviceSettings) this.message, str);
    }

    public final void setMimeType(String str) {
        ensureMutable();
        DeviceSettings.setMimeType((DeviceSettings) this.message, str);
    }

    public final void setLocale(String str) {
        ensureMutable();
        DeviceSettings.setLocale((DeviceSettings) this.message, str);
    }

    public final void clearFlags() {
        ensureMutable();
        DeviceSettings.clearFlags((DeviceSettings) this.message);
    }

    public final void clearTags() {
        ensureMutable();
        DeviceSettings.clearTags((DeviceSettings) this.message);
    }

    public final void clearCounters() {
        ensureMutable();
        DeviceSettings.clearCounters((DeviceSettings) this.message);
    }

    public final void setSource(String str) {
        ensureMutable();
        DeviceSettings.setSource((DeviceSettings) this.message, str);
    }

    public final void clearLayers() {
        ensureMutable();
        DeviceSettings.clearLayers((DeviceSettings) this.message);
    }

    public final void setProfile(String str) {
        ensureMutable();
        DeviceSettings.setProfile((DeviceSettings) this.message, str);
    }

    public final void setChecksum(String str) {
        ensureMutable();
        DeviceSettings.setChecksum((DeviceSettings) this.message, str);
    }

    /**
     * Only reads, so it skips ensureMutable().
     */
    public final String getSummary() {
        return ((DeviceSettings) this.message).getSummary();
    }

    /**
     * Calls build() on the builder and stores the resulting Region2 at index i; it is the same
     * write as putEntry.
     */
    public final void setEntry(int i, Region2Builder builder) {
        ensureMutable();
        DeviceSettings.setEntry((DeviceSettings) this.message, i, (Region2) builder.build());
    }

    /**
     * Same write as setEntry, but for a Region2 that is already built.
     */
    public final void putEntry(int i, Region2 entry) {
        ensureMutable();
        DeviceSettings.setEntry((DeviceSettings) this.message, i, entry);
    }

    public final void addRecord(SettingsMessage snapshot) {
        ensureMutable();
        DeviceSettings.addRecord((DeviceSettings) this.message, snapshot);
    }

    /**
     * Builds the Region2 and appends it rather than placing it at an index.
     */
    public final void addEntry(Region2Builder builder) {
        ensureMutable();
        DeviceSettings.addEntry((DeviceSettings) this.message, (Region2) builder.build());
    }

    /**
     * Builds the Block before it is appended, so the builder itself is never stored.
     */
    public final void addBlock(BlockBuilder builder) {
        ensureMutable();
        DeviceSettings.addBlock((DeviceSettings) this.message, (Block) builder.build());
    }

    public final void setItems(ArrayList list) {
        ensureMutable();
        DeviceSettings.setItems((DeviceSettings) this.message, list);
    }

    public final void setEnabled(boolean z) {
        ensureMutable();
        DeviceSettings.setEnabled((DeviceSettings) this.message, z);
    }

    public final void addLabel(String str) {
        ensureMutable();
        DeviceSettings.addLabel((DeviceSettings) this.message, str);
    }

    /**
     * Wraps the message's list read-only, so callers cannot change items through it; changes go
     * through setItems and removeItem.
     */
    public final List getItemsList() {
        return Collections.unmodifiableList(((DeviceSettings) this.message).getItemsList());
    }

    public final void removeItem(int i) {
        ensureMutable();
        DeviceSettings.removeItem((DeviceSettings) this.message, i);
    }

    public final void addTag(String str) {
        ensureMutable();
        DeviceSettings.addTag((DeviceSettings) this.message, str);
    }

    /**
     * Count as reported by the message; no ensureMutable() is needed for a read.
     */
    public final int getCount() {
        return ((DeviceSettings) this.message).getCount();
    }

    public final void setHeader(String str) {
        ensureMutable();
        DeviceSettings.setHeader((DeviceSettings) this.message, str);
    }

    public final void setRecords(ArrayList list) {
        ensureMutable();
        DeviceSettings.setRecords((DeviceSettings) this.message, list);
    }

    public final void setHidden(boolean z) {
        ensureMutable();
        DeviceSettings.setHidden((DeviceSettings) this.message, z);
    }

    public final void setLimit(int i) {
        ensureMutable();
        DeviceSettings.setLimit((DeviceSettings) this.message, i);
    }

    public final void setDeadline(long j) {
        ensureMutable();
        DeviceSettings.setDeadline((DeviceSettings) this.message, j);
    }

    public final void setOwner(String str) {
        ensureMutable();
        DeviceSettings.setOwner((DeviceSettings) this.message, str);
    }

    public final void setPriority(int i) {
        ensureMutable();
        DeviceSettings.setPriority((DeviceSettings) this.message, i);
    }

    public final void setExpiry(long j) {
        ensureMutable();
        DeviceSettings.setExpiry((DeviceSettings) this.message, j);
    }

    /**
     * The given instance goes to MessageBuilder; the casts in every method assume it is a
     * DeviceSettings.
     */
    public DeviceSettingsBuilder(GeneratedMessageLite defaultInstanceForType) {
        super(defaultInstanceForType);
    }
}
