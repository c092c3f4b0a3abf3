package app.core;

import app.core.EJ;

public final class StateContinuation extends ContinuationBase {
  public long arg0;
  public Object input;
  public int bits;
  public final EJ owner;

  public StateContinuation(EJ owner, ContinuationBase completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object input) {
    // Stores the result and flags the call as resumed before re-entering it.
    this.input = input; this.bits |= 0x80000000;
    // Re-enters owner.x with zero arguments and this object, which carries the stored input and
    // flags.
    return owner.x(0L, 0L, this);
  }
}
