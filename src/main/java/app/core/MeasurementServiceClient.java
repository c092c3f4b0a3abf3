/*
 * Client for the remote measurement service. It supplies the start action and the interface
 * descriptor that the base class uses for its connection, and createServiceInterface turns the
 * binder it receives into a service interface.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementServiceClient extends ServiceClientBase {

    public MeasurementServiceClient(Context context, Looper looper, ClientSettings clientSettings, ClientCallbacks clientCallbacks, int i, ConnectionSuccessListener connectionSuccessListener, ConnectionFailedListener connectionFailedListener, String str) {
        super(context, looper, clientSettings, clientCallbacks, i, connectionSuccessListener, connectionFailedListener, str);
    }

    @Override // app.core.ServiceClientBase
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override // app.core.ServiceClientBase
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields null. When the binder lives in this process, its local interface is
        // returned directly; otherwise every call goes through a proxy wrapping the binder.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
        return queryLocalInterface instanceof IMeasurementService ? (IMeasurementService) queryLocalInterface : new MeasurementServiceProxy(iBinder);
    }

    @Override // app.core.ServiceClientBase
    public final String getServiceDescriptor() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override // app.core.ServiceClientBase
    public final String getStartServiceAction() {
        return "com.google.android.gms.measurement.START";
    }
}
