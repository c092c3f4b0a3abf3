package app.core;

import java.util.Iterator;

import app.core.CI;
import app.core.EI;
import app.core.FI;

/**
 * Iterator over linked entries that starts before the first entry and steps back to the
 * previous entry when the current one is removed.
 */
public final class LinkedNodeIterator extends EI implements Iterator {

  public CI current;

  public final FI head;

  public boolean atStart;

  public LinkedNodeIterator(FI list) {
    super();
    head = list;
    atStart = true;
  }

  @Override
  public final void a(CI removed) {
    // Removing the current entry steps back to its predecessor, so the next call reads that
    // entry's n. With no predecessor, iteration restarts at head.
    if (removed == current) {
      CI previous = current.o;
      atStart = previous == null;
      current = previous;
    }
  }

  @Override
  public final boolean hasNext() {
    return atStart ? head.l != null : current != null && current.n != null;
  }

  @Override
  public final Object next() {
    if (atStart) {
      atStart = false;
      current = head.l;
    } else {
      // Once current is null, next keeps returning null instead of throwing.
      current = current == null ? null : current.n;
    }
    CI next = current;
    return next;
  }
}
