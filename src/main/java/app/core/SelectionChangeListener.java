package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import cn.lanmelin.office.PptViewerActivity;

/** Copies the text selected on a slide page view to the clipboard whenever the selection changes. */
public final class SelectionChangeListener implements Function2 {
    public final PptViewerActivity owner;

    public SelectionChangeListener(PptViewerActivity owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object text, Object top) {
        if (text != null) {
            ((ClipboardManager) owner.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("slide", (String) text));
        }
        return UnitValue.INSTANCE;
    }
}
