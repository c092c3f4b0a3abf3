package app.core;

/**
 * The reader scaffold's small lambdas, by id: the slide offsets of its bars (18 and 19, the top bar,
 * come from above; 16, 17 and 20 to 22, the page bar and the bottom bar, from below) and 27, the
 * search status text's semantics, which set nothing.
 */
public final class SlideOffsets implements Function1 {
    public final int id;

    public SlideOffsets(int id) {
        this.id = id;
    }

    @Override
    public Object invoke(Object value) {
        if (id == 27) return UnitValue.INSTANCE;
        return id == 18 || id == 19 ? -(Integer) value : (Integer) value;
    }
}
