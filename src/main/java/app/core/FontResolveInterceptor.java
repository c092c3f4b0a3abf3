package app.core;

/** Adjusts font requests before they are resolved (a marker here: no resolution step calls it). */
public interface FontResolveInterceptor {
}
