package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

/**
 * Base of the Play-services service clients: holds what a client is made with and its pending
 * tasks. It binds nothing: on this host no outside service is reached.
 */
public abstract class ServiceClientBase {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final String name;
    public final ArrayList<BaseTask> pendingTasks = new ArrayList<>();
    public final ConnectionFailedListener failedListener;

    public ServiceClientBase(Context context, Looper looper, ClientSettings settings, ClientCallbacks callbacks, int serviceId,
                             ConnectionSuccessListener onConnected, ConnectionFailedListener onFailed, String name) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.name = name;
        this.failedListener = onFailed;
    }

    /** Reaches the connected service with the given scopes: nothing to reach on this host. */
    public void getRemoteService(Object accountAccessor, Set<Object> scopes) {
    }

    public Set<Object> requiredScopes() {
        return Collections.emptySet();
    }

    public abstract int getMinApkVersion();

    public abstract IInterface createServiceInterface(IBinder binder);

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();
}
