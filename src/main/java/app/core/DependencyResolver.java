package app.core;

import java.util.Set;

/** Looks up the dependencies a component factory asks for. */
public interface DependencyResolver {
    Object get(Class<?> type);

    Object get(Qualified key);

    ValueProvider getProvider(Qualified key);

    Set getSet(Class<?> type);
}
