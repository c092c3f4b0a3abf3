package app.core;

/**
 * An animated-visibility child's animation: its enter and exit transitions, the state it was last
 * sent to and the state it settles on.
 */
public final class SizeAnimation {
    public EnterTransition startSpec;
    public ExitTransition endSpec;
    public Object pendingTarget, target;

    public Object resolveTarget() {
        return target;
    }
}
