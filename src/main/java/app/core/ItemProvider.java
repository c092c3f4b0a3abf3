/*
 * Indexed item source for lists: count, item lookup, key-to-position mapping and binding through a
 * Composer.
 */
package app.core;

public interface ItemProvider {
    int getCount();

    Object getItem(int index);

    int getPosition(Object key);

    void bindView(int index, Object key, Composer composer, int element);

    /**
     * Items have no type unless an implementation overrides this.
     */
    default Object getItemType(int index) {
        return null;
    }
}
