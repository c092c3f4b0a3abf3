package app.core;

import app.core.C10;
import app.core.F6;
import app.core.GW;
import app.core.H6;
import app.core.Function1;
import app.core.Qz;
import app.core.Function2;
import app.core.Scroller;
import app.core.W7;
import app.core.Alignment;
import app.core.AbstractFunction;
import app.core.UnitValue;
import app.core.kf;
import app.core.Modifier;

/**
 * 以保存的参数再次调用 C10.b 或 C10.c（由 flags 选择）。
 */
public final class ComposeBlock extends AbstractFunction implements Function2 {

    public final int flags;
    public final Scroller slot;
    public final Modifier owner;
    public final Qz holder;

    public final Object valueOne;
    public final Object valueTwo;
    public final kf key;

    public final Function1 modifier;

    public final boolean enabled;
    public final int changedBits;
    public final int defaultBits;
    public ComposeBlock(Modifier owner, Scroller slot, Qz holder, Object valueOne, Object valueTwo, kf key, boolean enabled, Function1 modifier, int changedBits, int defaultBits, int flags) {
        // The 2 matches the two arguments taken by invoke.
        super(2);
        this.flags = flags;
        this.owner = owner;
        this.slot = slot;

        this.holder = holder;
        this.valueOne = valueOne;

        this.valueTwo = valueTwo;
        this.key = key;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

	@Override
	public final Object invoke(Object argOne, Object argTwo) {
		// Flags 0 calls C10.b with H6 and W7 values. Any other flags calls C10.c with F6 and X7
		// values. Stored values of the wrong type throw ClassCastException.
		switch (this.flags) {
			case 0:
				Composer composer = (Composer) argOne;
                ((Number) argTwo).intValue();
                int defaults = defaultBits;
                // The lowest bit is always set before GW.Q is applied.
                int changed = GW.Q(changedBits | 1);
                kf key = this.key;
                C10.b(owner, slot, holder, (H6) valueOne, (W7) valueTwo, key, enabled, modifier, composer, changed, defaults);
				return UnitValue.INSTANCE;
			default:
                Composer composer2 = (Composer) argOne;
                ((Number) argTwo).intValue();
                int defaults2 = defaultBits;
                int changed2 = GW.Q(changedBits | 1);
                kf key2 = this.key;
                C10.c(owner, slot, holder,
                        (F6) this.valueOne,
                        (Alignment) this.valueTwo,
                        key2, enabled, modifier,
                        composer2, changed2, defaults2);
                return UnitValue.INSTANCE;
		}
	}
}
