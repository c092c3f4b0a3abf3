/*
 * Function1 that works with an NI filter. Kind 0 tests a value with the filter. Any other kind
 * wraps a Map in a FilteredMap that uses the same filter.
 */
package app.core;

import java.util.Map;

import app.core.NI;

public final class FilterFunction extends AbstractFunction implements Function1 {
    public final int kind;
    public final NI filter;

    public FilterFunction(NI predicate, int kind) {
        super(1);
        this.kind = kind;
        this.filter = predicate;
    }

    @Override // app.core.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                NI predicate = this.filter;
                // With no filter set, kind 0 accepts every value.
                return predicate != null ? predicate.d(value) : true;
            default:
                Map map = (Map) value;
                return new FilteredMap(this.filter, map);
        }
    }
}
