package app.core;

/** The snap layout information a snap-offset provider carries. */
public interface SnapInfo {
}
