package app.core;

/** The receiver of keyboard action lambdas (KeyboardActions). */
public interface KeyboardScope {
}
