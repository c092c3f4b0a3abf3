/*
 * Holds the arguments of one tabRow call so the runtime can run that call again later. invoke
 * ignores the changed value it is handed and passes the stored one with bit 0 set.
 */
package app.core;

/** Restart lambda of PageOverlays.tabRow: composes it again with (composer, changed | 1). */
public final class TabRowUpdate extends AbstractFunction implements Function2 {
    public final TabList tabs;
    public final Tab selectedTab;
    public final Modifier modifier;
    public final ComposableFunction content;
    public final int changed;

    public TabRowUpdate(TabList tabs, Tab selectedTab, Modifier modifier, ComposableFunction content, int changed) {
        super(2);
        this.tabs = tabs;
        this.selectedTab = selectedTab;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // changed | 1 forces bit 0 on; e.g. a stored 0b110 is passed as 0b111, whatever the second
        // invoke argument was.
        PageOverlays.tabRow(tabs, selectedTab, modifier, content, (Composer) composer, this.changed | 1);
        return UnitValue.INSTANCE;
    }
}
