package app.core;

/** The pointer defaults object (view configuration) that pointer-input callers read. */
public final class PointerConfig {
}
