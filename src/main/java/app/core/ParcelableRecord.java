/*
 * Holds a record's name, description, location, three times, enabled flag, tag and three
 * ParcelableRef references, and flattens them into a Parcel as numbered fields inside one header.
 * CREATOR, the Parcelable.Creator that the platform uses to rebuild instances, comes from
 * SafeParcelCreator with argument 10. The second constructor copies another record field by field.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends AbstractParcelable {
    public String name;
    public String description;
    public Location location;
    public long startTime;
    public boolean enabled;
    public String tag;
    public final ParcelableRef primary;
    public long updatedTime;
    public ParcelableRef secondary;
    public final long expiryTime;
    public final ParcelableRef tertiary;

    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new SafeParcelCreator(10);

    public ParcelableRecord(String name, String description, Location location, long startTime, boolean enabled, String tag, ParcelableRef primary, long updatedTime, ParcelableRef secondary, long expiryTime, ParcelableRef tertiary) {
        this.name = name;
        this.description = description;
        this.location = location;
        this.startTime = startTime;
        this.enabled = enabled;
        this.tag = tag;
        this.primary = primary;
        this.updatedTime = updatedTime;
        this.secondary = secondary;
        this.expiryTime = expiryTime;
        this.tertiary = tertiary;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Opens a header whose position is kept in size and closed by endObjectHeader once all fields
        // are written. Field numbers must stay stable for anything reading this parcel.
        int size = MathUtil.beginHeader(dest, 20293);
        // Numbering starts at 2 and runs to 12 in declaration order; no field 1 is written.
        MathUtil.writeString(dest, 2, name);
        MathUtil.writeString(dest, 3, description);
        MathUtil.writeParcelable(dest, 4, location, flags);
        long startTime = this.startTime;
        // Each primitive field gets a size header giving its byte width, 8 for a long and 4 for an
        // int, before its value is written.
        MathUtil.writeSizeHeader(dest, 5, 8);
        dest.writeLong(startTime);
        // The boolean is stored as an int: 1 for true, 0 for false.
        int enabled = this.enabled ? 1 : 0;
        MathUtil.writeSizeHeader(dest, 6, 4);
        dest.writeInt(enabled);
        MathUtil.writeString(dest, 7, tag);
        MathUtil.writeParcelable(dest, 8, primary, flags);
        long updatedTime = this.updatedTime;
        MathUtil.writeSizeHeader(dest, 9, 8);
        dest.writeLong(updatedTime);
        MathUtil.writeParcelable(dest, 10, secondary, flags);
        long expiryTime = this.expiryTime;
        MathUtil.writeSizeHeader(dest, 11, 8);
        dest.writeLong(expiryTime);
        MathUtil.writeParcelable(dest, 12, tertiary, flags);
        MathUtil.finishHeader(dest, size);
    }

    public ParcelableRecord(ParcelableRecord other) {
        Checks.checkNotNull(other);
        // Only references are copied, so the Location and ParcelableRef objects are shared between
        // the two records.
        this.name = other.name;
        this.description = other.description;
        this.location = other.location;
        this.startTime = other.startTime;
        this.enabled = other.enabled;
        this.tag = other.tag;
        this.primary = other.primary;
        this.updatedTime = other.updatedTime;
        this.secondary = other.secondary;
        this.expiryTime = other.expiryTime;
        this.tertiary = other.tertiary;
    }
}
