/*
 * A no-argument function that refreshes PrefsHolder from its PreferenceSource and returns the unit
 * value. Both kinds do the same update.
 */
package app.core;

public final class UnitTask extends AbstractFunction implements Action2 {
    public final int kind;
    public final PreferenceSource source;

    public UnitTask(PreferenceSource gd, int i) {
        super(0);
        this.kind = i;
        this.source = gd;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        PreferenceSource gd = this.source;
        // Kind only selects a branch; every value ends in the same update.
        switch (i) {
            case 0:
                PrefsHolder.update(gd);
                return UnitValue.INSTANCE;
            default:
                PrefsHolder.update(gd);
                return UnitValue.INSTANCE;
        }
    }
}
