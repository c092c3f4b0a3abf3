package app.core;

/** The shared helper object that Defaults holds (no members are used). */
public final class Helper {
}
