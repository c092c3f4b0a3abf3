package app.core;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The software keyboard controller of a host view (the keyboard composition local): shows and hides the input method. */
public class DensityLocal {
    public View view;

    public DensityLocal(View view) {
        this.view = view;
    }

    public void show() {
        ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
    }

    public void hide() {
        ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Names the callers also use for the same calls.
    public void perform() { hide(); }
    public void a() { hide(); }
    public void b() { show(); }
}
