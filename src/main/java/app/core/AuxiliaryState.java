package app.core;

/** Made and dropped by MultiTypeSpec's no-argument constructor; it holds nothing. */
public final class AuxiliaryState {
}
