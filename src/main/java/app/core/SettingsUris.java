package app.core;

import android.net.Uri;

/** Content URIs of the Gservices settings provider (absent on this host). */
public final class SettingsUris {
    public static final Uri contentUri = Uri.parse("content://com.google.android.gsf.gservices");
    public static final Uri prefixUri = Uri.parse("content://com.google.android.gsf.gservices/prefix");
}
