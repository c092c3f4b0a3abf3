package app.core;

/** Owns the modifier node whose attachment decides whether a layout result is placeable. */
public interface PlaceableNode {
    BaseModifier getNode();
}
