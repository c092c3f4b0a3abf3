/*
 * Handles two MainActivity results through one Function1: kind 3 takes a FileInfo from the update
 * check, and any other kind takes a Boolean from the analytics switch. Only the first constructor
 * sets the state, and only the second sets the activity.
 */
package app.core;

import android.content.Context;

import cn.lanmelin.office.MainActivity;

/**
 * Two MainActivity callbacks. The analytics switch (context, state): stores and applies the
 * consent flag. Kind 3, the update check's result: offers a FileInfo unless that version was skipped.
 */
public final class ContextTask implements Function1 {
    public final int kind;
    public final Context context;
    public final MutableState state;
    public final MainActivity activity;

    public ContextTask(Context context, MutableState state) {
        this.kind = 0;
        this.context = context;
        this.state = state;
        this.activity = null;
    }

    public ContextTask(MainActivity activity, int kind, Context appContext) {
        this.kind = kind;
        this.context = appContext;
        this.state = null;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 3) {
            FileInfo info = (FileInfo) value;
            // The dialog is offered only when a version arrived, the activity is alive, and its
            // code differs from the stored ignored one; -1 means none is stored.
            if (info != null && !activity.isFinishing() && context.getSharedPreferences("reader_prefs", 0).getInt("ignored_update_version", -1) != info.versionCode) {
                activity.pendingDialog.setValue(info);
            }
        } else {
            boolean enabled = (Boolean) value;
            state.setValue(enabled);
            context.getSharedPreferences("lite_office_prefs", 0).edit().putBoolean("analytics_enabled", enabled).apply();
            // The flag is persisted, then kept in memory, and a consent task with the new value is
            // queued when an analytics client exists.
            PrefsHolder.analyticsEnabled = enabled;
            if (PrefsHolder.analytics != null) {
                AnalyticsClient client = PrefsHolder.analytics.a;
                client.enqueue(new AnalyticsConsentTask(client, enabled, 1));
            }
        }
        return UnitValue.INSTANCE;
    }
}
