/*
 * Records, once at construction, whether bits 0 and 1 of the given int are clear; for example, i =
 * 2 gives lowBitClear true and secondBitClear false.
 */
package app.core;

public abstract class AccessFlags {
    public final boolean lowBitClear;
    public final boolean secondBitClear;

    public AccessFlags(int i) {
        boolean z = (i & 1) == 0;
        boolean z2 = (i & 2) == 0;
        this.lowBitClear = z;
        this.secondBitClear = z2;
    }
}
