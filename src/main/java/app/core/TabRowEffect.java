/*
 * A coroutine body that reads the current tab list once and prunes the shared visibility map down
 * to it. It has no suspension point, so one invokeSuspend pass does all the work and returns Unit.
 */
package app.core;

/** LaunchedEffect of PageOverlays.tabRow: drops the tabs that are no longer in the tab list from the shown-tabs map. */
public final class TabRowEffect extends SuspendLambda implements Function2 {
    public final TabList tabs;
    public final TabVisibilityMap visibility;

    public TabRowEffect(TabList tabs, TabVisibilityMap visibility, Continuation continuation) {
        super(2, continuation);
        this.tabs = tabs;
        this.visibility = visibility;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new TabRowEffect(tabs, visibility, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh copy bound to the given continuation and runs its body at once, with Unit
        // as the resumed value.
        return ((TabRowEffect) create(scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        java.util.HashSet<Object> listed = new java.util.HashSet<>();
        for (Object tab : tabs) listed.add(tab);
        // Removing through keySet drops whole map entries; e.g. keys {A, B, C} with tabs [A, C]
        // leaves {A, C}, and the HashSet keeps each lookup constant-time.
        visibility.keySet().retainAll(listed);
        return UnitValue.INSTANCE;
    }
}
