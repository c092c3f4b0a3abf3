/*
 * Stateless value: every instance equals every other, hashCode combines the fixed longs 0 and
 * Long.MAX_VALUE, and toString wraps a joined list in SharingStarted.WhileSubscribed(...).
 */
package app.core;

import app.core.Mt;

public final class WhileSubscribedPolicy {

  @Override
  public boolean equals(Object other) {
    if (other instanceof WhileSubscribedPolicy) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return (Long.hashCode(0L) * 31) + Long.hashCode(Long.MAX_VALUE);
  }

  @Override
  public String toString() {
    Mt params = new Mt(2);
    params.j();
    params.n = true;
    return "SharingStarted.WhileSubscribed(" + ListUtils.joinToString(params.m <= 0 ? Mt.o_3 : params, null, null, null, null, 63) + ")";
  }
}
