package app.core;

/** Local and remote module versions and the choice: 0 none, -1 local, 1 remote. */
public final class VersionComparison {
    public int localVersion;
    public int remoteVersion;
    public int comparison;
}
