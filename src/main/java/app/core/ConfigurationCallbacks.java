package app.core;

import android.content.ComponentCallbacks;

/** Callbacks registered on the application context for configuration changes. */
public interface ConfigurationCallbacks extends ComponentCallbacks {
}
