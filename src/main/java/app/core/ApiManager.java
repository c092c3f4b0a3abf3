package app.core;

import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The API connections by key, handled on one handler thread. */
public final class ApiManager {
    public final Map<ApiKey, ApiConnection> connections = new ConcurrentHashMap<>();
    public final Handler handler;

    public ApiManager(Handler handler) {
        this.handler = handler;
    }
}
