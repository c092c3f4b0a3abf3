package app.core;

import java.util.HashMap;

/**
 * rememberSaveable, keyed by the composer's compound key hash. The host fills restored from its
 * saved instance state before composing, and stores what save() returns when it saves. A
 * MutableState without a saver is saved as its value in a one-element array.
 */
public final class Saveables {
    public static final HashMap<String, Object> restored = new HashMap<>();
    static final HashMap<String, Object[]> live = new HashMap<>();

    public static Object rememberSaveable(Object[] keys, StateSaver saver, Action2 init, Composer composer,
            int changed, int defaults) {
        String key = Integer.toString(composer.compoundKeyHash, 36);
        boolean keysChanged = false;
        for (Object k : keys) keysChanged |= composer.changed(k);
        Object value = composer.rememberedValue();
        if (keysChanged || value == ComposerEmpty.EMPTY) {
            Object saved = restored.remove(key);
            value = saved == null ? init.invoke() : saver != null ? saver.restore(saved)
                    : saved instanceof Object[] ? StateFactory.mutableStateOf(((Object[]) saved)[0], Alignments.structuralPolicy)
                    : saved;
            composer.updateRememberedValue(value);
        }
        live.put(key, new Object[] {value, saver});
        return value;
    }

    public static HashMap<String, Object> save() {
        HashMap<String, Object> out = new HashMap<>();
        for (java.util.Map.Entry<String, Object[]> e : live.entrySet()) {
            Object v = e.getValue()[0];
            StateSaver saver = (StateSaver) e.getValue()[1];
            out.put(e.getKey(), saver != null ? saver.save(v)
                    : v instanceof MutableState ? new Object[] {((MutableState) v).held} : v);
        }
        return out;
    }
}
