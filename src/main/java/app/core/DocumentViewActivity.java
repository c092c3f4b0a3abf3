package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.lanmelin.office.R;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.ResultUtils;
import app.core.ComponentActivity;
import app.core.Pair;
import app.core.StringUtils;
import app.core.Alignments;
import app.core.EmptyList;

/**
 * Common root for the in-app document viewers. Reads the file extras, tracks the foreground
 * viewing time, runs the in-document search, publishes the search bar state and reports the
 * view duration to analytics.
 */
public abstract class DocumentViewActivity extends ComponentActivity {

    /** Set once the view duration was reported, so it is sent at most once. */
    public boolean analyticsLogged;

    /** Single-thread executor for background work on the document. */
    public final ExecutorService executor;

    /** State of the in-document search. */
    public final SearchSession searchState;

    /** Foreground viewing-time tracking. */
    public final ViewTimer viewTimer;

    /** Where the document was opened from (for analytics). */
    public String openSource;

    /** Lowercased file extension. */
    public String fileExt;

    /** Backing file path for this document. */
    public String filePath;

    /** Display file name. */
    public String fileName;

    /** Search bar state published to the UI. */
    public final MutableState uiState;

    /**
     * A position of -1 means no hit is selected, and a startedAt of -1 means the view timer is
     * stopped.
     */
    public DocumentViewActivity() {
        executor = Executors.newSingleThreadExecutor();
        SearchSession state = new SearchSession();
        state.query = "";
        state.label = "";
        state.hits = EmptyList.INSTANCE;
        state.position = -1;
        state.lastQuery = "";
        searchState = state;
        ViewTimer timer = new ViewTimer();
        timer.startedAt = -1L;
        viewTimer = timer;
        openSource = "recent";
        fileExt = "unknown";
        filePath = "";
        fileName = "";
        uiState = StateFactory.mutableStateOf(new SearchState("", "", false), Alignments.structuralPolicy);
    }

    /** Runs a task for the loaded file on the executor. */
    public static void submitFileTask(DocumentViewActivity activity, int value) {
        // Nothing runs until the document is loaded. Once onDestroy has called shutdownNow,
        // execute rejects new tasks; that throwable goes to C10.q instead of propagating.
        if (activity.isReady() && !StringUtils.isBlank(activity.filePath)) {
            Context applicationContext = activity.getApplicationContext();
            String path = activity.filePath;
            try {
                activity.executor.execute(new FileTask(applicationContext, path, value, 0));
            } catch (Throwable e) {
                ResultUtils.createFailure(e);
            }
        }
    }

    /** Runs the search again for the current query. */
    public static void rerunSearch(DocumentViewActivity activity) {
        // Uses the stored query, not lastQuery, so it repeats what the search bar holds.
        activity.searchQuery(activity.searchState.query);
    }

    /** rerunSearch under the name ReaderInitializer calls it by. */
    public static void searchCurrentQuery(DocumentViewActivity activity) {
        rerunSearch(activity);
    }

    public final void publishUiState() {
        SearchSession state = searchState;
        uiState.setValue(new SearchState(state.query, state.label, state.active));
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Volume keys are taken over only when search is enabled, the flag is on, the search bar
        // is inactive and the document is loaded. Otherwise they keep their normal handling.
        if (isSearchEnabled()
                && (Boolean) FlagHolder.volumeKeyPaging.getValue()
                && !searchState.active
                && isReady()
                && (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
                        || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP)) {
            // Volume keys are consumed; only the press (not the release) triggers an action.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    onVolumeDown();
                } else {
                    onVolumeUp();
                }
            }
            // Both press and release are consumed, so the system volume never changes while the
            // keys navigate.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public final void clearSearch() {
        SearchSession state = searchState;
        // Generation and callbacks change only when there is something to clear, but the UI state
        // is always republished.
        if (state.active || state.query.length() != 0 || !state.hits.isEmpty()) {
            state.active = false;
            state.query = "";
            // Bumping the generation makes results still in flight mismatch, so onSearchResults
            // drops them.
            state.generation++;
            state.hits = EmptyList.INSTANCE;
            state.position = -1;
            state.lastQuery = "";
            state.label = "";
            onSearchCleared();
        }
        publishUiState();
    }

    /**
     * Only results tagged with the current generation are applied. An empty list shows "0/0" with
     * no selection; otherwise the first hit is selected.
     */
    public final void onSearchResults(int generation, List hits) {
        SearchHitCallback callback = new SearchHitCallback(this, 1);
        SearchSession state = searchState;
        // Results of an outdated search are dropped.
        if (generation == state.generation) {
            state.hits = hits;
            if (hits.isEmpty()) {
                state.position = -1;
                state.label = "0/0";
                onNoSearchHits();
            } else {
                state.selectHit(0, callback);
            }
        }
        publishUiState();
    }

    /** onSearchResults and errorMessageFor under the names ReaderBridge.kt calls them by. */
    public final void showSearchHits(int generation, List hits) {
        onSearchResults(generation, hits);
    }

    public final String describeError(Throwable error, String fallback) {
        return errorMessageFor(error, fallback);
    }

    /** Message for a load error: access errors ask to pick the file again, others use [fallback]. */
    public final String errorMessageFor(Throwable error, String fallback) {
        char[] chars = CharTables.table;
        // Only access and missing-file errors ask the user to pick the file again.
        if (!(error instanceof SecurityException) && !(error instanceof FileNotFoundException)) {
            return fallback;
        }
        return getString(R.string.file_unavailable_reselect);
    }

    /**
     * Off by default, which also disables volume-key navigation. Viewers opt in by overriding.
     */
    public boolean isSearchEnabled() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("extra_file_path");
        // A missing or rejected path shows a toast and finishes without loading.
        if (path != null && !StringUtils.isBlank(path)) {
            filePath = path;
            String passedName = getIntent().getStringExtra("extra_file_name");
            if (passedName == null) {
                passedName = getString(getFileNameResId());
            }
            fileName = passedName;
            String src = getIntent().getStringExtra("extra_open_source");
            openSource = src == null ? "recent" : src;
            String extra = getIntent().getStringExtra("extra_file_ext");
            String ext;
            if (extra != null) {
                // Locale.US keeps the lowercasing independent of the device language, for example
                // Turkish dotted and dotless i.
                ext = extra.toLowerCase(Locale.US);
                if (StringUtils.isBlank(ext)) {
                    ext = null;
                }
            } else {
                ext = null;
            }
            if (ext == null) {
                // Extension from the file name, else from the path.
                String fromName = PrefsHolder.extensionOf(fileName);
                // An "unknown" result from the name counts as no result; the path result is then
                // used as is.
                String known = fromName.equals("unknown") ? null : fromName;
                ext = known == null ? PrefsHolder.extensionOf(path) : known;
            }
            fileExt = ext;
            a().a(this, new DocumentViewBackCallback(this));
            loadDocument();
            return;
        }
        Toast.makeText(this, getString(R.string.invalid_file_path), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onDestroy() {
        // Skipped on a configuration change, since the activity is recreated and viewing goes on.
        // Reported at most once and only for a loaded document.
        if (!isChangingConfigurations() && !analyticsLogged && isReady()) {
            analyticsLogged = true;
            ViewTimer timer = viewTimer;
            if (timer.startedAt >= 0L) {
                long accumulated = timer.accumulatedMs;
                // The running interval is folded in, e.g. startedAt 10,000, now 25,000,
                // accumulated 5,000 gives 20,000 ms.
                timer.accumulatedMs = SystemClock.elapsedRealtime() - timer.startedAt + accumulated;
                timer.startedAt = -1L;
            }
            String docType = getDocType();
            String ext = fileExt;
            ViewTimer current = viewTimer;
            long running = current.startedAt >= 0L ? SystemClock.elapsedRealtime() - current.startedAt : 0L;
            long durationMs = current.accumulatedMs + running;
            int maxPosition = getMaxPosition();
            int totalItems = getItemCount();
            // A zero duration is not sent. duration_sec truncates, so 1,999 ms becomes 1.
            if (durationMs > 0L) {
                Bundle bundle = new Bundle();
                bundle.putString("doc_type", docType);
                bundle.putString("file_ext", ext);
                bundle.putLong("duration_ms", durationMs);
                bundle.putLong("duration_sec", durationMs / 1000L);
                bundle.putLong("max_position", maxPosition);
                bundle.putLong("total_items", totalItems);
                if (PrefsHolder.analyticsEnabled) {
                    FirebaseAnalytics analytics = PrefsHolder.analytics;
                    if (analytics != null) {
                        analytics.a.logEvent(null, "doc_view_duration", bundle, false);
                    }
                }
            }
        }
        super.onDestroy();
        // Runs after super.onDestroy and interrupts any running file task.
        executor.shutdownNow();
    }

    @Override
    public void onPause() {
        // Stops the timer so time spent in the background is not counted.
        ViewTimer timer = viewTimer;
        if (timer.startedAt >= 0L) {
            long accumulated = timer.accumulatedMs;
            timer.accumulatedMs = SystemClock.elapsedRealtime() - timer.startedAt + accumulated;
            timer.startedAt = -1L;
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ViewTimer timer = viewTimer;
        // Starts only a stopped timer, so a second onResume cannot discard time already running.
        if (timer.startedAt < 0L) {
            timer.startedAt = SystemClock.elapsedRealtime();
        }
    }

    /** Moves [delta] hits from the current one, or searches again when the query changed. */
    public final void navigateSearch(int delta) {
        SearchHitCallback callback = new SearchHitCallback(this, 0);
        SearchSession state = searchState;
        String query = StringUtils.trim(state.query).toString();
        // A changed trimmed query, or no hits, starts a new search instead of moving.
        if (Objects.equals(query, state.lastQuery) && !state.hits.isEmpty()) {
            int target = state.position + delta;
            // Adding size keeps the index non-negative: with 5 hits, position 0 and delta -1 give
            // 4; position 4 and delta +1 give 0. This holds while position + delta >= -size.
            state.selectHit((state.hits.size() + target) % state.hits.size(), callback);
        } else {
            searchQuery(query);
        }
        publishUiState();
    }

    public boolean hasSearchOptions() {
        return false;
    }

    public void onVolumeDown() {}

    public void onVolumeUp() {}

    /** Starts a new search generation for the trimmed query; an empty query clears the search. */
    public final void searchQuery(String rawQuery) {
        // Ignored until the document is loaded.
        if (isReady()) {
            SearchSession state = searchState;
            String query = StringUtils.trim(rawQuery).toString();
            int length = query.length();
            EmptyList empty = EmptyList.INSTANCE;
            Pair request;
            // Unlike clearSearch, this leaves active and query unchanged.
            if (length == 0) {
                state.generation++;
                state.hits = empty;
                state.position = -1;
                state.lastQuery = "";
                state.label = "";
                onSearchCleared();
                request = null;
            } else {
                // The pre-incremented generation goes with the request, so only this call's
                // results match in onSearchResults.
                int generation = ++state.generation;
                state.lastQuery = query;
                state.hits = empty;
                state.position = -1;
                request = new Pair(generation, query);
            }
            // The reset state is published before searchDocument starts.
            publishUiState();
            if (request != null) {
                searchDocument((String) request.second, ((Number) request.first).intValue());
            }
        }
    }

    /**
     * Only read for the analytics event in onDestroy.
     */
    public abstract int getMaxPosition();

    public abstract int getItemCount();

    /** Scans the document for [query]; results are tagged with [generation]. */
    public abstract void searchDocument(String query, int generation);

    /** The analytics doc type of this viewer. */
    public abstract String getDocType();

    /** String resource for the file-name fallback. */
    public abstract int getFileNameResId();

    /** Whether the document is loaded. */
    public abstract boolean isReady();

    public abstract void loadDocument();

    public abstract void handleMessage(int what, Object obj);

    public abstract void onSearchCleared();

    public abstract void onNoSearchHits();
}
