package app.core;

/** rememberLazyListState, under the name the slide strip calls. */
public final class ListStateHolder {
    public static Scroller remember(Composer composer) {
        return ScrollStates.rememberScroller(composer);
    }
}
