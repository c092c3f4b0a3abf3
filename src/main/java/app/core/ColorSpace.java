package app.core;

/** A colour space: the id of its model and its conversions through CIE XYZ. */
public abstract class ColorSpace {
    public final long model;

    protected ColorSpace(long model) {
        this.model = model;
    }

    /** x and y of the colour's XYZ value, packed as two floats (x in the high 32 bits). */
    public abstract long toXy(float v0, float v1, float v2);

    public abstract float toZ(float v0, float v1, float v2);

    /** The colour of an XYZ value in this space, as a colour value. */
    public abstract long fromXyz(float x, float y, float z, float alpha, ColorSpace colorSpace);
}
