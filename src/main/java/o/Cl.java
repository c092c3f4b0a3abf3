package o;

/**
 * Single-method contract: k receives a Dl and an Ld and returns any object.
 */
public abstract interface Cl
{
  public abstract Object k(Dl dl, Ld ld);
}
