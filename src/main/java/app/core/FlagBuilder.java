package app.core;

import android.net.Uri;

/** Makes the measurement flags read through one content URI, each name prefixed. */
public final class FlagBuilder {
    public final Uri uri;
    public final String prefix;

    public FlagBuilder(Uri uri, String prefix, String secondPrefix, boolean skipGservices, boolean autoPrefix) {
        this.uri = uri;
        this.prefix = prefix;
    }

    public BooleanFlag defineBoolean(String name, boolean defaultValue) {
        return new BooleanFlag(prefix + name, defaultValue);
    }
}
