package o;

import app.core.Composer;
import app.core.Function2;
import app.core.StringFormat;

/** Stores a node's key hash and sets it on the node (StringFormat.updateCompositeKeyHash), under Ck's name. */
public final class le {
    public static void p(int keyHash, Composer composer, int value, Function2 setter) { StringFormat.updateCompositeKeyHash(keyHash, composer, value, setter); }
}
