/*
 * Forwards all seventeen arguments of a text call, unchanged and in order, to TextDisplay.show.
 * Nothing is checked or converted here, so a null modifier or style reaches that method as given.
 * The defaults mask still decides which optional arguments count.
 */
package o;

import app.core.Composer;
import app.core.FontWeights;
import app.core.Modifier;
import app.core.TextDisplay;
import app.core.TextStyleFactory;

/** Ck's Text composable (TextDisplay.show). */
public final class ZQ {
    public static void b(String text, Modifier modifier, long color, long fontSize, FontWeights fontWeight, long letterSpacing, TextStyleFactory textAlign, long lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, Object style, Composer composer, int changed, int changed1, int defaults) {
        TextDisplay.show(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
