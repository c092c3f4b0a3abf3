package app.core;

/** Kind 1: a column index to its spreadsheet letters (0 A, 25 Z, 26 AA). */
public final class ColumnNameTransform implements Function1 {
    public final int kind;

    public ColumnNameTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object column) {
        StringBuilder letters = new StringBuilder();
        for (int n = ((Number) column).intValue() + 1; n > 0; n /= 26) {
            n--;
            letters.append((char) ('A' + n % 26));
        }
        return letters.reverse().toString();
    }
}
