/*
 * Drives the settings page opened over the home screen, on a screen 1400dp tall. The tests cover
 * stored choices and the theme, clearing cached copies, the privacy page with its failure and
 * retry, the analytics switch and the update dialog. Helpers locate controls from drawn text
 * positions: openSettings taps next to the "+" button, tapSwitch taps near the right edge on a
 * label's row, and pixel renders the window into a bitmap. Every test checks results through the
 * shared Application: its shared preferences, its files and cache directories, and the activities
 * started on it.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import cn.lanmelin.office.MainActivity;
import cn.lanmelin.office.R;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.UpdateServer;

/** The settings page over the home screen: its choices, the theme, the cache, analytics consent and the self-update. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class SettingsTest {
    /**
     * The same Application object is used to read back what the UI wrote and to seed files and
     * preferences before a page opens.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static MainActivity openSettings() {
        MainActivity main = Screen.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        float[] plus = Screen.texts(main).get("+");
        // The settings button is the launcher icon just after the "+" button.
        Screen.tap(main, plus[0] + 60 * main.getResources().getDisplayMetrics().density, plus[1] - 10);
        return main;
    }

    /** Taps the switch at the end of the row that shows the text. */
    private static void tapSwitch(Activity activity, String label) {
        float y = Screen.texts(activity).get(label)[1];
        // The tap lands 44 dp in from the window's right edge and 6 px above the label's y. The
        // label must match a drawn text exactly, otherwise get returns null and indexing it
        // throws.
        Screen.tap(activity, activity.getWindow().getDecorView().getWidth() - 44 * activity.getResources().getDisplayMetrics().density, y - 6);
    }

    private static int pixel(Activity activity, int x, int y) {
        View root = activity.getWindow().getDecorView();
        // Each call draws the whole decor view into a new full-size bitmap just to read one pixel.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void choicesAreStoredAndHoldAfterRestart() {
        MainActivity main = openSettings();
        assertTrue(Screen.shows(main, ".xls / .xlsx / .csv"));
        assertTrue(Screen.shows(main, "Documents are opened and read on this device"));
        // The header is centred; the about rows keep the page margin.
        Map<String, float[]> texts = Screen.texts(main);
        // The header counts as centred when its text starts past a quarter of the window width.
        assertTrue(texts.get("Version 1.0")[0] > main.getWindow().getDecorView().getWidth() / 4);
        // About rows must start at the 20 dp page margin, with 1 px allowed for rounding.
        assertTrue(texts.get("Local")[0] >= 20 * main.getResources().getDisplayMetrics().density - 1);
        Screen.tapText(main, "Dark");
        Screen.tapText(main, "Horizontal");
        tapSwitch(main, "Turn pages with volume keys");
        assertEquals("DARK", app.getSharedPreferences("appearance", 0).getString("theme", null));
        SharedPreferences reader = app.getSharedPreferences("reader_prefs", 0);
        assertEquals(ReaderEvent.HORIZONTAL.value, reader.getString("page_turn_mode", null));
        // The value is read with a default of true, so false shows that the switch tap actually
        // stored the setting as off.
        assertFalse(reader.getBoolean("volume_key_paging", true));
        main.onBackPressed();
        Screen.settle();
        assertFalse(Screen.shows(main, "Reader settings"));
        // Once the page has slid out, the home screen takes the taps again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screen.tapText(main, "Slides");
        assertEquals(FileFilter.PPT, main.getHomeFilter());

        // Both in-memory values are set to something else before onCreate runs again. The
        // assertions after it then prove the values are reloaded from stored preferences and not
        // left over in memory.
        ThemePrefs.themeMode.setValue(ThemeMode.SYSTEM);
        FlagHolder.pageTurnMode.setValue(ReaderEvent.SCROLL);
        app.onCreate();
        assertEquals(ThemeMode.DARK, ThemePrefs.themeMode.getValue());
        assertEquals(ReaderEvent.HORIZONTAL, FlagHolder.pageTurnMode.getValue());
        MainActivity dark = Screen.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        int background = pixel(dark, 10, dark.getWindow().getDecorView().getHeight() / 2);
        // Samples 10 px from the left at half height. A blue channel below 0x40 means a dark
        // background, and the hex colour is the failure message.
        assertTrue(Integer.toHexString(background), (background & 0xFF) < 0x40);
    }

    @Test
    public void clearingTheCacheRemovesCopiesAndPrunesRecents() throws Exception {
        File copies = new File(app.getFilesDir(), "recent_docs");
        copies.mkdirs();
        File copy = new File(copies, "copy.txt"), kept = new File(app.getFilesDir(), "kept.txt");
        Files.write(copy.toPath(), new byte[5000]);
        Files.write(kept.toPath(), new byte[100]);
        // Three byte counts are seeded: 5000 in a recent copy under recent_docs, 100 in a file
        // outside it, and 3000 in the cache directory. Both files are listed in the recents, and
        // each has a reading-progress entry.
        Files.write(new File(app.getCacheDir(), "page.jpg").toPath(), new byte[3000]);
        List<FileEntry> recents = new ArrayList<>();
        for (File f : new File[] {copy, kept}) recents.add(new FileEntry(f.getName(), f.getName(), f.getPath(), "txt", DocFormat.TXT, f.length(), 1L));
        RecentDocs.saveRecentDocs(app, recents);
        app.getSharedPreferences("lite_office_prefs", 0).edit().putString("reading_progress_v1", new JSONObject().put(copy.getPath(), 3).put(kept.getPath(), 4).toString()).apply();

        MainActivity main = openSettings();
        // The expected label is formatted from cacheSizeBytes at this moment. The test therefore
        // holds whichever of the seeded files that method counts.
        assertTrue(Screen.waitFor(main, Formatter.formatShortFileSize(app, RecentDocs.cacheSizeBytes(app))));
        Screen.tapText(main, "Clear");
        assertTrue(Screen.waitFor(main, Formatter.formatShortFileSize(app, 0)));
        assertFalse(copy.exists());
        assertEquals(0, RecentDocs.cacheSizeBytes(app));
        List<?> left = RecentDocs.loadRecentDocs(app);
        assertEquals(1, left.size());
        assertEquals(kept.getPath(), ((FileEntry) left.get(0)).path);
        // JSONObject.toString escapes "/" as "\/", so the expected string escapes the path the
        // same way. Only the entry for the file outside recent_docs, with its progress 4, may
        // remain.
        assertEquals("{\"" + kept.getPath().replace("/", "\\/") + "\":4}", app.getSharedPreferences("lite_office_prefs", 0).getString("reading_progress_v1", null));
    }

    /**
     * Depth-first search that returns the first WebView it finds, or null. The instanceof check in
     * the loop condition stops the descent at views that are not groups.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void privacyPageLoadsThePolicyAndShowsAFailure() throws Exception {
        MainActivity main = openSettings();
        Screen.tapText(main, "Privacy policy");
        assertTrue(Screen.waitFor(main, "Loading…"));
        WebView web = webView(main.getWindow().getDecorView());
        // The shadow WebView records the URL passed to loadUrl instead of fetching it, so the
        // policy URL is fetched separately below.
        assertEquals(app.getString(R.string.privacy_policy_url), shadowOf(web).getLastLoadedUrl());
        // While the stub server runs, the recorded policy URL is opened with HttpURLConnection and
        // must answer 200 with an HTML content type.
        try (UpdateServer server = new UpdateServer(1, new byte[1], null)) {
            HttpURLConnection policy = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
            assertEquals(200, policy.getResponseCode());
            assertTrue(policy.getContentType().startsWith("text/html"));
        }
        // A minimal main-frame GET request for the loaded URL, so that the page's
        // WebViewClient.onReceivedError can be called directly with a null error.
        WebResourceRequest page = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(shadowOf(web).getLastLoadedUrl()); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        shadowOf(web).getWebViewClient().onReceivedError(web, page, null);
        assertTrue(Screen.waitFor(main, app.getString(R.string.privacy_load_failed)));
        Screen.tapText(main, "Retry");
        assertTrue(Screen.waitFor(main, "Loading…"));
        // Retry must replace the WebView with a new instance rather than reload the old one.
        assertTrue(webView(main.getWindow().getDecorView()) != web);
        main.onBackPressed();
        Screen.settle();
        // Back closes only the privacy page, so the settings rows show again.
        assertTrue(Screen.shows(main, "Privacy policy"));
        assertTrue(Screen.shows(main, "Reader settings"));
    }

    /** Opens a text file in its viewer, reads for three seconds and closes it. */
    private void readFor3Seconds(File file) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)).setClassName(app, "cn.lanmelin.office.DocumentOpenActivity");
        Screen.start(cn.lanmelin.office.DocumentOpenActivity.class, view);
        // Robolectric records started activities without launching them. The intent that
        // DocumentOpenActivity started is therefore built and set up here by its class name.
        Intent next = shadowOf(app).getNextStartedActivity();
        ActivityController<? extends Activity> viewer = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        assertTrue(Screen.waitFor(viewer.get(), "hello"));
        // Advancing the looper clock by three seconds is what lets the logged duration_ms reach at
        // least 3000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The duration event is looked for only after this pause, stop and destroy sequence.
        viewer.pause().stop().destroy();
    }

    @Test
    public void analyticsConsentGatesTheViewDurationEvent() throws Exception {
        File file = new File(app.getFilesDir(), "note.txt");
        Files.write(file.toPath(), "hello analytics".getBytes());
        List<Map.Entry<String, Bundle>> events = PrefsHolder.analytics.a.events;
        // The recorded list is cleared before each reading, so only events from that reading are
        // examined.
        events.clear();
        readFor3Seconds(file);
        Bundle logged = null;
        // When several doc_view_duration events exist, the last one wins.
        for (Map.Entry<String, Bundle> e : events) if (e.getKey().equals("doc_view_duration")) logged = e.getValue();
        assertEquals("txt", logged.getString("file_ext"));
        assertTrue(logged.getLong("duration_ms") >= 3000);

        MainActivity main = openSettings();
        tapSwitch(main, "Share anonymous usage statistics");
        // The value is read with a default of true, so false shows that the switch stored consent
        // as off.
        assertFalse(app.getSharedPreferences("lite_office_prefs", 0).getBoolean("analytics_enabled", true));
        events.clear();
        readFor3Seconds(file);
        // With consent off, the reading must record no event at all, not merely no duration event.
        assertEquals(List.of(), events);
    }

    /** The update dialog's view, laid out. */
    private static View dialogView() {
        // Returns the view only when the latest dialog is showing. The cast assumes that dialog is
        // a DialogHolder and throws a ClassCastException for any other kind.
        DialogHolder dialog = (DialogHolder) ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.view : null;
    }

    private static void tapDialog(View view, float fromRight) {
        long now = SystemClock.uptimeMillis();
        // The tap lands 44 px above the dialog's bottom and fromRight px from its right edge. In
        // the test, 48 hits the button that leads to the install intent, and 96 hits the one that
        // stores the version as ignored.
        float x = view.getWidth() - fromRight, y = view.getHeight() - 44;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows the down by 50 ms at the same point, so the view sees a short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screen.settle();
    }

    /** Starts the home screen and waits for the update dialog. */
    private static View offeredUpdate() {
        // Remembering the previous dialog keeps one left from an earlier start from being taken as
        // the new offer.
        Object before = ShadowDialog.getLatestDialog();
        Screen.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        for (int i = 0; i < 100 && (dialogView() == null || ShadowDialog.getLatestDialog() == before); i++) Screen.settle();
        return dialogView();
    }

    @Test
    public void updateIsOfferedSkippedOrDownloadedAndInstalled() throws Exception {
        byte[] apk = "apk bytes".getBytes();
        // Lets the app request package installs, so that only the server setup decides whether an
        // install starts.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        try (UpdateServer server = new UpdateServer(2, apk, "0".repeat(64))) {
            tapDialog(offeredUpdate(), 48);
            for (int i = 0; i < 20; i++) Screen.settle();
            // With the first server setup, the same button tap starts no activity within twenty
            // settles.
            assertNull(shadowOf(app).getNextStartedActivity());
        }
        try (UpdateServer server = new UpdateServer(2, apk, null)) {
            tapDialog(offeredUpdate(), 48);
            Intent install = null;
            for (int i = 0; i < 100 && install == null; i++) {
                Screen.settle();
                install = shadowOf(app).getNextStartedActivity();
            }
            // With a null third argument the download goes through, and an install intent typed as
            // an Android package archive is started within 100 settles.
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(new File(app.getCacheDir(), "updates/LitePreview_vc2.apk").exists());

            tapDialog(offeredUpdate(), 96);
            // The other button stores the offered version, 2, as ignored.
            assertEquals(2, app.getSharedPreferences("reader_prefs", 0).getInt("ignored_update_version", -1));
            MainActivity again = Screen.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
            for (int i = 0; i < 20; i++) Screen.settle();
            // A fresh home screen then offers nothing: pendingDialog stays null after twenty
            // settles.
            assertNull(again.pendingDialog.getValue());
        }
    }
}
