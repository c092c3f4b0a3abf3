package app.core;

public final class StateHolder {
    public final MutableState visibleState;
    public final MutableState valueState;
    public final StateKey scope;
    public final Object key;
    public final long id;
    public final AbstractFunction job;

    public AnimationHandle handle;
    public long startTime;
    public long lastFrame;

    public StateHolder(
            Object value,
            StateKey scope,
            AnimationHandle handle,
            long startTime,
            Object key,
            long id,
            Action2 job
    ) {
        this.scope = scope;
        this.key = key;
        this.id = id;
        this.job = (AbstractFunction) job;
        this.valueState = StateFactory.createState(value, Alignments.DEFAULT);
        this.handle = CloseUtils.copy(handle);
        this.startTime = startTime;
        this.lastFrame = Long.MIN_VALUE;
        this.visibleState = StateFactory.createState(true, Alignments.DEFAULT);
    }

    public final void dismiss() {
        this.visibleState.setValue(false);
        ((Action2) this.job).invoke();
    }
}
