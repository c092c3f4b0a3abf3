/*
 * Wraps a HolderDelegate in a final field so it can be passed wherever a DelegateHandle is
 * expected.
 */
package app.core;

public final class DelegatingHolder implements DelegateHandle {
    public final HolderDelegate delegate;

    public DelegatingHolder(HolderDelegate delegating) {
        this.delegate = delegating;
    }
}
