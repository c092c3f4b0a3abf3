package app.core;

/** Marks a modifier node that schedules its own refreshes. */
public interface Kc {
}
