package o;

import app.core.Applier;
import app.core.ComposeLayoutNodes;
import app.core.ComposeSetBlock;

/** Ck's layout-node factory (b) and node setters: modifier (c), local map (d), measure policy (e), key hash (f). */
public final class vc {
    public static final Applier b = ComposeLayoutNodes.constructor;
    public static final ComposeSetBlock c = ComposeLayoutNodes.setModifier, d = ComposeLayoutNodes.setLocalMap, e = ComposeLayoutNodes.setMeasurePolicy, f = ComposeLayoutNodes.setCompositeKeyHash;
}
