package app.core;

/** Base of the constant holders. */
public abstract class Constants {
}
