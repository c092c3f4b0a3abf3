/*
 * Value object for a dependency on a Qualified interface. It carries a type code (1 is required, 0
 * is optional, and any other value is shown as set) and an injection code (0 direct, 1 provider, 2
 * deferred). Equality and the hash cover all three fields.
 */
package app.core;

public final class Dependency {
    public final Qualified anInterface;
    public final int type, injection;

    /**
     * Argument order differs from the other constructor: here type and injection come before the
     * class, while the other constructor takes the Qualified first.
     */
    public Dependency(int n10, int n11, Class class_) {
        this(Qualified.of(class_), n10, n11);
    }

    /**
     * Shortcut for a required (type 1), direct (injection 0) dependency on the given class.
     */
    public static Dependency of(Class class_) {
        return new Dependency(1, 0, class_);
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof Dependency) {
            object = (Dependency) object;
            if (this.anInterface.equals(((Dependency) object).anInterface) && this.type == ((Dependency) object).type && this.injection == ((Dependency) object).injection) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds in the interface hash, then type, then injection, each step multiplied by 1000003,
        // so type and injection land at different weights in the result.
        return ((this.anInterface.hashCode() ^ 0xF4243) * 1000003 ^ this.type) * 1000003 ^ this.injection;
    }

    @Override
    public final String toString() {
        String string;
        Object object = new StringBuilder().append("Dependency{anInterface=").append(this.anInterface).append(", type=");
        int n10 = this.type;
        // Any type other than 1 or 0 prints as set without error.
        string = n10 == 1 ? "required" : (n10 == 0 ? "optional" : "set");
        object = ((StringBuilder) object).append(string).append(", injection=");
        n10 = this.injection;
        if (n10 == 0) {
            string = "direct";
        } else if (n10 == 1) {
            string = "provider";
        } else if (n10 == 2) {
            string = "deferred";
        } else {
            // Unlike type, an injection code outside 0 to 2 makes toString throw an AssertionError
            // instead of printing.
            throw new AssertionError(StringFormat.withNumber("Unsupported injection: ", n10));
        }
        return StringFormat.build((StringBuilder) object, string, "}");
    }

    public Dependency(Qualified qualified, int n10, int n11) {
        this.anInterface = qualified;
        this.type = n10;
        this.injection = n11;
    }
}
