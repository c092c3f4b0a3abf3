package app.core;

import java.util.List;

/** LaunchedEffect of the Excel sheet tabs, keyed on the selected sheet and the sheet count: scrolls the selected tab into view when it is out of view. */
public final class SheetItemEffect extends SuspendLambda implements Function2 {
    public final int index;
    public final List sheets;
    public final Scroller scrollState;

    public SheetItemEffect(int index, List sheets, Scroller scrollState, Continuation continuation) {
        super(2, continuation);
        this.index = index;
        this.sheets = sheets;
        this.scrollState = scrollState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SheetItemEffect(index, sheets, scrollState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SheetItemEffect) create(scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        int first = scrollState.getFirstVisibleItemIndex();
        if (index >= 0 && index < sheets.size() && (index < first || index >= first + scrollState.visibleCount.getInt())) {
            scrollState.scrollToItem(index);
        }
        return UnitValue.INSTANCE;
    }
}
