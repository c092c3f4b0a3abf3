package app.core;

/** Launched when search turns on or off: an active search focuses the field and shows the keyboard. */
public final class SearchFocusEffect implements Function2 {
    public final SearchState searchState;
    public final FocusRequester focusTarget;
    public final DensityLocal keyboard;

    public SearchFocusEffect(SearchState searchState, FocusRequester focusTarget, DensityLocal keyboard, Continuation continuation) {
        this.searchState = searchState;
        this.focusTarget = focusTarget;
        this.keyboard = keyboard;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        if (searchState.active) {
            focusTarget.requestFocus();
            if (keyboard != null) keyboard.show();
        }
        return UnitValue.INSTANCE;
    }
}
