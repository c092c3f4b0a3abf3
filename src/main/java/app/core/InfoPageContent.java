/*
 * Three-argument composable body with two modes. Mode 0 renders one lazy-list item chosen by the
 * fileType string: extensions per tab for "formats", three feature rows for "features", and
 * otherwise a bold name, an icon and a button wired to a ContextAction. Any other mode renders the
 * InfoPage body, centred and padded 24 on every side, whose content comes from a SettingsCallback
 * built from the same string and the context. Both paths remember their callbacks and rebuild them
 * only when their inputs change.
 */
package app.core;

import android.content.Context;

import androidx.compose.foundation.layout.c;

import cn.lanmelin.office.R;

public final class InfoPageContent implements DragCallback {
    public final int mode;
    /**
     * Selects the mode 0 branch and is also passed to SettingsCallback; the constructor stores its
     * versionText argument here.
     */
    public final String fileType;
    /**
     * Holds the Context despite its name.
     */
    public final Context versionText;

    public InfoPageContent(int i, Context context, String versionText) {
        this.mode = i;
        this.fileType = versionText;
        this.versionText = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        UnitValue unitValue;
        switch (this.mode) {
            case 0:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Checks.checkNotNullParam(lazyItemScope, "$this$item");
                // Skips only when bit 4 is set, bit 0 is clear and the composer allows skipping;
                // e.g. 16 while skipping jumps to the group end.
                if ((intValue & 17) != 16 || !composer.isSkipping()) {
                    // Matching is exact and case-sensitive; any other string falls to the last
                    // branch.
                    if (Checks.areEqual(this.fileType, "formats")) {
                        // Each branch opens a group with its own key, so a change of fileType
                        // swaps whole groups instead of mismatching slots.
                        composer.startReplaceableGroup(-313637636);
                        AboutItems.renderRow(R.string.tab_word, ".doc / .docx / .md / .txt", composer, 48);
                        AboutItems.renderRow(R.string.tab_ppt, ".ppt / .pptx", composer, 48);
                        AboutItems.renderRow(R.string.tab_excel, ".xls / .xlsx / .csv", composer, 48);
                        AboutItems.renderRow(R.string.tab_reading, ".pdf / .epub", composer, 48);
                        composer.endReplaceableGroup(false);
                    } else if (Checks.areEqual(this.fileType, "features")) {
                        composer.startReplaceableGroup(-313284670);
                        AboutItems.renderFeature(R.string.about_local_title, R.string.about_local_desc, composer, 0);
                        AboutItems.renderFeature(R.string.about_read_title, R.string.about_read_desc, composer, 0);
                        AboutItems.renderFeature(R.string.about_simple_title, R.string.about_simple_desc, composer, 0);
                        composer.endReplaceableGroup(false);
                    } else {
                        composer.startReplaceableGroup(-312961960);
                        TextDisplay.render("example_user", null, ((AppColors) composer.consume(ThemeKt.defaultTheme)).text, DimensionKt.toSp(18), FontWeights.BOLD, 0L, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026);
                        ComposableFunction primaryButtonStyle = StyleConstants.primaryStyle;

                        IconButtonHelper.renderIcon(null, composer, 48);
                        composer.startReplaceableGroup(5004770);
                        // The ContextAction is rebuilt only when a different Context instance
                        // arrives or the slot is still empty, so the button keeps a stable
                        // callback across recompositions.
                        boolean changedInstance = composer.changedInstance(this.versionText);
                        Object rememberedValue = composer.rememberedValue();
                        if (changedInstance || rememberedValue == ComposerEmpty.EMPTY) {
                            rememberedValue = new ContextAction(this.versionText, 0);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Action2 function0 = (Action2) rememberedValue;
                        composer.endReplaceableGroup(false);
                        PrefsHolder.renderButton(function0, null, false, null, null, null, StyleConstants.quaternaryStyle, composer, 805306368, 510);
                        composer.endReplaceableGroup(false);
                    }
                    unitValue = UnitValue.INSTANCE;
                    break;
                } else {
                    composer.skipToGroupEnd();
                    unitValue = UnitValue.INSTANCE;
                    break;
                }
            default:
                InfoPageScope infoPageScope = (InfoPageScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Checks.checkNotNullParam(infoPageScope, "$this$InfoPage");
                // When the caller left bits 1-2 unset, the scope's change state is added: 4 if it
                // changed, 2 if not. Skipping then needs the value masked with 19 to equal 18;
                // e.g. 16 with an unchanged scope becomes 18 and may skip.
                if ((((intValue2 & 6) == 0 ? intValue2 | (composer2.changed(infoPageScope) ? 4 : 2) : intValue2) & 19) != 18 || !composer2.isSkipping()) {
                    Modifier fillMaxWidth = infoPageScope.align(c.c(c.p(InfoPageScope.availableWidth(infoPageScope), 640), 1.0f), Alignments.CENTER);
                    float f = 24;
                    PaddingValues paddingValues = new PaddingValues(f, f, f, f);
                    composer2.startReplaceableGroup(-1633490746);
                    // The non-short-circuit | runs both change checks every time, so the composer
                    // sees the same sequence of checks whichever one reports a change.
                    boolean changed = composer2.changed(this.fileType) | composer2.changedInstance(this.versionText);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changed || rememberedValue2 == ComposerEmpty.EMPTY) {
                        // Rebuilt when either the string or the Context changes.
                        rememberedValue2 = new SettingsCallback(this.fileType, 0, this.versionText);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    Function1 function1 = (Function1) rememberedValue2;
                    composer2.endReplaceableGroup(false);
                    ResultUtils.renderContent(fillMaxWidth, null, paddingValues, null, null, null, false, function1, composer2, 384, 250);
                } else {
                    composer2.skipToGroupEnd();
                }
                unitValue = UnitValue.INSTANCE;
                break;
        }
        return unitValue;
    }
}
