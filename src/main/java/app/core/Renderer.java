package app.core;

/** The SDK-level strategy RenderSupport picks once. */
public interface Renderer {
}
