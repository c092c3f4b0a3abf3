/*
 * Holds the integer code of a Play-services connection attempt; getStatusCode and toString both
 * report that stored code.
 */
package app.core;

/** Result of a Play-services connection attempt. */
public final class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }

    public int getStatusCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ConnectionStatus{code=" + code + "}";
    }
}
