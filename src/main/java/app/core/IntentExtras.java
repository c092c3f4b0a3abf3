package app.core;

import android.content.Intent;
import android.net.Uri;

/** Typed intent extra reads of API 33 and later. */
public final class IntentExtras {
    public static Object getStreamExtra(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
    }
}
