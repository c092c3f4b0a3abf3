package app.core;

/** Gives the schema (message info) of generated message classes. */
public interface ClassMessageProvider {
    boolean supports(Class<?> cls);

    RawMessageInfo createMessageInfo(Class<?> cls);
}
