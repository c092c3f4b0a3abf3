package app.core;

/**
 * Puts the nodes a composition emits into its tree: the layout layer implements it for its nodes.
 * Indexes count the parent's children.
 */
public interface NodeApplier {
    void insert(Object parent, int index, Object node);

    void remove(Object parent, int index, int count);

    void move(Object parent, int from, int to, int count);
}
