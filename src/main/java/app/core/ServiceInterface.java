package app.core;

import android.os.IInterface;
import android.os.RemoteException;

/** Binder interface of a remote flag check. */
public interface ServiceInterface extends IInterface {
    boolean isEnabled() throws RemoteException;
}
