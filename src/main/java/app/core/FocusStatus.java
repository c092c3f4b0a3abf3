package app.core;

/** The focus state of a focus target. */
public enum FocusStatus implements Event {
    Active, ActiveParent, Captured, Inactive
}
