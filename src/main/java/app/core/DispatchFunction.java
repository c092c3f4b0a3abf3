/*
 * Packs two behaviours into one Function2, chosen by the variant the constructor sets: variant 0
 * passes two Float arguments and a factor to a DragCallback, and any other variant renders
 * ViewerComposables.flagContent with the stored flag and Action2.
 */
package app.core;

import app.core.DragCallback;
import app.core.GW;
import app.core.Action2;
import app.core.Function2;
import app.core.ContinuationState2;
import app.core.UnitValue;

/** Two-argument function with two variants, chosen by [variant]. */
public final class DispatchFunction implements Function2 {
  public final int variant;
  public final boolean flag;
  /**
   * This field is cast at invoke time to DragCallback or Action2 according to variant, so a
   * callback of the wrong type throws ClassCastException.
   */
  public final ContinuationState2 callback;

  /**
   * Selects variant 1. The int argument is not stored; invoke recomputes the changed flags.
   */
  public DispatchFunction(boolean flag, Action2 callback, int changed) {
    variant = 1;
    this.flag = flag;
    this.callback = callback;
  }

  public DispatchFunction(boolean flag, DragCallback callback) {
    variant = 0;
    this.flag = flag;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    switch (variant) {
      case 0:
        {
          Float first = (Float) p1;
          Float second = (Float) p2;
          // The factor depends only on flag: true gives 0.25 and false gives 2.0, and it becomes
          // the callback's first argument.
          Float factor = flag ? 0.25F : 2.0F;
          ((DragCallback) callback).invoke(factor, first, second);
          return UnitValue.INSTANCE;
        }
      default:
        {
          Composer composer = (Composer) p1;
          int changed = GW.Q(49);
          ViewerComposables.flagContent(flag, (Action2) callback, composer, changed);
          return UnitValue.INSTANCE;
        }
    }
  }
}
