/*
 * Binder proxy that asks a remote service for one boolean flag.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class FlagProxy extends ServiceProxy implements ServiceInterface {
    public FlagProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final boolean isEnabled() throws RemoteException {
        // Sends the request with transaction code 7 and reads one int from the reply, treating any
        // nonzero value as true. The reply parcel is recycled after the read.
        Parcel parcelTransact = transactForReply(obtainData(), 7);
        int i = ParcelHelper.FLAGS;
        boolean z = parcelTransact.readInt() != 0;
        parcelTransact.recycle();
        return z;
    }
}
