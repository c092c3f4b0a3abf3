package app.core;

/** The declaration container (class or package) that owns a referenced callable. */
public interface Adapter {
}
