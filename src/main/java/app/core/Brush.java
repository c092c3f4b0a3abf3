package app.core;

/** What text and shapes are painted with: a solid colour or a shader. */
public abstract class Brush {
}
