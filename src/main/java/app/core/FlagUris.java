package app.core;

import android.net.Uri;

/** Content URIs of the flag store per package. */
public final class FlagUris {
    public static Uri contentUri(String packageName) {
        return Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode(packageName));
    }
}
