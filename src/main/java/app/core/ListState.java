package app.core;

/** A source of interactions (presses, hovers) that a clickable shares with its indication. */
public class ListState {
}
