package app.core;

/** A cold stream of values (a flow) that RangeMapper fuses with a context and buffer settings. */
public interface Action {
}
