package app.core;

import app.core.Cj;
import app.core.Ec;
import app.core.GW;
import app.core.Pm;
import app.core.Rm;
import app.core.Sm;
import app.core.bT;
import app.core.uw;

/** Re-invokes the composable with the captured arguments. */
public final class CombinedDrawFunction implements Rm {
  public final Cj CORE_TOUR;
  public final Enum START;
  public final Sm onAdvance;
  public final uw modifier;
  public final Pm onDone;
  public final Pm targetBounds;

  public CombinedDrawFunction(
      Cj CORE_TOUR, Enum START, Sm onAdvance, uw modifier, Pm onDone, Pm targetBounds, int changed) {
    this.CORE_TOUR = CORE_TOUR;
    this.START = START;
    this.onAdvance = onAdvance;
    this.modifier = modifier;
    this.onDone = onDone;
    this.targetBounds = targetBounds;
  }

  /**
   * p2 is ignored; only p1 is cast, to Ec.
   */
  @Override
  public final Object k(Object p1, Object p2) {
    Ec composerImpl = (Ec) p1;
    // The changed flags are recomputed from a fixed value on every call; the constructor's changed
    // argument is never stored.
    int changedFlags = GW.Q(27649);
    GW.c(
        CORE_TOUR,
        START,
        onAdvance,
        modifier,
        onDone,
        targetBounds,
        composerImpl,
        changedFlags);
    return bT.a;
  }
}
