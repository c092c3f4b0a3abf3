package app.core;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

/**
 * Holds the app's analytics instance and the consent flag (lite_office_prefs/analytics_enabled),
 * and logs the file-open and load events. Nothing is logged while the flag is off.
 */
public class PrefsHolder {
    public static FirebaseAnalytics analytics;
    public static boolean analyticsEnabled = true;

    /** Fails unless an offset mapped from the original text lies in the transformed text [0, length]. */
    public static void requireStart(int mapped, int length, int offset) {
        if (mapped < 0 || mapped > length) throw new IllegalStateException("OffsetMapping.originalToTransformed returned invalid mapping: " + offset + " -> " + mapped + " is not in range of transformed text [0, " + length + "]");
    }

    /** Fails unless an offset mapped back from the transformed text lies in the original text [0, length]. */
    public static void requireEnd(int mapped, int length, int offset) {
        if (mapped < 0 || mapped > length) throw new IllegalStateException("OffsetMapping.transformedToOriginal returned invalid mapping: " + offset + " -> " + mapped + " is not in range of original text [0, " + length + "]");
    }

    /** Lower-case extension after the last dot, or "unknown" when there is none. */
    public static String extensionOf(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) return "unknown";
        return name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** Has source read its preferences again (UnitTask). */
    public static void update(PreferenceSource source) {
        source.reload();
    }

    public static void logEvent(String name, Bundle params) {
        if (analyticsEnabled) {
            FirebaseAnalytics fa = analytics;
            if (fa != null) fa.a.logEvent(null, name, params, false);
        }
    }

    /** The file name is not sent; elapsed is in milliseconds. */
    public static void logFileOpen(String source, String kind, String ext, long sizeKb, long elapsed, boolean ok) {
        Bundle b = new Bundle();
        b.putString("source", source);
        b.putString("doc_type", kind);
        b.putString("file_ext", ext);
        b.putLong("size_kb", sizeKb);
        b.putLong("duration_ms", elapsed);
        b.putBoolean("success", ok);
        logEvent("file_open", b);
    }

    /** The file name is not sent. */
    public static void recordLoad(String docType, String fileName, long start, long end, boolean ok, int count, String ext) {
        Bundle b = new Bundle();
        b.putString("doc_type", docType);
        b.putString("file_ext", ext);
        b.putLong("duration_ms", end - start);
        b.putLong("item_count", count);
        b.putBoolean("success", ok);
        logEvent("doc_load", b);
    }

    /** The rectangle shape (no corners) of backgrounds, also read as backgroundColor. */
    public static final Config rectangleShape = new CornerShape(0);
    public static final Config backgroundColor = rectangleShape;
    public static final Config RECTANGLE = rectangleShape;
    public static final Config defaultShape = rectangleShape;

    /** stringResource: the app string with this id, from the composition's context. */
    public static String stringResource(int id, Composer composer) {
        return ((android.content.Context) composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.b)).getString(id);
    }
    public static String string(int id, Composer composer) { return stringResource(id, composer); }

    public static String getString(int id, Composer composer) {
        return stringResource(id, composer);
    }

    public static String stringResource(int id, Object[] args, Composer composer) {
        return stringResourceWithArgs(id, args, composer);
    }

    public static String formatString(int id, Object[] args, Composer composer) { return stringResourceWithArgs(id, args, composer); }

    public static String stringResourceWithArgs(int id, Object[] args, Composer composer) {
        return ((android.content.Context) composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.b)).getString(id, args);
    }

    /** A text button: its content, padded, clickable with onClick (the other arguments keep their defaults). */
    public static void renderButton(Action2 onClick, Modifier modifier, boolean enabled, Object colors, Object border, Object padding, ComposableFunction content, Composer composer, int changed, int defaults) {
        IconButtons.iconButton(onClick, androidx.compose.foundation.layout.b.g(modifier == null ? ModifierCompanion.INSTANCE : modifier, 12, 10, 0), true, null, content, composer, 0, 0);
    }
}
