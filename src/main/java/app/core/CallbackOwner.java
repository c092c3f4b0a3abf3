package app.core;

/** The owner whose callbacks an (int, float) SignInListener keeps. */
public interface CallbackOwner {
}
