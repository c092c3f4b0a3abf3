package app.core;

import android.os.IInterface;

/** Binder callback of the measurement service's consent call. */
public interface ConsentCallback extends IInterface {
}
