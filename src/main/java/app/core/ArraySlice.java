/*
 * A window over a LayerHelper's parallel int and object slot arrays: index i reads slot start + i,
 * and size is end minus start.
 */
package app.core;

public final class ArraySlice {
    public final int kind;
    public int end;
    public Object source;
    public int start;
    public int position;

    public ArraySlice() {
        this.kind = 0;
    }

    public int size() {
        return this.end - this.start;
    }

    public int getIntAt(int i) {
        return ((LayerHelper) this.source).intSlots[this.start + i];
    }

    public Object getValueAt(int i) {
        return ((LayerHelper) this.source).objectSlots[this.start + i];
    }

    @Override
    public String toString() {
        // Kind 0 comes only from the no-argument constructor and prints as empty text; kind 1
        // falls back to Object's default string.
        switch (this.kind) {
            case 0:
                return "";
            default:
                return super.toString();
        }
    }

    public ArraySlice(LayerHelper layerHelper) {
        this.kind = 1;
        this.source = layerHelper;
    }
}
