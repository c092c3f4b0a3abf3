package app.core;

/** A registered listener function (an AbstractFunction) that PickerCallback kind 3 unregisters. */
public interface EntryCallback {
}
