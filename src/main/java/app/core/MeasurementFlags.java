package app.core;

import android.net.Uri;

public final class MeasurementFlags implements MeasurementFlagSet {
    public static final BooleanFlag experimentFlag;

    static {
        // Flags are read through the measurement content URI, and experimentFlag defaults to true.
        Uri uri = FlagUris.contentUri("com.google.android.gms.measurement");
        FlagBuilder flagBuilder = new FlagBuilder(uri, "", "", true, true);
        experimentFlag = flagBuilder.booleanFlag("measurement.experiment.enable_phenotype_experiment_reporting", true);
        flagBuilder.booleanFlag("measurement.experiment.enable_experiment_reporting", true);
    }
}
