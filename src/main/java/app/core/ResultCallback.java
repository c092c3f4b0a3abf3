package app.core;

import java.io.Serializable;

/**
 * Receives profile install result codes. For failure codes, data may carry a Throwable cause.
 */
public interface ResultCallback {
    void onProfileResult(int resultCode, Serializable data);
}
