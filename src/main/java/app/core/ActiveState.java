package app.core;

/** The state of a job that has not completed. */
public interface ActiveState {
    boolean isActive();

    StateOwner getOwner();
}
