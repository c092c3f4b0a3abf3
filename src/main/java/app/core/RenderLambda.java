/*
 * Captures every argument of one composable content call so it can be replayed later as a
 * two-argument function that takes a Composer and an int. kind picks the target: 0 calls
 * RenderComposables.content, and any other value calls CloseUtils.content. Both calls receive the
 * stored values in the same order.
 */
package app.core;

public final class RenderLambda extends AbstractFunction implements Function2 {
    public final /* synthetic */ int kind;
    public final ComposableFunction modifier;
    public final Action2 owner;
    public final ComposableFunction parent;
    public final ComposableFunction insets;
    public final ComposableFunction state;
    public final ModifierCompanion renderer;
    public final Handler2 handler;
    public final Config config;
    public final long widthLeft;
    public final long heightTop;
    public final long widthRight;
    public final long heightBottom;
    public final float scale;
    public final int flags;
    public final int changed;

    public RenderLambda(Action2 owner, ComposableFunction state, ModifierCompanion renderer, ComposableFunction parent, ComposableFunction modifier, ComposableFunction insets, Config config, long j, long j2, long j3, long j4, float f, Handler2 handler, int i, int i2, int i3) {
        super(2);
        this.kind = i3;
        this.owner = owner;
        this.state = state;
        this.renderer = renderer;
        this.parent = parent;
        this.modifier = modifier;
        this.insets = insets;
        this.config = config;
        // The four longs are stored under these names, and invoke passes them on in constructor
        // order j, j2, j3, j4. The mapping here and the argument order there must change together.
        this.widthLeft = j;
        this.widthRight = j2;
        this.heightTop = j3;
        this.heightBottom = j4;
        this.scale = f;
        this.handler = handler;
        this.flags = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed just below and then discarded; a second argument that is
        // not a Number throws ClassCastException there.
        UnitValue unitValue = UnitValue.INSTANCE;
        ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                // flags | 1 sets the lowest bit before updateChangedFlags is applied, and this
                // branch also passes changed through updateChangedFlags.
                RenderComposables.content(this.owner, this.state, this.renderer, this.parent, this.modifier, this.insets, this.config, this.widthLeft, this.widthRight, this.heightTop, this.heightBottom, this.scale, this.handler, (Composer) obj, ComposeUtils.updateChangedFlags(this.flags | 1), ComposeUtils.updateChangedFlags(this.changed));
                return unitValue;
            default:
                // Unlike kind 0, changed is passed on as stored, without updateChangedFlags.
                CloseUtils.content(this.owner, this.state, this.renderer, this.parent, this.modifier, this.insets, this.config, this.widthLeft, this.widthRight, this.heightTop, this.heightBottom, this.scale, this.handler, (Composer) obj, ComposeUtils.updateChangedFlags(this.flags | 1), this.changed);
                return unitValue;
        }
    }
}
