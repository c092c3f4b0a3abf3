package app.core;

/** The layout node factory and property setters that emitted layout nodes go through. */
public final class ComposeLayoutNodes {
    public static final Applier constructor = LayoutNode::new;
    public static final Applier CONSTRUCTOR = constructor, applierFactory = constructor, nodeFactory = constructor;
    public static final ComposeSetBlock setMeasurePolicy = new ComposeSetBlock(0), SET_MEASURE_POLICY = setMeasurePolicy;
    public static final ComposeSetBlock setLocalMap = new ComposeSetBlock(1), setCompositionLocals = setLocalMap, setCompositionLocalMap = setLocalMap;
    public static final ComposeSetBlock setCompositeKeyHash = new ComposeSetBlock(2), setKeyHash = setCompositeKeyHash;
    public static final ComposeSetBlock setModifier = new ComposeSetBlock(3), SET_MODIFIER = setModifier;
    public static final ComposeSetBlock setDensity = new ComposeSetBlock(4), SET_DENSITY = setDensity;
    public static final ComposeSetBlock setLayoutDirection = new ComposeSetBlock(5);
    public static final ComposeSetBlock SET_POLICY = setMeasurePolicy, SET_LOCALS = setLocalMap, SET_KEY_HASH = setCompositeKeyHash;
}
