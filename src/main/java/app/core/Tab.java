package app.core;

/** A tab of PageOverlays.tabRow (the tab enums implement it). */
public interface Tab {
}
