/*
 * A suspend lambda that brings the text view to the selected hit. It scrolls to the match when the
 * view already has that many matches, and otherwise stores the index on the view as pending.
 */
package app.core;

/** LaunchedEffect of DocumentViewModel.Content, keyed on the selected hit: scrolls the text view to its block. */
public final class HitEffect extends SuspendLambda implements Function2 {
    public final DocumentViewModel owner;

    public HitEffect(DocumentViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets a fresh instance with its own continuation, sharing only the owner.
        return new HitEffect(owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((HitEffect) create(scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        DocumentView view = owner.pageView;
        int hit = owner.hitIndexState.getIntValue();
        // Nothing happens when there is no page view or the hit index is negative.
        if (view != null && hit >= 0) {
            if (hit < view.matches.size()) {
                view.scrollToMatch(hit);
            } else {
                // When the view has found fewer matches than the index, the index is kept instead;
                // hit 5 with 3 matches sets pendingMatch to 5.
                view.pendingMatch = hit;
            }
        }
        return UnitValue.INSTANCE;
    }
}
