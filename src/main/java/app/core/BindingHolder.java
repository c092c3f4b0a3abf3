package app.core;

/** Binds list item position to a row (DocumentViewModel.bindItem). */
public interface BindingHolder {
    void bind(int position);
}
