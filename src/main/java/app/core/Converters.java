package app.core;

/** Converts an animated value to its vector form and back; FLOAT does it for Floats. */
public final class Converters {
    public static final Converters FLOAT = new Converters(v -> new FloatVector((Float) v), v -> ((FloatVector) v).value);
    public final Function1 toVector, fromVector;

    public Converters(Function1 toVector, Function1 fromVector) {
        this.toVector = toVector;
        this.fromVector = fromVector;
    }
}
