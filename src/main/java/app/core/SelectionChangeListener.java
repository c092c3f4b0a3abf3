package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import cn.lanmelin.office.PptViewerActivity;
import cn.lanmelin.office.R;

/**
 * The slide viewer's selection. As a slide page view's listener it keeps the reported text (null
 * when the selection is gone) and its top in view px; as the selection menu's Copy it puts the text
 * on the clipboard.
 */
public final class SelectionChangeListener implements Function2, Action2 {
    public final PptViewerActivity owner;

    public SelectionChangeListener(PptViewerActivity owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object text, Object top) {
        owner.searchQuery.setValue(text);
        owner.progress.setFloat((Float) top);
        return UnitValue.INSTANCE;
    }

    @Override
    public Object invoke() {
        ((ClipboardManager) owner.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("slide", owner.searchQuery()));
        Toast.makeText(owner, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
        return UnitValue.INSTANCE;
    }
}
