/*
 * Uses one of two unrelated field layouts, depending on the constructor. The API form links a
 * manager, a client and a key so that connection failures are posted to the manager's handler and
 * sign-in failures disconnect the client. The other form stores an owner, an int state and a float
 * state.
 */
package app.core;

public final class SignInListener implements ConnectionFailedListener {
    public final Object callbacks;
    public final Object client;
    public final Object scaleValue;
    public Object pending;
    public boolean ratio;
    public final Object signInKey;

    /**
     * If no connection is registered for the key, the failure is dropped. Otherwise it checks that
     * it is on the manager's handler thread, disconnects the client with a message naming the
     * client's class and the status, and then passes the status to the connection.
     */
    public void handleSignInFailure(ConnectionStatus status) {
        ApiConnection connection = (ApiConnection) ((ApiManager) this.client).connections.get((ApiKey) this.signInKey);
        if (connection != null) {
            ThreadChecks.checkHandlerThread(connection.manager.handler);
            ApiClient apiClient = connection.client;
            apiClient.disconnect("onSignInFailed for " + apiClient.getClass().getName() + " with " + String.valueOf(status));
            connection.handleFailure(status, null);
        }
    }

    /**
     * The failure is posted to the manager's handler instead of being handled on the caller's
     * thread; handleSignInFailure checks that it runs on that handler's thread.
     */
    @Override
    public void onConnectionFailed(ConnectionStatus status) {
        ((ApiManager) this.client).handler.post(new HandlerTask(6, this, status, false));
    }

    /**
     * In this form client holds an IntState and signInKey holds a mutable int state, both seeded
     * with value, while scaleValue holds f2.
     */
    public SignInListener(int value, float f2, CallbackOwner owner) {
        this.callbacks = owner;
        this.signInKey = IntStates.mutableIntStateOf(value);
        this.scaleValue = StateFactory.mutableFloatStateOf(f2);
        this.client = new IntState(value);
    }

    /**
     * Fields that the API path does not use are left null or false.
     */
    public SignInListener(ApiManager manager, ApiClient apiClient, ApiKey apiKey) {
        this.client = manager;
        this.scaleValue = null;
        this.pending = null;
        this.ratio = false;
        this.callbacks = apiClient;
        this.signInKey = apiKey;
    }
}
