package app.core;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * The ART profile file format. The body after magic and version is: dex count (1 byte), body size
 * and compressed size (4 bytes each, little-endian), then the zlib-compressed body. The body is
 * kept as is, so a profile is written back only in the version it was read in (010, Android P to
 * R); other versions answer false (not supported).
 */
public final class ProfileFormat {
    public static final byte[] MAGIC = {'p', 'r', 'o', 0};
    public static final byte[] META_MAGIC = {'p', 'r', 'm', 0};
    public static final byte[] V010_P = {'0', '1', '0', 0};

    private static long readUInt(InputStream in, int bytes) throws IOException {
        long value = 0;
        for (int i = 0; i < bytes; i++) {
            int b = in.read();
            if (b < 0) throw new IllegalStateException("Unexpected end of profile");
            value |= (long) b << (8 * i);
        }
        return value;
    }

    private static void writeUInt(OutputStream out, long value, int bytes) throws IOException {
        for (int i = 0; i < bytes; i++) out.write((int) (value >> (8 * i)) & 0xff);
    }

    public static DexProfileEntry[] readProfile(InputStream in, byte[] version, String apkName) throws IOException {
        if (!Arrays.equals(version, V010_P)) throw new IllegalStateException("Unsupported version");
        int dexCount = (int) readUInt(in, 1);
        int size = (int) readUInt(in, 4);
        byte[] compressed = new byte[(int) readUInt(in, 4)];
        int read = 0;
        while (read < compressed.length) {
            int n = in.read(compressed, read, compressed.length - read);
            if (n < 0) throw new IllegalStateException("Unexpected end of profile");
            read += n;
        }
        Inflater inflater = new Inflater();
        inflater.setInput(compressed);
        byte[] data = new byte[size];
        try {
            if (inflater.inflate(data) != size) throw new IllegalStateException("Inflated size mismatch");
        } catch (DataFormatException e) {
            throw new IllegalStateException(e);
        } finally {
            inflater.end();
        }
        return new DexProfileEntry[]{new DexProfileEntry(dexCount, data)};
    }

    /** The metadata only matters when transcoding, which is not done; the profile stays as read. */
    public static DexProfileEntry[] readMeta(InputStream in, byte[] metaVersion, byte[] desiredVersion, DexProfileEntry[] profile) {
        return profile;
    }

    public static boolean writeProfile(OutputStream out, byte[] version, DexProfileEntry[] profile) throws IOException {
        if (!Arrays.equals(version, V010_P) || profile.length != 1) return false;
        DexProfileEntry entry = profile[0];
        Deflater deflater = new Deflater(Deflater.BEST_SPEED);
        deflater.setInput(entry.data);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        while (!deflater.finished()) compressed.write(buffer, 0, deflater.deflate(buffer));
        deflater.end();
        writeUInt(out, entry.dexCount, 1);
        writeUInt(out, entry.data.length, 4);
        writeUInt(out, compressed.size(), 4);
        compressed.writeTo(out);
        return true;
    }

    /** False when the copy fails. */
    public static boolean copyStreamToFile(File file, InputStream in) {
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
