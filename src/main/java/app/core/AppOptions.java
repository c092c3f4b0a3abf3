/*
 * Holds a Firebase app's ids; AppInstance.getId joins appId to the app's name.
 */
package app.core;

/** Options of a Firebase app. */
public final class AppOptions {
    public final String appId;
    public final String gcmSenderId;

    public AppOptions(String appId, String gcmSenderId) {
        this.appId = appId;
        this.gcmSenderId = gcmSenderId;
    }
}
