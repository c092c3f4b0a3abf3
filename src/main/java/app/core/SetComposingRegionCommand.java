/*
 * Edit command that replaces the composing region of an edit buffer with the given span, clamped
 * to the text and put in order; instances compare and hash by their two ends.
 */
package app.core;

public final class SetComposingRegionCommand implements EditCommand {
    public final int end;
    public final int start;

    public SetComposingRegionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final void apply(EditBuffer buffer) {
        // Any existing composition is cleared first, so a range that collapses to one point leaves
        // no composition at all.
        if (buffer.compositionStart != -1) {
            buffer.compositionStart = -1;
            buffer.compositionEnd = -1;
        }
        TextBuffer text = buffer.text;
        // Each end is clamped to 0..length on its own; with a text length of 5, start -2 and end 9
        // become 0 and 5.
        int clampedStart = MathUtil.clamp(this.start, 0, text.length());
        int clampedEnd = MathUtil.clamp(this.end, 0, text.length());
        // When both ends clamp to the same point nothing is set. Reversed ends are swapped, so
        // start 4 and end 1 compose 1..4.
        if (clampedStart != clampedEnd) {
            if (clampedStart >= clampedEnd) {
                buffer.setComposition(clampedEnd, clampedStart);
            } else {
                buffer.setComposition(clampedStart, clampedEnd);
            }
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetComposingRegionCommand)) {
            return false;
        }
        SetComposingRegionCommand setComposingRegionCommand = (SetComposingRegionCommand) obj;
        return this.start == setComposingRegionCommand.start && this.end == setComposingRegionCommand.end;
    }

    public final int hashCode() {
        // Start 2 and end 3 hash to 65.
        return (this.start * 31) + this.end;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SetComposingRegionCommand(start=");
        sb.append(this.start);
        sb.append(", end=");
        return StringFormat.appendIntAndClose(sb, this.end, ')');
    }
}
