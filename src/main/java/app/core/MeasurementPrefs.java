package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;

/** The measurement preferences, and the trigger-URI timestamps (kept in memory as a bundle). */
public final class MeasurementPrefs {
    /** A bundle-valued setting. */
    public static final class BundleValue {
        public Bundle value = new Bundle();

        public void set(Bundle value) {
            this.value = value;
        }
    }

    public final Context context;
    public final BundleValue uriState = new BundleValue();

    public MeasurementPrefs(Context context) {
        this.context = context;
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
    }

    /** Source to timestamp, from uriSources and uriTimestamps in uriState. */
    public SparseArray<Long> getUriTimestamps() {
        SparseArray<Long> result = new SparseArray<>();
        int[] sources = uriState.value.getIntArray("uriSources");
        long[] times = uriState.value.getLongArray("uriTimestamps");
        if (sources != null && times != null && sources.length == times.length) {
            for (int i = 0; i < sources.length; i++) result.put(sources[i], times[i]);
        }
        return result;
    }
}
