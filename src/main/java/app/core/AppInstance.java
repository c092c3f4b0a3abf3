package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** A named Firebase app: its context and options; deleted apps leave the registry. */
public final class AppInstance {
    public static final Object lock = new Object();
    public static final Map<String, AppInstance> instances = new HashMap<>();
    public final Context context;
    public final String name;
    public final AppOptions options;
    public boolean deleted;

    public AppInstance(Context context, String name, AppOptions options) {
        this.context = context;
        this.name = name;
        this.options = options;
    }

    public void checkNotDeleted() {
        if (deleted) throw new IllegalStateException("FirebaseApp was deleted");
    }

    /** Key under which the app's stored data is kept. */
    public String getId() {
        checkNotDeleted();
        return name + "+" + options.appId;
    }

    public void delete() {
        synchronized (lock) {
            deleted = true;
            instances.remove(name);
        }
    }
}
