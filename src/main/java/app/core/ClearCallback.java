/*
 * Built with the view model and a kind, so one class serves both menu buttons. invoke branches
 * only on kind == 1, and both kinds then take the same clearing path.
 */
package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import cn.lanmelin.office.R;

/** The text reader's selection menu: kind 0 dismisses it, kind 1 copies the selected text first. */
public final class ClearCallback implements Action2 {
    public final DocumentViewModel owner;
    public final int kind;

    public ClearCallback(DocumentViewModel owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 1) {
            // The copied text is the current value of messageState, so the copy must run before
            // messageState is set to null below. host.target is cast to Context.
            Context context = (Context) owner.host.target;
            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", (String) owner.messageState.getValue()));
            Toast.makeText(context, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
        }
        // Kind 0 runs only this clearing. pageView may be null, and then only the state is
        // cleared.
        owner.messageState.setValue(null);
        DocumentView view = owner.pageView;
        if (view != null) view.clearSelection();
        return UnitValue.INSTANCE;
    }
}
