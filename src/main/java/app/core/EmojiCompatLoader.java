package app.core;

import android.content.Context;

/** Loads the default emoji font config in the background (BackgroundTask kind 1). */
public final class EmojiCompatLoader {
    public final Context context;

    public EmojiCompatLoader(Context context) {
        this.context = context.getApplicationContext();
    }
}
