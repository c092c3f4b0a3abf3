/*
 * Gives SingletonBase one shared instance, reached through INSTANCE.
 */
package app.core;

public final class DefaultSingleton extends SingletonBase {
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();
}
