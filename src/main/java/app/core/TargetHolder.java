package app.core;

public abstract class TargetHolder {
    public TargetOwner owner;

    public UnaryFunction getTarget() {
        return this.owner;
    }

    public abstract void handleEvent(Event e);

    /**
     * Does nothing when getTarget returns null. Subclasses may override getTarget.
     */
    public final void dispatchToTarget() {
        UnaryFunction target = this.getTarget();
        if (target != null) {
            target.invoke(this);
        }
    }

    public void setOwner(TargetOwner owner) {
        this.owner = owner;
    }
}
