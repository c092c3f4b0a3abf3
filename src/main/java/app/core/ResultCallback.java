package app.core;

import java.io.Serializable;

/**
 * Receives profile install result codes. For failure codes, data may carry a Throwable cause.
 */
public interface ResultCallback {
    void onProfileResult(int resultCode, Serializable data);

    /** The same call under the name the profile installer uses. */
    default void onResult(int resultCode, Serializable data) { onProfileResult(resultCode, data); }

    /** onProfileResult under the name ActionRunnable calls it by. */
    default void deliver(int resultCode, Serializable data) {
        onProfileResult(resultCode, data);
    }
}
