package app.core;

import android.os.Parcel;

/** Session request sent to the measurement service; carries no fields here. */
public final class SessionRequest extends AbstractParcelable {
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
