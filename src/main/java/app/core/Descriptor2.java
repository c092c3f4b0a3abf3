/*
 * Immutable record pairing a target with a string tag and an integer index. The constructor takes
 * the index last.
 */
package app.core;

public final class Descriptor2 {
    public final int index;
    public final Target target;
    public final String tag;

    public Descriptor2(Target target, String str, int i) {
        this.index = i;
        this.target = target;
        this.tag = str;
    }
}
