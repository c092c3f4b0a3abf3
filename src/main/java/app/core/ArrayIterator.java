/*
 * Walks an array of paired slots, moving two slots per step.
 */
package app.core;

public final class ArrayIterator extends ArrayBackedIterator {
    public final int kind;

    public ArrayIterator(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object next() {
        // Kind 0 returns both slots as a Pair, kind 1 the even slot, and any other kind the odd
        // slot after it. At currentIndex 4, kind 0 reads slots 4 and 5 and leaves the index at 6.
        switch (this.kind) {
            case 0:
                int i = this.currentIndex;
                this.currentIndex = i + 2;
                Object[] objArr = this.elements;
                return new Pair(objArr[i], objArr[i + 1]);
            case 1:
                int i2 = this.currentIndex;
                this.currentIndex = i2 + 2;
                Object[] objArr2 = this.elements;
                return objArr2[i2];
            default:
                int i3 = this.currentIndex;
                this.currentIndex = i3 + 2;
                Object[] objArr3 = this.elements;
                return objArr3[i3 + 1];
        }
    }
}
