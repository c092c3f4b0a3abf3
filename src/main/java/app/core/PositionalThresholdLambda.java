package app.core;

/** How far (56 dp, in px) a sheet must be dragged to settle at the next position. */
public final class PositionalThresholdLambda implements Function1 {
    final Density2 density;

    public PositionalThresholdLambda(int id, Density2 density) {
        this.density = density;
    }

    @Override
    public Object invoke(Object distance) {
        return 56 * density.getDensity();
    }
}
