package app.core;

/** Creates a component from its dependencies. */
public interface ComponentCreator {
    Object createComponent(DependencyResolver container);
}
