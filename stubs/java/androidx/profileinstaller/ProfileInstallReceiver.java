package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.DirectRunner;
import app.core.Preloader;
import app.core.ReaderBridge;

/**
 * Stand-in for androidx.profileinstaller's receiver (the library is not served here): on the
 * INSTALL_PROFILE action it installs the baseline profile with the app's own code and answers the
 * result code through ReaderBridge.onProfileResult.
 */
public class ProfileInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "androidx.profileinstaller.action.INSTALL_PROFILE".equals(intent.getAction())) {
            Preloader.execute(context, new DirectRunner(), new ReaderBridge(this), true);
        }
    }
}
