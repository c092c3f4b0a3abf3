/*
 * One selection-menu action of WordSearchPanel, fixed by id. For id 1, invoke copies the panel's
 * searchQuery value to the clipboard and shows a toast. For every id, it then clears the document
 * view's selection if a view exists.
 */
package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import cn.lanmelin.office.R;

/** The Word reader's selection menu: id 1 (Copy) copies the selected text, id 0 (close) dismisses the selection. */
public final class SearchHintAction implements Action2 {
    public final WordSearchPanel owner;
    public final int id;

    public SearchHintAction(WordSearchPanel owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        if (this.id == 1) {
            Context context = (Context) this.owner.host.target;
            String text = (String) this.owner.searchQuery.getValue();
            Object service = context.getSystemService("clipboard");
            // Nothing is copied when the text is null or the service is not a ClipboardManager,
            // yet the toast below is still shown.
            if (text != null && service instanceof ClipboardManager) {
                ((ClipboardManager) service).setPrimaryClip(ClipData.newPlainText("text", text));
            }
            Toast.makeText(context, context.getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
        }
        // This runs for both ids, so Copy also dismisses the selection. A null documentView is
        // skipped.
        PageView view = this.owner.documentView;
        if (view != null) {
            view.clearSelection();
        }
        return UnitValue.INSTANCE;
    }
}
