package app.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * A dialog window that hosts composable content in its own compose host view. Back asks
 * onDismissRequest; the dialog goes when the caller drops it from the composition.
 */
public class DialogHolder extends android.app.Dialog {
    public Object properties = UnitValue.INSTANCE;
    public Runnable onDismissRequest;
    public Function2 content;
    public final q view;

    public DialogHolder(Context context, boolean bottom) {
        super(context);
        view = new q(context) {
            @Override
            public void content(int changed, Composer composer) {
                DialogHolder.this.content.invoke(composer, 0);
            }
        };
        setContentView(view);
        if (bottom) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onBackPressed() {
        onDismissRequest.run();
    }

    /** The Dialog composable: the dialog is shown while this call stays in the composition. */
    public static DialogHolder show(Action2 onDismissRequest, boolean bottom, Function2 content, Composer composer) {
        Object value = composer.rememberedValue();
        if (value == ComposerEmpty.EMPTY) {
            value = new DialogHolder((Context) composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.b), bottom);
            composer.updateRememberedValue(value);
        }
        DialogHolder dialog = (DialogHolder) value;
        dialog.onDismissRequest = onDismissRequest::invoke;
        dialog.content = content;
        if (dialog.view.composition != null) dialog.view.composition.invalidate();
        Checks.disposableEffect(dialog, new DialogAction(dialog, 0), composer);
        return dialog;
    }
}
