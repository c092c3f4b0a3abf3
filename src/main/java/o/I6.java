package o;

import app.core.ArrangementUtils;
import app.core.HorizontalOrVerticalArrangement;

/** Ck's arrangements: row start (a), end (b), column top (c) and spaced by (g). */
public final class I6 {
    public static final HorizontalOrVerticalArrangement a = ArrangementUtils.start, b = ArrangementUtils.alignEnd, c = ArrangementUtils.top;

    public static HorizontalOrVerticalArrangement g(float spacing) { return ArrangementUtils.spacedBy(spacing); }
}
