package app.core;

/** Settings a Play-services client is made with; none are read here. */
public final class ClientSettings {
}
