package app.core;

/**
 * The process-wide emoji support, set up by the emoji startup initializer; until then isReady()
 * is false and the emoji init task loads nothing.
 */
public final class EmojiSupport {
    public static volatile EmojiSupport instance;
    public final Runnable loader;

    public EmojiSupport(Runnable loader) {
        this.loader = loader;
    }

    public static boolean isReady() {
        return instance != null;
    }

    public static EmojiSupport get() {
        return instance;
    }

    public void load() {
        loader.run();
    }
}
