package o;

import app.core.Composer;
import app.core.Config;
import app.core.PrefsHolder;

/** Ck's string resources (X, Y with format arguments) and the rectangle shape (f), from PrefsHolder. */
public final class hY {
    public static final Config f = PrefsHolder.rectangleShape;

    public static String X(int id, Composer composer) { return PrefsHolder.stringResource(id, composer); }

    public static String Y(int id, Object[] args, Composer composer) { return PrefsHolder.stringResource(id, args, composer); }
}
