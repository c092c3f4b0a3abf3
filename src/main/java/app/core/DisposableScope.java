package app.core;

/** The receiver of a disposable effect's body. */
public final class DisposableScope {
    public static final DisposableScope INSTANCE = new DisposableScope();
}
