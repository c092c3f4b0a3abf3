package app.core;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The activity's result registry: request codes per key, the callbacks of started owners and the
 * results held for stopped ones. Its one contract, Alignments(17), opens a document: the system
 * picker with the given MIME types, answering the picked Uri (null when cancelled).
 */
public final class ActivityResultRegistry {
    public final LinkedHashMap keyToRequestCode = new LinkedHashMap();
    public final Map requestCodeToKey = new LinkedHashMap();
    public final LinkedHashMap keyToLifecycleContainers = new LinkedHashMap();
    public final ArrayList launchedKeys = new ArrayList();
    final HashMap<String, Function1> keyToCallback = new HashMap<>();
    final HashMap<String, Object> pendingResults = new HashMap<>();
    final Activity activity;

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public void onLaunch(int requestCode, Alignments contract, Object input) {
        activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT).putExtra(Intent.EXTRA_MIME_TYPES, (String[]) input).setType("*/*"), requestCode);
    }

    /** Delivers a result to the callback of its key, or holds it until that callback is started. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = (String) requestCodeToKey.get(requestCode);
        if (key == null) return false;
        launchedKeys.remove(key);
        Object uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        Function1 callback = keyToCallback.get(key);
        if (callback != null) callback.invoke(uri);
        else pendingResults.put(key, uri);
        return true;
    }
}
