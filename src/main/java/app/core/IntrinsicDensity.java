package app.core;

/** The density scope that intrinsic size queries get. */
public interface IntrinsicDensity extends Density2 {
}
