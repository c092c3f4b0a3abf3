package app.core;

/** Parser of a generated message type. */
public abstract class MessageParser {
}
