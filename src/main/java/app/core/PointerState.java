package app.core;

/** The stored state of a pointer between events: when, where on screen, and whether it was down. */
public final class PointerState {
    public final long uptime, screenPosition;
    public final boolean down;

    public PointerState(long uptime, long screenPosition, boolean down) {
        this.uptime = uptime;
        this.screenPosition = screenPosition;
        this.down = down;
    }
}
