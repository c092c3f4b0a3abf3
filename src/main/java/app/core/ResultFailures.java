package app.core;

import java.io.Serializable;

import app.core.CH;

/** Helpers for result values that may hold a failure. */
public abstract class ResultFailures implements Serializable {
  /** The failure's throwable, or null when [result] is not a failure. */
  public static final Throwable extractThrowable(Object result) {
    // Any result that is not a CH, null included, counts as success and yields null.
    return result instanceof CH fail ? fail.l : null;
  }
}
