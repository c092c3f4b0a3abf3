/*
 * Saves one reader or appearance setting chosen by kind: invoke updates the matching in-memory
 * state and then persists the value with SharedPreferences apply(). Boolean settings go to
 * reader_prefs, and the theme and night background go to appearance. Kind 5 hands a ReaderEvent to
 * FlagHolder.saveOption. Kinds 1 and 7 both write fullscreen_progress_bar, kinds 2 and 6 both
 * write volume_key_paging, and any kind outside 0 to 7 writes auto_open_last_doc.
 */
package app.core;

import android.content.Context;

public final class PreferenceWriter implements Function1 {
    public final int kind;
    public final Context context;

    public PreferenceWriter(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = this.context;
        switch (this.kind) {
            case 0: {
                Boolean value = (Boolean) obj;
                // Unboxing makes a null argument throw NullPointerException before any state
                // changes.
                boolean booleanValue = value;
                MutableState flagState = FlagHolder.volumeKeyPaging;
                Checks.requireParameter(context, "context");
                // The state is set before persisting, and apply() updates the in-memory
                // preferences at once and writes to disk in the background. Mode 0 is
                // Context.MODE_PRIVATE.
                FlagHolder.autoCropMargins.setValue(value);
                context.getSharedPreferences("reader_prefs", 0).edit().putBoolean("auto_crop_margins", booleanValue).apply();
                return UnitValue.INSTANCE;
            }
            case 1: {
                Boolean value = (Boolean) obj;
                boolean booleanValue = value;
                MutableState flagState = FlagHolder.volumeKeyPaging;
                Checks.requireParameter(context, "context");
                FlagHolder.fullscreenProgressBar.setValue(value);
                context.getSharedPreferences("reader_prefs", 0).edit().putBoolean("fullscreen_progress_bar", booleanValue).apply();
                return UnitValue.INSTANCE;
            }
            case 2: {
                Boolean value = (Boolean) obj;
                boolean booleanValue = value;
                MutableState flagState = FlagHolder.volumeKeyPaging;
                Checks.requireParameter(context, "context");
                FlagHolder.volumeKeyPaging.setValue(value);
                context.getSharedPreferences("reader_prefs", 0).edit().putBoolean("volume_key_paging", booleanValue).apply();
                return UnitValue.INSTANCE;
            }
            case 3: {
                ThemeMode themeMode = (ThemeMode) obj;
                Checks.requireParameter(themeMode, "it");
                MutableState flagState = ThemePrefs.nightBackground;
                Checks.requireParameter(context, "context");
                ThemePrefs.themeMode.setValue(themeMode);
                // Stores the constant's name() string, so the saved text follows the enum
                // constant's identifier.
                context.getSharedPreferences("appearance", 0).edit().putString("theme", themeMode.name()).apply();
                return UnitValue.INSTANCE;
            }
            case 4: {
                boolean booleanValue = (Boolean) obj;
                MutableState flagState = ThemePrefs.nightBackground;
                NightBackground background;
                // true selects OLED and false selects GRAY, and that enum's name is what gets
                // stored.
                if (booleanValue) {
                    background = NightBackground.OLED;
                } else {
                    background = NightBackground.GRAY;
                }
                Checks.requireParameter(context, "context");
                ThemePrefs.nightBackground.setValue(background);
                context.getSharedPreferences("appearance", 0).edit().putString("night_background", background.name()).apply();
                return UnitValue.INSTANCE;
            }
            case 5: {
                ReaderEvent option = (ReaderEvent) obj;
                Checks.requireParameter(option, "it");
                MutableState flagState = FlagHolder.volumeKeyPaging;
                // For this kind no state is set here; all of the work is left to
                // FlagHolder.saveOption.
                FlagHolder.saveOption(context, option);
                return UnitValue.INSTANCE;
            }
            case 6: {
                Boolean value = (Boolean) obj;
                boolean booleanValue = value;
                MutableState flagState = FlagHolder.volumeKeyPaging;
                Checks.requireParameter(context, "context");
                // Same effect as kind 2.
                FlagHolder.volumeKeyPaging.setValue(value);
                context.getSharedPreferences("reader_prefs", 0).edit().putBoolean("volume_key_paging", booleanValue).apply();
                return UnitValue.INSTANCE;
            }
            case 7: {
                Boolean value = (Boolean) obj;
                boolean booleanValue = value;
                MutableState flagState = FlagHolder.volumeKeyPaging;
                Checks.requireParameter(context, "context");
                // Same effect as kind 1.
                FlagHolder.fullscreenProgressBar.setValue(value);
                context.getSharedPreferences("reader_prefs", 0).edit().putBoolean("fullscreen_progress_bar", booleanValue).apply();
                return UnitValue.INSTANCE;
            }
            default: {
                Boolean value = (Boolean) obj;
                boolean booleanValue = value;
                MutableState flagState = FlagHolder.volumeKeyPaging;
                Checks.requireParameter(context, "context");
                FlagHolder.autoOpenLastDoc.setValue(value);
                context.getSharedPreferences("reader_prefs", 0).edit().putBoolean("auto_open_last_doc", booleanValue).apply();
                return UnitValue.INSTANCE;
            }
        }
    }
}
