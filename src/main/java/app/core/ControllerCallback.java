package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.Toast;

import cn.lanmelin.office.DocumentReaderActivity;
import cn.lanmelin.office.R;

/**
 * Callbacks of the PDF Controller's composable, chosen by kind: 0 gives the page count (to the pager),
 * 2 (the selection menu's Copy) copies the selected text to the clipboard, 1 (its close button) dismisses the menu.
 */
public final class ControllerCallback implements Action2 {
    public final Controller owner;
    public final int kind;

    public ControllerCallback(Controller owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return owner.pageCounter.getInt();
            case 2: {
                DocumentReaderActivity activity = (DocumentReaderActivity) owner.host.activity;
                String text = (String) owner.pendingQuery.getValue();
                Object service = activity.getSystemService("clipboard");
                // Without a clipboard service the copy is skipped, but the toast still shows.
                if (text != null && service instanceof ClipboardManager) {
                    ((ClipboardManager) service).setPrimaryClip(ClipData.newPlainText("text", text));
                }
                Toast.makeText(activity, activity.getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
                owner.clearSelectionState(true);
                return UnitValue.INSTANCE;
            }
            default:
                owner.clearSelectionState(true);
                return UnitValue.INSTANCE;
        }
    }
}
