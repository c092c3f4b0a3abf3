package app.core;

/** The Renderer for API 34 and later. */
public final class Renderer2 implements Renderer {
}
