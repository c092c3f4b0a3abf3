package app.core;

/** Makes the node of a new node group (Composer.createNode calls it). */
public interface Applier extends Action2 {
}
