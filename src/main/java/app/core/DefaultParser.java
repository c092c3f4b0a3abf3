package app.core;

/** The parser kept by a generated message (kind 25: the one made from the default instance). */
public final class DefaultParser extends MessageParser {
    public final int kind;

    public DefaultParser(int kind) {
        this.kind = kind;
    }
}
