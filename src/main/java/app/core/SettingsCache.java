package app.core;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** Cached Gservices settings: string values by key, typed caches, and the prefixes loaded at once. */
public final class SettingsCache {
    public HashMap values;
    public final AtomicBoolean dirty = new AtomicBoolean();
    public Object version;
    public final HashMap booleanValues = new HashMap();
    public final HashMap intValues = new HashMap();
    public final HashMap longValues = new HashMap();
    public final HashMap floatValues = new HashMap();
    public boolean prefixesLoaded;
    public String[] prefixes = new String[0];
}
