package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The sort and the column filters applied to one sheet of the Excel viewer. A negative sortColumn
 * means unsorted; filters maps a column index to the set of values it keeps.
 */
public final class SortFilterState {
    public int sortColumn = -1;
    public boolean sortAscending = true;
    public final Map filters = new LinkedHashMap<>();
}
