/*
 * Stores a fixed cache header of two ints and two longs and moves it to and from a file with Data
 * streams. read and write use the same field order (version, flags, size, then last-modified), so
 * a header written by one is read back field for field by the other. equals and hashCode cover the
 * same four fields.
 */
package app.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class CacheHeader {
    public final int version;
    public final int flags;
    public final long sizeBytes;
    public final long lastModified;

    public CacheHeader(int version, int flags, long sizeBytes, long lastModified) {
        this.version = version;
        this.flags = flags;
        this.sizeBytes = sizeBytes;
        this.lastModified = lastModified;
    }

    /**
     * Java evaluates constructor arguments left to right, so the four reads fill version, flags,
     * sizeBytes and lastModified in file order. A file shorter than 24 bytes ends the read with an
     * EOFException.
     */
    public static CacheHeader read(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            return new CacheHeader(
                    in.readInt(),
                    in.readInt(),
                    in.readLong(),
                    in.readLong()
            );
        }
    }

    public final void write(File file) throws IOException {
        // The result of delete is ignored; the output stream that follows writes the 24 bytes
        // either way.
        file.delete();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(version);
            out.writeInt(flags);
            out.writeLong(sizeBytes);
            out.writeLong(lastModified);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || !(obj instanceof CacheHeader)) return false;

        CacheHeader other = (CacheHeader) obj;
        return flags == other.flags &&
                sizeBytes == other.sizeBytes &&
                version == other.version &&
                lastModified == other.lastModified;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(flags, sizeBytes, version, lastModified);
    }
}
