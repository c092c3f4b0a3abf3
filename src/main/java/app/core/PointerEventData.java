package app.core;

import java.util.List;

/** One pointer of an input event: positions are packed offsets (x high, y low float bits). */
public final class PointerEventData {
    public long id, uptime, screenPosition, position, scrollDelta, originalPosition;
    public boolean down;
    public float pressure;
    public int type;
    public List historical;
}
