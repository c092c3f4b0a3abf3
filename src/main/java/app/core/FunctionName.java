package app.core;

/** The name a script function is registered under. */
public final class FunctionName {
    public final String name;

    public FunctionName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
