/*
 * Exposes WorkDispatcher.INSTANCE as a shared static default dispatcher.
 */
package app.core;

public abstract class DefaultDispatcher {
    public static final WorkDispatcher dispatcher = WorkDispatcher.INSTANCE;
}
