package app.core;

import java.util.List;

/** An ordered chain of modifier elements applied to a layout node; then() appends another chain. */
public interface Modifier {
    default Modifier then(Modifier other) {
        return other == ModifierCompanion.INSTANCE ? this : new Chain(this, other);
    }

    /** then under its short name. */
    default Modifier i(Modifier other) {
        return then(other);
    }

    /** Adds this chain's elements, outermost first, to out. */
    default void collect(List<Modifier> out) {
        out.add(this);
    }

    /** Two chains one after the other. */
    final class Chain implements Modifier {
        final Modifier outer, inner;

        Chain(Modifier outer, Modifier inner) {
            this.outer = outer;
            this.inner = inner;
        }

        @Override
        public void collect(List<Modifier> out) {
            outer.collect(out);
            inner.collect(out);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Chain && ((Chain) other).outer.equals(outer) && ((Chain) other).inner.equals(inner);
        }

        @Override
        public int hashCode() {
            return outer.hashCode() * 31 + inner.hashCode();
        }
    }
}
