/*
 * Represents an open context menu at a long offset. The constructor throws IllegalStateException
 * when ReaderUtils.isSpecified rejects the offset, so every constructed instance holds a specified
 * one. Equality goes through Event2.offsetEquals, and hashing uses Long.hashCode of the raw value.
 */
package app.core;

import app.core.Fd;

// the context menu is open at a given position
public final class ContextMenuOpen extends Fd {
    public final long offset;

    public ContextMenuOpen(long offset) {
        super();
        this.offset = offset;
        if (!ReaderUtils.isSpecified(offset)) {
            throw new IllegalStateException("ContextMenuState.Status should never be open with an unspecified offset. Use ContextMenuState.Status.Closed instead.");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ContextMenuOpen)) {
            return false;
        }
        return Event2.offsetEquals(this.offset, ((ContextMenuOpen) other).offset);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.offset);
    }

    public final String toString() {
        return "Open(offset=" + Event2.offsetToString(this.offset) + ")";
    }
}
