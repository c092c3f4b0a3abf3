/*
 * Creates an empty LocaleList when the class loads and does not keep it. equals returns false for
 * any object that is not a LocaleSetHolder.
 */
package app.core;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleSetHolder {
    static {
        new LocaleList(new Locale[0]);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LocaleSetHolder) {
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }
}
