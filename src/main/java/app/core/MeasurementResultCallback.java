package app.core;

import android.os.Bundle;

/** Receives the answer of a measurement query; null when the query failed. */
public interface MeasurementResultCallback {
    void onResult(Bundle result);
}
