/*
 * Measures text for a single-line boring layout by calling BoringLayout.isBoring with the text and
 * paint, and ignores the direction heuristic it is given.
 */
package app.core;

import android.text.BoringLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

/** Boring-layout metrics before API 33 (first-strong direction only). */
public final class LegacyBoringLayoutUtil {
    public static BoringLayout.Metrics measureBoring(CharSequence text, TextPaint paint, TextDirectionHeuristic direction) {
        return BoringLayout.isBoring(text, paint);
    }
}
