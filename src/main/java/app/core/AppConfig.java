/*
 * A parcelable with no content. writeToParcel writes nothing, and CREATOR returns a fresh empty
 * instance without reading the parcel.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Measurement service reply with the app configuration; carries no fields here. */
public final class AppConfig extends AbstractParcelable {
    public static final Parcelable.Creator<AppConfig> CREATOR = new Parcelable.Creator<AppConfig>() {
        @Override
        public AppConfig createFromParcel(Parcel source) {
            // Reads nothing from source, matching the empty writeToParcel.
            return new AppConfig();
        }

        @Override
        public AppConfig[] newArray(int size) {
            return new AppConfig[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
