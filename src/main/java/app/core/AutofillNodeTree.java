package app.core;

/** The nodes registered for autofill. */
public final class AutofillNodeTree {
}
