/*
 * Compose widgets for a two-state toggle drawn as a bordered track. Switch maps the boolean to a
 * ToggleState, remembers a toggle callback, and hands off to ToggleSwitch. ToggleSwitch adds
 * toggle and interaction modifiers and passes everything to SwitchTrack. SwitchTrack animates two
 * transition fractions and the mark, fill and border colours, and draws them through a remembered
 * SwitchTrackContent lambda on a Spacer. Each function packs per-parameter change bits into an
 * int, skips when nothing relevant changed, and re-registers itself with its original arguments
 * for later recomposition.
 */
package app.core;

import androidx.compose.material3.MinimumInteractiveModifier;

public abstract class SwitchKt {
    public static final float trackBorderWidth;
    public static final float thumbSize;
    public static final float thumbBorderWidth;
    public static final float thumbPadding;

    static {
        // thumbBorderWidth and thumbPadding copy trackBorderWidth, so all three are 2;
        // ToggleSwitch uses trackBorderWidth in the track's outer modifier.
        trackBorderWidth = 2;
        thumbSize = 20;
        thumbBorderWidth = trackBorderWidth;
        thumbPadding = thumbBorderWidth;
    }

    public static final void Switch(final boolean checked, final Function1 onCheckedChange, ModifierCompanion modifier, boolean isEnabled, SwitchColors colors, Composer composer, final int changed) {
        composer.startRestartGroup(-1406741137);
        // Each parameter has a three-bit slot from bit 1 on: 4 marks changed, 2 unchanged.
        // modifier and isEnabled get the fixed value 3 via 0xd80, and the slot after colors via
        // 0x30000. With changed = 0 and checked, callback and colors unchanged, dirty = 0x32D92,
        // and 0x32D92 & 0x12493 = 0x12492 = 74898, so the body may skip. If checked changed, slot
        // 0 holds 4 and the test fails.
        int dirty = changed | (composer.changed(checked) ? 4 : 2) | (composer.changedInstance(onCheckedChange) ? 32 : 16) | 0xd80 | (composer.changed(colors) ? 16384 : 8192) | 0x30000;
        ModifierCompanion modifier2;
        if ((0x12493 & dirty) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            modifier2 = modifier;
        } else {
            composer.startDefaults();
            // Bit 0 of changed plus valid defaults keeps the caller's modifier; otherwise the
            // branch below resets modifier and isEnabled and fills a null colors.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                modifier2 = modifier;
            } else {
                modifier2 = ModifierCompanion.instance;
                isEnabled = true;
                if (colors == null) colors = SwitchColors.DEFAULT;
            }
            composer.endDefaults();

            ToggleState toggleState = checked ? ToggleState.On : ToggleState.Off;
            composer.startReplaceableGroup(1046936362);
            Action2 action2;
            if (onCheckedChange != null) {
                // A new CheckedAction is built only when the checked or callback slot shows a
                // change (4 or 32) or nothing is remembered yet; reusing the instance lets
                // ToggleSwitch see it unchanged and skip.
                int invalid = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0xe) == 4 ? 1 : 0);
                Object value = composer.rememberedValue();
                if (invalid != 0 || value == ComposerEmpty.EMPTY) {
                    value = new CheckedAction(onCheckedChange, checked, 0);
                    composer.updateRememberedValue(value);
                }
                action2 = (Action2) value;
            } else {
                action2 = null;
            }
            composer.endReplaceableGroup(false);
            // 0x7ff80 keeps slots 2 to 5 (modifier, isEnabled, colors, trailing) and clears bit 0
            // and slots 0 and 1, so ToggleSwitch re-checks the new state and action itself.
            ToggleSwitch(toggleState, action2, modifier2, isEnabled, colors, composer, dirty & 0x7ff80);
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new SwitchUpdate(checked, onCheckedChange, modifier2, isEnabled, colors, changed);
        }
    }

    public static final void SwitchTrack(final boolean enabled, final ToggleState toggleState, final Modifier modifier, final SwitchColors colors, Composer composer, int changed) {
        composer.startRestartGroup(2007131616);
        int dirty;
        // A slot is queried only when the caller left it zero, so bits forwarded from ToggleSwitch
        // are used as given.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(enabled) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(toggleState) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changed(colors) ? 2048 : 1024;
        }
        // 1171 and 1170 require bit 0 clear and the unchanged bit set in all four slots.
        if ((dirty & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // (dirty >> 3) & 14 moves toggleState's slot (bits 4 to 6) into the callee's first
            // slot; a changed value 32 becomes 4.
            TransitionState transitionState = TransitionKt.rememberTransition(toggleState, null, composer, (dirty >> 3) & 14, 2);
            TransitionConfig transitionDefaults = TransitionDefaults.instance;
            ToggleState currentState = (ToggleState) transitionState.getCurrentState();
            composer.startReplaceableGroup(1800065638);
            // First fraction: ordinal 1 maps to 0f and ordinals 0 and 2 to 1f, computed for both
            // the current and the target state.
            int ordinal = currentState.ordinal();
            float f = 1.0f;
            if (ordinal == 1) {
                f = 0.0f;
            } else if (ordinal != 0 && ordinal != 2) {
                throw new NoWhenBranchError();
            }
            composer.endReplaceableGroup(false);

            MutableState mutableState = transitionState.stateHolder;
            ToggleState targetState = (ToggleState) mutableState.getValue();
            composer.startReplaceableGroup(1800065638);
            int ordinal2 = targetState.ordinal();
            float f2 = 1.0f;
            if (ordinal2 == 1) {
                f2 = 0.0f;
            } else if (ordinal2 != 0 && ordinal2 != 2) {
                throw new NoWhenBranchError();
            }
            composer.endReplaceableGroup(false);

            TransitionSpec spec = transitionState.getSpec();
            composer.startReplaceableGroup(1373301606);
            Object fromState = spec.getFromState();
            ToggleState off = ToggleState.Off;
            // The spec follows the direction: leaving Off uses a tween, entering Off a
            // SnapSpec(100), any other pair a spring.
            AnimationSpec tween = fromState == off ? MathUtil.tween(100, 0, null, 6) : spec.getToState() == off ? new SnapSpec(100) : MathUtil.spring(7, null);
            composer.endReplaceableGroup(false);
            FloatTransition floatTransition = TransitionKt.animateTransitionFloat(transitionState, Float.valueOf(f), Float.valueOf(f2), tween, composer);

            ToggleState currentState2 = (ToggleState) transitionState.getCurrentState();
            composer.startReplaceableGroup(-1426969489);
            int ordinal3 = currentState2.ordinal();
            float f3;
            // Second fraction: ordinals 0 and 1 map to 0f, only ordinal 2 to 1f.
            if (ordinal3 == 0 || ordinal3 == 1) {
                f3 = 0.0f;
            } else if (ordinal3 == 2) {
                f3 = 1.0f;
            } else {
                throw new NoWhenBranchError();
            }
            composer.endReplaceableGroup(false);

            ToggleState targetState2 = (ToggleState) mutableState.getValue();
            composer.startReplaceableGroup(-1426969489);
            int ordinal4 = targetState2.ordinal();
            float f4;
            if (ordinal4 == 0 || ordinal4 == 1) {
                f4 = 0.0f;
            } else if (ordinal4 == 2) {
                f4 = 1.0f;
            } else {
                throw new NoWhenBranchError();
            }
            composer.endReplaceableGroup(false);

            TransitionSpec spec2 = transitionState.getSpec();
            composer.startReplaceableGroup(-1324481169);
            // Leaving Off uses SnapSpec(0), entering Off SnapSpec(100), other pairs a tween.
            AnimationSpec tween2 = spec2.getFromState() == off ? new SnapSpec(0) : spec2.getToState() == off ? new SnapSpec(100) : MathUtil.tween(100, 0, null, 6);
            composer.endReplaceableGroup(false);
            FloatTransition floatTransition2 = TransitionKt.animateTransitionFloat(transitionState, Float.valueOf(f3), Float.valueOf(f4), tween2, composer);
            Object obj2 = composer.rememberedValue();
            ComposerEmpty empty = ComposerEmpty.EMPTY;
            // Created once for this call site and kept across recompositions, then handed to the
            // draw lambda.
            if (obj2 == empty) {
                obj2 = new PathMeasureHolder();
                composer.updateRememberedValue(obj2);
            }
            PathMeasureHolder pathMeasureHolder = (PathMeasureHolder) obj2;
            // The mark colour always animates, with tween argument 100 when the state is Off and
            // 50 otherwise.
            final StateValue markColor = ProgressIndicator.animateColor(toggleState == off ? colors.uncheckedColor : colors.checkedColor, MathUtil.tween(toggleState == off ? 100 : 50, 0, null, 6), composer, 0, 12);

            long fillColorValue;
            int stateOrdinal = toggleState.ordinal();
            // Enabled fill shares checkedFillColor between ordinals 0 and 2; disabled gives each
            // of the three ordinals its own colour.
            if (enabled) {
                if (stateOrdinal == 0 || stateOrdinal == 2) {
                    fillColorValue = colors.checkedFillColor;
                } else if (stateOrdinal == 1) {
                    fillColorValue = colors.uncheckedFillColor;
                } else {
                    throw new NoWhenBranchError();
                }
            } else {
                if (stateOrdinal == 0) {
                    fillColorValue = colors.disabledCheckedFillColor;
                } else if (stateOrdinal == 1) {
                    fillColorValue = colors.disabledUncheckedFillColor;
                } else if (stateOrdinal == 2) {
                    fillColorValue = colors.disabledIndeterminateFillColor;
                } else {
                    throw new NoWhenBranchError();
                }
            }
            final StateValue fillColor;
            // Enabled colours animate while disabled ones are only remembered and change without
            // animation; distinct group keys keep the two branches' remembered slots apart when
            // enabled flips.
            if (enabled) {
                composer.startReplaceableGroup(-392211906);
                fillColor = ProgressIndicator.animateColor(fillColorValue, MathUtil.tween(toggleState == off ? 100 : 50, 0, null, 6), composer, 0, 12);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-392031362);
                fillColor = StateFactory.rememberColor(new ColorValue(fillColorValue), composer);
                composer.endReplaceableGroup(false);
            }

            // Border colour uses the same enabled and ordinal mapping as the fill.
            long borderColorValue;
            if (enabled) {
                if (stateOrdinal == 0 || stateOrdinal == 2) {
                    borderColorValue = colors.checkedBorderColor;
                } else if (stateOrdinal == 1) {
                    borderColorValue = colors.uncheckedBorderColor;
                } else {
                    throw new NoWhenBranchError();
                }
            } else {
                if (stateOrdinal == 0) {
                    borderColorValue = colors.disabledCheckedBorderColor;
                } else if (stateOrdinal == 1) {
                    borderColorValue = colors.disabledUncheckedBorderColor;
                } else if (stateOrdinal == 2) {
                    borderColorValue = colors.disabledIndeterminateBorderColor;
                } else {
                    throw new NoWhenBranchError();
                }
            }
            final StateValue borderColor;
            if (enabled) {
                composer.startReplaceableGroup(-1725816497);
                borderColor = ProgressIndicator.animateColor(borderColorValue, MathUtil.tween(toggleState == off ? 100 : 50, 0, null, 6), composer, 0, 12);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-1725635953);
                borderColor = StateFactory.rememberColor(new ColorValue(borderColorValue), composer);
                composer.endReplaceableGroup(false);
            }
            Modifier h = androidx.compose.foundation.layout.c.h(androidx.compose.foundation.layout.c.q(modifier));
            // The five State objects are compared as objects, so the draw lambda is rebuilt only
            // when one of them is replaced.
            boolean changed4 = composer.changed(fillColor) | composer.changed(borderColor) | composer.changed(markColor) | composer.changed(floatTransition) | composer.changed(floatTransition2);
            Object obj3 = composer.rememberedValue();
            if (changed4 || obj3 == empty) {
                obj3 = new SwitchTrackContent(fillColor, borderColor, markColor, floatTransition, floatTransition2, pathMeasureHolder, 1);
                composer.updateRememberedValue(obj3);
            }
            // The track is a Spacer whose drawing comes entirely from the remembered lambda.
            DimensionKt.Spacer(h, (Function1) obj3, composer, 0);
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new SwitchTrackUpdate(enabled, toggleState, modifier, colors, changed);
        }
    }

    public static final void ToggleSwitch(ToggleState state, Action2 onToggle, Modifier modifier, boolean enabled, SwitchColors colors, Composer composer, int changed) {
        composer.startRestartGroup(-1608358065);
        int dirty;
        // Six slots are filled only where the caller left them zero; slot 5 compares a constant
        // null.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changedInstance(onToggle) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changed(enabled) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.changed(colors) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= composer.changed((Object) null) ? 131072 : 65536;
        }
        // 74899 and 74898 require bit 0 clear and every slot unchanged before skipping.
        if ((dirty & 74899) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            composer.startReplaceableGroup(-97239746);
            Modifier m = ModifierCompanion.instance;
            // A toggle modifier with its interaction indication is built only when a callback
            // exists; without one, ModifierCompanion.instance stands in.
            Modifier toggleModifier = onToggle != null
                    ? androidx.compose.foundation.selection.d.b(onToggle, InteractionKt.rememberInteraction(false, ToggleDimens.size / 2, composer, 54, 4), new ClickAction(1), state, enabled)
                    : m;
            composer.endReplaceableGroup(false);
            // MinimumInteractiveModifier.a is chained only for a switch with a callback, ahead of
            // the toggle modifier.
            if (onToggle != null) {
                ColorSchemeCompat schemeCompat = ColorSchemeHolder.schemeCompat;
                m = MinimumInteractiveModifier.a;
            }
            // Bits are remapped to SwitchTrack's order: enabled slot 3 shifts right 9 into slot 0,
            // state slot 0 left 3 into slot 1, and colors slot 4 right 3 into slot 3. The modifier
            // slot stays zero because the chained modifier is new and SwitchTrack compares it
            // itself. A changed state value 4 becomes 32.
            SwitchTrack(enabled, state, androidx.compose.foundation.layout.b.e(modifier.then(m).then(toggleModifier), SwitchKt.trackBorderWidth), colors, composer,
                    dirty >> 9 & 0xe | dirty << 3 & 0x70 | dirty >> 3 & 0x1c00);
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new ToggleSwitchUpdate(state, onToggle, modifier, enabled, colors, changed);
        }
    }
}
