package app.core;

/** The layout node factory and property setters that emitted layout nodes go through. */
public final class ComposeLayoutNodes {
    /** The companion object itself (callers null-check it as ComposeNodeCompanion.instance). */
    public static final ComposeLayoutNodes instance = new ComposeLayoutNodes(), companion = instance;
    public static final Applier constructor = LayoutNode::new;
    public static final Applier CONSTRUCTOR = constructor, factory = constructor, applierFactory = constructor, nodeFactory = constructor, nodeConstructor = constructor;
    public static final ComposeSetBlock setMeasurePolicy = new ComposeSetBlock(0), SET_MEASURE_POLICY = setMeasurePolicy;
    public static final ComposeSetBlock setLocalMap = new ComposeSetBlock(1), setCompositionLocals = setLocalMap, setCompositionLocalMap = setLocalMap, setLocals = setLocalMap;
    public static final ComposeSetBlock setCompositeKeyHash = new ComposeSetBlock(2), setKeyHash = setCompositeKeyHash, SET_BLOCK = setCompositeKeyHash;
    public static final ComposeSetBlock setModifier = new ComposeSetBlock(3), SET_MODIFIER = setModifier;
    /** The names under which ComposableSlot and ReaderJumpDialog set the locals (a ComposeSlot) and the key hash. */
    public static final ComposeSetBlock setDensity = setLocalMap, SET_DENSITY = setLocalMap, setLayoutDirection = setCompositeKeyHash;
    public static final ComposeSetBlock SET_POLICY = setMeasurePolicy, SET_LOCALS = setLocalMap, SET_KEY_HASH = setCompositeKeyHash;
}
