/*
 * Acts as the identity of modifier chaining: then returns the other modifier itself, and collect
 * adds nothing to the list.
 */
package app.core;

import java.util.List;

/** The empty modifier: chains start from it. */
public final class ModifierCompanion implements Modifier {
    public static final ModifierCompanion INSTANCE = new ModifierCompanion();
    /**
     * Aliases of the same single instance.
     */
    public static final ModifierCompanion instance = INSTANCE, a = INSTANCE;

    @Override
    public Modifier then(Modifier other) {
        return other;
    }

    @Override
    public void collect(List<Modifier> out) {
    }
}
