package app.core;

/** An event delivered to a handler, such as a focus state. */
public interface Event {
}
