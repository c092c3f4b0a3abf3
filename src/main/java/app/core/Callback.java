package app.core;

/** A no-argument callback; as a disposable effect's result it runs when the effect is disposed. */
public interface Callback extends Disposable {
    default void run() {
    }

    default void onEvent() {
    }

    @Override
    default void onDispose() {
        run();
    }
}
