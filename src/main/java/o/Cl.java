package o;
import app.core.Continuation;
import app.core.ValueCollector;

/**
 * Single-method contract: k receives a Dl and an Continuation and returns any object.
 */
public abstract interface Cl
{
  public abstract Object k(ValueCollector dl, Continuation ld);
}
