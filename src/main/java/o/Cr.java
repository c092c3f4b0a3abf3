/*
 * Adapts a Jr state to the rO and ov contracts. Most calls forward to the Er held in state.s,
 * which is captured once at construction. N and m0 are computed here by multiplying and dividing
 * by f(), and X routes to the same H that H uses. j0 writes to the Jr state directly: it records a
 * slot id in order and may create and register new content for it.
 */
package o;

import app.core.Function1;
import app.core.Function2;
import app.core.EmptyList;
import app.core.LayoutDirection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Cr implements rO, ov
{
    public final Jr state;
    /**
     * Final and taken from state.s in the constructor, so later replacement of state.s is not seen
     * here.
     */
    public final Er measureScope;
    
    public Cr(final Jr state) {
        this.state = state;
        this.measureScope = state.s;
    }
    
    @Override
    public final boolean D() {
        return this.measureScope.D();
    }
    
    @Override
    public final long F(final long n) {
        return this.measureScope.F(n);
    }
    
    @Override
    public final nv H(final int n, final int n2, final Map map, final Function1 function1) {
        return this.measureScope.H(n, n2, map, function1);
    }
    
    @Override
    public final long J(final float n) {
        return this.measureScope.J(n);
    }
    
    @Override
    public final long K(final long n) {
        return this.measureScope.K(n);
    }
    
    @Override
    public final float N(final float n) {
        // Multiplies by measureScope.f(); m0 divides by the same value, so m0(N(x)) gives back x
        // up to float rounding when f() is nonzero.
        return this.measureScope.f() * n;
    }
    
    @Override
    public final float O(final long n) {
        return this.measureScope.O(n);
    }
    
    @Override
    public final nv X(final int n, final int n2, final Map map, final Function1 function1) {
        // X and H both reach measureScope.H with identical arguments.
        return this.measureScope.H(n, n2, map, function1);
    }
    
    @Override
    public final long c0(final float n) {
        return this.measureScope.c0(n);
    }
    
    @Override
    public final float f() {
        // f, getLayoutDirection and r read Er's fields m, l and n directly instead of calling
        // through.
        return this.measureScope.m;
    }
    
    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.measureScope.l;
    }
    
    @Override
    public final float h0(final int n) {
        return this.measureScope.h0(n);
    }
    
    /**
     * Returns the child list for slot id o, calling state.g(o, function2) the first time o is
     * missing from state.u.
     */
    @Override
    public final List j0(final Object o, final Function2 function2) {
        final Jr state = this.state;
        // If state.r already holds a node for o and its m() list is non-null, that list is
        // returned without touching p, x or u.
        final sr existing = (sr)state.r.get(o);
        List m;
        if (existing != null) {
            m = existing.m();
        }
        else {
            m = null;
        }
        if (m != null) {
            return m;
        }
        final wx x = state.x;
        final int n = x.n;
        final int p = state.p;
        // state.p counts the ids recorded so far; it must never exceed the size n of x.
        if (n < p) {
            throw new IllegalArgumentException("Error: currentPostLookaheadIndex cannot be greater than the size of thepostLookaheadComposedSlotIds list.");
        }
        // When p equals n, o is appended; otherwise the entry at index p is overwritten. For
        // example, with n = 3 and p = 1, o lands at index 1 and p becomes 2.
        if (n == p) {
            x.b(o);
        }
        else {
            final Object[] l = x.l;
            l[p] = o;
        }
        ++state.p;
        final HashMap u = state.u;
        // A g result is stored in state.w only when o is new to u. state.l then receives N(true)
        // if its I.c is 3, and sr.O(l2, true, 6) otherwise.
        if (!u.containsKey(o)) {
            final oO g = state.g(o, function2);
            state.w.put(o, g);
            final sr l2 = state.l;
            if (l2.I.c == 3) {
                l2.N(true);
            }
            else {
                sr.O(l2, true, 6);
            }
        }
        // Each returned child's P.b is set to true before the list is returned. If u still has no
        // node for o, the shared list EmptyList.INSTANCE is returned.
        final sr sr2 = (sr)u.get(o);
        if (sr2 != null) {
            final List f0 = sr2.I.r.f0();
            final tx tx = (tx)f0;
            for (int n2 = tx.l.n, i = 0; i < n2; ++i) {
                ((yr)tx.get(i)).P.b = true;
            }
            return f0;
        }
        return EmptyList.INSTANCE;
    }
    
    @Override
    public final int k(final float n) {
        return this.measureScope.k(n);
    }
    
    @Override
    public final float k0(final long n) {
        return this.measureScope.k0(n);
    }
    
    @Override
    public final float m0(final float n) {
        return n / this.measureScope.f();
    }
    
    @Override
    public final float r() {
        return this.measureScope.n;
    }
}
