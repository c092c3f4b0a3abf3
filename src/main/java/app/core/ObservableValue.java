package app.core;

/** A state that can be read (the toolbar lock). */
public interface ObservableValue extends StateValue {
}
