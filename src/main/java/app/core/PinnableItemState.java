package app.core;

/**
 * A lazy-list item that can be pinned (kept composed while scrolled out of view). While it holds
 * pins it is in the pinned list and keeps its parent pinned item (parentContainer) pinned too.
 */
public final class PinnableItemState {
    public final Object key;
    final ContentParams pinnedList;
    public final IntState index = new IntState(-1), pinCount = new IntState(0);
    /** The pinned parent (held while this item has pins) and the enclosing parent item. */
    public final MutableState parentHandle = new MutableState(null, Alignments.structuralPolicy), parentContainer = new MutableState(null, Alignments.structuralPolicy);

    public PinnableItemState(Object key, ContentParams pinnedList) {
        this.key = key;
        this.pinnedList = pinnedList;
    }

    public PinnableItemState pin() {
        if (pinCount.intValue() == 0) {
            pinnedList.add(this);
            PinnableItemState parent = (PinnableItemState) parentContainer.getValue();
            parentHandle.setValue(parent != null ? parent.pin() : null);
        }
        pinCount.setInt(pinCount.intValue() + 1);
        return this;
    }

    public void release() {
        pinCount.setInt(pinCount.intValue() - 1);
        if (pinCount.intValue() == 0) {
            pinnedList.remove(this);
            PinnableItemState parent = (PinnableItemState) parentHandle.getValue();
            if (parent != null) parent.release();
            parentHandle.setValue(null);
        }
    }
}
