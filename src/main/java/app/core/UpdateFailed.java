package app.core;

/** The update download or install failed; message says why. */
public final class UpdateFailed extends UpdateResult {
    public final String message;

    public UpdateFailed(String message) {
        this.message = message;
    }
}
