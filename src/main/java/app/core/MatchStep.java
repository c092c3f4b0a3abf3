package app.core;

/** Moves to the previous (kind 2) or next (kind 3) search match. */
public final class MatchStep implements Action2 {
    public final int kind;
    public final Function1 onNavigateMatch;

    public MatchStep(int kind, Function1 onNavigateMatch) {
        this.kind = kind;
        this.onNavigateMatch = onNavigateMatch;
    }

    @Override
    public Object invoke() {
        onNavigateMatch.invoke(kind == 2 ? -1 : 1);
        return UnitValue.INSTANCE;
    }
}
