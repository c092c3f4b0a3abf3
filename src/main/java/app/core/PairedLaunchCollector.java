/*
 * Coroutine body that, run in a CoroutineScope, starts two sibling jobs in that scope:
 * LoadDocumentEffect with the document and state, and ObserveStateEffect with the document and
 * controller. create copies the three captured references into a fresh instance and stores the
 * scope in value. invokeSuspend reads that scope back, so it must run on an instance made by
 * create. The body launches both jobs and returns without waiting for either.
 */
package app.core;

public final class PairedLaunchCollector extends SuspendLambda implements Function2 {
    public Object value;
    public final PointerScope document;
    public final DocumentState state;
    public final DocumentController controller;

    public PairedLaunchCollector(final PointerScope document, final DocumentState state, final DocumentController controller, final Continuation continuation) {
        super(2, continuation);
        this.document = document;
        this.state = state;
        this.controller = controller;
    }

    @Override
    public final Continuation create(final Object object, final Continuation continuation) {
        final PointerScope document = this.document;
        final DocumentState state = this.state;
        final DocumentController controller = this.controller;
        final PairedLaunchCollector pairedLaunchCollector = new PairedLaunchCollector(document, state, controller, continuation);
        pairedLaunchCollector.value = object;
        return pairedLaunchCollector;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final PairedLaunchCollector collector = (PairedLaunchCollector) this.create((CoroutineScope) o, (Continuation) o2);
        final UnitValue unit = UnitValue.INSTANCE;
        // The body's return value is discarded and Unit returned; the invokeSuspend shown here
        // always returns Unit anyway.
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // A failure result passed in is rethrown before anything is launched.
        ResultUtils.throwOnFailure(o);
        final CoroutineScope coroutineScope = (CoroutineScope) this.value;
        final PointerScope document = this.document;
        CloseUtils.launch(coroutineScope, null, new LoadDocumentEffect(document, this.state, null), 1);
        CloseUtils.launch(coroutineScope, null, new ObserveStateEffect(document, this.controller, null), 1);
        return UnitValue.INSTANCE;
    }
}
