package app.core;

/** A modifier node that measures and places the content it wraps. */
public interface MeasuringNode {
    /**
     * Takes the wrapped child and the packed constraints. The returned result holds the chosen
     * size and the block that places children.
     */
    MeasureResult measure(Constraints scope, LineLayoutInfo measurable, long constraints);

    /**
     * Each intrinsic query forwards to the wrapped measurable with the same dimension, so a node
     * that leaves its content's size alone needs no overrides.
     */
    default int minIntrinsicWidth(IntrinsicDensity scope, LineLayoutInfo measurable, int height) {
        return measurable.minIntrinsicWidth(height);
    }

    default int maxIntrinsicWidth(IntrinsicDensity scope, LineLayoutInfo measurable, int height) {
        return measurable.maxIntrinsicWidth(height);
    }

    default int minIntrinsicHeight(IntrinsicDensity scope, LineLayoutInfo measurable, int width) {
        return measurable.minIntrinsicHeight(width);
    }

    default int maxIntrinsicHeight(IntrinsicDensity scope, LineLayoutInfo measurable, int width) {
        return measurable.maxIntrinsicHeight(width);
    }

    default boolean shouldPropagateMinConstraints() {
        return false;
    }
}
