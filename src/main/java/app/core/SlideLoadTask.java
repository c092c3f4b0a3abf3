package app.core;

import android.widget.Toast;

import cn.lanmelin.office.PptViewerActivity;
import cn.lanmelin.office.R;

/**
 * On the UI thread after a presentation was opened: records the load, then installs the document
 * and opens the start slide, or on failure shows the error and finishes. If the activity is going
 * away the loaded resources are closed instead.
 */
public final class SlideLoadTask implements Runnable {
    public final PptViewerActivity viewer;
    public final Document document;
    public final Holder tempFileHolder;
    public final long sizeKb;
    public final long durationMs;
    public final Holder errorHolder;
    public final int startIndex;

    public SlideLoadTask(PptViewerActivity viewer, Document document, Holder tempFileHolder, long sizeKb, long durationMs, Holder errorHolder, int startIndex) {
        this.viewer = viewer;
        this.document = document;
        this.tempFileHolder = tempFileHolder;
        this.sizeKb = sizeKb;
        this.durationMs = durationMs;
        this.errorHolder = errorHolder;
        this.startIndex = startIndex;
    }

    @Override
    public void run() {
        TempFileCloser tempFile = (TempFileCloser) tempFileHolder.value;
        if (viewer.isFinishing() || viewer.isDestroyed()) {
            if (document != null) document.close();
            if (tempFile != null) tempFile.close();
            return;
        }
        PrefsHolder.logFileOpen(viewer.openSource, viewer.getDocType(), viewer.fileExt, sizeKb, durationMs, document != null);
        if (document == null) {
            Throwable error = (Throwable) errorHolder.value;
            Toast.makeText(viewer, viewer.getString(R.string.file_read_failed_fmt, error != null ? String.valueOf(error.getMessage()) : viewer.fileName), Toast.LENGTH_LONG).show();
            viewer.finish();
            return;
        }
        viewer.document = tempFile;
        viewer.documentState.setValue(document);
        viewer.slideCount.setIntValue(document.getSlideCount());
        viewer.openSlide(startIndex);
    }
}
