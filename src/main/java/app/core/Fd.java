package app.core;

/** The status of a context menu: open at an offset, or closed. */
public abstract class Fd {
}
