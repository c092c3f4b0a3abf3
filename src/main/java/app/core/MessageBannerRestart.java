/*
 * Captures MessageBanner's arguments so the composer can call it again when recomposing that scope
 * by itself.
 */
package app.core;

/** Restart block of ReaderUtils.MessageBanner: composes it again with the same arguments. */
public final class MessageBannerRestart implements Function2 {
    final boolean visible;
    final String message;
    final long color;
    final int changedFlags;
    final int defaultFlags;

    public MessageBannerRestart(boolean visible, String message, long color, int changedFlags, int defaultFlags) {
        this.visible = visible;
        this.message = message;
        this.color = color;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // OR-ing in 1 sets Compose's force bit, so the banner is recomposed rather than skipped.
        // The composer's own changed argument is not used.
        ReaderUtils.MessageBanner(visible, message, color, (Composer) composer, changedFlags | 1, defaultFlags);
        return UnitValue.INSTANCE;
    }
}
