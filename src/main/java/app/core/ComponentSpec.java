package app.core;

import java.util.Set;

/** A registered component: its name, the interfaces it provides, its dependencies, kind, mode, factory and published events. */
public final class ComponentSpec {
    public final String name;
    public final Set interfaces;
    public final Set dependencies;
    public final int mode;
    public final int kind;
    public final ComponentCreator factory;
    public final Set events;

    public ComponentSpec(String name, Set interfaces, Set dependencies, int mode, int kind, ComponentCreator factory, Set events) {
        this.name = name;
        this.interfaces = interfaces;
        this.dependencies = dependencies;
        this.mode = mode;
        this.kind = kind;
        this.factory = factory;
        this.events = events;
    }
}
