/*
 * A coroutine body that compares the requested page-turn mode with the reader's current one and
 * acts only on a change. create binds a fresh copy to the new continuation, invoke runs it, and
 * invokeSuspend does the work without suspending.
 */
package app.core;

/**
 * LaunchedEffect of EpubReader.Content, keyed on the page-turn mode: a changed mode restyles the
 * chapters (CSS columns or scrolling) and reloads the current one.
 */
public final class VisibilityEffect extends SuspendLambda implements Function2 {
    public final EpubReader owner;
    public final boolean horizontal;

    public VisibilityEffect(EpubReader owner, boolean horizontal, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.horizontal = horizontal;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new VisibilityEffect(owner, horizontal, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((VisibilityEffect) create(scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        EpubReader reader = owner;
        // Equal modes return at once, so an effect restart with the same mode leaves the cache and
        // the loaded chapter alone.
        if (reader.horizontal != horizontal) {
            reader.horizontal = horizontal;
            // Cached chapter HTML belongs to the old mode, so it is dropped before the reload.
            reader.htmlCache.evictAll();
            // Without a WebView, only the flag and the cache change.
            if (reader.webView != null) {
                reader.webView.paginated = horizontal;
                reader.loadChapter(null, reader.chapterIndex.getInt());
            }
        }
        return UnitValue.INSTANCE;
    }
}
