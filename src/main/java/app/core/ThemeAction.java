package app.core;

import android.content.Context;
import android.net.Uri;

/**
 * The factory of the Word reader's PageView: it reports the page (1-based), the furthest page
 * reached and the page count, the selected text and its top, and opens tapped hyperlinks through the host. isDark only keys the
 * remembered factory, so a theme change builds a new view.
 */
public final class ThemeAction implements Function1 {
    public final boolean isDark;
    public final WordSearchPanel owner;

    public ThemeAction(boolean isDark, WordSearchPanel owner) {
        this.isDark = isDark;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object context) {
        WordSearchPanel owner = this.owner;
        PageView view = new PageView((Context) context);
        owner.documentView = view;
        view.setOnPageChanged((page, count) -> {
            owner.currentHit.setIntValue((Integer) page + 1);
            owner.hitCount.setIntValue((Integer) count);
            owner.modeBit = Math.max(owner.modeBit, (Integer) page + 1);
            return UnitValue.INSTANCE;
        });
        view.setOnSelectionChanged((text, top) -> {
            owner.searchQuery.setValue(text);
            owner.zoomLevel.setFloat((Float) top);
            return UnitValue.INSTANCE;
        });
        view.setOnHyperlinkClick((url, text) -> {
            owner.host.openLink(Uri.parse((String) url), (String) text);
            return UnitValue.INSTANCE;
        });
        DocxDocument document = owner.document;
        if (document != null) {
            view.setDocument(document);
            view.scrollToPage(0.0F, owner.currentHit.intValue() - 1);
        }
        return view;
    }
}
