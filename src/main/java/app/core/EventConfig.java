package app.core;

import android.os.Parcel;

/** Event-listener settings sent to the measurement service; carries no fields here. */
public final class EventConfig extends AbstractParcelable {
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
