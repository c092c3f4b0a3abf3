package app.core;

import java.lang.reflect.Method;

/** android.os.SystemProperties and its getBoolean, looked up once (MultiTypeHelper.isLayoutDebugEnabled). */
public final class ReflectionCache {
    public static Class<?> systemPropertiesClass;
    public static Method getBooleanMethod;
}
