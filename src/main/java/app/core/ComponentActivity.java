package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of every activity: its lifecycle registry follows the activity callbacks, activity results
 * go to its result registry, a back press goes to the newest enabled back callback (else the
 * activity finishes), and rememberSaveable values live in the saved instance state.
 */
public class ComponentActivity extends Activity {
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry();
    public final ActivityResultRegistry activityResultRegistry = new ActivityResultRegistry(this);
    public final AtomicInteger nextLocalRequestCode = new AtomicInteger();
    public final ArrayList<BackCallback> backCallbacks = new ArrayList<>();

    /** A back-press handler added through the back dispatcher. */
    public abstract static class BackCallback {
        public boolean enabled = true;

        public abstract void handleOnBackPressed();
    }

    /** The back dispatcher (getOnBackPressedDispatcher under its compiled name): the activity itself. */
    public final ComponentActivity a() {
        return this;
    }

    /** Adds a back callback for the owner (addCallback under its compiled name). */
    public final void a(ComponentActivity owner, BackCallback callback) {
        backCallbacks.add(callback);
    }

    @Override
    public void onBackPressed() {
        for (int i = backCallbacks.size() - 1; i >= 0; i--) {
            if (backCallbacks.get(i).enabled) {
                backCallbacks.get(i).handleOnBackPressed();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap saved = savedInstanceState == null ? null : (HashMap) savedInstanceState.getSerializable("saveables");
        if (saved != null) Saveables.restored.putAll(saved);
        lifecycleRegistry.moveTo(LifecycleState.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.moveTo(LifecycleState.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.moveTo(LifecycleState.RESUMED);
    }

    @Override
    protected void onPause() {
        lifecycleRegistry.moveTo(LifecycleState.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.moveTo(LifecycleState.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleRegistry.moveTo(LifecycleState.DESTROYED);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("saveables", Saveables.save());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!activityResultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
