/*
 * Static helpers that read, write, copy and move whole files and delete directory trees. Each
 * helper opens and closes its own streams, and deleteRecursively reports failure through its
 * return value instead of throwing.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/** Whole-file reads, writes, copies and recursive deletes. */
public final class FileIo {
    public static byte[] readBytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    public static void writeBytes(File file, byte[] data) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    public static void copyFile(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            in.transferTo(out);
        }
    }

    /**
     * This copies and then deletes. If the delete fails, the copy stays at to and the IOException
     * still propagates.
     */
    public static void moveFile(File from, File to) throws IOException {
        copyFile(from, to);
        Files.delete(from.toPath());
    }

    /** Deletes the file or the whole tree under it; true when everything went. */
    public static boolean deleteRecursively(File file) {
        boolean ok = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) ok &= deleteRecursively(child);
        }
        // A path that no longer exists counts as removed, and any failed child makes the result
        // false.
        return (file.delete() || !file.exists()) && ok;
    }
}
