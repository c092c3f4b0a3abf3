package app.core;

import java.util.ArrayList;

/** One input event's pointers (PointerEventData), as the pointer-change producer reads them. */
public final class PointerEventBatch {
    public final ArrayList<PointerEventData> pointers;

    public PointerEventBatch(ArrayList<PointerEventData> pointers) {
        this.pointers = pointers;
    }
}
