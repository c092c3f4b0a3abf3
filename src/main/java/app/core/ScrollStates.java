/*
 * Keeps one Scroller per composition slot: the first composition creates and remembers it, and
 * later ones return the same instance.
 */
package app.core;

/** rememberLazyListState. */
public final class ScrollStates {
    public static Scroller rememberScroller(Composer composer) {
        Object state = composer.rememberedValue();
        if (state == ComposerEmpty.EMPTY) {
            state = new Scroller();
            composer.updateRememberedValue(state);
        }
        return (Scroller) state;
    }

    public static Scroller rememberListState(Composer composer) {
        return rememberScroller(composer);
    }
}
