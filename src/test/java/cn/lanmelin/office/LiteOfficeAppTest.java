package cn.lanmelin.office;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import app.core.FlagHolder;
import app.core.NightBackground;
import app.core.ReaderEvent;
import app.core.ThemeMode;
import app.core.ThemePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The program's start: LiteOfficeApp restores the stored appearance and reader settings. */
@RunWith(RobolectricTestRunner.class)
public class LiteOfficeAppTest {
    private static void start(String theme, String nightBackground, String pageTurnMode) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("appearance", 0).edit().putString("theme", theme).putString("night_background", nightBackground).commit();
        context.getSharedPreferences("reader_prefs", 0).edit().putString("page_turn_mode", pageTurnMode).commit();
        LiteOfficeApp app = new LiteOfficeApp();
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach", ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        app.onCreate();
    }

    @Test
    public void restoresStoredSettingsAndFallsBackOnUnknownValues() {
        start("DARK", "OLED", "horizontal");
        assertEquals(ThemeMode.DARK, ThemePrefs.themeMode.getValue());
        assertEquals(NightBackground.OLED, ThemePrefs.nightBackground.getValue());
        assertEquals(ReaderEvent.HORIZONTAL, FlagHolder.pageTurnMode.getValue());
        start("SEPIA", "BLUE", "curl");
        assertEquals(ThemeMode.SYSTEM, ThemePrefs.themeMode.getValue());
        assertEquals(NightBackground.GRAY, ThemePrefs.nightBackground.getValue());
        assertEquals(ReaderEvent.SCROLL, FlagHolder.pageTurnMode.getValue());
    }
}

