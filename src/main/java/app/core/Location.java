/*
 * A Parcelable with no state: writeToParcel writes nothing, and CREATOR builds a fresh instance
 * without reading the parcel, so a round trip uses no bytes.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** User-property parcel of the measurement service; carries no fields here. */
public final class Location extends AbstractParcelable {
    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location();
        }

        @Override
        public Location[] newArray(int size) {
            // Returns an array of the requested length filled with nulls, as
            // Parcelable.Creator.newArray expects.
            return new Location[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
