package app.core;

import app.core.BC;
import app.core.Ec;
import app.core.GW;
import app.core.Nm;
import app.core.Rm;
import app.core.Wm;
import app.core.bT;

/** Two-argument function with two variants, chosen by [variant]. */
public final class DispatchFunction implements Rm {
  public final int variant;
  public final boolean flag;
  public final Wm callback;

  /**
   * Selects variant 1. The int argument is not stored; k recomputes the changed flags.
   */
  public DispatchFunction(boolean flag, Nm callback, int changed) {
    variant = 1;
    this.flag = flag;
    this.callback = callback;
  }

  public DispatchFunction(boolean flag, BC callback) {
    variant = 0;
    this.flag = flag;
    this.callback = callback;
  }

  @Override
  public final Object k(Object p1, Object p2) {
    // Only variant 0 reads p2; variant 1 casts p1 alone.
    switch (variant) {
      case 0:
        {
          Float first = (Float) p1;
          Float second = (Float) p2;
          // Variant 0 passes 0.25 when flag is set and 2.0 otherwise, ahead of both Float
          // arguments.
          Float factor = flag ? 0.25F : 2.0F;
          ((BC) callback).j(factor, first, second);
          return bT.a;
        }
      default:
        {
          Ec composer = (Ec) p1;
          int changed = GW.Q(49);
          ViewerComposables.flagContent(flag, (Nm) callback, composer, changed);
          return bT.a;
        }
    }
  }
}
