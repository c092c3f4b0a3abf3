/*
 * Service component for main-thread work. It is built with a DelayedTask made from 25 and itself,
 * an IdleTask, and a PairHolder whose second slot points back to it. It also creates a handler on
 * the main looper on first demand.
 */
package app.core;

import android.os.Looper;

public final class MainThreadDispatcher extends ServiceComponent {
    public LooperHandler handler;
    public boolean attached;
    public final DelayedTask timeoutTask;
    public final IdleTask idleTask;
    public final PairHolder stateHelper;

    public MainThreadDispatcher(ServiceContext context) {
        super(context);
        this.attached = true;
        this.timeoutTask = new DelayedTask(25, this);
        this.idleTask = new IdleTask(this);
        PairHolder holder = new PairHolder();
        holder.second = this;
        this.stateHelper = holder;
    }

    @Override
    public final boolean supportsPrefetch() {
        return false;
    }

    /**
     * Calls verifyInitialized() before anything else, then creates the main-looper LooperHandler
     * only on the first call; later calls reuse it.
     */
    public final void ensureHandler() {
        verifyInitialized();
        if (this.handler == null) {
            this.handler = new LooperHandler(Looper.getMainLooper(), 2);
        }
    }
}
