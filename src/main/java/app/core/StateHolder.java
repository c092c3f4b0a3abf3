/*
 * Keeps one item's value and visibility as mutable states, together with its scope, key, id, float
 * handle and timing fields. Visibility starts true; dismiss turns it off and then calls the stored
 * job.
 */
package app.core;

public final class StateHolder {
    public final MutableState visibleState;
    public final MutableState valueState;
    public final Converters scope;
    public final Object key;
    public final long id;
    public final AbstractFunction job;

    public FloatVector handle;
    public long startTime;
    public long lastFrame;

    public StateHolder(
            Object value,
            Converters scope,
            FloatVector handle,
            long startTime,
            Object key,
            long id,
            Action2 job
    ) {
        this.scope = scope;
        this.key = key;
        this.id = id;
        this.job = (AbstractFunction) job;
        this.valueState = StateFactory.createState(value, Alignments.structuralPolicy);
        this.handle = CloseUtils.copy(handle);
        this.startTime = startTime;
        // Long.MIN_VALUE lies below any real time value, so lastFrame starts out lower than every
        // recorded frame time.
        this.lastFrame = Long.MIN_VALUE;
        this.visibleState = StateFactory.createState(true, Alignments.structuralPolicy);
    }

    public final void dismiss() {
        // Visibility is cleared before the job runs, so the job already sees the item as hidden.
        this.visibleState.setValue(false);
        ((Action2) this.job).invoke();
    }
}
