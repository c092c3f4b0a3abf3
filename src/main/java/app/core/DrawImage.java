/*
 * Immutable value for an image placed on a page: position, size, a media id and flags. It supplies
 * field-by-field equality, a matching hash and a text form listing all six fields.
 */
package app.core;

public final class DrawImage extends PageElement {
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    public final int mediaId;
    public final int flags;

    public DrawImage(float f, float f2, float f3, float f4, int i, int i2) {
        this.x = f;
        this.y = f2;
        this.width = f3;
        this.height = f4;
        this.mediaId = i;
        this.flags = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawImage)) {
            return false;
        }
        DrawImage drawImage = (DrawImage) obj;
        // Floats are compared with Float.compare rather than ==, so NaN equals NaN and 0.0f
        // differs from -0.0f; this matches Float.hashCode, so equal objects also hash equally.
        if (Float.compare(this.x, drawImage.x) != 0) {
            return false;
        }
        if (Float.compare(this.y, drawImage.y) != 0) {
            return false;
        }
        if (Float.compare(this.width, drawImage.width) != 0) {
            return false;
        }
        if (Float.compare(this.height, drawImage.height) != 0) {
            return false;
        }
        if (this.mediaId != drawImage.mediaId) {
            return false;
        }
        if (this.flags != drawImage.flags) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the hash of x times 31 and nests StringFormat.combine calls through y, width
        // and height, then combineInt for mediaId, passing 31 each time; the flags hash is added
        // last. Every field that equals compares feeds in.
        return Integer.hashCode(this.flags) + StringFormat.combineInt(this.mediaId, StringFormat.combine(this.height, StringFormat.combine(this.width, StringFormat.combine(this.y, Float.hashCode(this.x) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Fields are copied to locals before concatenation; the output names them in declaration
        // order.
        float f = this.x;
        float f2 = this.y;
        float f3 = this.width;
        float f4 = this.height;
        int i = this.mediaId;
        int i2 = this.flags;
        return "DrawImage(x=" + f + ", y=" + f2 + ", width=" + f3 + ", height=" + f4 + ", mediaId=" + i + ", flags=" + i2 + ")";
    }
}
