package app.core;

/** A node that delegates to other nodes: firstDelegate and its child chain. */
public abstract class DelegatingModifier extends BaseModifier {
    public BaseModifier firstDelegate;
}
