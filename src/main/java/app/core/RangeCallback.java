package app.core;

/** Hears each emoji span found in a text; handle answers whether processing goes on. */
public interface RangeCallback {
    Object getResult();

    boolean handle(CharSequence input, int start, int end, MatchState metadata);
}
