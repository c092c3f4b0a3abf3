/*
 * Client side of a Binder interface to a remote measurement service. Each method takes a data
 * parcel from obtainData, writes its arguments into it, and sends it under a fixed transaction
 * code. Calls with no result go through transactNoResult. Calls that return a value go through
 * transactForReply, read the value out of the reply, and then recycle the reply. Parcels are read
 * back in the order they were written, so the write order in each method is part of that call's
 * format and must not be rearranged.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends ServiceProxy implements IMeasurementService {
    /**
     * Wraps an already bound remote IBinder and hands ServiceProxy the interface descriptor string
     * together with it.
     */
    public MeasurementServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 1);
    }

    @Override
    public final void queueEvent(ParcelableRecord record, AppMetadata metadata) {
        // The record is written before the metadata; the call's format follows this write order,
        // so swapping the two writes would misread both values.
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, record);
        ParcelHelper.writeParcelable(data, metadata);
        transactNoResult(data, 12);
    }

    @Override
    public final void resetData(AppMetadata metadata) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, metadata);
        transactNoResult(data, 4);
    }

    @Override
    public final String getAppInstanceId(AppMetadata metadata) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, metadata);
        // The string is read from the reply before recycle, because a recycled parcel must not be
        // read again.
        Parcel reply = transactForReply(data, 11);
        String string = reply.readString();
        reply.recycle();
        return string;
    }

    @Override
    public final List getConditionalUserProperties(Bundle bundle, AppMetadata metadata) {
        Parcel data = obtainData();
        // Metadata is written before the bundle, which is the reverse of the parameter order; the
        // write order here, not the signature, fixes the format.
        ParcelHelper.writeParcelable(data, metadata);
        ParcelHelper.writeParcelable(data, bundle);
        Parcel reply = transactForReply(data, 24);
        // The list is built from the reply with QueryResult.CREATOR, and only after that is the
        // reply recycled.
        ArrayList createTypedArrayList = reply.createTypedArrayList(QueryResult.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void onAppForeground(AppMetadata metadata) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, metadata);
        transactNoResult(data, 26);
    }

    @Override
    public final void onAppBackground(AppMetadata metadata) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, metadata);
        transactNoResult(data, 18);
    }

    @Override
    public final void setUserProperty(Location location, AppMetadata metadata) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, location);
        ParcelHelper.writeParcelable(data, metadata);
        transactNoResult(data, 2);
    }

    @Override
    public final void registerListener(ParcelableRef parcelableRef, AppMetadata metadata) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, parcelableRef);
        ParcelHelper.writeParcelable(data, metadata);
        transactNoResult(data, 1);
    }

    @Override
    public final void onSessionStart(AppMetadata metadata) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, metadata);
        transactNoResult(data, 25);
    }

    @Override
    public final List getUserProperties(String str, String str2, boolean z, AppMetadata metadata) {
        Parcel data = obtainData();
        data.writeString(str);
        data.writeString(str2);
        ClassLoader classLoader = ParcelHelper.classLoader;
        // The flag travels as an int: true becomes 1 and false becomes 0.
        data.writeInt(z ? 1 : 0);
        ParcelHelper.writeParcelable(data, metadata);
        Parcel reply = transactForReply(data, 14);
        // Results are decoded with Location.CREATOR, whereas the conditional-property calls use
        // QueryResult or ParcelableRecord.
        ArrayList createTypedArrayList = reply.createTypedArrayList(Location.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void setConsentSettings(AppMetadata metadata, Bundle bundle, ConsentCallback callback) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, metadata);
        ParcelHelper.writeParcelable(data, bundle);
        // The callback is written last, through writeBinder rather than writeParcelable.
        ParcelHelper.writeBinder(data, callback);
        transactNoResult(data, 31);
    }

    @Override
    public final List getConditionalUserPropertiesByApp(String str, String str2, AppMetadata metadata) {
        // Returns the same ParcelableRecord list type as getConditionalUserPropertiesFiltered, but
        // this call also sends metadata and uses code 16.
        Parcel data = obtainData();
        data.writeString(str);
        data.writeString(str2);
        ParcelHelper.writeParcelable(data, metadata);
        Parcel reply = transactForReply(data, 16);
        ArrayList createTypedArrayList = reply.createTypedArrayList(ParcelableRecord.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void setEventListener(AppMetadata metadata, EventConfig config) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, metadata);
        ParcelHelper.writeParcelable(data, config);
        transactNoResult(data, 30);
    }

    @Override
    public final void clearMeasurementData(AppMetadata metadata) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, metadata);
        transactNoResult(data, 27);
    }

    @Override
    public final AppConfig getAppConfig(AppMetadata metadata) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, metadata);
        Parcel reply = transactForReply(data, 21);
        // The config is read through readParcelable with AppConfig.CREATOR and then cast, before
        // the reply is recycled.
        AppConfig config = (AppConfig) ParcelHelper.readParcelable(reply, AppConfig.CREATOR);
        reply.recycle();
        return config;
    }

    @Override
    public final byte[] getDataBlob(String str, ParcelableRef parcelableRef) {
        Parcel data = obtainData();
        // Here the reference is written before the string, the reverse of the parameter order.
        ParcelHelper.writeParcelable(data, parcelableRef);
        data.writeString(str);
        Parcel reply = transactForReply(data, 9);
        // The reply is copied into a new byte array before it is recycled.
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override
    public final void unregisterListener(AppMetadata metadata) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, metadata);
        transactNoResult(data, 6);
    }

    @Override
    public final void logEvent(long j, String str, String str2, String str3) {
        // No metadata is sent: the long goes first, then the three strings, in parameter order.
        Parcel data = obtainData();
        data.writeLong(j);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        transactNoResult(data, 10);
    }

    @Override
    public final void setSessionListener(AppMetadata metadata, SessionRequest request, SessionCallback sessionCallback) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, metadata);
        ParcelHelper.writeParcelable(data, request);
        // As in setConsentSettings, the callback follows the two parcelables and is written
        // through writeBinder.
        ParcelHelper.writeBinder(data, sessionCallback);
        transactNoResult(data, 29);
    }

    @Override
    public final void onSessionStop(AppMetadata metadata) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, metadata);
        transactNoResult(data, 20);
    }

    @Override
    public final List getUserPropertiesByName(String str, String str2, String str3, boolean z) {
        Parcel data = obtainData();
        // The first string parameter is not sent. A null string fills its slot, so that position
        // carries null whatever str holds. No metadata is written for this call.
        data.writeString(null);
        data.writeString(str2);
        data.writeString(str3);
        ClassLoader classLoader = ParcelHelper.classLoader;
        data.writeInt(z ? 1 : 0);
        Parcel reply = transactForReply(data, 15);
        ArrayList createTypedArrayList = reply.createTypedArrayList(Location.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List getConditionalUserPropertiesFiltered(String str, String str2, String str3) {
        Parcel data = obtainData();
        // As in getUserPropertiesByName, null takes the first string's slot and no metadata is
        // sent.
        data.writeString(null);
        data.writeString(str2);
        data.writeString(str3);
        Parcel reply = transactForReply(data, 17);
        ArrayList createTypedArrayList = reply.createTypedArrayList(ParcelableRecord.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void setDefaultEventParams(Bundle bundle, AppMetadata metadata) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, bundle);
        ParcelHelper.writeParcelable(data, metadata);
        transactNoResult(data, 19);
    }
}
