package app.core;

/** A source that emits its values into a checked collector. */
public interface SafeSource {
    Object collectChecked(CheckedCollector collector);
}
