package app.core;

import android.os.Build;
import android.view.View;
import android.view.Window;
import java.text.BreakIterator;

/** Static helpers: cursor steps over whole characters, and laying a window out behind the system bars. */
public final class FileDetailsPanel {
    /** The changed flags a restarted composable passes on (kept as they are: its inputs count as uncertain, so it never skips). */
    public static int updateChangedFlags(int flags) {
        return flags;
    }
    public static int Q(int flags) { return updateChangedFlags(flags); }
    public static int mergeChanged(int flags) { return updateChangedFlags(flags); }
    public static int mergeChangedFlags(int flags) { return updateChangedFlags(flags); }
    public static int changedFlags(int flags) { return updateChangedFlags(flags); }

    /** The icon of the remove-from-recents dialog. */
    public static final Function2 icon = (composer, changed) -> {
        IconButtonHelper.icon(IconPainter.painterResource(cn.lanmelin.office.R.drawable.ic_remove, 0, (Composer) composer), null, ModifierCompanion.INSTANCE, ColorValue.UNSPECIFIED, (Composer) composer, 0);
        return UnitValue.INSTANCE;
    };

    /** The offset of the character boundary before the offset, or -1 at the start. */
    public static int previousOffset(String text, int offset) {
        BreakIterator chars = BreakIterator.getCharacterInstance();
        chars.setText(text);
        return chars.preceding(offset);
    }

    /** The offset of the character boundary after the offset, or -1 at the end. */
    public static int nextOffset(String text, int offset) {
        BreakIterator chars = BreakIterator.getCharacterInstance();
        chars.setText(text);
        return chars.following(offset);
    }

    /** Reads exactly count bytes; a stream that ends first is an invalid profile. */
    public static byte[] readBytes(java.io.InputStream in, int count) throws java.io.IOException {
        byte[] bytes = new byte[count];
        for (int n = 0, r; n < count; n += r) {
            if ((r = in.read(bytes, n, count - n)) < 0) throw new IllegalStateException("Not enough bytes to read: " + count);
        }
        return bytes;
    }

    /** With fits false the window's content is laid out behind the system bars. */
    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(fits);
            return;
        }
        View decor = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int visibility = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(fits ? visibility & ~flags : visibility | flags);
    }

    /** The layout node a modifier node is attached to. */
    public static LayoutNode requireLayoutNode(BaseModifier node) {
        return node.layoutNode;
    }

    /** The stage a modifier node draws and measures in (its density and direction). */
    public static LayoutModifierImpl nodeCoordinator(BaseModifier node) {
        return node.coordinator;
    }

    /** The stage of a node for the given node kind: the same stage here. */
    public static LayoutModifierImpl nodeCoordinatorFor(BaseModifier node, int kind) {
        return node.coordinator;
    }

    /** Pushes the first chain nodes of the node's layout children, the first child last (popped first). */
    public static void pushChildren(ObjectVector stack, BaseModifier node) {
        pushChildren(stack, node.layoutNode);
    }

    static void pushChildren(ObjectVector stack, LayoutNode layoutNode) {
        for (int i = layoutNode.children.size() - 1; i >= 0; i--) {
            LayoutNode child = layoutNode.children.get(i);
            if (!child.nodes.isEmpty()) stack.add(child.nodes.get(0));
            else pushChildren(stack, child);
        }
    }

    /** Removes and returns the last node of the vector, or null when it is null or empty. */
    public static BaseModifier popLast(ObjectVector vector) {
        return vector == null || !vector.isNotEmpty() ? null : (BaseModifier) vector.removeAt(vector.size - 1);
    }
}
