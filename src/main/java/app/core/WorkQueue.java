package app.core;

/** The mutex of a pending-state holder. */
public class WorkQueue {
}
