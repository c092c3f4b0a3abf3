package app.core;

/** A path-data buffer of numbers; also the holder of the default chromatic adaptation (Bradford) matrix. */
public final class PathBuilder {
    public static final PathBuilder defaultAdaptation = new PathBuilder(new float[] {0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f});
    public float[] values;
    public final float[] matrix;

    public PathBuilder() {
        this(null);
    }

    PathBuilder(float[] matrix) {
        this.matrix = matrix;
    }
}
