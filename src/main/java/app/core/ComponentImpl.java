package app.core;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

/** The heartbeat component of a Firebase app: what it is made with; nothing is sent from here. */
public final class ComponentImpl {
    public final Context context;
    public final String persistenceKey;
    public final ValueProvider storage;
    public final Set consumers;
    public final Executor executor;

    public ComponentImpl(Context context, String persistenceKey, ValueProvider storage, Set consumers, Executor executor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.storage = storage;
        this.consumers = consumers;
        this.executor = executor;
    }
}
