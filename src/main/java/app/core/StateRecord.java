/*
 * Immutable Parcelable record of a start and end time, an enabled flag, several strings and a
 * Bundle, written out field by field with numbered headers.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class StateRecord extends AbstractParcelable {
    public static final android.os.Parcelable.Creator<StateRecord> CREATOR = new SafeParcelCreator(19);
    public final String description;
    public final boolean enabled;
    public final Bundle extras;
    public final long endTime;
    public final String label;
    public final long startTime;
    public final String tag;
    public final String title;

    public StateRecord(long startTime, long endTime, boolean enabled, String title, String label, String description, Bundle extras, String tag) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.enabled = enabled;
        this.title = title;
        this.label = label;
        this.description = description;
        this.extras = extras;
        this.tag = tag;
    }

    /**
     * Each field is written under its own id, 1 to 8, between beginObjectHeader and
     * endObjectHeader, and the header value returned at the start is what closes the object at the
     * end.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = MathUtil.beginObjectHeader(parcel, 20293);
        // The size argument matches the value that follows: 8 bytes for each long and 4 for the
        // int that carries the boolean.
        MathUtil.writeHeader(parcel, 1, 8);
        parcel.writeLong(this.startTime);
        MathUtil.writeHeader(parcel, 2, 8);
        parcel.writeLong(this.endTime);
        MathUtil.writeHeader(parcel, 3, 4);
        // The boolean is stored as the int 1 or 0.
        parcel.writeInt(this.enabled ? 1:0);
        MathUtil.writeString(parcel, 4, this.title);
        MathUtil.writeString(parcel, 5, this.label);
        MathUtil.writeString(parcel, 6, this.description);
        MathUtil.writeBundle(parcel, 7, this.extras);
        MathUtil.writeString(parcel, 8, this.tag);
        MathUtil.endObjectHeader(parcel, header);
    }
}
