/*
 * Read access to laid-out text: line tops, line and offset ranges, and getRunAt, which measure
 * forwards to unchanged.
 */
package app.core;

public interface LineLayoutInfo {
    Object getText();
    int getLineTop(int line);
    int getLineForOffset(int offset);
    int getLineStart(int line);
    int getLineEnd(int line);
    SizedLayout getRunAt(long offset);

    /** Measures this content under packed constraints (the same as getRunAt). */
    default SizedLayout measure(long constraints) {
        return getRunAt(constraints);
    }

    /**
     * Every intrinsic size defaults to 0 for any width or height unless an implementer overrides
     * it.
     */
    default int minIntrinsicWidth(int height) {
        return 0;
    }

    default int maxIntrinsicWidth(int height) {
        return 0;
    }

    default int minIntrinsicHeight(int width) {
        return 0;
    }

    default int maxIntrinsicHeight(int width) {
        return 0;
    }
}
