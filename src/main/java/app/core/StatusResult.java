package app.core;

import com.google.android.gms.common.api.Status;

/** A Play-services status handed to status listeners. */
public final class StatusResult {
    public final Status status;

    public StatusResult(Status status) {
        this.status = status;
    }
}
