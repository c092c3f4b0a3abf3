package app.core;

import java.io.File;
import java.io.IOException;

/** Writes cache files whole or not at all. */
public final class FileOutput {
    /**
     * Hands writer (a Function1 taking the File to fill) a temp file beside target, then moves it into
     * place, so an interrupted write never leaves a broken target. The temp file never stays behind.
     */
    public static void write(File target, Function1 writer) throws IOException {
        File temp = new File(target.getParentFile(), target.getName() + ".tmp");
        try {
            writer.invoke(temp);
            if (!temp.renameTo(target)) {
                throw new IOException("cannot replace " + target);
            }
        } finally {
            temp.delete();
        }
    }
}
