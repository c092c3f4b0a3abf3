package app.core;

/** The pages a pager keeps laid out beyond those shown. */
public interface PageInfo {
    int getCount();

    int getEndIndex();

    int getStartIndex();

    boolean hasItems();

    void refresh();
}
