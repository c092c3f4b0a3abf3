package app.core;

/** Supplies a value on demand. */
public interface ValueProvider {
  /**
   * Returns an untyped value; callers cast the result themselves.
   */
  Object get();
}
