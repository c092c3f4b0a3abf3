package app.core;

/** Base of the draw commands of a decoded WDLP page (text, shapes, images, clips). */
public abstract class PageElement {
}
