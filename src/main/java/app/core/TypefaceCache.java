/*
 * Resolves a font family name plus bold and italic flags to one of twelve platform Typefaces
 * created once at class load. The name is sorted by substring match into monospace, serif or sans.
 * Each name's category is memoized in a ConcurrentHashMap, so the matching runs about once per
 * name, even across threads.
 */
package app.core;

import android.graphics.Typeface;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public abstract class TypefaceCache {
    public static final Typeface[] sansTypefaces;
    public static final Typeface[] serifTypefaces;
    public static final Typeface[] monoTypefaces;
    public static final ConcurrentHashMap familyCache;

    static {
        // Each array is indexed by Typeface style constant (0 normal, 1 bold, 2 italic, 3 bold
        // italic), matching the index built in resolveTypeface.
        sansTypefaces = new Typeface[]{
            Typeface.create(Typeface.SANS_SERIF, 0),
            Typeface.create(Typeface.SANS_SERIF, 1),
            Typeface.create(Typeface.SANS_SERIF, 2),
            Typeface.create(Typeface.SANS_SERIF, 3)
        };
        serifTypefaces = new Typeface[]{
            Typeface.create(Typeface.SERIF, 0),
            Typeface.create(Typeface.SERIF, 1),
            Typeface.create(Typeface.SERIF, 2),
            Typeface.create(Typeface.SERIF, 3)
        };
        monoTypefaces = new Typeface[]{
            Typeface.create(Typeface.MONOSPACE, 0),
            Typeface.create(Typeface.MONOSPACE, 1),
            Typeface.create(Typeface.MONOSPACE, 2),
            Typeface.create(Typeface.MONOSPACE, 3)
        };
        familyCache = new ConcurrentHashMap();
    }

    public static Typeface resolveTypeface(String family, boolean bold, boolean italic) {
        Checks.checkNotNullParameter(family, "family");
        // Bold sets bit 0 and italic sets bit 1, so bold italic gives 3 and italic alone gives 2.
        int styleIndex = (bold ? 1 : 0) | (italic ? 2 : 0);
        ConcurrentHashMap cache = familyCache;
        Integer category = (Integer) cache.get(family);
        if (category == null) {
            String lower = family.toLowerCase(Locale.ROOT);
            Checks.checkNotNullExpressionValue(lower, "toLowerCase(...)");
            // Monospace keywords are tested first and give 2. Serif keywords, plus two escaped
            // characters matched against the unlowered name, give 1, and anything else is 0. For
            // example, "Courier New" lowercases to "courier new", matches courier and gives 2.
            category = StringUtils.contains(lower, "courier", false) || StringUtils.contains(lower, "consolas", false) || StringUtils.contains(lower, "mono", false) ? 2 :
                    (StringUtils.contains(lower, "times", false) || StringUtils.contains(lower, "simsun", false) || StringUtils.contains(lower, "song", false) ||
                            StringUtils.contains(lower, "fangsong", false) || StringUtils.contains(lower, "kaiti", false) || StringUtils.contains(lower, "serif", false) ||
                            StringUtils.contains(family, "\u5b8b", false) || StringUtils.contains(family, "\u6977", false)) ? 1 : 0;
            // When threads race, putIfAbsent keeps the first value stored and the other thread
            // adopts it; both computed the same category from the same name.
            Integer prev = (Integer) cache.putIfAbsent(family, category);
            if (prev != null) {
                category = prev;
            }
        }
        // Category 2 picks mono and 1 picks serif; any other value falls through to sans.
        if (category != 2) {
            if (category == 1) {
                Typeface typeface = serifTypefaces[styleIndex];
                Checks.checkNotNullExpressionValue(typeface, "get(...)");
                return typeface;
            }
        } else {
            Typeface typeface = monoTypefaces[styleIndex];
            Checks.checkNotNullExpressionValue(typeface, "get(...)");
            return typeface;
        }
        Typeface typeface = sansTypefaces[styleIndex];
        Checks.checkNotNullExpressionValue(typeface, "get(...)");
        return typeface;
    }
}
