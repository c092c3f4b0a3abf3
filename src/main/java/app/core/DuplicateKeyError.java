/*
 * Records a key that was given two values and builds the IllegalArgumentException that reports it.
 * The exception is returned, not thrown.
 */
package app.core;

public final class DuplicateKeyError {
    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public DuplicateKeyError(Object key, Object value, Object value2) {
        this.key = key;
        this.firstValue = value;
        this.secondValue = value2;
    }

    public final IllegalArgumentException duplicateKeyError() {
        String keyText = String.valueOf(this.key);
        String valueText = String.valueOf(this.firstValue);
        Object key = this.key;
        Object secondValue = this.secondValue;
        String keyText2 = String.valueOf(key);
        String secondValueText = String.valueOf(secondValue);
        // 39 is the length of the fixed text: 32 for "Multiple entries with same key: ", 1 for
        // each of the two "=", and 5 for " and ". For key a with values 1 and 2, the capacity is
        // 39+1+1+1+1=43, which matches "Multiple entries with same key: a=1 and a=2".
        int capacity = keyText.length() + 39;
        int capacity2 = valueText.length() + capacity;
        int capacity3 = keyText2.length() + capacity2;
        StringBuilder sb = new StringBuilder(capacity3 + secondValueText.length());
        sb.append("Multiple entries with same key: ").append(keyText).append("=").append(valueText).append(" and ").append(keyText2).append("=").append(secondValueText);
        return new IllegalArgumentException(sb.toString());
    }
}
