/*
 * Builds a column filter dialog as a composable Function2, driving the Compose composer by hand,
 * and the index field picks what it draws. With index 0 it emits one node measured by a
 * ColumnMeasure. Inside it, from top to bottom: a header with the column's letter title and a ×
 * label, two sort option buttons, an optional element shown while a sort column is set, a search
 * field with a hint, select-all and clear actions, the value list or a no-match message, and a
 * cancel and confirm row. Any other index builds a fresh index-0 Ck from the same fields and
 * passes it as content to EO.a along with border and corner arguments. Every click handler is a
 * remembered object keyed on the values it captures, so recomposition reuses it until one of those
 * values changes.
 */
package o;

import androidx.compose.foundation.layout.b;
import androidx.compose.foundation.layout.c;
import app.core.Action2;
import app.core.Checks;
import app.core.Function1;
import app.core.Function2;
import app.core.UnitValue;
import app.core.zR;
import app.core.Composer;
import app.core.Nc;
import app.core.Modifier;
import app.core.Alignment;
import app.core.Applier;
import app.core.ColorPalette;
import app.core.CornerShape;
import app.core.SolidColorBrush;
import app.core.Alignments;
import app.core.BoxLayoutMeasure;
import app.core.ColumnMeasure;
import app.core.RowMeasure;
import app.core.AppColors;
import app.core.ColorValue;
import app.core.ComposeSetBlock;
import app.core.FontWeights;
import app.core.ModifierCompanion;
import app.core.TextStyleFactory;
import app.core.ComposeSlot;
import app.core.MutableState;
import app.core.ComposerEmpty;
import app.core.ColumnFilterSpec;
import app.core.ActivityTask2;
import app.core.ExcelBook;
import app.core.SortFilterState;
import app.core.ColorSchemeCompat;
import app.core.BorderStrokeValue;
import app.core.SwitchColors;
import cn.lanmelin.office.ExcelViewerActivity;
import cn.lanmelin.office.R;

import java.util.List;
import java.util.Set;

/**
 * Both branches read the same fields, so the default branch can rebuild an equivalent instance
 * that differs only in its index.
 */
public final class Ck implements Function2 {
    /**
     * Chooses the branch in invoke: 0 draws the dialog body, and every other value draws the
     * wrapper that contains an index-0 copy.
     */
    public final int index;
    /**
     * Values handed to the xk list content; when the list is empty, a no-match message is shown
     * instead.
     */
    public final List items;
    /**
     * Captured by the select-all, clear, list and confirm handlers, and used as a remember key for
     * each of them.
     */
    public final MutableState selectAllState;
    /**
     * Passed only to the xk list content, where it is also one of that content's remember keys.
     */
    public final String filterText;
    /**
     * Its column index becomes the letters in the title and the size of its distinctValues fills
     * the search hint. It is also captured by the sort, clear-filter, select-all and confirm
     * handlers.
     */
    public final ColumnFilterSpec column;
    /**
     * Run directly by the × and cancel labels, and captured by the vk, wk and ActivityTask2
     * handlers.
     */
    public final Action2 onDismiss;
    /**
     * Receiver of both OptionButton calls; it is also captured by the vk, wk and ActivityTask2
     * handlers.
     */
    public final ExcelViewerActivity activity;
    /**
     * Passed as the last OptionButton argument of the ascending button.
     */
    public final boolean ascending;
    /**
     * Passed as the last OptionButton argument of the descending button.
     */
    public final boolean descending;
    /**
     * Whether its sortColumn is zero or more decides if the extra element after the sort buttons
     * is emitted; both wk handlers also capture it.
     */
    public final SortFilterState filter;
    /**
     * Only captured by the two wk handlers; nothing in this class reads it directly.
     */
    public final ExcelBook sortState;
    /**
     * Holds the search text as a String. An empty value shows the hint, and Sg variant 1 is its
     * change callback.
     */
    public final MutableState searchField;
    /**
     * Only its nullness is checked: a non-null set adds the clear-column-filter action.
     */
    public final Set columnFilters;

    /**
     * Parameter order differs from field order, and index comes last; the default branch passes 0
     * for it.
     */
    public Ck(List list, MutableState mutableStateHolder, String str, ColumnFilterSpec nkVar, Action2 onDismiss, ExcelViewerActivity excelViewerActivity, boolean z, boolean z2, SortFilterState qkVar, ExcelBook sortState, MutableState mutableStateHolder2, Set set, int i) {
        this.index = i;
        this.items = list;
        this.selectAllState = mutableStateHolder;
        this.filterText = str;
        this.column = nkVar;
        this.onDismiss = onDismiss;
        this.activity = excelViewerActivity;
        this.ascending = z;
        this.descending = z2;
        this.filter = qkVar;
        this.sortState = sortState;
        this.searchField = mutableStateHolder2;
        this.columnFilters = set;
    }

    /**
     * p1 is the composer and p2 the changed flags. Both branches return UnitValue.INSTANCE.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Returned from every exit, whether the body was emitted or skipped.
        final UnitValue instance = UnitValue.INSTANCE;
        // Index 0 emits the dialog content; any other index falls to default and wraps that
        // content.
        switch (this.index) {
            case 0: {
                final Composer composer = (Composer)p1;
                // This is the standard Compose skip test: low two bits equal to 2 while the
                // composer is skipping. When it passes, the group is skipped and nothing is
                // emitted.
                if ((((Number)p2).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    // Spacing literals reused by several calls below: n is 14, n2 is 11 and n3 is
                    // 10.
                    final float n = 14;
                    final float n2 = 11;
                    final float n3 = 10;
                    final ModifierCompanion a = ModifierCompanion.a;
                    final Modifier fillWidth = c.c(a, 1.0f);
                    // Measure policy for the outer node; every later node in this branch is nested
                    // inside it until the final endGroup(true).
                    final ColumnMeasure r = bb.a(I6.c, Alignments.z, composer, 0);
                    // The key hash and the local map are read before startNode so they describe
                    // the group being entered.
                    final int p3 = composer.compoundKeyHash;
                    final ComposeSlot m = composer.currentCompositionLocalMap();
                    final Modifier ModifierChain = Xe.G(composer, fillWidth);
                    // Calling getClass() throws NullPointerException if wc.b is null; the result
                    // itself is discarded.
                    wc.b.getClass();
                    final Applier nodeFactory = vc.b;
                    // The order of node emission matters. First startNode, then createNode when
                    // inserting or useNode when reusing, then the aO.T and le.p updates, and later
                    // a matching endGroup(true). Every node in this branch repeats this sequence.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    }
                    else {
                        composer.useNode();
                    }
                    final ComposeSetBlock e = vc.e;
                    aO.T(r, composer, e);
                    final ComposeSetBlock d = vc.d;
                    aO.T(m, composer, d);
                    final ComposeSetBlock f = vc.f;
                    // The compound key hash is written through le.p only on insert or when the
                    // remembered value differs, so an unchanged hash is not written again.
                    if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), p3)) {
                        le.p(p3, composer, p3, f);
                    }
                    final ComposeSetBlock c2 = vc.c;
                    aO.T(ModifierChain, composer, c2);
                    final Alignment x = Alignments.x;
                    // Header node measured by a RowMeasure and nested in the outer node. It holds
                    // the title and the × label and is closed by the first endGroup(true).
                    final RowMeasure a2 = uI.a(I6.a, x, composer, 48);
                    final int p4 = composer.compoundKeyHash;
                    final ComposeSlot m2 = composer.currentCompositionLocalMap();
                    final Modifier modifier = Xe.G(composer, b.h(c.c(a, 1.0f), n, n2, n3, n2));
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    }
                    else {
                        composer.useNode();
                    }
                    aO.T(a2, composer, e);
                    aO.T(m2, composer, d);
                    if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), p4)) {
                        le.p(p4, composer, p4, f);
                    }
                    aO.T(modifier, composer, c2);
                    // Column index to spreadsheet letters (0 -> A, 25 -> Z, 26 -> AA)
                    final int b2 = this.column.column;
                    // A negative column index yields an empty string, so the title is formatted
                    // with no letters.
                    String string;
                    if (b2 < 0) {
                        string = "";
                    }
                    else {
                        final StringBuilder sb = new StringBuilder();
                        // Bijective base 26: each pass decrements before taking the remainder, so
                        // there is no zero digit. For 27, n4 starts at 28; 27 % 26 = 1 gives B and
                        // n4 becomes 27 / 26 = 1. Then 0 % 26 = 0 gives A and n4 becomes 0.
                        // Reversing BA gives AB.
                        for (int n4 = b2 + 1; n4 > 0; n4 /= 26) {
                            sb.append((char)(--n4 % 26 + 65));
                        }
                        // Letters come out least significant first, which is why the builder is
                        // reversed.
                        final String string2 = sb.reverse().toString();
                        Checks.checkNotNullExpressionValue(string2, "toString(...)");
                        string = string2;
                    }
                    // The letters are the only format argument of col_dialog_title_fmt.
                    final String y = hY.Y(R.string.col_dialog_title_fmt, new Object[] { string }, composer);
                    final ColorSchemeCompat defaultTheme = Ut.a;
                    // Colors are read from the AppColors consumed through Ut.a. Field d is used
                    // for the title and the search text, and f for the × label, the clear label,
                    // the no-match text and cancel.
                    final long d2 = ((AppColors)composer.consume(defaultTheme)).d;
                    final long j = H20.J(14);
                    final FontWeights q = FontWeights.q;
                    ZQ.b(y, wI.a(), d2, j, q, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131024);
                    final long f2 = ((AppColors)composer.consume(defaultTheme)).f;
                    final long j2 = H20.J(18);
                    final Action2 onDismiss = this.onDismiss;
                    // The × label runs onDismiss directly; the same action also backs the cancel
                    // label near the end.
                    final Modifier clickableSemantics = androidx.compose.foundation.a.d(a, false, null, null, onDismiss, 7);
                    final float n5 = 2;
                    ZQ.b("\u00d7", b.f(clickableSemantics, n3, n5), f2, j2, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131056);
                    // Closes the header node.
                    composer.endGroup(true);
                    final float n7 = 1;
                    // Called with 1 and Xe.v(composer) between sections; the same call, sometimes
                    // with Xe.w, separates every later section.
                    H20.c(null, n7, Xe.v(composer), composer, 48, 1);
                    final Modifier c3 = c.c(a, 1.0f);
                    final float n6 = 12;
                    final Modifier f3 = b.f(c3, n6, n3);
                    // Sort row node, closed after the optional element that follows the two
                    // buttons.
                    final RowMeasure a3 = uI.a(I6.g(n3), x, composer, 54);
                    final int p5 = composer.compoundKeyHash;
                    final ComposeSlot m3 = composer.currentCompositionLocalMap();
                    final Modifier modifier2 = Xe.G(composer, f3);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    }
                    else {
                        composer.useNode();
                    }
                    aO.T(a3, composer, e);
                    aO.T(m3, composer, d);
                    if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), p5)) {
                        le.p(p5, composer, p5, f);
                    }
                    aO.T(modifier2, composer, c2);
                    final String x2 = hY.X(R.string.sort_asc_btn, composer);
                    final Modifier a4 = wI.a();
                    // Each handler follows one pattern: a replace group, then changed or
                    // changedInstance checks on every captured value. A new instance is stored
                    // only when one of them changed or the slot still holds ComposerEmpty.EMPTY.
                    composer.startReplaceGroup(-1746271574);
                    final boolean f4 = composer.changed(onDismiss);
                    final ExcelViewerActivity activity = this.activity;
                    final boolean h = composer.changedInstance(activity);
                    final ColumnFilterSpec column = this.column;
                    // The checks are joined with | rather than ||, so every changed call runs on
                    // each pass and the composer's slot reads keep the same sequence.
                    final boolean b3 = f4 | h | composer.changedInstance(column);
                    Object m4 = composer.rememberedValue();
                    final ComposerEmpty a5 = ComposerEmpty.EMPTY;
                    if (b3 || m4 == a5) {
                        // vk variant 0 backs the ascending button; the descending handler below
                        // differs only in its last argument, 1.
                        m4 = new vk(onDismiss, activity, column, 0);
                        composer.updateRememberedValue(m4);
                    }
                    final Action2 action2 = (Action2)m4;
                    composer.endGroup(false);
                    final int default_INDEX = ExcelViewerActivity.DEFAULT_INDEX;
                    activity.OptionButton(0, x2, composer, action2, a4, this.ascending);
                    final String x3 = hY.X(R.string.sort_desc_btn, composer);
                    final Modifier a6 = wI.a();
                    composer.startReplaceGroup(-1746271574);
                    final boolean f5 = composer.changed(onDismiss);
                    final boolean h2 = composer.changedInstance(activity);
                    final boolean b4 = h2 | f5 | composer.changedInstance(column);
                    Object m5 = composer.rememberedValue();
                    if (b4 || m5 == a5) {
                        m5 = new vk(onDismiss, activity, column, 1);
                        composer.updateRememberedValue(m5);
                    }
                    composer.endGroup(false);
                    final ExcelBook sortState = this.sortState;
                    activity.OptionButton(0, x3, composer, (Action2)m5, a6, this.descending);
                    // The conditional element has its own replace group, so adding or removing it
                    // leaves the following slots aligned.
                    composer.startReplaceGroup(684611681);
                    final SortFilterState filter = this.filter;
                    // Emitted only while a sort column is set; a negative sortColumn omits it.
                    if (filter.sortColumn >= 0) {
                        final long j3 = ((AppColors)composer.consume(defaultTheme)).j;
                        final CornerShape a7 = rI.a(n5);
                        final BorderStrokeValue c4 = Checks.borderStroke(n7, Xe.v(composer));
                        composer.startReplaceGroup(-1224400529);
                        final boolean f6 = composer.changed(onDismiss);
                        final Action2 action3 = onDismiss;
                        final boolean b5 = f6 | composer.changedInstance(activity);
                        final boolean h3 = b5 | composer.changedInstance(sortState);
                        final boolean b6 = h3 | composer.changedInstance(column);
                        final boolean b7 = b6 | composer.changedInstance(filter);
                        Object m6 = composer.rememberedValue();
                        if (b7 || m6 == a5) {
                            // wk variant 0 also captures sortState and filter, so a change to any
                            // of its five inputs rebuilds it.
                            m6 = new wk(action3, activity, sortState, column, filter, 0);
                            composer.updateRememberedValue(m6);
                        }
                        composer.endGroup(false);
                        EO.a(androidx.compose.foundation.a.d(a, false, null, null, (Action2)m6, 7), a7, j3, 0L, 0.0f, 0.0f, c4, ec.a, composer, 12582912, 56);
                    }
                    composer.endGroup(false);
                    // Closes the sort row node.
                    composer.endGroup(true);
                    H20.c(null, n7, Xe.v(composer), composer, 48, 1);
                    final Alignment q2 = Alignments.q;
                    final Modifier f7 = b.f(c.c(a, 1.0f), n, 9);
                    // Search area node built from a BoxLayoutMeasure. The hint and the text field
                    // are both placed in it, with the hint emitted first.
                    final BoxLayoutMeasure e2 = s8.e(q2, false);
                    final int p6 = composer.compoundKeyHash;
                    final ComposeSlot m7 = composer.currentCompositionLocalMap();
                    final Modifier modifier3 = Xe.G(composer, f7);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    }
                    else {
                        composer.useNode();
                    }
                    aO.T(e2, composer, e);
                    aO.T(m7, composer, d);
                    if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), p6)) {
                        le.p(p6, composer, p6, f);
                    }
                    aO.T(modifier3, composer, c2);
                    composer.startReplaceGroup(488448984);
                    final MutableState searchField = this.searchField;
                    // The hint appears only while the search text is empty, and it reports how
                    // many distinct values the column has.
                    if (((String)searchField.getValue()).length() == 0) {
                        ZQ.b(hY.Y(R.string.filter_search_hint_fmt, new Object[] { column.distinctValues.size() }, composer), null, ((AppColors)composer.consume(defaultTheme)).g, H20.J(13), null, 0L, null, 0L, 2, false, 1, 0, null, composer, 3072, 3120, 120818);
                    }
                    composer.endGroup(false);
                    final String s = (String)searchField.getValue();
                    final long j4 = H20.J(13);
                    final long d3 = ((AppColors)composer.consume(defaultTheme)).d;
                    // Text style for the field: color d and size 13.
                    final zR textStyleParams = new zR(d3, j4, null, 0L, 0, 0L, 16777212);
                    final SolidColorBrush solidColorBrush = new SolidColorBrush(Xe.o(composer));
                    final Modifier c5 = c.c(a, 1.0f);
                    composer.startReplaceGroup(5004770);
                    final boolean b8 = composer.changed(searchField);
                    Object m8 = composer.rememberedValue();
                    if (b8 || m8 == a5) {
                        // Sg variant 1 receives each new text value and is keyed only on
                        // searchField.
                        m8 = new Sg(searchField, 1);
                        composer.updateRememberedValue(m8);
                    }
                    composer.endGroup(false);
                    // The field shows the current searchField value; updating it relies on the Sg
                    // callback.
                    L7.a(s, (Function1)m8, c5, false, textStyleParams, null, null, true, 0, 0, null, null, solidColorBrush, null, composer, 100663680, 48856);
                    composer.endGroup(true);
                    H20.c(null, 1, Xe.w(composer), composer, 48, 1);
                    // Action row node with background color k; it is closed after the optional
                    // clear-column-filter label.
                    final Modifier a8 = androidx.compose.foundation.a.a(c.c(a, 1.0f), ((AppColors)composer.consume(defaultTheme)).k, hY.f);
                    final float n8 = 6;
                    final Modifier f8 = b.f(a8, n6, n8);
                    final RowMeasure a9 = uI.a(I6.a, x, composer, 48);
                    final int p7 = composer.compoundKeyHash;
                    final ComposeSlot m9 = composer.currentCompositionLocalMap();
                    final Modifier modifier4 = Xe.G(composer, f8);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    }
                    else {
                        composer.useNode();
                    }
                    aO.T(a9, composer, e);
                    aO.T(m9, composer, d);
                    if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), p7)) {
                        le.p(p7, composer, p7, f);
                    }
                    aO.T(modifier4, composer, c2);
                    final String x4 = hY.X(R.string.action_select_all, composer);
                    final long o = Xe.o(composer);
                    final long j5 = H20.J(12);
                    composer.startReplaceGroup(-1633490746);
                    final MutableState selectAllState = this.selectAllState;
                    final boolean f9 = composer.changed(selectAllState);
                    final boolean h4 = composer.changedInstance(column);
                    final boolean b9 = f9 | h4;
                    Object m10 = composer.rememberedValue();
                    if (b9 || m10 == a5) {
                        // The select-all handler n6 captures the column and selectAllState and is
                        // keyed on both.
                        m10 = new n6(column, 6, selectAllState);
                        composer.updateRememberedValue(m10);
                    }
                    composer.endGroup(false);
                    final Modifier clickableSemantics2 = androidx.compose.foundation.a.d(a, false, null, null, (Action2)m10, 7);
                    final float n9 = 4;
                    ZQ.b(x4, b.h(clickableSemantics2, n9, n9, n6, n9), o, j5, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131056);
                    final String x5 = hY.X(R.string.action_clear, composer);
                    final long f10 = ((AppColors)composer.consume(defaultTheme)).f;
                    final long j6 = H20.J(12);
                    composer.startReplaceGroup(5004770);
                    final boolean b10 = composer.changed(selectAllState);
                    Object m11 = composer.rememberedValue();
                    if (b10 || m11 == a5) {
                        // The clear handler Y5 captures only selectAllState.
                        m11 = new Y5(selectAllState, 9);
                        composer.updateRememberedValue(m11);
                    }
                    composer.endGroup(false);
                    ZQ.b(x5, b.h(androidx.compose.foundation.a.d(a, false, null, null, (Action2)m11, 7), n9, n9, n6, n9), f10, j6, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131056);
                    composer.startReplaceGroup(-1471516675);
                    // The clear-column-filter label exists only when columnFilters is non-null.
                    // Its replace group keeps the following slots stable when it appears or
                    // disappears.
                    if (this.columnFilters != null) {
                        Jq.g(composer, wI.a());
                        final String x6 = hY.X(R.string.action_clear_col_filter, composer);
                        final long q3 = ((AppColors)composer.consume(defaultTheme)).q;
                        final long j7 = H20.J(12);
                        composer.startReplaceGroup(-1224400529);
                        final boolean f11 = composer.changed(onDismiss);
                        final Action2 onDismiss2 = onDismiss;
                        final boolean h5 = f11 | composer.changedInstance(activity);
                        final boolean h6 = h5 | composer.changedInstance(sortState);
                        final boolean b11 = h6 | composer.changedInstance(column);
                        final boolean b12 = b11 | composer.changedInstance(filter);
                        Object m12 = composer.rememberedValue();
                        if (b12 || m12 == a5) {
                            // wk variant 1 captures the same five values as variant 0 and differs
                            // only in its last argument.
                            m12 = new wk(onDismiss2, activity, sortState, column, filter, 1);
                            composer.updateRememberedValue(m12);
                        }
                        composer.endGroup(false);
                        ZQ.b(x6, androidx.compose.foundation.a.d(a, false, null, null, (Action2)m12, 7), q3, j7, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131056);
                    }
                    composer.endGroup(false);
                    composer.endGroup(true);
                    H20.c(null, 1, Xe.w(composer), composer, 48, 1);
                    final List list = this.items;
                    // The two branches use different group keys, so switching between an empty and
                    // a non-empty list replaces the content rather than reusing it.
                    if (list.isEmpty()) {
                        composer.startReplaceGroup(976348669);
                        final String x7 = hY.X(R.string.no_matches_found, composer);
                        final long f12 = ((AppColors)composer.consume(defaultTheme)).f;
                        final long j8 = H20.J(12);
                        ZQ.b(x7, b.g(c.c(a, 1.0f), 0.0f, 24, 1), f12, j8, null, 0L, new TextStyleFactory(3), 0L, 0, false, 0, 0, null, composer, 3120, 0, 130544);
                        composer.endGroup(false);
                    }
                    else {
                        composer.startReplaceGroup(976896997);
                        // o2 from Xe.o fills the checked fill and checked border slots. f13
                        // (ColorValue.f) fills the unchecked, unchecked fill and disabled
                        // unchecked fill slots, and da (ColorValue.g) fills the rest. Each value
                        // is replaced by d4's value when it is 16L.
                        final long o2 = Xe.o(composer);
                        final long da = ColorValue.g;
                        final SwitchColors d4 = Jq.A((ColorPalette)composer.consume(Qa.a));
                        final long f13 = ColorValue.f;
                        // 16L marks an unspecified color; such slots fall back to the defaults
                        final SwitchColors copy = new SwitchColors((da != 16L) ? da : d4.checkedColor, (f13 != 16L) ? f13 : d4.uncheckedColor, (o2 != 16L) ? o2 : d4.checkedFillColor, (f13 != 16L) ? f13 : d4.uncheckedFillColor, (da != 16L) ? da : d4.disabledCheckedFillColor, (f13 != 16L) ? f13 : d4.disabledUncheckedFillColor, (da != 16L) ? da : d4.disabledIndeterminateFillColor, (o2 != 16L) ? o2 : d4.checkedBorderColor, (da != 16L) ? da : d4.uncheckedBorderColor, (da != 16L) ? da : d4.disabledCheckedBorderColor, (da != 16L) ? da : d4.disabledUncheckedBorderColor, (da != 16L) ? da : d4.disabledIndeterminateBorderColor);
                        final Modifier b13 = b.f(c.g(c.c(a, 1.0f), 0.0f, 260, 1), 8, n9);
                        composer.startReplaceGroup(-1224400529);
                        // The list content is rebuilt when the item list instance, selectAllState,
                        // filterText or the computed colors change.
                        final boolean b14 = composer.changedInstance(list) | composer.changed(selectAllState);
                        final String filterText = this.filterText;
                        final boolean b15 = b14 | composer.changed(filterText);
                        final boolean b16 = b15 | composer.changed(copy);
                        Object m13 = composer.rememberedValue();
                        if (b16 || m13 == a5) {
                            m13 = new xk(list, filterText, selectAllState, copy, 0);
                            composer.updateRememberedValue(m13);
                        }
                        composer.endGroup(false);
                        // xk is passed as the Function1 content of C10.b.
                        C10.b(b13, null, null, null, null, null, false, (Function1)m13, composer, 6, 254);
                        composer.endGroup(false);
                    }
                    H20.c(null, 1, Xe.v(composer), composer, 48, 1);
                    final Modifier f14 = b.f(c.c(a, 1.0f), n6, 8);
                    // Bottom row node. It is closed by the first of the two final endGroup(true)
                    // calls, and the second one closes the outer node.
                    final RowMeasure a10 = uI.a(I6.b, x, composer, 54);
                    final int p8 = composer.compoundKeyHash;
                    final ComposeSlot m14 = composer.currentCompositionLocalMap();
                    final Modifier modifier5 = Xe.G(composer, f14);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    }
                    else {
                        composer.useNode();
                    }
                    aO.T(a10, composer, e);
                    aO.T(m14, composer, d);
                    if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), p8)) {
                        le.p(p8, composer, p8, f);
                    }
                    aO.T(modifier5, composer, c2);
                    final String x8 = hY.X(R.string.action_cancel, composer);
                    final long f15 = ((AppColors)composer.consume(defaultTheme)).f;
                    final long j9 = H20.J(13);
                    ZQ.b(x8, b.f(androidx.compose.foundation.a.d(a, false, null, null, onDismiss, 7), n, 7), f15, j9, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131056);
                    // Jq.g with c.o(a, 8) sits between the cancel label and the confirm element.
                    Jq.g(composer, c.o(a, 8));
                    final long o3 = Xe.o(composer);
                    final CornerShape a11 = rI.a(n5);
                    composer.startReplaceGroup(-1224400529);
                    final boolean f16 = composer.changed(onDismiss);
                    final boolean h7 = composer.changedInstance(activity);
                    final boolean b17 = f16 | h7;
                    final boolean h8 = composer.changedInstance(column);
                    final boolean b18 = b17 | h8;
                    final boolean b19 = b18 | composer.changed(selectAllState);
                    Object m15 = composer.rememberedValue();
                    if (b19 || m15 == a5) {
                        // ActivityTask2 variant 0 captures onDismiss, activity, column and
                        // selectAllState, and is attached to the last element of the row.
                        m15 = new ActivityTask2(onDismiss, activity, column, selectAllState, 0);
                        composer.updateRememberedValue(m15);
                    }
                    composer.endGroup(false);
                    EO.a(androidx.compose.foundation.a.d(a, false, null, null, (Action2)m15, 7), a11, o3, 0L, 0.0f, 0.0f, null, ec.b, composer, 12582912, 120);
                    composer.endGroup(true);
                    composer.endGroup(true);
                    return instance;
                }
                return instance;
            }
            default: {
                final Composer composer2 = (Composer)p1;
                // Uses the same skip test as index 0.
                if ((((Number)p2).intValue() & 0x3) == 0x2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                }
                else {
                    // Field m is passed with the rI.a(3) shape, and field h goes to a border
                    // stroke of width 1.
                    final long m16 = ((AppColors)composer2.consume(Ut.a)).m;
                    final CornerShape a12 = rI.a(3);
                    final int n10 = 1;
                    final BorderStrokeValue c6 = Checks.borderStroke(n10, ((AppColors)composer2.consume(Ut.a)).h);
                    // 0.9f is passed here where the body uses 1.0f.
                    final Modifier c7 = c.c(ModifierCompanion.a, 0.9f);
                    final ColumnFilterSpec column2 = this.column;
                    final List items = this.items;
                    final MutableState mutableStateHolder = this.searchField;
                    final Set set = this.columnFilters;
                    // A new index-0 Ck is built each time this branch runs and is wrapped by w2.L
                    // under key 1924561679 as the content argument. It copies every field except
                    // index.
                    EO.a(c7, a12, m16, 0L, 0.0f, 0.0f, c6, w2.L(1924561679, new Ck(items, this.selectAllState, this.filterText, column2, this.onDismiss, this.activity, this.ascending, this.descending, this.filter, this.sortState, mutableStateHolder, set, 0), composer2), composer2, 12582918, 56);
                }
                return instance;
            }
        }
    }
}
