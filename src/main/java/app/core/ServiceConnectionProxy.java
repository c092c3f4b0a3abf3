package app.core;

import android.content.ServiceConnection;

/** A service connection that is bound and unbound as it is, without the connection map of ReaderBridge. */
public interface ServiceConnectionProxy extends ServiceConnection {
}
