/*
 * Key that pairs a type with a qualifier annotation class, with Unqualified standing for no
 * qualifier. equals compares both classes by identity, and hashCode mixes both classes.
 */
package app.core;

/** A dependency key: a type, optionally qualified by an annotation class. */
public final class Qualified {
    /** Stands for "no qualifier". */
    public @interface Unqualified {
    }

    public final Class<?> qualifier;
    public final Class<?> type;

    public Qualified(Class<?> qualifier, Class<?> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static Qualified of(Class<?> type) {
        // The same as unqualified(type).
        return unqualified(type);
    }

    public static Qualified unqualified(Class<?> type) {
        return new Qualified(Unqualified.class, type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Qualified && ((Qualified) o).type == type && ((Qualified) o).qualifier == qualifier;
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 1000003 ^ qualifier.hashCode();
    }

    @Override
    public String toString() {
        // Unqualified keys print only the type name; qualified ones print as "@qualifier type".
        return qualifier == Unqualified.class ? type.getName() : "@" + qualifier.getName() + " " + type.getName();
    }
}
