/*
 * Declares measurement flags. The static initializer builds a FlagBuilder on a content URI for the
 * measurement package and defines experiment-reporting booleans that default to true. The
 * phenotype reporting flag is kept in experimentFlag, and the two trigger flags keep their
 * constructor defaults.
 */
package app.core;

import android.net.Uri;

public final class MeasurementFlags implements MeasurementFlagSet {
    public static final BooleanFlag experimentFlag;
    // Trigger-registration flags; their names are not in the app, so they keep these defaults.
    public static final BooleanFlag classifyTriggerErrors = new BooleanFlag(null, false);
    public static final BooleanFlag maxTriggerRetrySeconds = new BooleanFlag(null, 0);

    static {
        Uri uri = FlagUris.contentUri("com.google.android.gms.measurement");
        FlagBuilder flagBuilder = new FlagBuilder(uri, "", "", true, true);
        experimentFlag = flagBuilder.defineBoolean("measurement.experiment.enable_phenotype_experiment_reporting", true);
        flagBuilder.defineBoolean("measurement.experiment.enable_experiment_reporting", true);
    }
}
