/*
 * A two-mode ProvidableLocal: the constructor used fixes mode and state, and a() and b() switch on
 * mode. Both modes build a CF from this, the instance, whether that instance is null, and true.
 * Only mode 1 passes state in as the Policy. Only mode 0 answers b() with its own Rc instead of
 * the superclass result.
 */
package app.core;

import app.core.CF;
import app.core.Nc;
import app.core.Action2;
import app.core.Rc;
import app.core.Alignments;
import app.core.zT;

/**
 * mode 0 使用新建的 Rc，mode 1 使用 c1.O。
 */
public final class ProviderSource extends ProvidableLocal {

    public final int mode;
    public final Object state;

    /**
     * Mode 1 passes c1.O as the Policy in a().
     */
    public ProviderSource(Action2 supplier) {
        super(supplier);
        this.mode = 1;
        this.state = Alignments.O;
    }

    /**
     * A new Rc is made per instance, so each ProviderSource built this way returns its own Rc from
     * b().
     */
    public ProviderSource() {
        super(Nc.v);
        this.mode = 0;
        this.state = new Rc();
    }

    @Override
    public final CF a(Object instance) {
        switch (mode) {
            case 0:
                // Mode 0 passes no Policy.
                return new CF(this, instance, instance == null, (Policy) null, true);
            default:
                // state is Alignments.O here and is cast to Policy, so this throws
                // ClassCastException unless that object is a Policy.
                return new CF(this, instance, instance == null, (Policy) this.state, true);
        }
    }

    @Override
    public zT b() {
        switch (mode) {
            case 0:
                return (Rc) state;
            default:
                return super.b();
        }
    }
}
