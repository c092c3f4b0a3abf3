package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/** The reader settings as states, restored at app start and written by the settings pages. */
public final class FlagHolder {
    public static final MutableState volumeKeyPaging = StateFactory.mutableStateOf(Boolean.TRUE, Alignments.structuralPolicy);
    public static final MutableState pageTurnMode = StateFactory.mutableStateOf(ReaderEvent.SCROLL, Alignments.structuralPolicy);
    public static final MutableState autoCropMargins = StateFactory.mutableStateOf(Boolean.TRUE, Alignments.structuralPolicy);
    public static final MutableState fullscreenProgressBar = StateFactory.mutableStateOf(Boolean.TRUE, Alignments.structuralPolicy);
    public static final MutableState autoOpenLastDoc = StateFactory.mutableStateOf(Boolean.FALSE, Alignments.structuralPolicy);
    /** The same states under the names some callers read. */
    public static final MutableState fullscreenProgress = fullscreenProgressBar, volumePaging = volumeKeyPaging, state = volumeKeyPaging;
    public static final MutableState mode = pageTurnMode, orientation = pageTurnMode, compactMode = autoCropMargins;
    public static final MutableState SHOW_PAGE_BAR = fullscreenProgressBar, SETTINGS = pageTurnMode;
    /** Whether the dark palette applies: the theme mode, with the system's night mode for SYSTEM. */
    public static final StateValue nightMode = StateFactory.derivedStateOf(() -> ThemePrefs.a(
            (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES));

    public static void saveOption(Context context, ReaderEvent mode) {
        pageTurnMode.setValue(mode);
        context.getSharedPreferences("reader_prefs", 0).edit().putString("page_turn_mode", mode.value).apply();
    }
}
