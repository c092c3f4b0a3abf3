package app.core;

/** Base of stateless singletons. */
public abstract class SingletonBase {
}
