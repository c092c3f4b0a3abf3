/*
 * Single Function1 whose behaviour is chosen by mode, acting on one TextEditor. Mode 0 builds a
 * fresh text layout from the editor's cached layout inputs and appends it to the list it receives.
 * Mode 1 applies new text to the editor's edit state, creating the state on first use, and any
 * other mode sets the state's focus flag. In modes other than 0, the editor's semantics,
 * measurement and draw are invalidated exactly when TRUE is returned.
 */
package app.core;

import java.util.List;

import app.core.TextLayoutInput;
import app.core.LayoutDirection;
import app.core.EmptyList;
import app.core.zR;

public final class TextEditCallback extends AbstractFunction implements Function1 {
    public final int mode;
    public final TextEditor owner;

    public TextEditCallback(TextEditor tf, int i) {
        super(1);
        this.mode = i;
        this.owner = tf;
    }

    @Override
    public final Object invoke(Object t) {
        switch (this.mode) {
            case 0: {
                // t must be a mutable list. A layout is built only when the cache has a layout
                // direction, a density, a paragraph and a previous layout result; otherwise
                // nothing is added and false comes back.
                List<TextLayout> results = (List<TextLayout>) t;
                TextEditor tf = this.owner;
                TextLayoutCache textDelegate = tf.getLayoutCache();
                // The layout uses this copy of the editor's style, given ColorValue.UNSPECIFIED,
                // rather than tf.style itself.
                zR resolvedStyle = zR.copy(tf.style, ColorValue.UNSPECIFIED, 0L, null, 0L, 0, 0L, 16777214);
                LayoutDirection layoutDirection = textDelegate.layoutDirection;
                TextLayout textLayoutResult = null;
                boolean added = false;
                TextLayout layout;
                if (layoutDirection != null) {
                    Density2 density = textDelegate.density;
                    if (density != null) {
                        TextValue text = new TextValue(6, textDelegate.text, null);
                        if (textDelegate.paragraph != null && textDelegate.textLayoutResult != null) {
                            // The cached constraints are reused through ConstraintValues.copy,
                            // with an empty placeholder list.
                            long constraints = ConstraintValues.copy(textDelegate.constraints, 0, 0, 0, 0, 10);
                            EmptyList placeholders = EmptyList.INSTANCE;
                            FontFamilyResolver fontFamilyResolver = textDelegate.fontFamilyResolver;
                            layout = new TextLayout(new TextLayoutInput(text, resolvedStyle, placeholders, textDelegate.maxLines,
                                    textDelegate.softWrap, textDelegate.overflow, density, layoutDirection,
                                    fontFamilyResolver, constraints),
                                    new LayoutLines(new ParagraphIntrinsics(text, resolvedStyle, placeholders, density,
                                            fontFamilyResolver), constraints, textDelegate.maxLines,
                                            textDelegate.overflow == 2),
                                    textDelegate.offset);
                        } else {
                            layout = null;
                        }
                    } else {
                        layout = null;
                    }
                } else {
                    layout = null;
                }
                if (layout != null) {
                    results.add(layout);
                    textLayoutResult = layout;
                }
                // True exactly when a layout was appended to results.
                return textLayoutResult != null ? true : added;
            }
            case 1: {
                // t must be a TextValue; only its text is used.
                String newText = ((TextValue) t).text;
                TextEditor tf = this.owner;
                EditState state = tf.editState;
                // With an existing state, the cache is reset only when the text actually differs;
                // equal text goes straight to the invalidation below.
                if (state != null) {
                    String currentText = state.text;
                    if (!Checks.areEqual(newText, currentText)) {
                        state.text = newText;
                        TextLayoutCache textDelegate = state.cache;
                        if (textDelegate != null) {
                            zR resolvedStyle = tf.style;
                            FontFamilyResolver fontFamilyResolver = tf.fontFamilyResolver;
                            int overflow = tf.overflow;
                            boolean softWrap = tf.softWrap;
                            int maxLines = tf.maxLines;
                            int minLines = tf.minLines;
                            // Refreshes the cache from the editor's current settings and clears
                            // every cached layout product. Width and height are set to -1 and
                            // constraints and offset to zero, so the next layout is computed from
                            // scratch.
                            textDelegate.text = newText;
                            textDelegate.style = resolvedStyle;
                            textDelegate.fontFamilyResolver = fontFamilyResolver;
                            textDelegate.overflow = overflow;
                            textDelegate.softWrap = softWrap;
                            textDelegate.maxLines = maxLines;
                            textDelegate.minLines = minLines;
                            textDelegate.paragraph = null;
                            textDelegate.textLayoutResult = null;
                            textDelegate.layoutDirection = null;
                            textDelegate.cachedWidth = -1;
                            textDelegate.cachedHeight = -1;
                            textDelegate.constraints = MathUtil.packConstraints(0, 0, 0, 0);
                            long offset = BaseLayerView.packSize(0, 0);
                            textDelegate.offset = offset;
                            textDelegate.needsLayout = false;
                        }
                    }
                } else {
                    // First text update: builds the state from the editor's original text and the
                    // new text, with a fresh cache whose density is copied from the editor's own
                    // layout cache.
                    EditState newState = new EditState(tf.originalText, newText);
                    TextLayoutCache textDelegate = new TextLayoutCache(newText, tf.style, tf.fontFamilyResolver, tf.overflow, tf.softWrap, tf.maxLines, tf.minLines);
                    TextLayoutCache cache = tf.getLayoutCache();
                    textDelegate.setDensity(cache.density);
                    newState.cache = textDelegate;
                    tf.editState = newState;
                }
                // Runs whether or not the text changed.
                Checks.invalidateSemantics(tf);
                PointFactory.invalidateMeasurement(tf);
                BinaryReader.invalidateDraw(tf);
                return Boolean.TRUE;
            }
            default: {
                // t must be a Boolean; unboxing a null throws NullPointerException.
                boolean isFocused = (Boolean) t;
                TextEditor tf = this.owner;
                EditState state = tf.editState;
                if (state == null) {
                    // Without an edit state, the focus value is dropped and nothing is
                    // invalidated.
                    return Boolean.FALSE;
                } else {
                    state.focused = isFocused;
                    Checks.invalidateSemantics(tf);
                    PointFactory.invalidateMeasurement(tf);
                    BinaryReader.invalidateDraw(tf);
                    return Boolean.TRUE;
                }
            }
        }
    }
}
