package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The process-wide emoji font loading: state 0 loading, 1 loaded, 2 failed. The app configures
 * no emoji font, so the state is failed from the start and callbacks are told so at once.
 */
public final class FontLoadManager {
    static FontLoadManager instance;
    public final Object lock = new ReentrantReadWriteLock();
    public final List<Object> callbacks = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int state = 2;

    public static synchronized FontLoadManager get() {
        if (instance == null) instance = new FontLoadManager();
        return instance;
    }

    public int loadState() {
        ((ReentrantReadWriteLock) lock).readLock().lock();
        try {
            return state;
        } finally {
            ((ReentrantReadWriteLock) lock).readLock().unlock();
        }
    }
}
