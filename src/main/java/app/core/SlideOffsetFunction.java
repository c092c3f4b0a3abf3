package app.core;

/** A page's slide offset: it comes in from the side dir points to (id 0) and goes out to the other (id 1). */
public final class SlideOffsetFunction implements Function1 {
    final int dir, id;

    public SlideOffsetFunction(int dir, int id) {
        this.dir = dir;
        this.id = id;
    }

    @Override
    public Object invoke(Object fullWidth) {
        return (id == 0 ? dir : -dir) * (Integer) fullWidth;
    }
}
