/*
 * Receiver for list-style edits: insert or set at an index, move a counted block, remove one
 * element or a range, take one, or clear everything.
 */
package app.core;

public interface NodeOpSink {
    void insertItem(int i, Object obj_element);

    void removeItem(Object obj_element);

    void clearAll();

    void setItem(int i, Object obj_element);

    void moveItem(int i_from, int i_to, int i_count);

    Object takeItem();

    void removeRange(int i_start, int i_end);
}
