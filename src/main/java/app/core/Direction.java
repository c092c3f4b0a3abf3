package app.core;

/** Where an animated-visibility child is: before entering, visible, or after exiting. */
public enum Direction {
    PreEnter, Visible, PostExit
}
