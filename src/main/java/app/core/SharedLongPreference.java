/*
 * Caches one long stored in SharedPreferences under a key that must not be empty. getValue loads
 * the stored value, or the default, on its first call and then returns the cached copy. setValue
 * writes through with apply() and updates the cache.
 */
package app.core;

import android.content.SharedPreferences;

public final class SharedLongPreference {
    public final MeasurementPrefs store;
    public final String key;
    public final long defaultValue;
    public boolean loaded;
    public long cachedValue;

    public SharedLongPreference(MeasurementPrefs preferenceStore, String str, long j) {
        this.store = preferenceStore;
        BaseLayerView.checkNotEmpty(str);
        this.key = str;
        this.defaultValue = j;
    }

    public final long getValue() {
        // After the first load, changes made to the preference by other code are not seen here
        // until setValue changes the cache.
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = this.store.getPreferences().getLong(this.key, this.defaultValue);
        }
        return this.cachedValue;
    }

    public final void setValue(long j) {
        SharedPreferences.Editor edit = this.store.getPreferences().edit();
        edit.putLong(this.key, j);
        edit.apply();
        // loaded is not set here, so a first getValue after setValue still reads preferences,
        // which apply() has already updated in memory.
        this.cachedValue = j;
    }
}
