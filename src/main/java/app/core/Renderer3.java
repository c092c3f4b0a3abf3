package app.core;

/** The Renderer before API 34. */
public final class Renderer3 implements Renderer {
}
