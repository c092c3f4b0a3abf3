package app.core;

import android.view.inputmethod.CursorAnchorInfo;

/** CursorAnchorInfo builder calls of newer platform levels. */
public final class AnchorCompat {
    /** Adds a visible line's bounds (API 34). */
    public static void addLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }
}
