/*
 * Wraps a composable call as a two-argument function: the constructor captures the call's
 * arguments, and invoke passes them to GW.c along with the composer and a changed-flags value from
 * GW.Q.
 */
package app.core;

import app.core.Cj;
import app.core.GW;
import app.core.Function1;
import app.core.Function2;
import app.core.DragCallback;
import app.core.UnitValue;
import app.core.Modifier;

/** Re-invokes the composable with the captured arguments. */
public final class CombinedDrawFunction implements Function2 {
  public final Cj CORE_TOUR;
  public final Enum START;
  public final DragCallback onAdvance;
  public final Modifier modifier;
  public final Function1 onDone;
  public final Function1 targetBounds;

  /**
   * The changed argument is not stored, because invoke computes its own flags on each call.
   */
  public CombinedDrawFunction(
      Cj CORE_TOUR, Enum START, DragCallback onAdvance, Modifier modifier, Function1 onDone, Function1 targetBounds, int changed) {
    this.CORE_TOUR = CORE_TOUR;
    this.START = START;
    this.onAdvance = onAdvance;
    this.modifier = modifier;
    this.onDone = onDone;
    this.targetBounds = targetBounds;
  }

  /**
   * p2 is ignored; only p1 is cast, to Composer.
   */
  @Override
  public final Object invoke(Object p1, Object p2) {
    Composer composerImpl = (Composer) p1;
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
    // Returns the unit value because the call is made only for its effect.
    return UnitValue.INSTANCE;
  }
}
