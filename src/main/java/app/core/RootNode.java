package app.core;

/** The owner that runs a task on behalf of its nodes, such as the focus invalidation pass. */
public interface RootNode {
    void l(Action2 task);
}
