package app.core;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

/** State of one baseline-profile install: the profile read, the bytes to write and where; results go to the callback on the executor. */
public final class ProfileWriter {
    public final AssetManager assets;
    public final Executor executor;
    public final ResultCallback callback;
    public final String apkName;
    public final File targetFile;
    /** Profile version this platform reads; null where none is known. */
    public final byte[] desiredVersion;
    public boolean supported;
    public DexProfileEntry[] profile;
    public byte[] transcoded;

    public ProfileWriter(AssetManager assets, Executor executor, ResultCallback callback, String apkName, File targetFile) {
        this.assets = assets;
        this.executor = executor;
        this.callback = callback;
        this.apkName = apkName;
        this.targetFile = targetFile;
        int sdk = Build.VERSION.SDK_INT;
        String version = sdk >= 31 ? "015" : sdk >= 28 ? "010" : sdk == 27 ? "009" : sdk == 26 ? "005" : sdk >= 24 ? "001" : null;
        this.desiredVersion = version == null ? null : new byte[]{(byte) version.charAt(0), (byte) version.charAt(1), (byte) version.charAt(2), 0};
    }

    public void report(int code, Serializable data) {
        executor.execute(() -> callback.onProfileResult(code, data));
    }

    public FileInputStream openAsset(AssetManager assets, String name) throws IOException {
        return assets.openFd(name).createInputStream();
    }
}
