package app.core;

/** What an indication resolves to for an interaction source. */
public interface Resolution {
}
