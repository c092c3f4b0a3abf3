package app.core;

/** Turns a value into one the saved state can hold, and back. */
public interface StateSaver {
    Object save(Object value);

    Object restore(Object saved);
}
