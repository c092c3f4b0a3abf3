package app.core;

import java.util.ArrayDeque;

/** A deque that grows as needed. */
public final class GrowableDeque extends ArrayDeque {
}
