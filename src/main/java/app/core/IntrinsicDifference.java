/*
 * Combines two nV measures so that a, b, c and d each return the minuend's result minus the
 * subtrahend's, both called with the same arguments. A negative difference is raised to zero.
 * Instances are value objects over the ordered pair of operands and print as (minuend -
 * subtrahend).
 */
package app.core;

import app.core.LayoutDirection;
import app.core.nV;

// the difference between the minuend and the subtrahend, never below zero
public final class IntrinsicDifference implements nV {

    public final nV minuend;
    public final nV subtrahend;

    public IntrinsicDifference(nV minuend, nV subtrahend) {

        this.minuend = minuend;
        this.subtrahend = subtrahend;
    }

    @Override
    public final int a(Density2 density) {
        // With results 30 and 45 the difference is -15, so 0 is returned; with 45 and 30 it is 15.
        // The int subtraction wraps on overflow, so operands far apart in sign can produce a
        // wrapped value before the clamp is applied.
        int differenceMeasure = this.minuend.a(density) - this.subtrahend.a(density);
        if (differenceMeasure < 0) {
            return 0;
        }
        return differenceMeasure;
    }

    @Override
    public final int b(Density2 density, LayoutDirection direction) {
        int differenceMeasure = this.minuend.b(density, direction) - this.subtrahend.b(density, direction);
        if (differenceMeasure < 0) {
            return 0;
        }
        return differenceMeasure;
    }

    @Override
    public final int c(Density2 density) {
        int differenceMeasure = this.minuend.c(density) - this.subtrahend.c(density);
        if (differenceMeasure < 0) {
            return 0;
        }
        return differenceMeasure;
    }

    @Override
    public final int d(Density2 density, LayoutDirection direction) {
        int differenceMeasure = this.minuend.d(density, direction) - this.subtrahend.d(density, direction);
        if (differenceMeasure < 0) {
            return 0;
        }
        return differenceMeasure;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IntrinsicDifference)) {
            return false;
        }
        IntrinsicDifference other = (IntrinsicDifference) o;
        // Operand order matters: the pair (x, y) does not equal (y, x) unless x and y are
        // themselves equal.
        return Checks.areEqual(other.minuend, this.minuend) && Checks.areEqual(other.subtrahend, this.subtrahend);
    }

    @Override
    public final int hashCode() {
        return this.subtrahend.hashCode() + (this.minuend.hashCode() * 31);
    }

    public final String toString() {
        return "(" + this.minuend + " - " + this.subtrahend + ")";
    }
}
