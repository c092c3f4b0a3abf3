package app.core;

import android.os.Parcel;

/** Measurement app metadata sent with each measurement-service call; carries no fields here. */
public final class AppMetadata extends AbstractParcelable {
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
