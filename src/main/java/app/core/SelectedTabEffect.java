/*
 * Runs as a suspend lambda. create copies the captured state holders into a fresh instance for
 * each run, and invoke creates one and runs it straight away. invokeSuspend writes the end state
 * of a tab switch into those holders.
 */
package app.core;

/**
 * LaunchedEffect of PageOverlays.tabRow, keyed on the selected tab: the newly selected tab becomes the
 * shown one and the switch counts as finished (progress 1, no tab left pressed).
 */
public final class SelectedTabEffect extends SuspendLambda implements Function2 {
    public final Object selectedTab;
    public final FloatState progress;
    public final MutableState selectedTabState, pressedTabState;
    public final IntState selectedTabIndex;

    public SelectedTabEffect(Object selectedTab, FloatState progress, MutableState selectedTabState, MutableState pressedTabState, IntState selectedTabIndex, Continuation continuation) {
        super(2, continuation);
        this.selectedTab = selectedTab;
        this.progress = progress;
        this.selectedTabState = selectedTabState;
        this.pressedTabState = pressedTabState;
        this.selectedTabIndex = selectedTabIndex;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SelectedTabEffect(selectedTab, progress, selectedTabState, pressedTabState, selectedTabIndex, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SelectedTabEffect) create(scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        // A tab is stored, and selectedTabIndex raised by one, only when it differs from the
        // stored tab. Re-running with the same tab therefore leaves the count as it is, so after
        // two switches from the start the value has grown by exactly 2.
        if (!Checks.areEqual(selectedTabState.getValue(), selectedTab)) {
            selectedTabState.setValue(selectedTab);
            selectedTabIndex.setInt(selectedTabIndex.getInt() + 1);
        }
        // The pressed tab is cleared and progress is set to 1 on every run, even when the tab is
        // unchanged, so the press and the transition always end here.
        pressedTabState.setValue(null);
        progress.value = 1.0f;
        return UnitValue.INSTANCE;
    }
}
