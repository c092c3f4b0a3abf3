/*
 * Restores saved appearance and reader settings into shared state holders at start-up, then sets
 * up analytics consent, a background cache cleanup thread and activity lifecycle tracking. A
 * stored name or value that matches no known option falls back to a fixed default. Under memory
 * pressure the shared document cache is trimmed: documents are collected under the cache lock and
 * released after it, and the higher trim levels also evict shape bitmaps.
 */
package cn.lanmelin.office;

import android.app.Application;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.core.AnalyticsClient;
import app.core.AnalyticsConsentTask;
import app.core.CacheCleanupTask;
import app.core.Checks;
import app.core.DocCache;
import app.core.DocxDocument;
import app.core.FlagHolder;
import app.core.LifecycleTracker;
import app.core.NightBackground;
import app.core.PrefsHolder;
import app.core.ReaderEvent;
import app.core.ShapeRenderer;
import app.core.ThemeMode;
import app.core.ThemePrefs;

/** 轻量 Office 应用入口 — Firebase Analytics + 缓存清理 */
public final class LiteOfficeApp extends Application {
    public static final int $stable = 0;
    public int pendingCount;
    public boolean active;
    public long lastActivityTime;

    @Override
    public final void onCreate() {
        super.onCreate();
        // 恢复主题设置
        String theme = getSharedPreferences("appearance", 0).getString("theme", "SYSTEM");
        ThemeMode themeMode = null;
        Iterator it = ThemeMode.all.iterator();
        while (it.hasNext()) {
            ThemeMode er = (ThemeMode) it.next();
            if (Checks.areEqual(er.name(), theme)) {
                themeMode = er;
                break;
            }
        }
        if (themeMode == null) themeMode = ThemeMode.SYSTEM;
        ThemePrefs.themeMode.setValue(themeMode);
        // 恢复夜间背景
        String bg = getSharedPreferences("appearance", 0).getString("night_background", "GRAY");
        NightBackground nightBackground = null;
        Iterator it2 = NightBackground.all.iterator();
        while (it2.hasNext()) {
            NightBackground nb3 = (NightBackground) it2.next();
            if (Checks.areEqual(nb3.name(), bg)) {
                nightBackground = nb3;
                break;
            }
        }
        if (nightBackground == null) nightBackground = NightBackground.GRAY;
        ThemePrefs.nightBackground.setValue(nightBackground);
        // 恢复阅读设置
        Boolean volumeKey = getSharedPreferences("reader_prefs", 0).getBoolean("volume_key_paging", true);
        FlagHolder.volumeKeyPaging.setValue(volumeKey);

        // 恢复翻页模式设置
        String pageMode = getSharedPreferences("reader_prefs", 0).getString("page_turn_mode", "scroll");
        ReaderEvent pageTurnMode = null;
        Iterator it3 = ReaderEvent.all.iterator();
        while (it3.hasNext()) {
            ReaderEvent candidate = (ReaderEvent) it3.next();
            if (candidate.value.equals(pageMode)) {
                pageTurnMode = candidate;
                break;
            }
        }
        if (pageTurnMode == null) pageTurnMode = ReaderEvent.SCROLL;
        FlagHolder.pageTurnMode.setValue(pageTurnMode);

        // 恢复自动裁剪白边设置
        Boolean margins = getSharedPreferences("reader_prefs", 0).getBoolean("auto_crop_margins", true);
        FlagHolder.autoCropMargins.setValue(margins);

        // 恢复全屏进度条设置
        Boolean progressBar = getSharedPreferences("reader_prefs", 0).getBoolean("fullscreen_progress_bar", true);
        FlagHolder.fullscreenProgressBar.setValue(progressBar);

        // 恢复自动打开上次文档设置
        Boolean autoOpen = getSharedPreferences("reader_prefs", 0).getBoolean("auto_open_last_doc", false);
        FlagHolder.autoOpenLastDoc.setValue(autoOpen);

        // ── Firebase Analytics 初始化 ──
        Context context4 = getApplicationContext();
        // Analytics counts as enabled when no preference is stored; the instance is created only
        // if none exists, and the consent task is queued with the current flag on every start.
        PrefsHolder.analyticsEnabled = context4.getSharedPreferences("lite_office_prefs", Context.MODE_PRIVATE)
                .getBoolean("analytics_enabled", true);
        if (PrefsHolder.analytics == null) {
            PrefsHolder.analytics = FirebaseAnalytics.getInstance(context4);
        }
        FirebaseAnalytics firebaseAnalytics = PrefsHolder.analytics;
        if (firebaseAnalytics != null) {
            Boolean consentValue = PrefsHolder.analyticsEnabled;
            AnalyticsClient client = firebaseAnalytics.a;
            client.enqueue(new AnalyticsConsentTask(client, consentValue, 1));
        }
        // ── 缓存清理与注册生命周期回调 ──
        new Thread(new CacheCleanupTask(10, this), "lite-office-cache-cleanup").start();
        registerActivityLifecycleCallbacks(new LifecycleTracker(0, this));
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        // Empties the document cache and the shape bitmap cache at once.
        DocCache.clear();
        ShapeRenderer.bitmapCache.evictAll();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Documents are gathered under DocCache.lock and released only after the lock is dropped,
        // so release work does not hold up other cache users. Levels below 10 change nothing here.
        ArrayList valuesToClose = new ArrayList<>();
        ArrayList valuesToClear = new ArrayList<>();
        synchronized (DocCache.lock) {
            // TRIM_MEMORY_UI_HIDDEN (backgrounded): release every cached document
            if (level >= 20) {
                LinkedHashMap entries = DocCache.entries;
                valuesToClose.addAll(entries.values());
                entries.clear();
            } else if (level >= 10) { // TRIM_MEMORY_RUNNING_LOW
                LinkedHashMap entries = DocCache.entries;
                // Release all but the last entry; the remaining one only drops its caches
                while (entries.size() > 1) {
                    Iterator it = entries.entrySet().iterator();
                    if (!it.hasNext()) break;
                    Map.Entry eldest = (Map.Entry) it.next();
                    it.remove();
                    valuesToClose.add(eldest.getValue());
                }
                valuesToClear.addAll(entries.values());
            }
        }
        // Removed documents clear their caches before being released.
        for (DocxDocument value : (ArrayList<DocxDocument>) valuesToClose) {
            value.clearCaches();
            value.release();
        }
        for (DocxDocument value : (ArrayList<DocxDocument>) valuesToClear) {
            value.clearCaches();
        }
        // Shape bitmaps are evicted only at level 20 and above.
        if (level >= 20) {
            ShapeRenderer.bitmapCache.evictAll();
        }
    }
}
