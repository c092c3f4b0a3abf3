package app.core;

/** Reading Gservices settings failed. */
public final class SettingsException extends Exception {
    public SettingsException(String message) {
        super(message);
    }
}
