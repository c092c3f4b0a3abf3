package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated protobuf-lite messages. dynamicMethod(n) answers: 1 a new message, 2 a new
 * builder, 3 the message info, 4 the default instance, 5 the parser, 6 whether it is initialized.
 */
public abstract class GeneratedMessageLite {
    private static final Map<Class<?>, GeneratedMessageLite> defaultInstances = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> cls, GeneratedMessageLite instance) {
        defaultInstances.put(cls, instance);
    }

    /** Initializes the class first, so that its static block has registered the instance. */
    public static GeneratedMessageLite getDefaultInstance(Class<? extends GeneratedMessageLite> cls) {
        try {
            Class.forName(cls.getName(), true, cls.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return defaultInstances.get(cls);
    }

    public abstract Object dynamicMethod(int method);

    public Object createBuilder() {
        return dynamicMethod(2);
    }
}
