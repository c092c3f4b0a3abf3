package app.core;

/** Something whose values come from preferences; PrefsHolder.update has it read them again. */
public interface PreferenceSource {
    void reload();
}
