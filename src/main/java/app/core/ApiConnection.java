package app.core;

/** One API client's connection; a failure is kept as its last status. */
public final class ApiConnection {
    public final ApiManager manager;
    public final ApiClient client;
    public ConnectionStatus lastFailure;

    public ApiConnection(ApiManager manager, ApiClient client) {
        this.manager = manager;
        this.client = client;
    }

    public void handleFailure(ConnectionStatus status, Exception cause) {
        lastFailure = status;
    }
}
