package app.core;

/** Marks the multi-role classes (MultiTypeHelper, MultiTypeSpec) that also act as content-scale rules. */
public interface Layout2 {
}
