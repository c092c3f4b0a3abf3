/*
 * Holds one value supplied for a composition local, with its policy and flags for an explicitly
 * given null and for whether it may be overridden.
 */
package app.core;

/** A value provided for a composition local. */
public final class CF {
    public final ProvidableLocal local;
    public final Object value;
    public final boolean explicitNull, canOverride;
    public final Policy policy;

    public CF(ProvidableLocal local, Object value, boolean explicitNull, Policy policy, boolean canOverride) {
        this.local = local;
        this.value = value;
        this.explicitNull = explicitNull;
        this.policy = policy;
        this.canOverride = canOverride;
    }
}
