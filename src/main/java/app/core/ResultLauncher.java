package app.core;

/** A registered activity-result launcher: its registry, key and contract. */
public final class ResultLauncher {
    public final ActivityResultRegistry registry;
    public final String key;
    public final Alignments contract;

    public ResultLauncher(ActivityResultRegistry registry, String key, Alignments contract, int defaults) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }
}
