/*
 * Immutable ActiveState holding only an active flag; it has no owner, and toString reports
 * Empty{Active} or Empty{New} according to the flag.
 */
package app.core;

public final class EmptyState implements ActiveState {
    public final boolean active;

    public EmptyState(final boolean active) {
        this.active = active;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final StateOwner getOwner() {
        return null;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Empty{");
        sb.append(this.active ? "Active" : "New");
        sb.append('}');
        return sb.toString();
    }
}
