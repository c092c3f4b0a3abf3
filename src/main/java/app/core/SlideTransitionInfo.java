/*
 * Immutable description of a slide transition: type, direction and duration in milliseconds. Two
 * instances are equal only when all three match.
 */
package app.core;

public final class SlideTransitionInfo {
    public final int direction;
    public final int durationMs;
    public final int type;

    public SlideTransitionInfo(int type, int direction, int durationMs) {
        this.type = type;
        this.direction = direction;
        this.durationMs = durationMs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SlideTransitionInfo)) {
            return false;
        }
        SlideTransitionInfo slideTransitionInfo = (SlideTransitionInfo) obj;
        return this.type == slideTransitionInfo.type && this.direction == slideTransitionInfo.direction && this.durationMs == slideTransitionInfo.durationMs;
    }

    public final int hashCode() {
        // The type hash times 31 is combined with direction by the helper, and the hash of
        // durationMs is then added.
        return Integer.hashCode(this.durationMs) + StringFormat.combineHash(this.direction, Integer.hashCode(this.type) * 31, 31);
    }

    public final String toString() {
        return "SlideTransitionInfo(type=" + this.type + ", direction=" + this.direction + ", durationMs=" + this.durationMs + ")";
    }
}
