/*
 * Event holder whose owner doubles as its dispatch target. dispatchToTarget passes this holder to
 * the owner when one is set, and does nothing while owner is null.
 */
package app.core;

public abstract class TargetHolder {
    public TargetOwner owner;

    public Function1 getTarget() {
        return this.owner;
    }

    public abstract void handleEvent(Event e);

    public final void dispatchToTarget() {
        Function1 target = this.getTarget();
        if (target != null) {
            target.invoke(this);
        }
    }

    public void setOwner(TargetOwner owner) {
        this.owner = owner;
    }
}
