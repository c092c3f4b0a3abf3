package app.core;

import android.os.IInterface;
import android.os.RemoteException;

/** Binder interface of a one-call remote service. */
public interface RemoteService extends IInterface {
    void sendRequest() throws RemoteException;
}
