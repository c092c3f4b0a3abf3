package app.core;

import android.os.IInterface;

/** Binder callback told when the measurement service has uploaded its batches. */
public interface UploadBatchesListener extends IInterface {
    void onBatchesUploaded();
}
