package app.core;

/** The context Gservices settings are read with. */
public final class GservicesContext {
    public final Object context;

    public GservicesContext(Object context) {
        this.context = context;
    }
}
