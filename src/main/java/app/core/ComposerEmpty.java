package app.core;

/** The marker that rememberedValue returns for a slot that holds nothing yet. */
public final class ComposerEmpty {
    public static final ComposerEmpty EMPTY = new ComposerEmpty();

    public String toString() {
        return "Empty";
    }
}
