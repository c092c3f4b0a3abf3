/*
 * Holds the default text alignment, Layout.Alignment.ALIGN_NORMAL, as a shared static constant.
 */
package app.core;

import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;

public abstract class LayoutDefaults {
    public static final Layout.Alignment defaultAlignment = Layout.Alignment.ALIGN_NORMAL;

    static {
        TextDirectionHeuristic defaultTextDirection = TextDirectionHeuristics.FIRSTSTRONG_LTR;
    }
}
