package app.core;

import java.util.ArrayList;
import java.util.List;

/** A queue of pending items; CleanupTask kind 3 appends to it. */
public final class PendingQueue {
    public final List items = new ArrayList();
}
