package app.core;

/** The helper object RenderSupport shares. */
public final class Helper2 {
}
