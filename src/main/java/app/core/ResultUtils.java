package app.core;

/** Helpers for results that are either a value or a failure. */
public final class ResultUtils {
    public static Object createFailure(Throwable exception) {
        return new CH(exception);
    }

    /** Throws the failure's exception; a value passes. */
    public static void throwOnFailure(Object result) {
        if (result instanceof CH) throwUnchecked(((CH) result).l);
    }

    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
    }

    /**
     * One page's auto-crop box: its own top and bottom, the left and right that all pages measured so
     * far share (merged), so pages keep one width. A page with no content (NaN) takes merged or FULL.
     */
    public static CropRect2 applyCrop(CropRect2 merged, CropRect rect) {
        if (Float.isNaN(rect.left)) return merged != null ? merged : CropRect2.FULL;
        return merged == null ? new CropRect2(rect.left, rect.top, rect.right, rect.bottom)
                : new CropRect2(merged.left, rect.top, merged.right, rect.bottom);
    }

    /** The box holding the content of every page measured so far: merged grown to hold rect. */
    public static CropRect2 mergeCrop(CropRect2 merged, CropRect rect) {
        if (Float.isNaN(rect.left)) return merged;
        if (merged == null) return new CropRect2(rect.left, rect.top, rect.right, rect.bottom);
        return new CropRect2(Math.min(merged.left, rect.left), Math.min(merged.top, rect.top),
                Math.max(merged.right, rect.right), Math.max(merged.bottom, rect.bottom));
    }

    /** Throws any throwable without declaring it, as Kotlin code may. */
    public static <T extends Throwable> void throwUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    // Names the callers also use for the same calls.
    public static void J(Object result) {
        throwOnFailure(result);
    }

    public static Object failure(Throwable exception) {
        return createFailure(exception);
    }

    public static CropRect2 merge(CropRect2 merged, CropRect rect) {
        return mergeCrop(merged, rect);
    }

    public static Object toFailure(Throwable exception) {
        return createFailure(exception);
    }

    /** LazyColumn (modifier, state, contentPadding, arrangement, alignment, flingBehavior, userScrollEnabled, content). */
    public static void lazyColumn(Modifier modifier, Scroller state, PaddingValues padding, Object arrangement, Object alignment, Object fling, boolean enabled, Function1 content, Composer composer, int changed, int defaults) {
        LazyList.compose(modifier, state, padding, arrangement, true, content, composer);
    }

    public static void renderContent(Modifier modifier, Scroller state, PaddingValues padding, Object arrangement, Object alignment, Object fling, boolean enabled, Function1 content, Composer composer, int changed, int defaults) {
        LazyList.compose(modifier, state, padding, true, content, composer);
    }

    /** A lazy row under the name its caller (the Excel sheet tabs) uses. */
    public static void scrollableColumn(Modifier modifier, Scroller state, PaddingValues padding, Object arrangement, Object alignment, Object fling, boolean enabled, Function1 content, Composer composer, int changed, int defaults) {
        LazyList.compose(modifier, state, padding, false, content, composer);
    }

    /** LazyRow, the same arguments. */
    public static void lazyRow(Modifier modifier, Scroller state, PaddingValues padding, Object arrangement, Object alignment, Object fling, boolean enabled, Function1 content, Composer composer, int changed, int defaults) {
        LazyList.compose(modifier, state, padding, false, content, composer);
    }

    /** The scrollable modifier of a scrolling column (ScrollingLayoutElement takes its drags). */
    public static Modifier scrollSemantics(Modifier modifier, ScrollState state, Orientation orientation, boolean enabled, Object fling, int maxValue, Object interactionSource, Composer composer, int changed) {
        return modifier;
    }

    /** A lazy column (the menu), the same arguments as lazyColumn. */
    public static void showMenu(Modifier modifier, Scroller state, PaddingValues padding, Object arrangement, Object alignment, Object fling, boolean enabled, Function1 content, Composer composer, int changed, int defaults) {
        LazyList.compose(modifier, state, padding, true, content, composer);
    }
}
