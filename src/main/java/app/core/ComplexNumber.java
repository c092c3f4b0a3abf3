/*
 * Mutable pair of doubles with value equality. equals compares both parts with Double.compare, so
 * NaN equals NaN while 0.0 and -0.0 differ, and hashCode uses the same two fields so equal
 * instances hash alike.
 */
package app.core;

public final class ComplexNumber {
    public double real;
    public double imaginary;

    public ComplexNumber(double real, double imaginary) {
        this.real = real;
        this.imaginary = imaginary;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ComplexNumber)) {
            return false;
        }
        ComplexNumber complexDouble = (ComplexNumber) o;
        return Double.compare(real, complexDouble.real) == 0 && Double.compare(imaginary, complexDouble.imaginary) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(imaginary) + (Double.hashCode(real) * 31);
    }

    @Override
    public String toString() {
        // The printed label is ComplexDouble, not the class name.
        return "ComplexDouble(_real=" + this.real + ", _imaginary=" + this.imaginary + ')';
    }
}
