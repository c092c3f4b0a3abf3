package app.core;

import java.util.ArrayList;

/**
 * A transition to the state in stateHolder: its animations run while the current state differs,
 * and the current state becomes the target when they have all arrived.
 */
public class TransitionState implements TransitionSpec {
    public final MutableState stateHolder;
    final MutableState current;
    final ArrayList<FloatTransition> animations = new ArrayList<>();

    public TransitionState(Object state) {
        stateHolder = new MutableState(state, Alignments.structuralPolicy);
        current = new MutableState(state, Alignments.structuralPolicy);
    }

    public Object getCurrentState() {
        return current.getValue();
    }

    public TransitionSpec getSpec() {
        return this;
    }

    @Override
    public Object getFromState() {
        return current.getValue();
    }

    @Override
    public Object getToState() {
        return stateHolder.getValue();
    }

    /** Ends the transition when no animation of it is running. */
    Object settle() {
        for (FloatTransition animation : animations) if (animation.running) return UnitValue.INSTANCE;
        current.setValue(stateHolder.held);
        return UnitValue.INSTANCE;
    }
}
