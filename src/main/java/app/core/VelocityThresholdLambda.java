package app.core;

/** How fast (125 dp/s, in px) a fling must be to move a sheet to the next position. */
public final class VelocityThresholdLambda implements Action2 {
    final Density2 density;

    public VelocityThresholdLambda(int id, Density2 density) {
        this.density = density;
    }

    @Override
    public Object invoke() {
        return 125 * density.getDensity();
    }
}
