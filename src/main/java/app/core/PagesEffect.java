/*
 * Runs once per page-count key: if a text view exists and blocks are loaded, it may seed the
 * view's pending position, then swaps in the blocks and restarts layout.
 */
package app.core;

/**
 * LaunchedEffect of DocumentViewModel.Content, keyed on the page count: hands the loaded blocks to
 * the text view (the saved position first, once) and starts a new layout.
 */
public final class PagesEffect extends SuspendLambda implements Function2 {
    public final DocumentViewModel owner;

    public PagesEffect(DocumentViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PagesEffect(owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PagesEffect) create(scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        DocumentView view = owner.pageView;
        // With no view or no pages nothing runs and hasLoaded stays false, so the saved position
        // still waits for a later run.
        if (view != null && !owner.getPages().isEmpty()) {
            ReadingPosition position = owner.readingPosition;
            // The saved page and offset are applied only before the first successful run, because
            // hasLoaded is set true just after.
            if (position != null && !owner.hasLoaded) {
                view.pendingPage = position.page;
                view.pendingOffset = position.offset;
            }
            owner.hasLoaded = true;
            view.autoFormat = owner.markdown;
            view.sourceBlocks = owner.getPages();
            // The old laid-out lines are dropped before startLayout works from the new source
            // blocks.
            view.lines = EmptyList.INSTANCE;
            view.startLayout();
        }
        return UnitValue.INSTANCE;
    }
}
