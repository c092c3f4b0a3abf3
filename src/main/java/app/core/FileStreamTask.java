/*
 * Opens a new FileInputStream on the file at each invoke, and the caller owns the stream and must
 * close it.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/** Opens the file for reading when invoked. */
public final class FileStreamTask implements Action2 {
    public final int kind;
    public final File file;

    public FileStreamTask(int kind, File file) {
        this.kind = kind;
        this.file = file;
    }

    @Override
    public Object invoke() {
        // Any IOException, such as a missing file, goes to ResultUtils.throwUnchecked instead of
        // to the caller.
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            ResultUtils.throwUnchecked(e);
            return null;
        }
    }
}
