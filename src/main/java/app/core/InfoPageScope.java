package app.core;

/**
 * The receiver of boxWithConstraints content (BoxWithConstraintsScope): the constraints the box was
 * last measured with, kept in a state that the content reads. It is also the box's measuring node
 * that records them.
 */
public final class InfoPageScope extends BaseModifier implements MeasuringNode {
    public final Density2 density;
    final MutableState constraints = new MutableState(0L, Alignments.structuralPolicy);

    public InfoPageScope(Density2 density) {
        this.density = density;
    }

    public long getConstraints() {
        return (Long) constraints.getValue();
    }

    public float getMaxWidth() {
        return density.toDp(ConstraintValues.maxWidth(getConstraints()));
    }

    public float getMaxHeight() {
        return density.toDp(ConstraintValues.maxHeight(getConstraints()));
    }

    /** Puts the content centred in the box's space. */
    public Modifier align(Modifier modifier, Alignment alignment) {
        return androidx.compose.foundation.layout.c.c.then(new androidx.compose.foundation.layout.WrapContentNode()).then(modifier);
    }

    /** The modifier the content starts from (the width comes from the constraints the content gets). */
    public static Modifier availableWidth(InfoPageScope scope) {
        return ModifierCompanion.INSTANCE;
    }

    @Override
    public MeasureResult measure(Constraints scope, LineLayoutInfo measurable, long c) {
        constraints.setValue(c);
        SizedLayout p = measurable.measure(c);
        return scope.layout(p.width, p.height, EmptyMapImpl.INSTANCE, placement -> {
            p.draw(0L, 0f, null);
            return UnitValue.INSTANCE;
        });
    }
}
