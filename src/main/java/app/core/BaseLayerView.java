package app.core;

/** Shared static helpers. */
public class BaseLayerView {
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }

    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        return value;
    }

    /** Width and height in one long: width in the high 32 bits. */
    public static long packSize(int width, int height) {
        return ((long) width << 32) | (height & 0xFFFFFFFFL);
    }

    /** Two floats in one long: the first one's bits in the high 32 bits. */
    public static long packFloats(float first, float second) {
        return ((long) Float.floatToRawIntBits(first) << 32) | (Float.floatToRawIntBits(second) & 0xFFFFFFFFL);
    }

    /** A packed integer size as a packed float size. */
    public static long toSize(long intSize) {
        return packFloats((float) (int) (intSize >> 32), (float) (int) intSize);
    }

    /** The product of two 3x3 matrices stored by columns. */
    public static float[] multiply(float[] lhs, float[] rhs) {
        float[] r = new float[9];
        for (int col = 0; col < 3; col++)
            for (int row = 0; row < 3; row++)
                r[col * 3 + row] = lhs[row] * rhs[col * 3] + lhs[3 + row] * rhs[col * 3 + 1] + lhs[6 + row] * rhs[col * 3 + 2];
        return r;
    }

    /** Whether two white points are the same (to within 0.001). */
    public static boolean sameWhite(ReferenceWhite a, ReferenceWhite b) {
        return a == b || Math.abs(a.x - b.x) < 1e-3f && Math.abs(a.y - b.y) < 1e-3f;
    }

    /** The inverse of a 3x3 matrix. */
    public static float[] invert(float[] m) {
        float a = m[0], b = m[3], c = m[6], d = m[1], e = m[4], f = m[7], g = m[2], h = m[5], i = m[8];
        float A = e * i - f * h, B = f * g - d * i, C = d * h - e * g;
        float det = a * A + b * B + c * C;
        return new float[] {A / det, B / det, C / det, (c * h - b * i) / det, (a * i - c * g) / det,
                (b * g - a * h) / det, (b * f - c * e) / det, (c * d - a * f) / det, (a * e - b * d) / det};
    }

    /** The matrix that adapts colours from one white point to another through a cone response matrix. */
    public static float[] adaptation(float[] matrix, float[] srcWhiteXyz, float[] dstWhiteXyz) {
        float[] scale = new float[9];
        for (int k = 0; k < 3; k++) {
            float src = matrix[k] * srcWhiteXyz[0] + matrix[3 + k] * srcWhiteXyz[1] + matrix[6 + k] * srcWhiteXyz[2];
            float dst = matrix[k] * dstWhiteXyz[0] + matrix[3 + k] * dstWhiteXyz[1] + matrix[6 + k] * dstWhiteXyz[2];
            scale[k * 4] = dst / src;
        }
        return multiply(invert(matrix), multiply(scale, matrix));
    }
}
