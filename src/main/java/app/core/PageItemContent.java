/*
 * Item content for a lazy list that draws one document page per call. invoke receives the item
 * scope, the page index, a composer and change flags. It either skips the item, or it reads the
 * current zoom, scroll, mode and page values, looks up the page's items, builds or reuses four
 * callbacks held in the composer, and passes everything to the controller's PageView. The captured
 * fields are fixed at construction, while the animated and int states are read fresh on each call.
 */
package app.core;

import java.util.List;
import java.util.Map;

public final class PageItemContent implements Function4 {
    public final Controller $this_PdfDocumentContent;
    public final boolean $useNightMode;
    public final float $screenWidth;
    public final int $index;
    public final float $zoomFocusY;
    public final Map $itemsByPage;
    public final Transformer $pageContentProvider;
    public final Density2 $viewModeState;
    public final Scroller $viewportState;
    public final Function1 $visiblePageIndices;
    public final Function2 $pageItemsContent;
    public final AnimatedValue $zoom;
    public final AnimatedValue $scrollXOffset;
    public final AnimatedValue $scrollYOffset;
    public final IntState $scrollMode;
    public final IntState $currentPage;
    public final AnimatedValue $zoomMode;

    public PageItemContent(Controller $this_PdfDocumentContent,
                           boolean useNightMode,
                           float screenWidth,
                           int index,
                           float zoomFocusY,
                           Map itemsByPage,
                           Transformer pageContentProvider,
                           Density2 viewModeState,
                           Scroller viewportState,
                           Function1 visiblePageIndices,
                           Function2 pageItemsContent,
                           AnimatedValue zoom,
                           AnimatedValue scrollXOffset,
                           AnimatedValue scrollYOffset,
                           IntState scrollMode,
                           IntState currentPage,
                           AnimatedValue zoomMode) {
        this.$this_PdfDocumentContent = $this_PdfDocumentContent;
        this.$useNightMode = useNightMode;
        this.$screenWidth = screenWidth;
        this.$index = index;
        this.$zoomFocusY = zoomFocusY;
        this.$itemsByPage = itemsByPage;
        this.$pageContentProvider = pageContentProvider;
        this.$viewModeState = viewModeState;
        this.$viewportState = viewportState;
        this.$visiblePageIndices = visiblePageIndices;
        this.$pageItemsContent = pageItemsContent;
        this.$zoom = zoom;
        this.$scrollXOffset = scrollXOffset;
        this.$scrollYOffset = scrollYOffset;
        this.$scrollMode = scrollMode;
        this.$currentPage = currentPage;
        this.$zoomMode = zoomMode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope items = (LazyItemScope) obj;
        int indexOf = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changedFlags = ((Number) obj4).intValue();
        Checks.checkParameter(items, "$this$items");
        // When bits 16 and 32 are both clear, the composer decides whether the index changed and
        // sets 32 if it did or 16 if not. For example, flags 0 with an unchanged index become 16.
        if ((changedFlags & 48) == 0) {
            changedFlags |= composer.changedInt(indexOf) ? 32 : 16;
        }
        // 145 covers bits 1, 16 and 128. The body is skipped only when 16 and 128 are set, 1 is
        // clear and the composer is skipping, as with flags 144.
        if ((changedFlags & 145) != 144 || !composer.isSkipping()) {
            Controller pdfDocumentController = this.$this_PdfDocumentContent;
            boolean z = this.$useNightMode;
            CropRect2 pageSize = pdfDocumentController.getPageSize(indexOf, z);
            float pageScale = this.$this_PdfDocumentContent.getPageScale(indexOf, z);
            // Screen width divided by the page scale, e.g. 1080 / 2.0 = 540.
            float f = this.$screenWidth / pageScale;
            float zoomValue = this.$zoom.floatValue();
            float scrollX = this.$scrollXOffset.floatValue();
            float scrollY = this.$scrollYOffset.floatValue();
            int scrollModeValue = this.$scrollMode.intValue();
            int currentPageValue = this.$currentPage.intValue();
            // Counts as zoomed only above 1.001, so exactly 1.0, or a value a hair above it, is
            // treated as unzoomed.
            boolean zoomed = this.$zoomMode.floatValue() > 1.001f;
            Integer num = indexOf;
            // Pages with no entry in the map get an empty list, so PageView never receives null
            // items.
            List list = (List) this.$itemsByPage.get(num);
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
            List list2 = list;
            // Each startGroup/endGroup pair wraps one remembered callback. The four pairs run in
            // the same order on every pass, so each rememberedValue call finds the value stored by
            // its own pair.
            composer.startGroup(-1633490746);
            Composer ec = composer;
            // (changedFlags & 112) == 32 holds only when the index was marked changed, so a new
            // index rebuilds the content lambda even if the provider is the same.
            boolean contentChanged = ec.changedObject(this.$pageContentProvider) | ((changedFlags & 112) == 32);
            Object contentLambda = ec.rememberedValue();
            // EMPTY means nothing was stored yet. In that case, or when an input changed, a new
            // lambda is built and stored; otherwise the stored one is reused.
            if (contentChanged || contentLambda == ComposerEmpty.EMPTY) {
                contentLambda = new PageContentLambda(this.$pageContentProvider, indexOf);
                ec.updateRememberedValue(contentLambda);
            }
            Function4 tm = (Function4) contentLambda;
            ec.endGroup(false);
            ec.startGroup(-1224400529);
            boolean offsetChanged = ec.changedObject(this.$viewModeState) | ec.changedFloat(this.$zoomFocusY) | ec.changedObject(this.$viewportState);
            Object offsetLambda = ec.rememberedValue();
            if (offsetChanged || offsetLambda == ComposerEmpty.EMPTY) {
                offsetLambda = new OffsetUpdater(this.$viewModeState, this.$viewportState, this.$zoomFocusY, this.$scrollMode, this.$zoom, this.$zoomMode);
                ec.updateRememberedValue(offsetLambda);
            }
            Function2 offsetUpdater = (Function2) offsetLambda;
            ec.endGroup(false);
            ec.startGroup(-1633490746);
            boolean indicesChanged = ec.changedObject(this.$visiblePageIndices);
            Object scrollLambda = ec.rememberedValue();
            if (indicesChanged || scrollLambda == ComposerEmpty.EMPTY) {
                scrollLambda = new PageCallbackAdapter(this.$visiblePageIndices, this.$scrollYOffset, 1);
                ec.updateRememberedValue(scrollLambda);
            }
            Function1 scrollCallback = (Function1) scrollLambda;
            ec.endGroup(false);
            ec.startGroup(-1633490746);
            boolean handlerChanged = ec.changedInstance(this.$this_PdfDocumentContent) | ec.changedObject(this.$pageItemsContent);
            Object handlerLambda = ec.rememberedValue();
            if (handlerChanged || handlerLambda == ComposerEmpty.EMPTY) {
                handlerLambda = new ActionHandler(this.$this_PdfDocumentContent, this.$pageItemsContent, 1);
                ec.updateRememberedValue(handlerLambda);
            }
            Function1 actionCallback = (Function1) handlerLambda;
            ec.endGroup(false);
            // The last two ints are flag words for PageView. (changedFlags >> 3) & 14 moves the
            // index bits 16 and 32 down to 2 and 4 (e.g. 32 becomes 4), and the constant bits are
            // ORed in unchanged.
            this.$this_PdfDocumentContent.PageView(indexOf, this.$index, this.$screenWidth, f, false, pageScale, pageSize, this.$zoomFocusY, false, zoomValue, scrollX, scrollY, scrollModeValue, currentPageValue, zoomed, list2, tm, offsetUpdater, null, scrollCallback, actionCallback, ec, ((changedFlags >> 3) & 14) | 0x6006000, 805306374);
        } else {
            // Skipping leaves this item's group as it was, so no state is read and no callback is
            // rebuilt.
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
