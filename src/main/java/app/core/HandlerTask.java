package app.core;

/** Delivers a connection failure to the sign-in listener on the manager's thread (kind 6). */
public final class HandlerTask implements Runnable {
    public final int kind;
    public final SignInListener listener;
    public final ConnectionStatus status;
    public final boolean flag;

    public HandlerTask(int kind, SignInListener listener, ConnectionStatus status, boolean flag) {
        this.kind = kind;
        this.listener = listener;
        this.status = status;
        this.flag = flag;
    }

    @Override
    public void run() {
        listener.handleSignInFailure(status);
    }
}
