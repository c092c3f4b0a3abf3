package app.core;

/** An emoji font config: the loader of the font it names. */
public final class EmojiFontConfig {
    public final EmojiFontLoader font;

    public EmojiFontConfig(EmojiFontLoader font) {
        this.font = font;
    }
}
