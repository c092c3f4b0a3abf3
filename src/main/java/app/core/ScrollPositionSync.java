package app.core;

public final class ScrollPositionSync extends SuspendBlock implements Callback2 {
    public final PdfDocumentController document;
    public final AnimatedColorState position;

    public ScrollPositionSync(PdfDocumentController pdfDocumentController, AnimatedColorState animatedColorState, TaskContinuation continuation) {
        super(2, continuation);
        this.document = pdfDocumentController;
        this.position = animatedColorState;
    }

    @Override
    public final TaskContinuation create(Object obj, TaskContinuation continuation) {
        return new ScrollPositionSync(this.document, this.position, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh copy through create and runs it at once, always returning
        // Unit.
        ScrollPositionSync scrollPositionSync = (ScrollPositionSync) create((TaskScope) obj, (TaskContinuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        scrollPositionSync.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown before any page state is written.
        ResultUtils.throwOnFailure(obj);
        int intValue = ((Number) this.position.getValue()).intValue();
        PdfDocumentController pdfDocumentController = this.document;
        pdfDocumentController.totalPages.setIntValue(intValue);
        // currentPage only ever rises. For example, with currentPage 5, a value of 3 leaves it at
        // 5 and a value of 8 raises it to 8.
        if (((Number) this.position.getValue()).intValue() > pdfDocumentController.currentPage) {
            pdfDocumentController.currentPage = ((Number) this.position.getValue()).intValue();
        }
        return UnitValue.INSTANCE;
    }
}
