package com.google.firebase.analytics;

import android.content.Context;

import app.core.AnalyticsClient;

/** Stand-in for Firebase Analytics (not served here): one instance per process whose client records events on this machine only. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final AnalyticsClient a;

    private FirebaseAnalytics(AnalyticsClient client) {
        this.a = client;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(new AnalyticsClient());
        }
        return instance;
    }
}
