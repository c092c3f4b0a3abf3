/*
 * Places each measured child in list order at a zero offset.
 */
package app.core;

import java.util.List;

/** Places every measured child at the top left. */
public final class PlaceChildren implements Function1 {
    public final int tag;
    public final List<SizedLayout> placeables;

    public PlaceChildren(int tag, List placeables) {
        this.tag = tag;
        this.placeables = placeables;
    }

    @Override
    public Object invoke(Object scope) {
        // Each child gets a zero packed position, a z-index of 0 and no layer block.
        for (SizedLayout p : placeables) p.draw(0L, 0f, null);
        return UnitValue.INSTANCE;
    }
}
