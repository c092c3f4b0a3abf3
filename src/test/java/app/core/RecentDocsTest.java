package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.UpdateServer;

/** The home screen's model: the recents store and the update check against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecentDocsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private FileInfo checkForUpdate(int waits) throws InterruptedException {
        FileInfo[] offered = new FileInfo[1];
        StorageProvider.initialize(app, info -> offered[0] = (FileInfo) info);
        for (int i = 0; i < waits && offered[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return offered[0];
    }

    @Test
    public void newerVersionIsOfferedAndOnlyAMatchingDownloadInstalls() throws Exception {
        byte[] apk = "not really an apk".getBytes(StandardCharsets.UTF_8);
        FileInfo info;
        try (UpdateServer server = new UpdateServer(2, apk, null)) {
            info = checkForUpdate(100);
            assertNotNull(info);
            assertEquals(2, info.versionCode);
            File target = new File(app.getCacheDir(), "updates/LitePreview_vc2.apk");
            target.getParentFile().mkdirs();
            StorageProvider.instance.download(info.downloadUrl, target, progress -> null);
            assertTrue(StorageProvider.matchesSha256(target, info.sha256));
            assertFalse(StorageProvider.matchesSha256(target, "00" + info.sha256.substring(2)));
            StorageProvider.installApk(app, target);
        }
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void sameVersionOrNoServerOffersNothing() throws Exception {
        try (UpdateServer server = new UpdateServer(1, new byte[1], null)) {
            assertNull(checkForUpdate(20));
        }
        assertNull(checkForUpdate(20));
    }
}
