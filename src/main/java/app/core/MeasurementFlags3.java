/*
 * Registers two boolean flags under the measurement content URI: feature tracking, which defaults
 * to true, and client telemetry, which defaults to false. Only the client telemetry flag is kept
 * in a field.
 */
package app.core;

import android.net.Uri;

public final class MeasurementFlags3 implements MeasurementFlagSet {
    public static final BooleanFlag clientTelemetryFlag;

    static {
        Uri uri = FlagUris.contentUri("com.google.android.gms.measurement");
        FlagBuilder factory = new FlagBuilder(uri, "", "", true, true);
        factory.defineBoolean("measurement.gmscore_feature_tracking", true);
        clientTelemetryFlag = factory.defineBoolean("measurement.gmscore_client_telemetry", false);
    }
}
