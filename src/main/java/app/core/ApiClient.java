package app.core;

/** A connected Google API client. */
public interface ApiClient {
    void disconnect(String reason);
}
