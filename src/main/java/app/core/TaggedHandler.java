/*
 * One handler class whose int type selects the behaviour of get and toString, together with static
 * helpers. removeEntry builds an immutable ordered entry set without the given key and swaps it
 * into shared state by compare-and-set. onProfileResult maps a result code to its name but logs
 * only codes 6 to 8. get touches one provider's supplier and then reads one configuration flag
 * chosen by type.
 */
package app.core;

import android.os.Looper;
import android.util.Log;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.io.Serializable;

public class TaggedHandler implements FontResolveInterceptor, ResultCallback, ValueProvider, ComponentCreator, Equivalence {
    public static TaggedHandler INSTANCE;
    public final int type;

    public TaggedHandler(int type) {
        this.type = type;
    }

    // Unlinks the key from the ordered entry set and retries until the new set is swapped in.
    public static final void removeEntry(EntryKey key) {
        StateCell state;
        Object value;
        LinkedEntrySet entries;
        do {
            state = RegistryState.state;
            // The state is re-read on each pass, so a retry works on whatever set another thread
            // just installed.
            value = (EntrySet) state.getValue();
            entries = (LinkedEntrySet) value;
            PrintString map = entries.map;
            LinkedEntry entry = (LinkedEntry) map.get(key);
            // An absent key leaves entries identical to value, so the method returns below without
            // writing anything.
            if (entry != null) {
                int hash = key != null ? key.hashCode() : 0;
                TrieNode root = map.root;
                TrieNode newRoot = root.remove(hash, key, 0);
                // The trie hands back the same root when nothing was removed. A null root means
                // the map became empty. Otherwise the size drops by one.
                if (root != newRoot) {
                    if (newRoot == null) {
                        map = PrintString.EMPTY;
                    } else {
                        map = new PrintString(newRoot, map.size - 1);
                    }
                }
                // INSTANCE_FOUR marks a missing neighbour. previous equal to it means the removed
                // key was first in order, and next equal to it means it was last.
                MultiTypeHelper none = MultiTypeHelper.INSTANCE_FOUR;
                Object previous = entry.previous;
                Object next = entry.next;
                // Each neighbour is rewritten to link past the removed key, turning A<->K<->B into
                // A<->B. A neighbour has to be present in the map, and checkNotNull enforces that.
                if (previous != none) {
                    Object found = map.get(previous);
                    Checks.checkNotNull(found);
                    LinkedEntry previousEntry = (LinkedEntry) found;
                    map = map.put(previous, new LinkedEntry(previousEntry.previous, next));
                }
                if (next != none) {
                    Object found = map.get(next);
                    Checks.checkNotNull(found);
                    LinkedEntry nextEntry = (LinkedEntry) found;
                    map = map.put(next, new LinkedEntry(previous, nextEntry.next));
                }
                // first and last change only when the removed key sat at that end. Removing the
                // only key leaves both as the none marker.
                Object first = previous != none ? entries.first : next;
                Object last = next != none ? entries.last : previous;
                entries = new LinkedEntrySet(first, last, map);
            }
            if (value == entries) {
                return;
            }
            LiteralMatcher nullMarker = StateFactory.NULL_MARKER;
            // A null read is replaced by StateFactory.NULL_MARKER before it becomes the expected
            // value of compareAndSet.
            if (value == null) {
                value = nullMarker;
            }
        } while (!state.compareAndSet(value, entries));
    }

    /**
     * A thread without a Looper gets null from myLooper and so false, because the main Looper is
     * never null.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void onEmpty(SlotStore table, int index, int length) {}

    @Override
    public void onProfileResult(int resultCode, Serializable cause) {
        String name;
        switch (resultCode) {
            case 1:
                name = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                name = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                name = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                name = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                name = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                name = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                name = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                name = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                name = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                name = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                name = "";
                break;
        }
        // Only codes 6, 7 and 8 are logged at error level, with cause cast to Throwable. Every
        // other code, successes included, returns without logging.
        if (!(resultCode == 6 || resultCode == 7 || resultCode == 8)) {
            return;
        }
        Log.e("ProfileInstaller", name, (Throwable) cause);
    }

    @Override
    public Object createComponent(DependencyResolver container) {
        // Builds the component by delegating to the analytics connector registrar's factory lambda
        // with the given container.
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    @Override
    public Object get() {
        // Each case first calls its provider's supplier.get and discards the result, then reads
        // one flag. The limit cases narrow the long to an int, so 4294967301 (2^32 + 5) becomes 5.
        // Unlisted types, such as 15 or any type below 11, fall to the count limit.
        switch (this.type) {
            case 11:
                ConfigProvider.supplier.get();
                return (Long) ConfigFlags.longValue.get();
            case 12:
                SwitchProvider.supplier.get();
                return (Boolean) SwitchFlags.enabled.get();
            case 13:
                LimitProvider.supplier.get();
                return (int) ((Long) LimitFlags.limit.get()).longValue();
            case 14:
                FeatureProvider.supplier.get();
                return (Boolean) FeatureFlags.fallbackEnabled.get();
            case 16:
                ConfigProvider.supplier.get();
                return (int) ((Long) ConfigFlags.sizeLimit.get()).longValue();
            case 17:
                FeatureProvider.supplier.get();
                return (Boolean) FeatureFlags.enabled.get();
            case 18:
                ToggleProvider.supplier.get();
                return (Boolean) ToggleFlags.enabled.get();
            case 19:
                OptionProvider.supplier.get();
                return (Boolean) OptionFlags.enabled.get();
            case 20:
                ConfigProvider.supplier.get();
                return (int) ((Long) ConfigFlags.lengthLimit.get()).longValue();
            case 21:
                SettingProvider.supplier.get();
                return (Boolean) SettingFlags.enabled.get();
            case 22:
                RolloutProvider.supplier.get();
                return (Boolean) RolloutFlags.enabled.get();
            case 23:
                ExperimentProvider.supplier.get();
                return (Boolean) ExperimentFlags.enabled.get();
            case 24:
                ConfigProvider.supplier.get();
                return (int) ((Long) ConfigFlags.entryLimit.get()).longValue();
            case 25:
                ConfigProvider.supplier.get();
                return (int) ((Long) ConfigFlags.batchLimit.get()).longValue();
            case 26:
                ConfigProvider.supplier.get();
                return (String) ConfigFlags.stringValue.get();
            case 27:
                ConfigProvider.supplier.get();
                return (Long) ConfigFlags.longLimit.get();
            case 28:
                ConfigProvider.supplier.get();
                return (Long) ConfigFlags.longThreshold.get();
            default:
                ConfigProvider.supplier.get();
                return (int) ((Long) ConfigFlags.countLimit.get()).longValue();
        }
    }

    @Override
    public String toString() {
        // Only type 7 has a custom name; every other type uses Object.toString.
        switch (this.type) {
            case 7:
                return "ReusedSlotId";
            default:
                return super.toString();
        }
    }
}
