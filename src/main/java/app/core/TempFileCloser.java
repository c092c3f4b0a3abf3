/*
 * A Closeable that deletes its file on close when deleteOnClose is set; otherwise close does
 * nothing.
 */
package app.core;

import java.io.Closeable;
import java.io.File;

public final class TempFileCloser implements Closeable {
    public final boolean deleteOnClose;
    public final File file;

    public TempFileCloser(File file, boolean deleteOnClose) {
        this.file = file;
        this.deleteOnClose = deleteOnClose;
    }

    @Override
    public final void close() {
        if (this.deleteOnClose) {
            try {
                // Anything thrown by delete is passed to ResultUtils.failure rather than escaping
                // close.
                this.file.delete();
            } catch (Throwable th) {
                ResultUtils.failure(th);
            }
        }
    }
}
