/*
 * Measure result holding the width, height and alignment-line map it is given. placeChildren does
 * nothing and getRulerScope returns null, so it carries sizes and lines only.
 */
package app.core;

import java.util.Map;

public final class MeasureResultImpl implements MeasureResult {
    public final int width;
    public final int height;
    public final Map alignmentLines;

    public MeasureResultImpl(int i, int i2, Map map) {
        this.width = i;
        this.height = i2;
        this.alignmentLines = map;
    }

    @Override
    public Map getAlignmentLines() {
        return this.alignmentLines;
    }

    @Override
    public void placeChildren() {
    }

    @Override
    public Function1 getRulerScope() {
        return null;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }
}
