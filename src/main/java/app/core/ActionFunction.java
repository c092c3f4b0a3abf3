/*
 * Dispatches a single-argument callback to one of three behaviours chosen by kind. Kind 0 inserts
 * a text value into a text field at its current selection, and kind 1 registers page-scroll
 * semantics actions. Any other kind builds a ModalBottomSheetState. Each branch reads flag,
 * primary and secondary as different types, so a kind must be paired with the matching objects; a
 * wrong pairing only fails at the cast inside invoke.
 */
package app.core;

import java.util.List;

public final class ActionFunction extends AbstractFunction implements Function1 {
    /**
     * Selects the branch of invoke: 0 for text insertion, 1 for scroll semantics, and any other
     * value for the bottom sheet state.
     */
    public final int kind;
    public final boolean flag;
    public final Object primary;
    public final Object secondary;

    public ActionFunction(int i, Object obj, Object obj2, boolean z) {
        super(1);
        this.kind = i;
        this.flag = z;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Builds a kind 0 instance: primary is the field state, and secondary is the value that is
     * spliced when no input session is open.
     */
    public ActionFunction(boolean z, TextFieldState baseState, SemanticsBuilder semanticsBuilder, TextFieldValue value) {
        super(1);
        this.kind = 0;
        this.flag = z;
        this.primary = baseState;
        this.secondary = value;
    }

    public final Object invoke(Object sizeIndex) {
        UnitValue unitValue = UnitValue.INSTANCE;
        boolean textDirection = this.flag;
        Object layoutResult = this.secondary;
        Object onChange = this.primary;
        switch (this.kind) {
            case 0:
                TextValue annotatedString = (TextValue) sizeIndex;
                // When flag is false the insertion is refused and false is returned, without
                // touching the field.
                if (!textDirection) {
                    return Boolean.FALSE;
                }
                TextFieldState baseState = (TextFieldState) onChange;
                InputSession session = baseState.session;
                ValueChangeHandler onValueChange = baseState.onChange;
                // With an open session the replacement goes through the edit processor, so the
                // session and the onChange handler both receive the same processed value.
                if (session != null) {
                    List<Transform> edits = ListUtils.listOf(new Transform[]{new NoOpTransform(), new ReplaceTransform(annotatedString, 1)});
                    TextFieldValue processed = baseState.editProcessor.process(edits);
                    session.update(null, processed);
                    onValueChange.onChange(processed);
                } else {
                    // Nulling unitValue marks that no session handled the edit, which selects the
                    // direct splice below.
                    unitValue = null;
                }
                if (unitValue == null) {
                    // No active session: replace the selection in the previous value directly
                    TextFieldValue previous = (TextFieldValue) layoutResult;
                    String oldText = previous.annotatedString.text;
                    int i = TextRange.DEFAULT_VALUE;
                    long oldSelection = previous.selection;
                    // The selection packs start in the high 32 bits and end in the low 32. For
                    // example, text "hello" with start 1, end 3 and replacement "XY" gives
                    // "hXYlo", with a collapsed cursor at 1 + 2 = 3.
                    int start = (int) (oldSelection >> 32);
                    int end = (int) (oldSelection & 0xFFFFFFFFL);
                    Checks.checkNotNullParameter(oldText, "<this>");
                    Checks.checkNotNullParameter(annotatedString, "replacement");
                    // A reversed selection is rejected before any substring is taken.
                    if (end < start) {
                        throw new IndexOutOfBoundsException("End index (" + end + ") is less than start index (" + start + ").");
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append(oldText, 0, start);
                    sb.append(annotatedString);
                    sb.append(oldText, end, oldText.length());
                    String newText = sb.toString();
                    int nwe = annotatedString.text.length() + start;
                    long newSelection = ColorUtils.packRange(nwe, nwe);
                    onValueChange.onChange(new TextFieldValue(newSelection, newText, 4));
                }
                return Boolean.TRUE;
            case 1:
                SemanticsBuilder semanticsConfiguration = (SemanticsBuilder) sizeIndex;
                ScrollState scrollState = (ScrollState) layoutResult;
                MeasuredValue layoutResult2 = (MeasuredValue) onChange;
                // flag picks the axis: true registers left and right page scrolls (directions 0
                // and 1), and false registers up and down (2 and 3). All four act on the same
                // measured value and scroll state.
                if (textDirection) {
                    ScrollPageAction scrollLeft = new ScrollPageAction(layoutResult2, scrollState, 0);
                    ModifierGroup[] modifierGroups = ModifierGroups.GROUPS;
                    semanticsConfiguration.set(SemanticsActions.SCROLL_LEFT, new SemanticsActionItem(null, scrollLeft));
                    ScrollPageAction scrollRight = new ScrollPageAction(layoutResult2, scrollState, 1);
                    semanticsConfiguration.set(SemanticsActions.SCROLL_RIGHT, new SemanticsActionItem(null, scrollRight));
                } else {
                    ScrollPageAction scrollUp = new ScrollPageAction(layoutResult2, scrollState, 2);
                    ModifierGroup[] modifierGroups2 = ModifierGroups.GROUPS;
                    semanticsConfiguration.set(SemanticsActions.SCROLL_UP, new SemanticsActionItem(null, scrollUp));
                    ScrollPageAction scrollDown = new ScrollPageAction(layoutResult2, scrollState, 3);
                    semanticsConfiguration.set(SemanticsActions.SCROLL_DOWN, new SemanticsActionItem(null, scrollDown));
                }
                return unitValue;
            default:
                // Any other kind builds the sheet state from flag, primary as the density, the
                // argument as the position and secondary as the callback.
                BottomSheetPosition it = (BottomSheetPosition) sizeIndex;
                return new ModalBottomSheetState(textDirection, (Density2) onChange, it, (Function1) layoutResult);
        }
    }
}
