package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Controls a window's system bars (one subclass per platform level); also stream helpers. */
public abstract class PointFactory {
    /** The standard (D50) white of colour conversions, and its XYZ value. */
    public static final ReferenceWhite standardWhite = new ReferenceWhite(0.34567f, 0.3585f);
    public static final float[] standardWhiteXyz = standardWhite.xyz(), REFERENCE_WHITE = standardWhiteXyz;

    public abstract void prepare();

    public abstract void enableLightBars();

    public abstract void disableLightBars();

    public abstract void setTransientBarsBehavior();

    public abstract void hideSystemBars();

    public abstract void showSystemBars();

    /** Copies the whole stream into the output; returns the number of bytes copied. */
    public static long copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long copied = 0;
        for (int n; (n = in.read(buffer)) >= 0; copied += n) out.write(buffer, 0, n);
        return copied;
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(8192, in.available()));
        copyStream(in, out);
        return out.toByteArray();
    }
}
