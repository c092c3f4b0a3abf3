/*
 * Builds the app's Compose theme. AppTheme reads the night mode, the theme preferences and the
 * current configuration. It caches an AppColors built from color resources. It then derives a
 * ColorPalette from the dark tokens or the default colors, with the app colors laid over it. It
 * tints the status bar through a remembered StatusBarSetter and runs the content under
 * defaultTheme. Each cached value sits in its own replace group and is rebuilt only when its
 * inputs change. The restart scope runs AppTheme again through DeferredAction kind 2.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import cn.lanmelin.office.R;


public abstract class ThemeKt {
    public static final ColorSchemeCompat defaultTheme;

    static {
        ItemsSupplier supplier = new ItemsSupplier(1);
        defaultTheme = new ColorSchemeCompat(supplier);
    }

    /** defaultTheme under the name the PDF controller reads. */
    public static final ColorSchemeCompat colors = defaultTheme;

    public static final void AppTheme(ComposableFunction content, Composer composer, int i) {
        ThemeMode themeMode;
        composer.startRestartGroup(411736212);
        // When the low two bits of i equal 2 and composer.getSkipping() is true, the whole theme body is
        // skipped. The end step still registers the function to run again.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            MutableState prefsState = ThemePrefs.a;
            boolean nightMode = ThemePrefs.a(MathUtil.I(composer));
            // Context and uiMode come from composition locals, so a configuration change such as a
            // dark mode switch counts as an input to the color cache.
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
            int uiMode = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.a)).uiMode;
            themeMode = (ThemeMode) ThemePrefs.b.getValue();
            NightBackground nightBackground = (NightBackground) ThemePrefs.a.getValue();
            composer.startReplaceGroup(-1224400529);
            boolean contextChanged = composer.changed(context);
            // The non-short-circuit | makes every changed call run. Compose records each compared
            // value in order, so skipping one with || would shift the remembered slots that
            // follow.
            boolean resourcesChanged = composer.changedInt(uiMode) | contextChanged | composer.changedInt(themeMode.ordinal()) | composer.changedInt(nightBackground.ordinal());
            Object cachedColors = composer.rememberedValue();
            ComposerEmpty empty = ComposerEmpty.EMPTY;
            // ComposerEmpty.EMPTY means nothing has been remembered yet. The first composition
            // therefore always builds the colors, and later ones rebuild them only when context,
            // uiMode, themeMode or nightBackground changed.
            if (resourcesChanged || cachedColors == empty) {
                // Each resource color is read for the current context and turned into a long color
                // by ColorUtils.b. Resources resolve against the current configuration, so these
                // values follow the night mode qualifiers.
                long accent = ColorUtils.b(ColorResources.r(context, R.color.theme_accent));
                long accentTint = ColorUtils.b(ColorResources.r(context, R.color.theme_accent_tint));
                long ink = ColorUtils.b(ColorResources.r(context, R.color.theme_ink));
                long textPrimary = ColorUtils.b(ColorResources.r(context, R.color.theme_text_primary));
                long muted = ColorUtils.b(ColorResources.r(context, R.color.theme_muted));
                long textMuted = ColorUtils.b(ColorResources.r(context, R.color.theme_text_muted));
                long hintMuted = ColorUtils.b(ColorResources.r(context, R.color.theme_hint_muted));
                long line = ColorUtils.b(ColorResources.r(context, R.color.theme_line));
                long lineLight = ColorUtils.b(ColorResources.r(context, R.color.theme_line_light));
                long controlBg = ColorUtils.b(ColorResources.r(context, R.color.theme_control_bg));
                long quickRowBg = ColorUtils.b(ColorResources.r(context, R.color.theme_quick_row_bg));
                long canvasBg = ColorUtils.b(ColorResources.r(context, R.color.theme_canvas_bg));
                long surface = ColorUtils.b(ColorResources.r(context, R.color.theme_surface));
                long playbackControlsBg = ColorUtils.b(ColorResources.r(context, R.color.theme_playback_controls_bg));
                long scrimDark = ColorUtils.b(ColorResources.r(context, R.color.theme_scrim_dark));
                long scrimLight = ColorUtils.b(ColorResources.r(context, R.color.theme_scrim_light));
                long danger = ColorUtils.b(ColorResources.r(context, R.color.theme_danger));
                // The 17 arguments are positional, so their order must match the AppColors
                // constructor.
                AppColors colors = new AppColors(accent, accentTint, ink, textPrimary, muted, textMuted, hintMuted, line, lineLight, controlBg, quickRowBg, canvasBg, surface, playbackControlsBg, scrimDark, scrimLight, danger);
                composer.updateRememberedValue(colors);
                cachedColors = colors;
            }
            AppColors colors2 = (AppColors) cachedColors;
            composer.endGroup(false);
            composer.startReplaceGroup(-1633490746);
            // The palette cache is keyed on nightMode and the AppColors instance. A rebuilt
            // AppColors therefore also forces a new palette.
            boolean colorsChanged = composer.changedBoolean(nightMode) | composer.changed(colors2);
            Object cachedPalette = composer.rememberedValue();
            if (colorsChanged || cachedPalette == empty) {
                ColorPalette palette;
                // Night mode builds the base palette from DarkColorTokens; day mode takes
                // ThemeColors.defaultColors().
                if (nightMode) {
                    ColorSchemeCompat colorScheme = ThemeColors.darkPalette;
                    palette = new ColorPalette(DarkColorTokens.t, DarkColorTokens.j, DarkColorTokens.u, DarkColorTokens.k,
                            DarkColorTokens.e, DarkColorTokens.w, DarkColorTokens.l, DarkColorTokens.x, DarkColorTokens.m,
                            DarkColorTokens.H, DarkColorTokens.p, DarkColorTokens.I, DarkColorTokens.q, DarkColorTokens.a,
                            DarkColorTokens.g, DarkColorTokens.y, DarkColorTokens.n, DarkColorTokens.G,
                            DarkColorTokens.surfaceBright, DarkColorTokens.t, DarkColorTokens.f, DarkColorTokens.d,
                            DarkColorTokens.b, DarkColorTokens.h, DarkColorTokens.c, DarkColorTokens.i, DarkColorTokens.r,
                            DarkColorTokens.s, DarkColorTokens.v, DarkColorTokens.z, DarkColorTokens.F, DarkColorTokens.A,
                            DarkColorTokens.B, DarkColorTokens.C, DarkColorTokens.D, DarkColorTokens.E);
                } else {
                    palette = ThemeColors.defaultColors();
                }
                // The final palette takes some slots from the app colors and the rest from the
                // base palette. The second slot is a fixed night color passed through
                // ColorUtils.c, or ColorValue.c by day.
                long accent = colors2.a;
                long color = nightMode ? ColorUtils.c(4279249744L) : ColorValue.c;
                long color2 = ColorValue.f;
                long textPrimary = colors2.b;
                long muted = colors2.c;
                long bg = palette.e;
                long surface = colors2.a;
                long surface2 = palette.g;
                long surfaceVariant = colors2.j;
                long onSurfaceVariant = palette.j;
                long outline = palette.k;
                long outlineVariant = palette.l;
                long scrim = palette.m;
                long inverseSurface = colors2.m;
                long surfaceBright = colors2.e;
                long textPrimary2 = palette.u;
                long textSecondary = palette.v;
                long textTertiary = colors2.q;
                long error = palette.x;
                long onError = palette.y;
                long errorContainer = palette.z;
                long onErrorContainer = colors2.h;
                long border = palette.B;
                long borderVariant = palette.C;
                // Several arguments repeat, such as muted, surfaceVariant and inverseSurface, so
                // many palette slots share one color. The order is positional, as with AppColors.
                ColorPalette colors3 = new ColorPalette(accent, color, textPrimary, muted, bg, surface,
                        surface2, surfaceVariant, muted, onSurfaceVariant, outline, outlineVariant, scrim, inverseSurface,
                        muted, inverseSurface, muted, surfaceVariant, surfaceBright, color2, textPrimary2, textSecondary,
                        textTertiary, error, onError, errorContainer, onErrorContainer, border, borderVariant,
                        surfaceVariant, inverseSurface, inverseSurface, inverseSurface, surfaceVariant,
                        inverseSurface, inverseSurface);
                composer.updateRememberedValue(colors3);
                cachedPalette = colors3;
            }
            ColorPalette palette = (ColorPalette) cachedPalette;
            composer.endGroup(false);
            View view = (View) composer.consume(AndroidCompositionLocals_androidKt.f);
            long c = palette.p;
            // palette.p becomes the int color for the status bar.
            int barColor = ColorUtils.X(c);
            composer.startReplaceGroup(541563230);
            // A view in edit mode, as in a layout preview, gets no status bar effect. The inner
            // group is opened only inside this branch, while the outer one closes on both paths.
            if (!view.isInEditMode()) {
                composer.startReplaceGroup(-1746271574);
                boolean viewChanged = composer.changedInstance(view) | composer.changedInt(barColor) | composer.changedBoolean(nightMode);
                Object cachedBar = composer.rememberedValue();
                // A new setter is remembered only when the view, the bar color or nightMode
                // changes, so the same effect object is kept across recompositions.
                if (viewChanged || cachedBar == empty) {
                    cachedBar = new StatusBarSetter(view, barColor, nightMode);
                    composer.updateRememberedValue(cachedBar);
                }
                Action2 callback = (Action2) cachedBar;
                composer.endGroup(false);
                Checks.l(callback, composer);
            }
            composer.endGroup(false);
            // The content is wrapped in a keyed composable lambda together with the palette, so it
            // can recompose without rerunning the theme body.
            Function2 body = ComposableLambdas.composableLambda(-2087428780, new FabContent(palette, 0, content), composer);
            StateFactory.b(defaultTheme.a(colors2), body, composer, 56);
        }
        RecomposeScope scope = composer.endRestartGroup();
        // endRestartGroup gives null when nothing in the body needs a restart. Otherwise the
        // update block calls AppTheme again with the same content and flags from
        // FileDetailsPanel.Q(7).
        if (scope != null) {
            scope.updateBlock = new DeferredAction(content, i, 2);
        }
    }
}
