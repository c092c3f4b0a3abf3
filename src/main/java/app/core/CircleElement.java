/*
 * Holds one decoded circle command: its centre (cx, cy), its radius and its int colour, all fixed
 * at construction.
 */
package app.core;

/** WDLP command: a filled circle. */
public final class CircleElement extends PageElement {
    public final float cx;
    public final float cy;
    public final float radius;
    public final int color;

    public CircleElement(float cx, float cy, float radius, int color) {
        this.cx = cx;
        this.cy = cy;
        this.radius = radius;
        this.color = color;
    }
}
