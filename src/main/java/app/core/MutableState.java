package app.core;

import java.util.HashSet;

/**
 * A value that compositions observe: a composition that read it during composition is composed
 * again (on the main Looper) after a write from any thread, unless the policy finds the new value
 * equivalent to the old one.
 */
public class MutableState implements ObservableValue {
    /** Told of every write that changes a value (the host view redraws on it). */
    public static Action2 onWrite;
    // Not named value: Kotlin would read and write such a field past getValue and setValue.
    Object held;
    public final Policy policy;
    final HashSet<Composition> readers = new HashSet<>();

    public MutableState(Object value, Policy policy) {
        this.held = value;
        this.policy = policy;
    }

    @Override
    public Object getValue() {
        if (Composition.current != null) synchronized (readers) {
            readers.add(Composition.current);
        }
        return held;
    }

    public void setValue(Object value) {
        if (policy != null && policy.areEquivalent(held, value)) return;
        held = value;
        synchronized (readers) {
            for (Composition c : readers) c.invalidate();
            readers.clear();
        }
        if (onWrite != null) onWrite.invoke();
    }
}
