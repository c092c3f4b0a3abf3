package app.core;

public final class ScrollPositionSync extends SuspendLambda implements Function2 {
    public final Controller document;
    public final StateValue position;

    public ScrollPositionSync(Controller pdfDocumentController, StateValue animatedColorState, Continuation continuation) {
        super(2, continuation);
        this.document = pdfDocumentController;
        this.position = animatedColorState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScrollPositionSync(this.document, this.position, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh copy through create and runs it at once, always returning
        // Unit.
        ScrollPositionSync scrollPositionSync = (ScrollPositionSync) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        scrollPositionSync.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown before any page state is written.
        ResultUtils.throwOnFailure(obj);
        int intValue = ((Number) this.position.getValue()).intValue();
        Controller pdfDocumentController = this.document;
        pdfDocumentController.totalPages.setIntValue(intValue);
        // currentPage only ever rises. For example, with currentPage 5, a value of 3 leaves it at
        // 5 and a value of 8 raises it to 8.
        if (((Number) this.position.getValue()).intValue() > pdfDocumentController.currentPage) {
            pdfDocumentController.currentPage = ((Number) this.position.getValue()).intValue();
        }
        return UnitValue.INSTANCE;
    }
}
