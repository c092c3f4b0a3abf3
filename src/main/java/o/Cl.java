package o;
import app.core.Continuation;

/**
 * Single-method contract: k receives a Dl and an Continuation and returns any object.
 */
public abstract interface Cl
{
  public abstract Object k(Dl dl, Continuation ld);
}
