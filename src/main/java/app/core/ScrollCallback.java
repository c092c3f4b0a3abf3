package app.core;

import android.content.Context;
import android.net.Uri;

/**
 * The text reader's AndroidView lambdas. Id 1 makes the DocumentView: it reports the page (the view counts from 1),
 * the page count and the furthest page, the block and offset to save, the selected text and its top
 * for the copy overlay, whether a layout runs (the model's second busy flag), and opens tapped links through the host. Id 2 lets go of a released view.
 */
public final class ScrollCallback extends AbstractFunction implements Function1 {
    public final DocumentViewModel owner;
    public final int id;

    public ScrollCallback(DocumentViewModel owner, int id) {
        super(1);
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final Object invoke(Object arg) {
        DocumentViewModel owner = this.owner;
        if (id == 2) {
            if (owner.pageView == arg) owner.pageView = null;
            return UnitValue.INSTANCE;
        }
        DocumentView view = new DocumentView((Context) arg);
        owner.pageView = view;
        view.setOnPageChanged((page, count) -> {
            owner.selectedIndexState.setIntValue((Integer) page);
            owner.totalCountState.setIntValue((Integer) count);
            owner.initialPage = Math.max(owner.initialPage, (Integer) page);
            return UnitValue.INSTANCE;
        });
        view.setOnScrollPositionChanged((index, offset) -> {
            owner.startOffset = (Integer) index;
            owner.endOffset = (Integer) offset;
            return UnitValue.INSTANCE;
        });
        view.setOnSelectionChanged((text, top) -> {
            owner.messageState.setValue(text);
            owner.fontSizeState.setFloat((Float) top);
            return UnitValue.INSTANCE;
        });
        view.setOnLayoutStateChanged(busy -> {
            owner.layoutBusyFlag.setValue(busy);
            return UnitValue.INSTANCE;
        });
        view.setOnLinkClick(url -> {
            owner.host.openLink(Uri.parse((String) url), (String) url);
            return UnitValue.INSTANCE;
        });
        return view;
    }
}
