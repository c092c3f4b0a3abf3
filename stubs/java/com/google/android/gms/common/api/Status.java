package com.google.android.gms.common.api;

/** Stand-in for Google Play services' call status (not served here): a status code and message. */
public final class Status {
    public final int statusCode;
    public final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", resolution=" + statusMessage + "}";
    }
}
