/*
 * Value type that wraps a Uri as a LinkTarget: two instances are equal when their uris are equal,
 * and hashCode follows the uri's hash.
 */
package app.core;

import android.net.Uri;

import java.util.Objects;

/** Content source backed by an external URI. */
public final class ExternalUri extends LinkTarget {
    public final Uri uri;
    public ExternalUri(Uri uri) {
        this.uri = uri;
    }
    @Override
    public boolean equals(Object other) {
        // The same reference counts as equal without comparing fields.
        if (this != other) {
            if (!(other instanceof ExternalUri)) return false;
            if (!Objects.equals(uri, ((ExternalUri) other).uri)) return false;
        }
        return true;
    }
    @Override
    public String toString() { return "ExternalUri(uri=" + uri + ")"; }
    @Override
    public int hashCode() { return uri.hashCode(); }
}
