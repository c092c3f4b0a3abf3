/*
 * Defines three boolean flags on one builder rooted at a content URI for the measurement package.
 * Only the consent-fix flag, which defaults to false, is kept in a field.
 */
package app.core;

import android.net.Uri;

public final class MeasurementFlags2 implements MeasurementFlagSet {
    public static final BooleanFlag CONSENT_FIX_FLAG;

    static {
        Uri baseUri = FlagUris.contentUri("com.google.android.gms.measurement");
        String baseTag = "";
        FlagBuilder builder = new FlagBuilder(baseUri, baseTag, baseTag, true, true);
        CONSENT_FIX_FLAG = builder.defineBoolean("measurement.tcf.consent_fix", false);
        // The other two flags, both defaulting to true, are defined on the builder but not held.
        builder.defineBoolean("measurement.tcf.client", true);
        builder.defineBoolean("measurement.tcf.service", true);
    }
}
