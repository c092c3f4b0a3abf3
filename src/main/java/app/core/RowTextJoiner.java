package app.core;

import java.util.List;

/** Case 29: one row of selected sheet cells to a line of their texts, tab separated. */
public final class RowTextJoiner implements Function1 {
    public final int id;

    public RowTextJoiner(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object row) {
        StringBuilder line = new StringBuilder();
        for (Object cell : (List) row) {
            if (line.length() > 0) line.append('\t');
            line.append(((SpreadsheetCell) cell).text);
        }
        return line.toString();
    }
}
