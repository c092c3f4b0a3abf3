package app.core;

/** Fills in the host view's fields through the platform's autofill service. */
public interface AutofillHandler {
}
