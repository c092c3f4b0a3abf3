package app.core;

import android.net.Uri;

/** A trigger URI to register for attribution, with its source and the time it was seen. */
public final class TriggerUri {
    public final Uri uri;
    public final int source;
    public final long timestamp;

    public TriggerUri(Uri uri, int source, long timestamp) {
        this.uri = uri;
        this.source = source;
        this.timestamp = timestamp;
    }
}
