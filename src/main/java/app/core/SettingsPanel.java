/*
 * Draws the settings page and decides between two views through a remembered privacyOpen flag.
 * When the flag is false, settingsPage shows a lazy list whose content is this class. Its
 * one-argument invoke registers seven items, and its four-argument invoke draws each item by index
 * from the shared helpers label, choiceRow and switchRow. When the privacy row sets the flag,
 * settingsPage recomposes into privacyPage, whose back handler clears it again. Each settings
 * control hands its change to a PreferenceWriter built with the composition's Context and a kind
 * number.
 */
package app.core;

import android.content.Context;
import android.graphics.BitmapFactory;

import androidx.compose.foundation.a;
import androidx.compose.foundation.layout.b;
import androidx.compose.foundation.layout.c;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import cn.lanmelin.office.MainActivity;
import cn.lanmelin.office.R;

/**
 * The settings page that slides over the home screen: a list of the header (image, name, version),
 * the appearance (theme, night background), the reader defaults, the analytics and cache section,
 * the about page's formats and features, and the row that opens the privacy page.
 * As list content (Function1) it adds the items; as item content (Function4) it draws item i.
 */
public final class SettingsPanel extends AbstractFunction implements Function1, Function4 {
    public final MainActivity activity;
    public final MutableState overlayOpen;
    /**
     * Set by the privacy row's StateCallback, and read by settingsPage to pick the page to show.
     */
    public final MutableState privacyOpen;

    public SettingsPanel(MainActivity activity, MutableState overlayOpen, MutableState privacyOpen) {
        super(1);
        this.activity = activity;
        this.overlayOpen = overlayOpen;
        this.privacyOpen = privacyOpen;
    }

    /**
     * Takes the whole page background from the theme's colours, so the list and the privacy page
     * share it.
     */
    public static void settingsPage(MainActivity activity, MutableState overlayOpen, Composer composer) {
        long background = ((AppColors) composer.consume(ThemeKt.defaultTheme)).background;
        Modifier page = a.a(c.c, background, PrefsHolder.rectangleShape);
        // Remembered slots are matched by position, so on the first composition this returns EMPTY
        // and a false state is stored. Later compositions get that same state back, so the open
        // page survives recomposition.
        Object privacyOpen = composer.rememberedValue();
        if (privacyOpen == ComposerEmpty.EMPTY) {
            privacyOpen = StateFactory.mutableStateOf(Boolean.FALSE, Alignments.structuralPolicy);
            composer.updateRememberedValue(privacyOpen);
        }
        if ((Boolean) ((MutableState) privacyOpen).getValue()) {
            // Each branch has its own group key, so switching pages drops the other branch's
            // remembered slots instead of reusing them.
            composer.startReplaceGroup(-400281913);
            privacyPage(page, background, (MutableState) privacyOpen, composer);
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(-400281914);
            // The panel gets the same privacyOpen state, so the privacy row can flip it and make
            // this method recompose into the other branch.
            ResultUtils.renderContent(page, null, new PaddingValues(0, 0, 0, 24), null, null, null, false, new SettingsPanel(activity, overlayOpen, (MutableState) privacyOpen), composer, 384, 250);
            composer.endGroup(false);
        }
    }

    /** The privacy page (loading at first, reload key 0, on the page background); back returns to the settings. */
    static void privacyPage(Modifier page, long background, MutableState privacyOpen, Composer composer) {
        // The two slots are read in a fixed order and written together only when body is EMPTY,
        // which keeps body and back paired.
        Object body = composer.rememberedValue();
        Object back = composer.rememberedValue();
        if (body == ComposerEmpty.EMPTY) {
            body = new ComposableFunction(-400281915, new PrivacyLoadingPage(background, IntStates.mutableIntStateOf(0), StateFactory.mutableStateOf(Boolean.TRUE, Alignments.structuralPolicy), StateFactory.mutableStateOf(Boolean.FALSE, Alignments.structuralPolicy)), true);
            back = new StateCallback(privacyOpen, 11);
            composer.updateRememberedValue(body);
            composer.updateRememberedValue(back);
        }
        // Handles back while this page is shown by running the remembered StateCallback, which
        // returns to the settings list.
        DimensionKt.backHandler(true, (Action2) back, composer, 0);
        MathUtil.boxWithConstraints(page, null, (ComposableFunction) body, composer, 0, 2);
    }

    @Override
    public final Object invoke(Object scope) {
        // Seven items give indices 0 to 6. The switch below handles 0, 1, 2, 4, 5 and 6, and index
        // 3 falls to default, so changing the count needs the switch changed as well.
        LazyListScope.items((LazyListScope) scope, 7, null, new ComposableFunction(-1469361286, this, true));
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        Composer c = (Composer) composer;
        Context context = (Context) c.consume(AndroidCompositionLocals_androidKt.b);
        switch ((Integer) index) {
            case 0: {
                // The header is remembered, so the package lookup and the icon decode run once,
                // not on every recomposition.
                Object header = c.rememberedValue();
                if (header == ComposerEmpty.EMPTY) {
                    String version;
                    try {
                        version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    } catch (Exception e) {
                        // Any failure of the version lookup, such as an unknown package name,
                        // leaves an empty version instead of breaking the header.
                        version = "";
                    }
                    header = new ComposableSlot(new TextRun2(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher)), 0, version);
                    c.updateRememberedValue(header);
                }
                ((ComposableSlot) header).invoke(itemScope, c, 0);
                break;
            }
            case 1: {
                c.startReplaceGroup(-400281911);
                label(PrefsHolder.stringResource(R.string.settings_theme_title, c), c);
                // choiceRow reads labels[i] by the entry's position, so these labels must follow
                // the order of ThemeMode.all and be no fewer than its entries.
                choiceRow(ThemeMode.all, new String[]{PrefsHolder.stringResource(R.string.settings_theme_system, c), PrefsHolder.stringResource(R.string.settings_theme_light, c), PrefsHolder.stringResource(R.string.settings_theme_dark, c)},
                        ThemePrefs.themeMode.getValue(), new PreferenceWriter(context, 3), c);
                // The switch is on only when the night background is OLED. Its change goes to the
                // PreferenceWriter of kind 4.
                switchRow(PrefsHolder.stringResource(R.string.settings_oled_black, c), ThemePrefs.nightBackground.getValue() == NightBackground.OLED, new PreferenceWriter(context, 4), c);
                c.endGroup(false);
                break;
            }
            case 2: {
                c.startReplaceGroup(-400281912);
                label(PrefsHolder.stringResource(R.string.reader_settings_title, c), c);
                label(PrefsHolder.stringResource(R.string.reader_page_turn_mode, c), c);
                // The two labels must follow the order of ReaderEvent.all, as with the theme
                // choices.
                choiceRow(ReaderEvent.all, new String[]{PrefsHolder.stringResource(R.string.reader_mode_scroll, c), PrefsHolder.stringResource(R.string.reader_mode_horizontal, c)},
                        FlagHolder.pageTurnMode.getValue(), new PreferenceWriter(context, 5), c);
                switchRow(PrefsHolder.stringResource(R.string.reader_auto_crop_margins, c), (Boolean) FlagHolder.autoCropMargins.getValue(), new PreferenceWriter(context, 0), c);
                switchRow(PrefsHolder.stringResource(R.string.settings_fullscreen_progress_title, c), (Boolean) FlagHolder.fullscreenProgressBar.getValue(), new PreferenceWriter(context, 1), c);
                switchRow(PrefsHolder.stringResource(R.string.settings_volume_paging_title, c), (Boolean) FlagHolder.volumeKeyPaging.getValue(), new PreferenceWriter(context, 2), c);
                switchRow(PrefsHolder.stringResource(R.string.settings_auto_open_last, c), (Boolean) FlagHolder.autoOpenLastDoc.getValue(), new PreferenceWriter(context, 8), c);
                c.endGroup(false);
                break;
            }
            case 4:
                new InfoPageContent(0, context, "formats").invoke(itemScope, c, 0);
                break;
            case 5:
                new InfoPageContent(0, context, "features").invoke(itemScope, c, 0);
                break;
            case 6:
                // The whole width of the row is clickable. A click runs the StateCallback over
                // privacyOpen, which opens the privacy page.
                TextDisplay.text(PrefsHolder.stringResource(R.string.privacy_policy_title, c), b.g(a.d(androidx.compose.foundation.layout.c.c(ModifierCompanion.INSTANCE, 1.0F), false, null, null, new StateCallback(privacyOpen, 10), 7), 20, 12, 0),
                        ((AppColors) c.consume(ThemeKt.defaultTheme)).primaryText, DimensionKt.sp(14), null, 0L, null, 0L, 0, false, 1, 0, null, c, 3072, 0, 130034);
                break;
            default:
                // Reached only for index 3. The activity draws the analytics and cache section
                // from the current overlayOpen value and a StateCallback over it.
                activity.analyticsToggle((Boolean) overlayOpen.getValue(), new StateCallback(overlayOpen, 11), c, 0);
                break;
        }
        return UnitValue.INSTANCE;
    }

    /** The analytics switch, then the cache size with its clear button (a progress text while clearing). */
    public static void analyticsSection(boolean enabled, String formattedSize, boolean canClear, boolean clearing, Action2 setAnalyticsEnabled, Function1 onToggle, Action2 onClear, Composer composer, int changed) {
        switchRow(PrefsHolder.stringResource(R.string.settings_analytics, composer), enabled, onToggle, composer);
        AppColors colors = (AppColors) composer.consume(ThemeKt.defaultTheme);
        // layoutNode opens the row, the texts that follow are its children, and endGroup(true) at
        // the end closes it. choiceRow and switchRow follow the same pattern.
        IconButtons.layoutNode(composer, RowMeasure.rowMeasurePolicy(ArrangementUtils.start, Alignments.centerVertically, composer, 48), b.g(c.c(ModifierCompanion.INSTANCE, 1.0F), 20, 8, 0));
        // The size text takes the leftover width, which pushes the clear control to the end of the
        // row.
        TextDisplay.text(formattedSize, FillSpacer.weight(), colors.primaryText, DimensionKt.sp(14), null, 0L, null, 0L, 0, false, 1, 0, null, composer, 3072, 0, 130034);
        // While a clear runs, a progress text takes the place of the clear control, so a second
        // clear cannot start.
        if (clearing) {
            TextDisplay.text(PrefsHolder.stringResource(R.string.loading_ellipsis, composer), null, colors.secondaryText, DimensionKt.sp(14), null, 0L, null, 0L, 0, false, 1, 0, null, composer, 3072, 0, 130034);
        } else {
            // The control is clickable only when canClear is true, and its colour shows the same
            // thing: danger when it can clear, muted when it cannot.
            TextDisplay.text(PrefsHolder.stringResource(R.string.action_clear, composer), a.d(ModifierCompanion.INSTANCE, canClear, null, null, onClear, 6), canClear ? colors.danger : colors.hintMuted, DimensionKt.sp(14), FontWeights.bold, 0L, null, 0L, 0, false, 1, 0, null, composer, 3072, 0, 130032);
        }
        composer.endGroup(true);
    }

    /** A label over a row of choices (enum entries, shown by name or by the given labels); the chosen one is bold. */
    static void choiceRow(EnumEntries entries, String[] labels, Object selected, Function1 onChoose, Composer composer) {
        AppColors colors = (AppColors) composer.consume(ThemeKt.defaultTheme);
        IconButtons.layoutNode(composer, RowMeasure.rowMeasurePolicy(ArrangementUtils.spacedBy(8), Alignments.centerVertically, composer, 48), b.g(c.c(ModifierCompanion.INSTANCE, 1.0F), 20, 8, 0));
        // Labels are taken by position. When labels is null, each chip shows the entry's name
        // instead.
        for (int i = 0; i < entries.size(); i++) {
            Enum entry = (Enum) entries.get(i);
            // Enum constants are single instances, so comparing identity is enough. A selected
            // value of some other type never matches, and then no chip is bold.
            boolean chosen = entry == selected;
            // The lambda captures this entry, so each chip passes its own entry to onChoose.
            Modifier chip = b.g(a.d(a.a(ModifierCompanion.INSTANCE, chosen ? colors.accentTint : colors.controlBg, PrefsHolder.rectangleShape), false, null, null, (Action2) () -> onChoose.invoke(entry), 7), 12, 6, 0);
            TextDisplay.text(labels != null ? labels[i] : entry.name(), chip, chosen ? colors.accent : colors.primaryText, DimensionKt.sp(13), chosen ? FontWeights.bold : FontWeights.normal, 0L, null, 0L, 0, false, 1, 0, null, composer, 3072, 0, 130032);
        }
        composer.endGroup(true);
    }

    /** A label with a switch at its end. */
    static void switchRow(String text, boolean checked, Function1 onChange, Composer composer) {
        IconButtons.layoutNode(composer, RowMeasure.rowMeasurePolicy(ArrangementUtils.start, Alignments.centerVertically, composer, 48), b.g(c.c(ModifierCompanion.INSTANCE, 1.0F), 20, 4, 0));
        TextDisplay.text(text, FillSpacer.weight(), ((AppColors) composer.consume(ThemeKt.defaultTheme)).primaryText, DimensionKt.sp(14), null, 0L, null, 0L, 0, false, 2, 0, null, composer, 3072, 0, 130034);
        // The switch comes after the weighted text, which places it at the end of the row.
        SwitchKt.Switch(checked, onChange, ModifierCompanion.INSTANCE, true, null, composer, 0);
        composer.endGroup(true);
    }

    static void label(String text, Composer composer) {
        TextDisplay.text(text, b.h(ModifierCompanion.INSTANCE, 20, 16, 20, 4), ((AppColors) composer.consume(ThemeKt.defaultTheme)).secondaryText, DimensionKt.sp(13), FontWeights.bold, 0L, null, 0L, 0, false, 1, 0, null, composer, 3072, 0, 130034);
    }
}
