package app.core;

import android.os.Parcelable;

/** Base of the measurement parcelables written as numbered fields. */
public abstract class AbstractParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
