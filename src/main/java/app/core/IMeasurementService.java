/*
 * Declares the calls of the measurement service's binder interface: queueing and logging events,
 * user and conditional user properties, app foreground and background, session start and stop,
 * consent settings, listeners, default event parameters, clearing data and reading the app config.
 * Most calls take the calling app's AppMetadata. As an IInterface, an implementation also exposes
 * its binder through asBinder.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

/** Binder interface of the measurement service (descriptor com.google.android.gms.measurement.internal.IMeasurementService). */
public interface IMeasurementService extends IInterface {
    void queueEvent(ParcelableRecord record, AppMetadata metadata);
    void resetData(AppMetadata metadata);
    String getAppInstanceId(AppMetadata metadata);
    List getConditionalUserProperties(Bundle bundle, AppMetadata metadata);
    void onAppForeground(AppMetadata metadata);
    void onAppBackground(AppMetadata metadata);
    void setUserProperty(Location location, AppMetadata metadata);
    void registerListener(ParcelableRef ref, AppMetadata metadata);
    void onSessionStart(AppMetadata metadata);
    List getUserProperties(String a, String b, boolean c, AppMetadata metadata);
    void setConsentSettings(AppMetadata metadata, Bundle bundle, ConsentCallback callback);
    List getConditionalUserPropertiesByApp(String a, String b, AppMetadata metadata);
    void setEventListener(AppMetadata metadata, EventConfig config);
    void clearMeasurementData(AppMetadata metadata);
    AppConfig getAppConfig(AppMetadata metadata);
    /**
     * Unlike most calls here, this one takes a name and a ParcelableRef instead of AppMetadata and
     * returns raw bytes.
     */
    byte[] getDataBlob(String name, ParcelableRef ref);
    void unregisterListener(AppMetadata metadata);
    void logEvent(long time, String a, String b, String c);
    void setSessionListener(AppMetadata metadata, SessionRequest request, SessionCallback callback);
    void onSessionStop(AppMetadata metadata);
    List getUserPropertiesByName(String a, String b, String c, boolean d);
    List getConditionalUserPropertiesFiltered(String a, String b, String c);
    void setDefaultEventParams(Bundle bundle, AppMetadata metadata);
}
