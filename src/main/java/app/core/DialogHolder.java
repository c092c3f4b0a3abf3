package app.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * A dialog window that hosts composable content in its own compose host view. Back asks
 * onDismissRequest; the dialog goes when the caller drops it from the composition.
 */
public class DialogHolder extends android.app.Dialog {
    /** The dismiss request, which callers run as run() or a(). */
    public interface Request extends Runnable {
        default void a() {
            run();
        }
    }

    public Object properties = UnitValue.INSTANCE, p = properties;
    public Request onDismissRequest, dismissAction;
    public Function2 content;
    /** The composition locals where the dialog is called; its content sees them too. */
    public ComposeSlot parentLocals = new ComposeSlot();
    public final q view;

    public DialogHolder(Context context, boolean bottom) {
        super(context);
        view = new q(context) {
            @Override
            public void content(int changed, Composer composer) {
                parentLocals.forEach(composer.currentLocalMap()::putIfAbsent);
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
        dialog.onDismissRequest = dialog.dismissAction = onDismissRequest::invoke;
        dialog.content = content;
        dialog.parentLocals = composer.currentLocalMap();
        if (dialog.view.composition != null) dialog.view.composition.invalidate();
        Checks.disposableEffect(dialog, new DialogAction(dialog, 0), composer);
        return dialog;
    }

    /** A layout node of the given policy and modifier around content. */
    static void node(Composer composer, BoxLayoutMeasure policy, Modifier modifier, Runnable content) {
        composer.startReusableNode();
        if (composer.inserting) composer.createNode(ComposeLayoutNodes.constructor);
        else composer.useNode();
        ColorUtils.set(policy, composer, ComposeLayoutNodes.setMeasurePolicy);
        ColorUtils.set(modifier, composer, ComposeLayoutNodes.setModifier);
        content.run();
        composer.endNode();
    }

    /** AlertDialog: icon, title and text in a column, the dismiss and confirm buttons at its end. */
    public static void alertDialog(Action2 onDismiss, Function2 confirmButton, Modifier modifier, Function2 dismissButton, Object icon, Function2 title, Function2 text,
            long containerColor, long iconColor, long titleColor, long textColor, float tonalElevation, Object properties, Composer composer, int changed, int defaults) {
        show(onDismiss, false, (c, ch) -> {
            Composer inner = (Composer) c;
            Modifier box = androidx.compose.foundation.ModifierKt.background(modifier == null ? ModifierCompanion.INSTANCE : modifier, containerColor == 0L ? ColorUtils.b(0xFFFFFFFF) : containerColor, null);
            node(inner, new RowMeasure(true, ArrangementUtils.start, Alignments.start), androidx.compose.foundation.layout.b.h(box, 24, 24, 24, 24), () -> {
                for (Object slot : new Object[] {icon, title, text}) if (slot instanceof Function2) ((Function2) slot).invoke(inner, 0);
                node(inner, new RowMeasure(false, ArrangementUtils.alignEnd, Alignments.start), androidx.compose.foundation.layout.c.c(ModifierCompanion.INSTANCE, 1f), () -> {
                    if (dismissButton != null) dismissButton.invoke(inner, 0);
                    confirmButton.invoke(inner, 0);
                });
            });
            return UnitValue.INSTANCE;
        }, composer);
    }
}
