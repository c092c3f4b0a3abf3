/*
 * Describes a pending future using the tag of the completer that its binding references.
 */
package app.core;

public final class CompleterFuture extends PendingFuture {
    public final CompleterBinding completer;

    public CompleterFuture(CompleterBinding completer) {
        this.completer = completer;
    }

    @Override
    public final String describePending() {
        // When the reference's get returns null, the fallback message below is returned instead of
        // a tag.
        FutureCompleter futureCompleter = (FutureCompleter) this.completer.completerRef.get();
        if (futureCompleter != null) {
            return "tag=[" + futureCompleter.tag + "]";
        }
        return "Completer object has been garbage collected, future will fail soon";
    }
}
