package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Controls a window's system bars (one subclass per platform level); also stream helpers. */
public abstract class PointFactory {
    public abstract void prepare();

    public abstract void enableLightBars();

    public abstract void disableLightBars();

    public abstract void setTransientBarsBehavior();

    public abstract void hideSystemBars();

    public abstract void showSystemBars();

    /** Copies the whole stream into the output; returns the number of bytes copied. */
    public static long copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long copied = 0;
        for (int n; (n = in.read(buffer)) >= 0; copied += n) out.write(buffer, 0, n);
        return copied;
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(8192, in.available()));
        copyStream(in, out);
        return out.toByteArray();
    }

    /**
     * The update dialog for a newer version: the download button fetches, checks and installs it
     * (BackgroundTask2 kind 0) with its progress shown; the close button skips this version
     * (onSkip); a dismissal only closes. A failed download shows its message.
     */
    public static void fileInfoDialog(FileInfo info, Action2 onDismiss, Action2 onSkip, Composer composer, int changed, int defaults) {
        android.content.Context context = (android.content.Context) composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.b);
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerEmpty.EMPTY) {
            remembered = new MutableState[]{StateFactory.mutableStateOf(null, Alignments.structuralPolicy), StateFactory.mutableFloatStateOf(0.0F)};
            composer.updateRememberedValue(remembered);
        }
        MutableState status = ((MutableState[]) remembered)[0];
        AnimatedValue progress = (AnimatedValue) ((MutableState[]) remembered)[1];
        ResultListener listener = result -> {
            if (result instanceof UpdateFailed) status.setValue(((UpdateFailed) result).message);
            else onDismiss.invoke();
        };
        Action2 download = () -> {
            status.setValue("");
            new Thread(new BackgroundTask2(context.getApplicationContext(), info, new ActionHandler3(2, progress), listener, 0)).start();
            return UnitValue.INSTANCE;
        };
        String message = (String) status.getValue();
        String text = message == null ? "" : message.isEmpty() ? Math.round(progress.floatValue() * 100) + "%" : message;
        CloseUtils.alertDialog(onDismiss, ComposableLambdas.composableLambda(-1375810425, dialogButton(download, cn.lanmelin.office.R.drawable.ic_viewer_down), composer), null,
                ComposableLambdas.composableLambda(-1375810426, dialogButton(onSkip, cn.lanmelin.office.R.drawable.ic_close), composer), FileDetailsPanel.icon,
                ComposableLambdas.composableLambda(-1375810427, (Function2) (c, ch) -> {
                    TextDisplay.text(ReaderUtils.stringResource(cn.lanmelin.office.R.string.app_name, (Composer) c) + " " + info.versionCode + "\n" + text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (Composer) c, 0, 0, 131070);
                    return UnitValue.INSTANCE;
                }, composer), null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772598, 16276);
    }

    static Function2 dialogButton(Action2 onClick, int icon) {
        return (c, ch) -> {
            Composer composer = (Composer) c;
            IconButtons.iconButton(onClick, androidx.compose.foundation.layout.c.k(ModifierCompanion.INSTANCE, 48), false, null, ComposableLambdas.composableLambda(icon, new ItemContentLambda(2, IconPainter.painterResource(icon, 0, composer)), composer), composer, 196662, 28);
            return UnitValue.INSTANCE;
        };
    }
}
