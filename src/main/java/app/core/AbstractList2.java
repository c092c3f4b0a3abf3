package app.core;

import java.util.AbstractList;

/** Base of the read-only lists: subclasses give get and size. */
public abstract class AbstractList2 extends AbstractList {
}
