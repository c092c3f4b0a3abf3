package app.core;

/** A newer version offered by the update server: its version code, APK address and SHA-256. */
public final class FileInfo {
    public final int versionCode;
    public final String downloadUrl;
    public final String sha256;

    public FileInfo(int versionCode, String downloadUrl, String sha256) {
        this.versionCode = versionCode;
        this.downloadUrl = downloadUrl;
        this.sha256 = sha256;
    }
}
