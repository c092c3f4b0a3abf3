package app.core;

/** The handler list of an incomplete job state. */
public class StateOwner {
}
