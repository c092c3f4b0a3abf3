package app.core;

/** Queued on the analytics client: sets whether it collects events (kind 1). */
public final class AnalyticsConsentTask implements Runnable {
    public final AnalyticsClient client;
    public final Boolean consent;
    public final int kind;

    public AnalyticsConsentTask(AnalyticsClient client, Boolean consent, int kind) {
        this.client = client;
        this.consent = consent;
        this.kind = kind;
    }

    @Override
    public void run() {
        client.collectionEnabled = consent;
    }
}
