package app.core;

import java.util.Iterator;

/** A sequence of items, walked through its iterator. */
public interface ItemSequence {
    Iterator iterator();
}
