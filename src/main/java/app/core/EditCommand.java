package app.core;

/** An edit from the input method, applied to the edit buffer. */
public interface EditCommand {
    void apply(EditBuffer buffer);
}
