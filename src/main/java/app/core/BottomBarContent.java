/*
 * Composes the reader's bottom bar from values captured at construction: a full-width column
 * holding a row with the Outline and Reader settings buttons, then the page trigger bar.
 * currentPage and pageCount are fixed per instance, so the previous and next steps always start
 * from the page captured when it was built.
 */
package app.core;

/** The reader scaffold's bottom bar: Outline and Reader settings, then the page trigger, which opens the page bar and steps or seeks pages. */
public final class BottomBarContent implements Function2 {
    final int currentPage, pageCount;
    final Action2 togglePageBar, onOutlineClick;
    final Function1 onSeekToPage;
    final MutableState pageBarVisible, settingsVisible;

    public BottomBarContent(int currentPage, int pageCount, Action2 togglePageBar, Function1 onSeekToPage, Action2 onOutlineClick,
                            MutableState pageBarVisible, MutableState settingsVisible) {
        this.currentPage = currentPage;
        this.pageCount = pageCount;
        this.togglePageBar = togglePageBar;
        this.onSeekToPage = onSeekToPage;
        this.onOutlineClick = onOutlineClick;
        this.pageBarVisible = pageBarVisible;
        this.settingsVisible = settingsVisible;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // When the low two bits of changed equal 2 and the composer may skip, the whole body is
        // skipped and no groups are opened.
        if ((((Integer) changed) & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            // A row of Outline and Reader settings above the page trigger, in one column.
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            IconButtons.layoutNode(c, ColumnMeasure.columnMeasurePolicy(ArrangementUtils.top, Alignments.start, c, 0), androidx.compose.foundation.layout.c.c(base, 1.0f));
            IconButtons.layoutNode(c, RowMeasure.measure(ArrangementUtils.center, Alignments.centerVertically, c, 54),
                    androidx.compose.foundation.a.a(androidx.compose.foundation.layout.c.c(base, 1.0f), ModifierExt.surfaceColor(c), PrefsHolder.rectangleShape));
            ReaderUtils.IconLabelButton(cn.lanmelin.office.R.string.reader_outline, cn.lanmelin.office.R.drawable.ic_viewer_outline, null, ModifierExt.textColor(c), onOutlineClick, c, 0);
            // This button only opens settings; nothing here sets settingsVisible back to false.
            ReaderUtils.IconLabelButton(cn.lanmelin.office.R.string.reader_settings_title, cn.lanmelin.office.R.drawable.ic_viewer_settings, null, ModifierExt.textColor(c), () -> {
                settingsVisible.setValue(Boolean.TRUE);
                return UnitValue.INSTANCE;
            }, c, 0);
            // Closes the row, so the page trigger bar below is placed in the column under it; the
            // second endGroup closes the column.
            c.endGroup(true);
            // Steps stay within 1 to pageCount: on page 1 previous seeks 1 again, on page 5 of 5
            // next seeks 5 again, and on page 3 they seek 2 and 4.
            Action2 previous = () -> onSeekToPage.invoke(Math.max(1, currentPage - 1));
            Action2 next = () -> onSeekToPage.invoke(Math.min(pageCount, currentPage + 1));
            ReaderUtils.PageTriggerBar(currentPage, pageCount, (Boolean) pageBarVisible.getValue(), togglePageBar, onSeekToPage, previous, next, c, 0);
            c.endGroup(true);
        }
        return UnitValue.INSTANCE;
    }
}
