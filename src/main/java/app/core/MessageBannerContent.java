package app.core;

/** The body of ReaderUtils.MessageBanner: the message in textColor on a full-width background. */
public final class MessageBannerContent implements DragCallback {
    final long textColor, background;
    final Object interactions;
    final String message;

    public MessageBannerContent(long textColor, Object interactions, long background, String message) {
        this.textColor = textColor;
        this.interactions = interactions;
        this.background = background;
        this.message = message;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Modifier box = androidx.compose.foundation.a.a(androidx.compose.foundation.layout.c.c(ModifierCompanion.INSTANCE, 1.0f), background, PrefsHolder.RECTANGLE);
        // 0x7e80 leaves letter spacing, alignment, line height, overflow, wrapping and line counts at their defaults.
        TextDisplay.text(message, box, textColor, DimensionKt.sp(14), null, 0L, null, 0L, 0, false, 0, 0, null, (Composer) composer, 0, 0, 0x7e80);
        return UnitValue.INSTANCE;
    }
}
