package app.core;

import android.os.IInterface;

/** Binder callback receiving measurement session events. */
public interface SessionCallback extends IInterface {
}
