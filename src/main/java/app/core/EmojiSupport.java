package app.core;

/**
 * The process-wide emoji support. The app configures none, so isReady() stays false and the
 * emoji init task ends without loading anything.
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
