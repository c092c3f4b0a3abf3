package app.core;

import android.content.Context;

import cn.lanmelin.office.PptViewerActivity;

import java.util.Map;

/**
 * A slide drawn by a hosted PdfPageView. Kind 3 is the thumbnail surface's content (Function2: the
 * slide once its bytes are loaded). As Function1: kind 4 makes the view (kind 6 the preview's, which
 * reports its selection to the activity and is the activity's previewPageView until released), kind 5 shows the bytes in it.
 */
public final class ThumbnailContent extends AbstractFunction implements Function2, Function1 {
    public final Document doc;
    /** The bytes, or a MutableState holding them. */
    public final Object bytes;
    public final PptViewerActivity owner;
    public final int kind;

    public ThumbnailContent(Document doc, Object bytes, PptViewerActivity owner, int kind) {
        super(kind == 3 ? 2 : 1);
        this.doc = doc;
        this.bytes = bytes;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        if ((((Integer) changed) & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
            return UnitValue.INSTANCE;
        }
        Object data = ((MutableState) bytes).getValue();
        if (doc != null && data != null) {
            show(doc, data, owner, 4, c);
        }
        return UnitValue.INSTANCE;
    }

    /** Hosts a slide view made by the given factory kind, showing data. */
    public static void show(Document doc, Object data, PptViewerActivity owner, int factoryKind, Composer c) {
        c.startReplaceGroup(-1633490746);
        Object factory = c.rememberedValue();
        if (factory == ComposerEmpty.EMPTY) {
            factory = new ThumbnailContent(doc, null, owner, factoryKind);
            c.updateRememberedValue(factory);
        }
        c.endGroup(false);
        androidx.compose.ui.viewinterop.a.b((Function1) factory, androidx.compose.foundation.layout.c.c, factoryKind == 6 ? new PptViewerActions(owner, 4) : null, new ThumbnailContent(doc, data, owner, 5), c, 48, 0);
    }

    @Override
    public final Object invoke(Object arg) {
        if (kind == 5) {
            ((PdfPageView) arg).setContent(doc, (byte[]) bytes, owner.pageCache, (Map) null);
            return UnitValue.INSTANCE;
        }
        PdfPageView view = new PdfPageView((Context) arg);
        view.setFitToViewport(true);
        view.setBackgroundColor(-1);
        if (kind == 6) {
            view.setOnSelectionChanged(new SelectionChangeListener(owner));
            owner.previewPageView = view;
        } else {
            // A thumbnail selects no text, so a tap on it reaches the strip item.
            view.setLongClickable(false);
        }
        return view;
    }
}
