/*
 * Composable body for one page of a horizontal pager. For a page index it reads the current size,
 * scale, padding, scroll-enabled and content state, and reuses or rebuilds the remembered
 * callbacks. It then passes everything to the controller's PageView call. The constructor only
 * captures the state holders, and their values are read at each invocation, so every recomposition
 * sees current values. Each callback sits in its own composer group and is rebuilt only when one
 * of its inputs reports a change or its slot is still empty.
 */
package app.core;

import java.util.List;
import java.util.Map;

public final class PagerContent implements Function4 {
    public final Controller layoutState;
    public final boolean reverse;
    public final MeasuredValue currentPage;
    public final int pageCount;
    public final float pageSpacing;
    public final Map pageContentMap;
    public final Function1 pageKeyFactory;
    public final Function2 pageTypeProvider;
    public final AnimatedValue startContentPadding;
    public final AnimatedValue endContentPadding;
    public final IntState contentStartPx;
    public final IntState contentEndPx;
    public final MutableState userScrollEnabled;

    public PagerContent(final Controller layoutState, final boolean reverse,
                        final MeasuredValue currentPage, final int pageCount, final float pageSpacing, final Map pageContentMap,
                        final Function1 pageKeyFactory, final Function2 pageTypeProvider,
                        final AnimatedValue startContentPadding, final AnimatedValue endContentPadding,
                        final IntState contentStartPx, final IntState contentEndPx,
                        final MutableState userScrollEnabled) {
        this.layoutState = layoutState;
        this.reverse = reverse;
        this.currentPage = currentPage;
        this.pageCount = pageCount;
        this.pageSpacing = pageSpacing;
        this.pageContentMap = pageContentMap;
        this.pageKeyFactory = pageKeyFactory;
        this.pageTypeProvider = pageTypeProvider;
        this.startContentPadding = startContentPadding;
        this.endContentPadding = endContentPadding;
        this.contentStartPx = contentStartPx;
        this.contentEndPx = contentEndPx;
        this.userScrollEnabled = userScrollEnabled;
    }

    @Override
    public final Object invoke(Object scope, Object pageArg, Object composerArg, Object changedArg) {
        final PagerScope pagerScope = (PagerScope) scope;
        // The generic Function4 signature hands over the page index and the change flags boxed, so
        // they are unboxed here.
        final int page = ((Number) pageArg).intValue();
        final Composer composer = (Composer) composerArg;
        final int changed = ((Number) changedArg).intValue();
        Checks.checkNotNullParameter(pagerScope, "$this$HorizontalPager");
        final Controller layoutState = this.layoutState;
        final boolean reverse = this.reverse;
        final CropRect2 pageSize = layoutState.getPageSize(page, reverse);
        final float pageScale = layoutState.getPageScale(page, reverse);
        final MeasuredBase pageState = this.currentPage;
        // True for every page other than the one the pager state currently reports.
        final boolean notCurrent = !(page == pageState.getCurrentPage());
        final float startPadding = this.startContentPadding.floatValue();
        final AnimatedValue endContentPadding = this.endContentPadding;
        final float endPadding = endContentPadding.floatValue();
        final int startPx = this.contentStartPx.intValue();
        final int endPx = this.contentEndPx.intValue();
        final MutableState userScrollEnabled = this.userScrollEnabled;
        final boolean currentUserScrollEnabled = (Boolean) userScrollEnabled.getValue();
        final Integer pageKey = page;
        // A page with no entry in the content map gets an empty list, so PageView is never handed
        // null content.
        final List list = (List) this.pageContentMap.get(pageKey);
        final List slates;
        if (list == null) {
            slates = EmptyList.INSTANCE;
        } else {
            slates = list;
        }
        // The overlay and decoration have no change check guarding them. They are created when
        // their slot is empty and kept afterwards.
        composer.startGroup(1849434622);
        Object overlay = composer.rememberedValue();
        final ComposerEmpty empty = ComposerEmpty.EMPTY;
        if (overlay == empty) {
            overlay = new EmptyPageOverlay();
            composer.updateRememberedValue(overlay);
        }
        final Function4 overlayContent = (Function4) overlay;
        Object decoration = StringFormat.restartGroup(1849434622, composer, false);
        if (decoration == empty) {
            decoration = new IndexedLambda(4);
            composer.updateRememberedValue(decoration);
        }
        final Function2 decorationContent = (Function2) decoration;
        composer.endGroup(false);
        composer.startGroup(-1746271574);
        // (changed & 0x70) holds the page argument's change state. With 0x20 the XOR yields 16,
        // and the second test marks the page changed without asking the composer. With 0x10 the
        // XOR yields 32 and the page counts as unchanged. With 0 the XOR yields 48 > 32, so the
        // composer compares the page value itself. The non-short-circuit | always runs the
        // pageState check as well.
        final boolean pageChanged = ((changed & 0x70 ^ 0x30) > 32 && composer.changedInt(page) || (changed & 0x30) == 32) | composer.changed(pageState);
        Object action = composer.rememberedValue();
        if (pageChanged || action == empty) {
            action = new PageActionLambda(page, pageState, userScrollEnabled, 1);
            composer.updateRememberedValue(action);
        }
        final Function1 pageAction = (Function1) action;
        composer.endGroup(false);
        composer.startGroup(-1633490746);
        final Function1 pageKeyFactory = this.pageKeyFactory;
        // The key callback is rebuilt only when the key factory reports a change.
        final boolean keyFactoryChanged = composer.changed(pageKeyFactory);
        Object keyAction = composer.rememberedValue();
        if (keyFactoryChanged || keyAction == empty) {
            keyAction = new PageCallbackAdapter(pageKeyFactory, endContentPadding, 0);
            composer.updateRememberedValue(keyAction);
        }
        final Function1 pageKeyAction = (Function1) keyAction;
        composer.endGroup(false);
        composer.startGroup(-1633490746);
        final boolean layoutChanged = composer.changedInstance(layoutState);
        final Function2 pageTypeProvider = this.pageTypeProvider;
        // Using | rather than || makes both change checks run on every pass.
        final boolean typeChanged = layoutChanged | composer.changed(pageTypeProvider);
        Object typeAction = composer.rememberedValue();
        if (typeChanged || typeAction == empty) {
            typeAction = new ActionHandler(layoutState, pageTypeProvider, 0);
            composer.updateRememberedValue(typeAction);
        }
        final Function1 pageTypeAction = (Function1) typeAction;
        composer.endGroup(false);
        final float pageSpacing = this.pageSpacing;
        // The page argument's change bits move from 0x70 down by 3 into 0xE, the position PageView
        // expects for its first parameter. The other two constants are fixed flag masks. Width and
        // height go in as NaN.
        this.layoutState.PageView(page, this.pageCount, Float.NaN, Float.NaN, true, pageScale, pageSize, pageSpacing, notCurrent, 0.0f, startPadding, endPadding, startPx, endPx, currentUserScrollEnabled, slates, overlayContent, decorationContent, pageAction, pageKeyAction, pageTypeAction, composer, changed >> 3 & 0xE | 0x30006d80, 113246214);
        return UnitValue.INSTANCE;
    }
}
