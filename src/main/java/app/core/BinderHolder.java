/*
 * Pairs an IBinder with a descriptor string so it can be passed as an IInterface, whose asBinder
 * returns the stored binder.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderHolder implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BinderHolder(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = str;
    }

    public final IBinder asBinder() {
        return this.binder;
    }
}
