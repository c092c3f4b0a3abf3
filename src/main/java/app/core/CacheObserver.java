package app.core;

import android.database.ContentObserver;

/** Marks the settings cache dirty when the settings change (kind 1). */
public final class CacheObserver extends ContentObserver {
    public final int kind;
    public final SettingsCache cache;

    public CacheObserver(int kind, SettingsCache cache) {
        super(null);
        this.kind = kind;
        this.cache = cache;
    }

    @Override
    public void onChange(boolean selfChange) {
        cache.dirty.set(true);
    }
}
