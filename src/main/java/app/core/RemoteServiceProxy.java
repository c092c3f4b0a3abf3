/*
 * Binder proxy whose sendRequest builds the data with obtainData and passes it to transactNoResult
 * under the stored code. The binder, descriptor and code all go to the ServiceProxy superclass.
 */
package app.core;

import android.os.IBinder;
import android.os.RemoteException;

public final class RemoteServiceProxy extends ServiceProxy implements RemoteService {
    @Override
    public final void sendRequest() throws RemoteException {
        transactNoResult(obtainData(), code);
    }

    public RemoteServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
