package app.core;

import cn.lanmelin.office.PptViewerActivity;

/** AnimatedContent body of the slide preview: the (slide, bytes) target drawn in a PdfPageView. */
public final class PreviewSlideContent extends AbstractFunction implements Function4 {
    public final PptViewerActivity owner;

    public PreviewSlideContent(PptViewerActivity owner, int kind) {
        super(4);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object scope, Object target, Object composer, Object changed) {
        Document doc = owner.getDocument();
        if (target != null && doc != null) {
            ThumbnailContent.show(doc, ((Pair) target).second, owner, 6, (Composer) composer);
        }
        return UnitValue.INSTANCE;
    }
}
