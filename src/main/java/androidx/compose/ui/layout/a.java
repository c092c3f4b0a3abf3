package androidx.compose.ui.layout;

import app.core.Function1;
import app.core.Modifier;
import app.core.Sizes;

/** Layout callbacks: onSizeChanged. */
public final class a {
    /** Calls onSizeChanged with the new size (Sizes) when the content's measured size changes. */
    public static Modifier c(Modifier modifier, Function1 onSizeChanged) {
        return modifier.then(new SizeChangedNode(onSizeChanged));
    }

    /** The same callback under the name the PDF page area uses. */
    public static Modifier b(Modifier modifier, Function1 onSizeChanged) {
        return c(modifier, onSizeChanged);
    }

    static final class SizeChangedNode extends app.core.BaseModifier {
        final Function1 onSizeChanged;
        long last = Long.MIN_VALUE;

        SizeChangedNode(Function1 onSizeChanged) {
            this.onSizeChanged = onSizeChanged;
        }

        @Override
        public void onRemeasured(long size) {
            if (size != last) {
                last = size;
                onSizeChanged.invoke(new Sizes(size));
            }
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof SizeChangedNode && ((SizeChangedNode) other).onSizeChanged == onSizeChanged;
        }

        @Override
        public int hashCode() {
            return onSizeChanged.hashCode();
        }
    }
}
