/*
 * Holds two untyped slots whose meaning depends on the constructor used and the method called.
 * Status notification uses two weak-keyed synchronized maps; script triggers use two TreeMaps;
 * function calls use a handler map plus a fallback handler; measurement retries use a trigger and
 * its frontend; settings lookup uses a context holder and a key. Each method casts the slots to
 * its own types, so calling a method on a holder filled for another use fails with
 * ClassCastException.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;

public final class PairHolder {
    public Object first;
    public Object second;

    public PairHolder() {
    }

    /**
     * Mode 2 pairs a SparseIntArray with the shared AvailabilityChecker; mode 4 makes the two
     * TreeMaps runTriggers reads; every other value makes the synchronized weak maps notifyStatus
     * reads.
     */
    public PairHolder(int i) {
        switch (i) {
            case 2:
                AvailabilityChecker checker = AvailabilityChecker.instance;
                first = new SparseIntArray();
                this.second = checker;
                return;
            case 4:
                this.first = new TreeMap();
                this.second = new TreeMap();
                return;
            default:
                first = Collections.synchronizedMap(new WeakHashMap());
                second = Collections.synchronizedMap(new WeakHashMap());
                return;
        }
    }

    /**
     * Stores the first argument in second and the second in first, so callers pass (frontend or
     * fallback, trigger or map).
     */
    public PairHolder(Object obj, Object obj2) {
        this.second = obj;
        this.first = obj2;
    }

    /**
     * Sorts a failed trigger registration into outcome 1 (retry later), 2 (retry with growing
     * delay) or 3 (drop), then acts on it. With the classifying flag off, or with a null message,
     * every error gets outcome 2.
     */
    public void onTriggerFailure(Throwable e) {
        MeasurementFrontend frontend = (MeasurementFrontend) this.second;
        frontend.checkOnWorker();
        frontend.triggerInProgress = false;
        MeasurementHost host = (MeasurementHost) frontend.host;
        // 1: retriable, 2: retry with backoff, 3: drop the URI
        int outcome;
        if (host.config.isEnabled(null, MeasurementFlags.classifyTriggerErrors)) {
            String message = e.getMessage();
            frontend.backgroundRestricted = false;
            if (message != null) {
                // IllegalStateException, a "garbage collected" message or a
                // ServiceUnavailableException counts as retriable; a message containing
                // "Background" also marks the frontend background-restricted.
                if (e instanceof IllegalStateException || message.contains("garbage collected")
                        || e.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                    if (message.contains("Background")) {
                        frontend.backgroundRestricted = true;
                    }
                    outcome = 1;
                } else if (e instanceof SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                    outcome = 3;
                } else {
                    outcome = 2;
                }
            } else {
                outcome = 2;
            }
        } else {
            outcome = 2;
        }
        // Shifts outcomes 1, 2, 3 to 0, 1, 2; the branches below handle 2 (drop) first, then 1
        // (delay), and 0 last.
        int kind = outcome - 1;
        TriggerUri trigger = (TriggerUri) this.first;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    return;
                }
                // Drop: log an error, record the trigger's timestamp so the URI counts as handled,
                // reset the delay and move on to the next trigger.
                MeasurementLog log = frontend.getLog();
                LogValue appId = MeasurementLog.wrap(host.getIdentity().getAppId());
                log.error.logTwoArgs("registerTriggerAsync failed. Dropping URI. App ID, Throwable", appId, e);
                saveUriTimestamps();
                frontend.retryDelaySeconds = 1;
                frontend.processNextTrigger();
                return;
            }
            // Delay: re-queue the trigger; once the delay is over the maximum flag, the delay
            // resets to 1 and nothing is scheduled, so the trigger waits for the next processing
            // pass.
            frontend.getPendingTriggers().add(trigger);
            if (frontend.retryDelaySeconds > ((Integer) MeasurementFlags.maxTriggerRetrySeconds.get(null)).intValue()) {
                frontend.retryDelaySeconds = 1;
                MeasurementLog log = frontend.getLog();
                LogValue appId = MeasurementLog.wrap(host.getIdentity().getAppId());
                LogValue error = MeasurementLog.wrap(e.toString());
                log.warning.logTwoArgs("registerTriggerAsync failed. May try later. App ID, throwable", appId, error);
                return;
            }
            MeasurementLog log = frontend.getLog();
            LogValue appId = MeasurementLog.wrap(host.getIdentity().getAppId());
            LogValue delay = MeasurementLog.wrap(String.valueOf(frontend.retryDelaySeconds));
            LogValue error = MeasurementLog.wrap(e.toString());
            log.warning.logThreeArgs("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, error);
            // Schedules a retry after the current delay, then doubles it; with a maximum of 16,
            // retries wait 1, 2, 4, 8 and 16 seconds, and the next failure sees 32 > 16 and
            // resets.
            int delaySeconds = frontend.retryDelaySeconds;
            // The retry task is made on the first delayed failure and reused after that.
            if (frontend.retryTask == null) {
                frontend.retryTask = new ScheduledTask(frontend, host, 1);
            }
            frontend.retryTask.schedule(delaySeconds * 1000L);
            frontend.retryDelaySeconds <<= 1;
            return;
        }
        // Retriable: re-queue with the delay reset to 1 and no retry scheduled here.
        MeasurementLog log = frontend.getLog();
        LogValue appId = MeasurementLog.wrap(host.getIdentity().getAppId());
        LogValue error = MeasurementLog.wrap(e.toString());
        log.warning.logTwoArgs("registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", appId, error);
        frontend.retryDelaySeconds = 1;
        frontend.getPendingTriggers().add(trigger);
    }

    /**
     * Copies both maps while holding their locks, then notifies from the copies, so listeners run
     * without a lock held; an entry is acted on when force is set or its value is true.
     */
    public void notifyStatus(boolean force, Status status) {
        HashMap pending;
        synchronized ((Map) first) {
            pending = new HashMap<>((Map) first);
        }
        HashMap listeners;
        synchronized ((Map) second) {
            listeners = new HashMap<>((Map) second);
        }
        for (Map.Entry entry : (Set<Map.Entry>) pending.entrySet()) {
            if (force || (Boolean) entry.getValue()) {
                entry.getKey().getClass();
                throw new ClassCastException();
            }
        }
        // Each selected listener gets a new StatusResult wrapping the same status.
        for (Map.Entry entry : (Set<Map.Entry>) listeners.entrySet()) {
            if (!force && !(Boolean) entry.getValue()) {
                continue;
            }
            ((StatusListener) entry.getKey()).onResult(new StatusResult(status));
        }
    }

    // Reads a setting; keys under a known prefix are loaded all at once and cached.
    public Object getValue() {
        // First slot holds the context, second the setting key.
        GservicesContext holder = (GservicesContext) this.first;
        String key = (String) this.second;
        Context context = (Context) holder.context;
        ContentResolver contentResolver = context.getContentResolver();
        SettingsCache cache = SettingsStore.cache;
        if (contentResolver == null) {
            throw new IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()");
        }
        Object version;
        synchronized (cache) {
            // First use makes the value map, a version token and a content observer on the
            // settings URI that also covers its descendants.
            if (cache.values == null) {
                cache.dirty.set(false);
                cache.values = new HashMap<>(16, 1.0F);
                cache.version = new Object();
                contentResolver.registerContentObserver(SettingsUris.contentUri, true, new CacheObserver(1, cache));
            } else if (cache.dirty.getAndSet(false)) {
                cache.values.clear();
                cache.booleanValues.clear();
                cache.intValues.clear();
                cache.longValues.clear();
                cache.floatValues.clear();
                cache.version = new Object();
                cache.prefixesLoaded = false;
            }
            // Version is captured under the lock so the write-back below can tell whether the
            // cache was reset during the query.
            version = cache.version;
            if (cache.values.containsKey(key)) {
                return (String) cache.values.get(key);
            }
            // A key under a known prefix is answered only from the prefix batch, never by a single
            // query; if the batch lacks it, the result is null.
            for (String prefix : cache.prefixes) {
                if (key.startsWith(prefix)) {
                    if (!cache.prefixesLoaded) {
                        loadPrefixes: {
                            HashMap fetched;
                            try {
                                fetched = SettingsReader.queryPrefixes(contentResolver, cache.prefixes, new MultiFunction(22));
                            } catch (SettingsException ignored) {
                                break loadPrefixes;
                            }
                            if (!fetched.isEmpty()) {
                                // Removing from the key set removes from fetched itself, so keys
                                // already held in a typed cache do not get a string value.
                                Set keys = fetched.keySet();
                                keys.removeAll(cache.booleanValues.keySet());
                                keys.removeAll(cache.intValues.keySet());
                                keys.removeAll(cache.longValues.keySet());
                                keys.removeAll(cache.floatValues.keySet());
                            }
                            if (!fetched.isEmpty()) {
                                // An empty value map is replaced by the fetched map itself;
                                // otherwise the entries are merged in.
                                if (cache.values.isEmpty()) {
                                    cache.values = fetched;
                                } else {
                                    cache.values.putAll(fetched);
                                }
                            }
                            cache.prefixesLoaded = true;
                        }
                        if (cache.values.containsKey(key)) {
                            return (String) cache.values.get(key);
                        }
                    }
                    return null;
                }
            }
        }
        String value;
        try {
            // Other keys are queried one at a time, outside the lock, so a slow query does not
            // hold up other readers.
            value = SettingsReader.query(contentResolver, key);
        } catch (SettingsException ignored) {
            return null;
        }
        if (value != null && value.equals(null)) {
            value = null;
        }
        synchronized (cache) {
            // Stores only if no reset happened since the version was read; null results are stored
            // too, so a missing setting is not queried again.
            if (version == cache.version) {
                cache.values.put(key, value);
            }
        }
        return value;
    }

    /**
     * Only a CallValue is evaluated: its name picks a handler from the map filled by register,
     * unknown names go to the fallback handler in second, and any other value is returned as is.
     */
    public ScriptValue evaluate(ScriptContext scope, ScriptValue value) {
        ScriptUtils.requireScope(scope);
        if (value instanceof CallValue) {
            CallValue call = (CallValue) value;
            ArrayList args = call.args;
            HashMap handlers = (HashMap) this.first;
            String name = call.name;
            return (handlers.containsKey(name) ? (FunctionHandler) handlers.get(name) : (FunctionHandler) second).call(name, scope, args);
        }
        return value;
    }

    /**
     * Records the trigger's timestamp under its source, then saves the whole array as two parallel
     * arrays in ascending source order; sources 3 and 7 give uriSources {3, 7} and uriTimestamps
     * {t3, t7}.
     */
    public void saveUriTimestamps() {
        ScopedComponent component = (MeasurementFrontend) this.second;
        SparseArray timestamps = component.getPrefs().getUriTimestamps();
        TriggerUri trigger = (TriggerUri) this.first;
        timestamps.put(trigger.source, trigger.timestamp);
        MeasurementPrefs prefs = component.getPrefs();
        int[] sources = new int[timestamps.size()];
        long[] times = new long[timestamps.size()];
        for (int i = 0; i < timestamps.size(); i++) {
            sources[i] = timestamps.keyAt(i);
            times[i] = (Long) timestamps.valueAt(i);
        }
        Bundle bundle = new Bundle();
        bundle.putIntArray("uriSources", sources);
        bundle.putLongArray("uriTimestamps", times);
        prefs.uriState.set(bundle);
    }

    /**
     * Calls every before callable in ascending key order with the same event argument, then every
     * after callable; after results are converted but do not change anything.
     */
    public void runTriggers(ScriptContext scope, EventContext event) {
        EventArg arg = new EventArg(event);
        TreeMap before = (TreeMap) this.first;
        for (Integer key : (Set<Integer>) before.keySet()) {
            // State is cloned before each call so the changes that call made can be undone.
            StateObject snapshot = (StateObject) ((StateObject) event.state).clone();
            ScriptValue result = ((ScriptCallable) before.get(key)).invoke(scope, Collections.singletonList(arg));
            int code;
            if (result instanceof NumberValue) {
                code = ScriptUtils.toIntValue(((NumberValue) result).value);
            } else {
                code = -1;
            }
            // A result of 2, -1 or a non-number restores the snapshot; any other number keeps the
            // callable's changes.
            if (code != 2 && code != -1) {
                continue;
            }
            // restore the state the callable may have changed
            event.state = snapshot;
        }
        TreeMap after = (TreeMap) this.second;
        for (Integer key : (Set<Integer>) after.keySet()) {
            ScriptValue result = ((ScriptCallable) after.get(key)).invoke(scope, Collections.singletonList(arg));
            if (result instanceof NumberValue) {
                ScriptUtils.toIntValue(((NumberValue) result).value);
            }
        }
    }

    /**
     * Maps each of the handler's names to it; a name already present is taken by the latest
     * handler.
     */
    public void register(FunctionHandler handler) {
        for (FunctionName name : (ArrayList<FunctionName>) handler.names) {
            String s = name.toString();
            ((HashMap) first).put(s, handler);
        }
    }
}
