/*
 * At class load, lowercases Build.FINGERPRINT with Locale.ROOT and compares it with a fixed
 * string. FLAG is set to 0 whatever the outcome.
 */
package app.core;

import android.os.Build;

import java.util.Locale;

public abstract class TestEnvironmentCheck {
    public static final int FLAG;

    static {
        String FINGERPRINT = Build.FINGERPRINT;
        Locale locale = Locale.ROOT;
        String lowerCase = FINGERPRINT.toLowerCase(locale);
        Checks.expressionNotNull(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        lowerCase.equals("robolectric");
        FLAG = 0;
    }
}
