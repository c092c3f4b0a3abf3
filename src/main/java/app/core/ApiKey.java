package app.core;

/** Identifies an API client among the manager's connections. */
public final class ApiKey {
    public final String name;

    public ApiKey(String name) {
        this.name = name;
    }
}
