package androidx.compose.foundation.layout;

import app.core.FixedSizeModifier;
import app.core.Modifier;

/** Size modifiers: fill, fixed width and height, default minimum size. */
public final class c {
    /** Fills the maximum width and height. */
    public static final FillElement c = new FillElement(0, 1f);
    /** Fills the maximum height. */
    public static final FillElement b = new FillElement(1, 1f);

    /** Fills fraction of the maximum width. */
    public static Modifier c(Modifier modifier, float fraction) {
        return modifier.then(new FillElement(2, fraction));
    }

    /** Fills the maximum width. */
    public static Modifier d(Modifier modifier) {
        return c(modifier, 1f);
    }

    /** size dp wide and high. */
    public static Modifier k(Modifier modifier, float size) {
        return modifier.then(new SizeNode(size, size, size, size));
    }

    /** width by height dp. */
    public static Modifier a(Modifier modifier, float width, float height) {
        return modifier.then(new SizeNode(width, width, height, height));
    }

    /** requiredSize: width by height dp, even beyond the incoming constraints (a zoomed PDF page in the list). */
    public static Modifier i(Modifier modifier, float width, float height) {
        SizeNode node = new SizeNode(width, width, height, height);
        node.required = true;
        return modifier.then(node);
    }

    /** height dp high. */
    public static Modifier e(Modifier modifier, float height) {
        return modifier.then(new SizeNode(Float.NaN, Float.NaN, height, height));
    }

    /** heightIn(min, max) dp; mask bit 1 or 2 leaves that bound unset. */
    public static Modifier g(Modifier modifier, float min, float max, int mask) {
        return modifier.then(new SizeNode(Float.NaN, Float.NaN, (mask & 1) != 0 ? Float.NaN : min, (mask & 2) != 0 ? Float.NaN : max));
    }

    /** width dp wide. */
    public static Modifier o(Modifier modifier, float width) {
        return modifier.then(new SizeNode(width, width, Float.NaN, Float.NaN));
    }

    /** widthIn(max = max dp). */
    public static Modifier p(Modifier modifier, float max) {
        return modifier.then(new SizeNode(Float.NaN, max, Float.NaN, Float.NaN));
    }

    /** At least minWidth and minHeight dp where the incoming minimum is 0; mask bit 1 or 2 leaves one unset. */
    public static Modifier b(Modifier modifier, float minWidth, float minHeight, int mask) {
        FixedSizeModifier node = new FixedSizeModifier();
        node.width = (mask & 1) != 0 ? Float.NaN : minWidth;
        node.height = (mask & 2) != 0 ? Float.NaN : minHeight;
        return modifier.then(node);
    }

    /** requiredSize of a toggle's box (20 dp). */
    public static Modifier h(Modifier modifier) {
        SizeNode node = new SizeNode(20, 20, 20, 20);
        node.required = true;
        return modifier.then(node);
    }

    /** wrapContentSize, centred. */
    public static Modifier q(Modifier modifier) {
        return modifier.then(new WrapContentNode());
    }
}
