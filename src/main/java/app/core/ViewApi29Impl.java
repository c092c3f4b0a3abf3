package app.core;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

/** View calls that exist from API 29. */
public final class ViewApi29Impl {
    public static ContentCaptureSession getContentCaptureSession(View view) {
        return view.getContentCaptureSession();
    }
}
