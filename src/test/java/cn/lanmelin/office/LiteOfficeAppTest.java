/*
 * Checks what happens when the app starts. start() writes theme, night background and page-turn
 * values to shared preferences. It then builds LiteOfficeApp by hand, attaches a base context and
 * calls onCreate, so the values are read back as on a real start. The other two tests first
 * resolve the androidx-startup provider, which posts the emoji font load and a delayed profile
 * install. They then advance the main looper and sleep until each of those ends.
 */
package cn.lanmelin.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import app.core.ConstantState;
import app.core.FlagHolder;
import app.core.FontLoadManager;
import app.core.NightBackground;
import app.core.ReaderBridge;
import app.core.ReaderEvent;
import app.core.ThemeMode;
import app.core.ThemePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

/** The program's start: LiteOfficeApp restores the stored settings; the baseline-profile install and the emoji font load follow. */
@RunWith(RobolectricTestRunner.class)
public class LiteOfficeAppTest {
    private static void start(String theme, String nightBackground, String pageTurnMode) {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the values are stored before onCreate reads them.
        context.getSharedPreferences("appearance", 0).edit().putString("theme", theme).putString("night_background", nightBackground).commit();
        context.getSharedPreferences("reader_prefs", 0).edit().putString("page_turn_mode", pageTurnMode).commit();
        LiteOfficeApp app = new LiteOfficeApp();
        // attach is a hidden Application method, called here through reflection. It gives the
        // hand-made app Robolectric's base context, which its ContextWrapper methods then delegate
        // to.
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach", ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        app.onCreate();
    }

    @Test
    public void restoresStoredSettingsAndFallsBackOnUnknownValues() {
        // Known names map to their enum values; "horizontal" gives HORIZONTAL.
        start("DARK", "OLED", "horizontal");
        assertEquals(ThemeMode.DARK, ThemePrefs.themeMode.getValue());
        assertEquals(NightBackground.OLED, ThemePrefs.nightBackground.getValue());
        assertEquals(ReaderEvent.HORIZONTAL, FlagHolder.pageTurnMode.getValue());
        // Unknown names fall back: the theme to SYSTEM, the night background to GRAY and the
        // page-turn mode to SCROLL.
        start("SEPIA", "BLUE", "curl");
        assertEquals(ThemeMode.SYSTEM, ThemePrefs.themeMode.getValue());
        assertEquals(NightBackground.GRAY, ThemePrefs.nightBackground.getValue());
        assertEquals(ReaderEvent.SCROLL, FlagHolder.pageTurnMode.getValue());
    }

    private static boolean profileInstallEnded() {
        // The install is over once the ProfileInstaller tag has logged "Profile installed: false".
        return ShadowLog.getLogsForTag("ProfileInstaller").stream().anyMatch(item -> item.msg.equals("Profile installed: false"));
    }

    @Test
    public void installsBaselineProfileAfterStartDelay() throws InterruptedException {
        // A device creates the manifest's providers at app start; Robolectric does it when one is
        // first resolved. No profile can be installed on this host, so the install ends with false.
        RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient("cn.lanmelin.office.androidx-startup").close();
        // Nothing is logged before the start delay has passed.
        assertFalse(profileInstallEnded());
        // Moves the main clock on by PROFILE_DELAY_MS, so the delayed install runs. The loop then
        // checks the log every 100 ms of real time, at most 100 times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(InitializationProvider.PROFILE_DELAY_MS));
        for (int i = 0; i < 100 && !profileInstallEnded(); i++) Thread.sleep(100);
        assertTrue(profileInstallEnded());
    }

    @Test
    public void emojiFontLoadRunsAtStartAndFailsWithoutProvider() throws InterruptedException {
        // No emoji font provider is installed on this host, so the load ends failed and the
        // waiting callback is told.
        ReaderBridge waiting = new ReaderBridge((Object) null);
        waiting.scheduleAsync();
        RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient("cn.lanmelin.office.androidx-startup").close();
        // Each round runs pending main-thread work and sleeps 100 ms, at most 100 times, until
        // loadState reaches 2.
        for (int i = 0; i < 100 && FontLoadManager.get().loadState() != 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // One more idle lets a callback posted after the state change reach the waiting bridge
        // before its target is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, FontLoadManager.get().loadState());
        assertSame(ConstantState.FALSE, waiting.target);
    }
}
