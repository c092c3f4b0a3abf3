/*
 * A parcelable with no content: writeToParcel writes nothing, and CREATOR builds a new empty
 * instance without reading the source.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Event parcel of the measurement service; carries no fields here. */
public final class ParcelableRef extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableRef> CREATOR = new Parcelable.Creator<ParcelableRef>() {
        @Override
        public ParcelableRef createFromParcel(Parcel source) {
            return new ParcelableRef();
        }

        @Override
        public ParcelableRef[] newArray(int size) {
            // Returns an array of the requested size, with every element null.
            return new ParcelableRef[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
