package app.core;

/** Semantics modifiers: nothing here reads semantics, so they leave the modifier as it is. */
public final class Semantics {
    public static Modifier semantics(Modifier modifier, boolean mergeDescendants, Function1 properties) {
        return modifier;
    }
}
