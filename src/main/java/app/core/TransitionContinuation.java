package app.core;

import app.core.IM;
import app.core.Function1;

public final class TransitionContinuation extends ContinuationBase {
  public Function1 transform;
  public Object input;
  public int bits;
  public final IM owner;

  public TransitionContinuation(IM owner, ContinuationBase completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object input) {
    // Stores the result and flags the call as resumed before re-entering it.
    this.input = input; this.bits |= 0x80000000;
    // Re-enters owner.c with null and zero arguments plus this object, which holds input and
    // flags.
    return owner.c(null, 0.0F, null, this);
  }
}
