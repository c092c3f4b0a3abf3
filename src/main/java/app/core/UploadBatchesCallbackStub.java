/*
 * Binder stub for an upload-batches callback interface. Transaction code 2 runs the wrapped
 * callback and returns true, and any other code returns false.
 */
package app.core;

import android.os.Parcel;

public final class UploadBatchesCallbackStub extends BinderStub implements UploadBatchesListener {
    public final UploadCallback callback;

    public UploadBatchesCallbackStub(UploadCallback uploadCallback) {
        super("com.google.android.gms.measurement.api.internal.IDynamiteUploadBatchesCallback");
        callback = uploadCallback;
    }

    @Override
    public void onBatchesUploaded() {
        this.callback.run();
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // No parcel data is read or written for code 2.
        if (code == 2) {
            onBatchesUploaded();
            return true;
        } else {
            return false;
        }
    }
}
