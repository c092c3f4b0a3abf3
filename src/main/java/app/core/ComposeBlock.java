/*
 * A Function2 closure that keeps every argument of one lazy list call and replays that call when
 * it is invoked with a Composer and an int. Apart from flags, which picks the target, each stored
 * field reaches the call unchanged, except changedBits, which is ORed with 1 and passed through
 * FileDetailsPanel.Q. Both branches return UnitValue.INSTANCE.
 */
package app.core;

import app.core.Function1;
import app.core.PaddingValues;
import app.core.Function2;
import app.core.Scroller;
import app.core.Alignment;
import app.core.AbstractFunction;
import app.core.UnitValue;
import app.core.Modifier;

/**
 * 以保存的参数再次调用 ResultUtils.lazyColumn 或 ResultUtils.lazyRow（由 flags 选择）。
 */
public final class ComposeBlock extends AbstractFunction implements Function2 {

    public final int flags;
    public final Scroller slot;
    public final Modifier owner;
    public final PaddingValues holder;

    public final Object valueOne;
    public final Object valueTwo;
    public final Object key;

    public final Function1 modifier;

    public final boolean enabled;
    public final int changedBits;
    public final int defaultBits;
    public ComposeBlock(Modifier owner, Scroller slot, PaddingValues holder, Object valueOne, Object valueTwo, Object key, boolean enabled, Function1 modifier, int changedBits, int defaultBits, int flags) {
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
		// Flags 0 calls ResultUtils.lazyColumn, any other flags ResultUtils.lazyRow, with the stored values.
		switch (this.flags) {
			case 0:
				// argOne must be the Composer, and argTwo must be a non-null Number. Its intValue
				// is read and then dropped, so a wrong type fails here with ClassCastException
				// before any stored value is used.
				Composer composer = (Composer) argOne;
                ((Number) argTwo).intValue();
                int defaults = defaultBits;
                // The lowest bit is always set before FileDetailsPanel.Q is applied.
                int changed = FileDetailsPanel.Q(changedBits | 1);
                Object key = this.key;
                ResultUtils.lazyColumn(owner, slot, holder, valueOne, valueTwo, key, enabled, modifier, composer, changed, defaults);
				return UnitValue.INSTANCE;
			default:
                Composer composer2 = (Composer) argOne;
                ((Number) argTwo).intValue();
                int defaults2 = defaultBits;
                // As in the first branch, a changedBits of 6 reaches FileDetailsPanel.Q as 7, and
                // defaultBits passes through untouched.
                int changed2 = FileDetailsPanel.Q(changedBits | 1);
                Object key2 = this.key;
                // Only this branch casts valueTwo to Alignment, so a ComposeBlock whose valueTwo
                // is not an Alignment works with flags 0 but throws ClassCastException here.
                ResultUtils.lazyRow(owner, slot, holder,
                        this.valueOne,
                        (Alignment) this.valueTwo,
                        key2, enabled, modifier,
                        composer2, changed2, defaults2);
                return UnitValue.INSTANCE;
		}
	}
}
