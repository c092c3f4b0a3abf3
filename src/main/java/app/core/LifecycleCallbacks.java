/*
 * Three no-argument hooks that an implementer receives for start, stop and release.
 */
package app.core;

public interface LifecycleCallbacks {
    void onRelease();

    void onStart();

    void onStop();
}
