package com.google.firebase.analytics.connector.internal;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

import app.core.AnalyticsClient;
import app.core.ComponentSpec;
import app.core.DependencyResolver;
import app.core.Qualified;

/**
 * Stand-in for Firebase's analytics-connector registrar (not served here): the connector it
 * registers is the app's own analytics client (app.core.AnalyticsClient), which records events
 * on this machine only.
 */
public class AnalyticsConnectorRegistrar implements ComponentRegistrar {
    @Override
    public List getComponents() {
        return Collections.singletonList(new ComponentSpec("fire-analytics", Collections.singleton(Qualified.unqualified(AnalyticsClient.class)),
                Collections.singleton(Qualified.unqualified(Context.class)), 0, 0, AnalyticsConnectorRegistrar::_lambda$getComponents$0, Collections.emptySet()));
    }

    public static Object _lambda$getComponents$0(DependencyResolver container) {
        return FirebaseAnalytics.getInstance((Context) container.get(Context.class)).a;
    }
}
