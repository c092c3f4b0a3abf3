/*
 * Builds and drives the home screen of a document browser. The activity owns the screen state as
 * MutableState fields: search results, the chosen file filter, whether the search bar is expanded,
 * the query, a loading flag and a pending file-info dialog. Its composable methods read those
 * fields. onCreate restores the filter, expansion and query from the saved Bundle, installs the
 * composable content and starts background work, and onSaveInstanceState writes the same three
 * keys back. Each composable method opens a restart group and skips its body when its dirty bits
 * show nothing changed. On exit it stores an updater so the method can be rerun with the same
 * arguments. Storage scans run on one worker thread, queued on creation and on each resume and
 * stopped in onDestroy.
 */
package cn.lanmelin.office;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.Formatter;

import androidx.compose.foundation.a;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.b;
import androidx.compose.foundation.layout.c;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.Action2;
import app.core.ActivityResultRegistry;
import app.core.Alignments;
import app.core.AnalyticsUpdater;
import app.core.AnimatedColorState;
import app.core.StateValue;
import app.core.AnimatedValue;
import app.core.AppColors;
import app.core.Applier;
import app.core.ArrangementUtils;
import app.core.BackHandlerLambda;
import app.core.BottomSheet;
import app.core.BoxAlign;
import app.core.Alignment;
import app.core.BoxLayoutMeasure;
import app.core.CategoryRowUpdater;
import app.core.Checks;
import app.core.ClipHelper;
import app.core.CloseUtils;
import app.core.ListUtils;
import app.core.ColorUtils;
import app.core.ColorValue;
import app.core.ColumnLayout;
import app.core.ColumnMeasure;
import app.core.ComponentActivity;
import app.core.ComposableFunction;
import app.core.ComposableSlot;
import app.core.ComposeLayoutNodes;
import app.core.ComposeSetBlock;
import app.core.ComposeSlot;
import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.ConstantFactory;
import app.core.ContentHostLambda;
import app.core.ContentSetter;
import app.core.ContextTask;
import app.core.DeferredAction;
import app.core.Density2;
import app.core.DensityLocal;
import app.core.DimensionKt;
import app.core.DispatchTask;
import app.core.DocFormat;
import app.core.Pair;
import app.core.EmptyDisplay;
import app.core.EmptyList;
import app.core.EmptyStateUpdater;
import app.core.EnumEntries;
import app.core.FabContent;
import app.core.FileDetailsPanel;
import app.core.FileEntry;
import app.core.FileFilter;
import app.core.FileInfo;
import app.core.FileItemUpdater;
import app.core.FillSpacer;
import app.core.FilterItemsUpdater;
import app.core.FlagHolder;
import app.core.FocusRequester;
import app.core.FontWeights;
import app.core.Function1;
import app.core.Function2;
import app.core.Alignment;
import app.core.HorizontalOrVerticalArrangement;
import app.core.IconButtonHelper;
import app.core.IconButtons;
import app.core.IconPainter;
import app.core.IdSequence;
import app.core.EntryIterator;
import app.core.InsetsPadding;
import app.core.ItemContentLambda;
import app.core.ItemsSupplier;
import app.core.IterableWrapper;
import app.core.LifecycleHolder;
import app.core.LifecycleObserverWrapper;
import app.core.LifecycleRegistry;
import app.core.LifecycleState;
import app.core.ListState;
import app.core.LocalsHelper;
import app.core.MainContentLambda;
import app.core.MainScreenContent;
import app.core.MathUtil;
import app.core.Modifier;
import app.core.ModifierCompanion;
import app.core.ModifierExt;
import app.core.MultiTypeHelper;
import app.core.MultiTypeSpec;
import app.core.MutableState;
import app.core.NoWhenBranchError;
import app.core.ActivityTask2;
import app.core.PageOverlays;
import app.core.PainterRef;
import app.core.PickerCallback;
import app.core.UpdateDialog;
import app.core.PrefsHolder;
import app.core.ProvidableLocal;
import app.core.ReaderUtils;
import app.core.RecentDocs;
import app.core.RecomposeScope;
import app.core.ReleaseEffect;
import app.core.ResultLauncher;
import app.core.RowLayout;
import app.core.RowMeasure;
import app.core.SearchBarLambda;
import app.core.SearchEffect;
import app.core.SettingsPanel;
import app.core.SizeConstraints;
import app.core.StateCallback;
import app.core.StateFactory;
import app.core.StorageProvider;
import app.core.StorageScanTask;
import app.core.StorageSizeEffect;
import app.core.StringFormat;
import app.core.StringUtils;
import app.core.TextDisplay;
import app.core.TextStyleFactory;
import app.core.ThemeKt;
import app.core.TiltedTextDrawer;
import app.core.TopBarSearchUpdater;
import app.core.UnionInsets;
import app.core.Alignment;
import app.core.Alignment;
import app.core.HorizontalOrVerticalArrangement;
import app.core.WindowInsetsHelper;
import app.core.WindowInsetsHolder;
import app.core.ComposableLambdas;
import app.core.Saveables;

/**
 * Every composable method here takes a Composer plus a changed bitmask. Each argument owns a
 * three-bit slot starting at bit 1: the first argument uses bits 1-3, the second bits 4-6, and so
 * on. Within a slot, the shifted value 4 marks a changed argument and 2 an unchanged one. A method
 * may skip its body only when every slot holds its unchanged bit, bit 0 is clear and the composer
 * reports that it is skipping.
 */
public final class MainActivity extends ComponentActivity {
    /**
     * A single worker thread, so the StorageScanTask jobs queued in onCreate and on every onResume
     * run one after another in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    // Cosine and sine of the -32 degree tilt used when drawing the category labels
    public static final float TILT_COS = (float) Math.cos(Math.toRadians(-32.0));
    public static final float TILT_SIN = (float) Math.sin(Math.toRadians(-32.0));
    /** Other names under which callers read TILT_COS. */
    public static final float DEFAULT_SCALE = TILT_COS, DEFAULT_SIZE = TILT_COS;

    /**
     * Search hits, starting as the shared empty list; emptyState reads it directly to choose its
     * title.
     */
    public final MutableState searchResults;
    /**
     * Current home filter, starting at ALL; onCreate may replace it from the Bundle, and
     * onSaveInstanceState stores it under "home_filter" by enum name.
     */
    public final MutableState homeFilter;
    /**
     * Whether the search bar is expanded, false at first; saved and restored under
     * "home_search_expanded".
     */
    public final MutableState searchExpanded;
    /**
     * Raw query text, empty at first; mainContent trims it before use, while the untrimmed value
     * is what gets saved under "home_search_query".
     */
    public final MutableState searchQuery;
    /**
     * Loading flag, created false together with the other state fields.
     */
    public final MutableState isLoading;
    /**
     * FileInfo waiting for the user; while it is non-null mainContent shows fileInfoDialog for it,
     * and null shows no dialog.
     */
    public final MutableState pendingDialog;

    /**
     * Launcher bound to the registry key created in the constructor, using the same contract
     * object that was registered there.
     */
    public final ResultLauncher activityLauncher;

    /**
     * All state fields are created before any lifecycle callback runs. The result launcher is
     * registered here because registration is refused once the lifecycle has reached STARTED.
     */
    public MainActivity() {
        EmptyList emptyList = EmptyList.INSTANCE;
        Alignments policy = Alignments.structuralPolicy;
        searchResults = StateFactory.mutableStateOf(emptyList, policy);
        homeFilter = StateFactory.mutableStateOf(FileFilter.ALL, policy);
        Boolean initialFlag = Boolean.FALSE;
        searchExpanded = StateFactory.mutableStateOf(initialFlag, policy);
        searchQuery = StateFactory.mutableStateOf("", policy);
        isLoading = StateFactory.mutableStateOf(initialFlag, policy);
        pendingDialog = StateFactory.mutableStateOf(null, policy);
        Alignments contract = new Alignments(17);
        PickerCallback callback = new PickerCallback(2, this);
        ActivityResultRegistry registry = this.activityResultRegistry;
        // Each registration draws the next value of the activity's counter, so keys differ per
        // registration, e.g. "activity_rq#" followed by that counter value.
        String key = "activity_rq#" + this.nextLocalRequestCode.getAndIncrement();
        LifecycleRegistry lifecycle = this.lifecycleRegistry;
        // compareTo follows the enum order of lifecycle states, so STARTED and every later state
        // fail this check and throw before anything is registered.
        if (lifecycle.currentState.compareTo(LifecycleState.STARTED) >= 0) {
            String message = "LifecycleOwner " + this + " is attempting to register while current state is " + lifecycle.currentState
                    + ". LifecycleOwners must call register before they are STARTED.";
            throw new IllegalStateException(message.toString());
        }
        LinkedHashMap keyToRequestCode = registry.keyToRequestCode;
        // A key that already has a request code keeps it; only a new key gets a code drawn below.
        if (keyToRequestCode.get(key) == null) {
            // Pick a random request code that is not registered yet
            IdSequence seed = IdSequence.randomSeed;
            IterableWrapper sequence = new IterableWrapper(2, seed, new ConstantFactory(23));
            Iterator iterator = new IterableWrapper(sequence).iterator();
            Number number;
            int candidate;
            Map requestCodeToKey;
            // Candidates are drawn from the random sequence until one is not already a key of
            // requestCodeToKey. If the sequence runs out first, NoSuchElementException is thrown.
            do {
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Sequence contains no element matching the predicate.");
                }
                number = (Number) iterator.next();
                candidate = number.intValue();
                requestCodeToKey = registry.requestCodeToKey;
            } while (requestCodeToKey.containsKey(candidate));
            int requestCode = number.intValue();
            // Both maps are written together so a code can be found from its key and a key from
            // its code; they must stay in step.
            requestCodeToKey.put(requestCode, key);
            keyToRequestCode.put(key, requestCode);
        }
        LinkedHashMap containers = registry.keyToLifecycleContainers;
        LifecycleHolder holder = (LifecycleHolder) containers.get(key);
        // An existing container for the key is reused so observers added earlier stay in its list.
        // Otherwise a new holder wraps this activity's lifecycle.
        if (holder == null) {
            holder = new LifecycleHolder(lifecycle);
        }
        // The observer ties the callback and contract to the key through lifecycle events. It is
        // added to the lifecycle and to the holder's list, and the holder is stored back under the
        // key.
        LifecycleObserverWrapper observer = new LifecycleObserverWrapper(registry, key, callback, contract);
        holder.lifecycle.addObserver(observer);
        holder.items.add(observer);
        containers.put(key, holder);
        activityLauncher = new ResultLauncher(registry, key, contract, 1);
    }

    /**
     * Draws a full-width bar with one chip per FileFilter entry in enum order, each showing an
     * icon and a label. Tapping a chip calls onFilterChange with that chip's filter; the chip
     * equal to fileFilter is drawn as selected.
     */
    public final void filterChips(FileFilter fileFilter, Function1 onFilterChange, Composer composer, int changed) {
        composer.startRestartGroup(734962203);
        // Worked example with changed 0: an unchanged filter and callback give 2|16 = 18, and 18 &
        // 0x13 = 18, so the body may be skipped. A new filter gives 4|16 = 20, and 20 & 0x13 = 16,
        // so the row is rebuilt.
        int dirty = changed | (composer.changedInt(fileFilter.ordinal()) ? 4 : 2) | (composer.changedInstance(onFilterChange) ? 32 : 16);
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier background = a.a(c.c(modifierCompanion, 1.0F), ((AppColors) composer.consume(ThemeKt.defaultTheme)).barBackground, ReaderUtils.rectangleShape);
            // The insets helper is read twice and the navigation-bar and display-cutout insets are
            // combined in a UnionInsets before the padding is applied to the bar.
            WindowInsetsHolder insets = WindowInsetsHelper.current(composer);
            WindowInsetsHolder insets2 = WindowInsetsHelper.current(composer);
            Modifier rowModifier = b.g(InsetsPadding.windowInsetsPadding(background, new UnionInsets(insets.navigationBars, insets2.displayCutout)), 8, 0.0F, 2);
            RowMeasure rowMeasure = RowMeasure.rowMeasurePolicy(ArrangementUtils.start, Alignments.top, composer, 0);
            int keyHash = composer.compoundKeyHash;
            ComposeSlot localMap = composer.currentLocalMap();
            Modifier materialized = ModifierExt.materialize(composer, rowModifier);
            Applier constructor = ComposeLayoutNodes.constructor;
            // Node protocol used for every layout in this class: startReusableNode, then
            // createNode on first insertion or useNode on reuse. Next the measure policy, local
            // map, key hash and modifier are set. Each such node is closed later with
            // endGroup(true).
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ColorUtils.set(rowMeasure, composer, ComposeLayoutNodes.setMeasurePolicy);
            ColorUtils.set(localMap, composer, ComposeLayoutNodes.setLocalMap);
            ComposeSetBlock setKeyHash = ComposeLayoutNodes.setCompositeKeyHash;
            // The composite key hash is written only while inserting or when the remembered value
            // differs, so an unchanged node is not updated on every recomposition.
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), keyHash)) {
                StringFormat.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            ColorUtils.set(materialized, composer, ComposeLayoutNodes.setModifier);
            // This replace group wraps the whole chip loop; it is closed only after the last
            // chip's node, before the row node is closed.
            composer.startReplaceGroup(-1432232423);
            EnumEntries entries = FileFilter.entries;
            EntryIterator iterator = new EntryIterator(0, entries);
            while (iterator.hasNext()) {
                FileFilter option = (FileFilter) iterator.next();
                boolean selected = option == fileFilter;
                long color;
                // The selected and unselected branches open replace groups with different keys, so
                // slots are not shared between the two cases when the selection moves to another
                // chip.
                if (selected) {
                    composer.startReplaceGroup(512658295);
                    color = ((AppColors) composer.consume(ThemeKt.defaultTheme)).primary;
                } else {
                    composer.startReplaceGroup(512659222);
                    color = ((AppColors) composer.consume(ThemeKt.defaultTheme)).secondaryText;
                }
                composer.endGroup(false);
                // The target color is animated through a tween built with 180, so a change of
                // selection changes the color over time. The animated value is read twice below,
                // for the icon tint and for the label color.
                AnimatedValue animatedColor = AnimatedColorState.animateColor(color, MathUtil.tween(180, 0, PageOverlays.slideSpec, 2), composer, 384, 8);
                Alignment horizontal = Alignments.centerHorizontally;
                HorizontalOrVerticalArrangement arrangement = ArrangementUtils.center;
                Modifier chipModifier = c.b(FillSpacer.weight(), 0.0F, 56, 1);
                composer.startReplaceGroup(1849434622);
                // A ListState is remembered once per chip position and handed, together with the
                // click handler, to the call that builds the chip's modifier.
                Object remembered = composer.rememberedValue();
                ComposerEmpty empty = ComposerEmpty.EMPTY;
                if (remembered == empty) {
                    remembered = new ListState();
                    composer.updateRememberedValue(remembered);
                }
                ListState listState = (ListState) remembered;
                composer.endGroup(false);
                composer.startReplaceGroup(-1633490746);
                // The click handler is rebuilt when the callback slot reports a change ((dirty &
                // 0x70) == 32) or the option's ordinal differs from the remembered one. This keeps
                // a chip from holding an old callback or filter.
                boolean clickInvalid = (dirty & 0x70) == 32 | composer.changedInt(option.ordinal());
                Object clickValue = composer.rememberedValue();
                if (clickInvalid || clickValue == empty) {
                    clickValue = new DispatchTask(onFilterChange, 8, option);
                    composer.updateRememberedValue(clickValue);
                }
                Action2 onClick = (Action2) clickValue;
                composer.endGroup(false);
                Modifier clickable = b.f(a.c(chipModifier, listState, null, false, null, onClick, 28), 2, 6);
                ColumnMeasure columnMeasure = ColumnMeasure.columnMeasurePolicy(arrangement, horizontal, composer, 54);
                int chipKeyHash = composer.compoundKeyHash;
                ComposeSlot chipLocalMap = composer.currentLocalMap();
                Modifier chipMaterialized = ModifierExt.materialize(composer, clickable);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ColorUtils.set(columnMeasure, composer, ComposeLayoutNodes.setMeasurePolicy);
                ColorUtils.set(chipLocalMap, composer, ComposeLayoutNodes.setLocalMap);
                ComposeSetBlock chipSetKeyHash = ComposeLayoutNodes.setCompositeKeyHash;
                if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), chipKeyHash)) {
                    StringFormat.updateCompositeKeyHash(chipKeyHash, composer, chipKeyHash, chipSetKeyHash);
                }
                ColorUtils.set(chipMaterialized, composer, ComposeLayoutNodes.setModifier);
                // Icon and label come from the option's iconRes and labelRes; the label switches
                // to bold only for the selected chip.
                PainterRef painter = IconPainter.painterResource(option.iconRes, 0, composer);
                long tint = ((ColorValue) animatedColor.getValue()).value;
                IconButtonHelper.icon(painter, null, c.k(modifierCompanion, 25), tint, composer, 432);
                MathUtil.spacer(composer, c.e(modifierCompanion, 3));
                TextDisplay.text(ReaderUtils.stringResource(option.labelRes, composer), null, ((ColorValue) animatedColor.getValue()).value, DimensionKt.sp(12), selected ? FontWeights.bold : FontWeights.normal, 0L, null, 0L, 2, false, 1, 0, null, composer, 3072, 3120, 120786);
                // Closes the chip's column node; the two endGroup calls after the loop then close
                // the loop's replace group and the row node, in that order.
                composer.endGroup(true);
            }
            composer.endGroup(false);
            composer.endGroup(true);
        }
        RecomposeScope scope = composer.endRestartGroup();
        // When a scope is returned, the stored FilterItemsUpdater lets the method be rerun with
        // the same filter, callback and original changed bits.
        if (scope != null) {
            scope.updateBlock = new FilterItemsUpdater(this, fileFilter, onFilterChange, changed);
        }
    }

    /**
     * Shows the empty area of the home list. When not searching, it shows a full-size box holding
     * the extension canvas from categoryRow and a description. When searching, it shows a padded
     * box with a single title line.
     */
    public final void emptyState(FileFilter fileFilter, boolean isSearching, boolean hasQuery, Composer composer, int changed) {
        composer.startRestartGroup(192014656);
        int dirty;
        // A slot is asked of the composer only when the caller left it at 0. If the caller already
        // passed a state for that argument in changed, that value is kept; e.g. changed 4 keeps
        // the filter marked as changed without calling changedInt.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInt(fileFilter.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedBoolean(isSearching) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedBoolean(hasQuery) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(this) ? 2048 : 1024;
        }
        // 0x493 tests bit 0 and the unchanged bit of four slots (filter, isSearching, hasQuery,
        // this); 1170 (0x492) means all four are unchanged and bit 0 is clear.
        if ((dirty & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-157503692);
            Alignment center = Alignments.center;
            // The not-searching branch closes its own groups and returns early, so it stores its
            // own EmptyStateUpdater (variant 0) rather than reaching the shared one at the end.
            if (!isSearching) {
                ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                FillElement fillMaxSize = c.c;
                BoxLayoutMeasure boxMeasure = BoxAlign.boxMeasurePolicy(center, false);
                int keyHash = composer.compoundKeyHash;
                ComposeSlot localMap = composer.currentLocalMap();
                Modifier materialized = ModifierExt.materialize(composer, fillMaxSize);
                Applier constructor = ComposeLayoutNodes.constructor;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ColorUtils.set(boxMeasure, composer, ComposeLayoutNodes.setMeasurePolicy);
                ColorUtils.set(localMap, composer, ComposeLayoutNodes.setLocalMap);
                ComposeSetBlock setKeyHash = ComposeLayoutNodes.setCompositeKeyHash;
                if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), keyHash)) {
                    StringFormat.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                }
                ColorUtils.set(materialized, composer, ComposeLayoutNodes.setModifier);
                // Shifting right by 3 moves hasQuery's slot (bits 7-9) to bits 4-6 and the
                // activity's slot (bits 10-12) to bits 7-9, categoryRow's second and third slots.
                // The filter slot in bits 1-3 is kept as is. categoryRow can then use these states
                // instead of asking the composer again.
                int shifted = dirty >> 3;
                categoryRow(fileFilter, hasQuery, composer, shifted & 0x380 | (dirty & 0xe | shifted & 0x70));
                String description = ReaderUtils.stringResource(R.string.empty_desc, composer);
                long textColor = ((AppColors) composer.consume(ThemeKt.defaultTheme)).secondaryText;
                long fontSize = DimensionKt.sp(14);
                long lineHeight = DimensionKt.sp(22);
                // The description under the canvas uses secondaryText at 14 sp with a 22 sp line
                // height.
                TextDisplay.text(description, b.f(modifierCompanion, 48, 14), textColor, fontSize, null, 0L, new TextStyleFactory(3), lineHeight, 0, false, 0, 0, null, composer, 3120, 6, 129520);
                composer.endGroup(true);
                composer.endGroup(false);
                RecomposeScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateBlock = new EmptyStateUpdater(this, fileFilter, isSearching, hasQuery, changed, 0);
                }
                return;
            }
            // In the searching branch the replace group opened above is closed before the box is
            // built, so this box sits directly in the restart group.
            composer.endGroup(false);
            Modifier padded = b.e(c.c, 24);
            BoxLayoutMeasure boxMeasure = BoxAlign.boxMeasurePolicy(center, false);
            int keyHash = composer.compoundKeyHash;
            ComposeSlot localMap = composer.currentLocalMap();
            Modifier materialized = ModifierExt.materialize(composer, padded);
            Applier constructor = ComposeLayoutNodes.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ColorUtils.set(boxMeasure, composer, ComposeLayoutNodes.setMeasurePolicy);
            ColorUtils.set(localMap, composer, ComposeLayoutNodes.setLocalMap);
            ComposeSetBlock setKeyHash = ComposeLayoutNodes.setCompositeKeyHash;
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), keyHash)) {
                StringFormat.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            ColorUtils.set(materialized, composer, ComposeLayoutNodes.setModifier);
            // This branch reads searchResults from the activity rather than from a parameter,
            // which is why the activity instance takes its own slot in the dirty bits. The title
            // resource depends on whether that list is empty at composition time.
            TextDisplay.text(ReaderUtils.stringResource(!((List) this.searchResults.getValue()).isEmpty() ? R.string.no_matches_found : R.string.empty_title, composer), null, ((AppColors) composer.consume(ThemeKt.defaultTheme)).secondaryText, DimensionKt.sp(15), null, 0L, new TextStyleFactory(3), 0L, 0, false, 0, 0, null, composer, 3072, 0, 130546);
            composer.endGroup(true);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new EmptyStateUpdater(this, fileFilter, isSearching, hasQuery, changed, 1);
        }
    }

    /**
     * Draws the file extensions admitted by fileFilter on a clipped full-size canvas using
     * TiltedTextDrawer. It also launches a SearchEffect keyed on hasQuery that shares two float
     * states with the drawer.
     */
    public final void categoryRow(FileFilter fileFilter, boolean hasQuery, Composer composer, int changed) {
        composer.startRestartGroup(-1126956240);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInt(fileFilter.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedBoolean(hasQuery) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(5004770);
            // The extension list is rebuilt only when the filter slot says changed (value 4) or
            // nothing is remembered yet; otherwise the cached list is reused.
            boolean filterChanged = (dirty & 0xe) == 4;
            Object remembered = composer.rememberedValue();
            ComposerEmpty empty = ComposerEmpty.EMPTY;
            if (filterChanged || remembered == empty) {
                // Table of formats and their extensions; the resulting list keeps this order,
                // formats first and extensions within each format second.
                Pair[] docTypes = new Pair[7];
                docTypes[0] = new Pair(DocFormat.WORD, ListUtils.listOf(new String[]{".doc", ".docx"}));
                docTypes[1] = new Pair(DocFormat.PPT, ListUtils.listOf(new String[]{".ppt", ".pptx"}));
                docTypes[2] = new Pair(DocFormat.EXCEL, ListUtils.listOf(new String[]{".xls", ".xlsx", ".csv"}));
                docTypes[3] = new Pair(DocFormat.PDF, ListUtils.listOf(".pdf"));
                docTypes[4] = new Pair(DocFormat.MD, ListUtils.listOf(".md"));
                docTypes[5] = new Pair(DocFormat.TXT, ListUtils.listOf(".txt"));
                docTypes[6] = new Pair(DocFormat.EPUB, ListUtils.listOf(".epub"));
                Iterable allTypes = (Iterable) ListUtils.listOf(docTypes);
                ArrayList matching = new ArrayList();
                for (Object type : allTypes) {
                    DocFormat format = (DocFormat) ((Pair) type).first;
                    Set formats = fileFilter.formats;
                    // A null formats set admits every format; otherwise only formats in the set
                    // pass. Example: a set holding only PDF yields [".pdf"], while a null set
                    // yields all eleven extensions from ".doc" to ".epub".
                    if (formats != null && !formats.contains(format)) {
                        continue;
                    }
                    matching.add(type);
                }
                ArrayList allExtensions = new ArrayList();
                for (Object type : matching) {
                    ListUtils.addAll(allExtensions, (Iterable) (List) ((Pair) type).second);
                }
                remembered = allExtensions;
                composer.updateRememberedValue(remembered);
            }
            List extensions = (List) remembered;
            // Two float states start at 0 and are created once for this call site. SearchEffect
            // receives both and TiltedTextDrawer reads both, which is what connects the effect to
            // the drawing.
            Object offsetValue = StringFormat.nextRememberedValue(1849434622, composer, false);
            if (offsetValue == empty) {
                offsetValue = StateFactory.mutableFloatStateOf(0.0F);
                composer.updateRememberedValue(offsetValue);
            }
            AnimatedValue verticalAlign = (AnimatedValue) offsetValue;
            Object progressValue = StringFormat.nextRememberedValue(1849434622, composer, false);
            if (progressValue == empty) {
                progressValue = StateFactory.mutableFloatStateOf(0.0F);
                composer.updateRememberedValue(progressValue);
            }
            AnimatedValue verticalAlign2 = (AnimatedValue) progressValue;
            // Closes the replace group that holds the extension list and both float states.
            composer.endGroup(false);
            Boolean effectKey = hasQuery;
            composer.startReplaceGroup(-1746271574);
            // The effect object is rebuilt when hasQuery's slot reports a change. hasQuery is also
            // the key handed to launchedEffect.
            boolean queryChanged = (dirty & 0x70) == 32;
            Object effectValue = composer.rememberedValue();
            if (queryChanged || effectValue == empty) {
                effectValue = new SearchEffect(hasQuery, verticalAlign, verticalAlign2, null);
                composer.updateRememberedValue(effectValue);
            }
            Function2 effect = (Function2) effectValue;
            composer.endGroup(false);
            Checks.launchedEffect(effectKey, composer, effect);
            int textColor = ColorUtils.toArgb(((AppColors) composer.consume(ThemeKt.defaultTheme)).primaryText);
            // Text size is 24 converted to pixels through the density local. The Paint is
            // recreated only when that pixel value changes, or on first composition.
            float textSize = ((Density2) composer.consume(LocalsHelper.localDensity)).toPx(24);
            composer.startReplaceGroup(5004770);
            boolean sizeChanged = composer.changedFloat(textSize);
            Object paintValue = composer.rememberedValue();
            if (sizeChanged || paintValue == empty) {
                // Flag 1 is Paint.ANTI_ALIAS_FLAG, and style 0 passed to Typeface.create is
                // Typeface.NORMAL.
                Paint newPaint = new Paint(1);
                paintValue = newPaint;
                newPaint.setTypeface(Typeface.create("sans-serif", 0));
                newPaint.setTextSize(textSize);
                composer.updateRememberedValue(paintValue);
            }
            Paint paint = (Paint) paintValue;
            composer.endGroup(false);
            composer.startReplaceGroup(-1633490746);
            // Widths depend on both the extension list and the Paint's text size, so a change in
            // either rebuilds the array.
            boolean widthsInvalid = composer.changed(extensions) | composer.changed(paint);
            Object widthsValue = composer.rememberedValue();
            if (widthsInvalid || widthsValue == empty) {
                int size = extensions.size();
                float[] widths = new float[size];
                widthsValue = widths;
                // Each entry holds half the measured width of the extension at the same index,
                // e.g. a label measuring 40 px stores 20. The array must stay index-aligned with
                // extensions, because the drawer receives both.
                for (int index = 0; index < size; index++) {
                    widths[index] = paint.measureText((String) extensions.get(index)) / 2.0F;
                }
                composer.updateRememberedValue(widthsValue);
            }
            float[] halfWidths = (float[]) widthsValue;
            composer.endGroup(false);
            Modifier canvasModifier = ClipHelper.clip(c.c);
            composer.startReplaceGroup(-1224400529);
            // The drawer captures paint, color, the two float states, the list and the half
            // widths. It is rebuilt when paint, color, list or widths change; the two state
            // objects are created once and are not checked.
            boolean drawInvalid = composer.changedInstance(paint) | composer.changedInt(textColor) | composer.changedInstance(extensions) | composer.changedInstance(halfWidths);
            Object drawValue = composer.rememberedValue();
            if (drawInvalid || drawValue == empty) {
                TiltedTextDrawer drawer = new TiltedTextDrawer(paint, textColor, verticalAlign, verticalAlign2, extensions, halfWidths);
                composer.updateRememberedValue(drawer);
                drawValue = drawer;
            }
            Function1 onDraw = (Function1) drawValue;
            composer.endGroup(false);
            DimensionKt.canvas(canvasModifier, onDraw, composer, 6);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new CategoryRowUpdater(this, fileFilter, hasQuery, changed);
        }
    }

    /**
     * Composes the main screen: an overlay host whose open state toggles, with a main content
     * lambda and a second content lambda. It adds up to two dialogs: one for the FileEntry held in
     * a local state, and fileInfoDialog for pendingDialog.
     */
    public final void mainContent(int changed, Composer composer) {
        composer.startRestartGroup(-1007366006);
        // Only the activity instance is tracked. With changed 0 an unchanged instance gives 2, and
        // 2 & 3 == 2, so the body may be skipped.
        if (((changed | (composer.changedInstance(this) ? 4 : 2)) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Object[] inputs = new Object[0];
            composer.startReplaceGroup(1849434622);
            Object remembered = composer.rememberedValue();
            ComposerEmpty empty = ComposerEmpty.EMPTY;
            if (remembered == empty) {
                remembered = new ItemsSupplier(2);
                composer.updateRememberedValue(remembered);
            }
            Action2 initialValue = (Action2) remembered;
            composer.endGroup(false);
            // The overlay's open flag goes through Saveables.rememberSaveable with a remembered
            // ItemsSupplier as its initial value, rather than through a plain remembered state
            // like the entry holder below.
            MutableState overlayOpen = (MutableState) Saveables.rememberSaveable(inputs, null, initialValue, composer, 3072, 6);
            composer.startReplaceGroup(1849434622);
            Object entryValue = composer.rememberedValue();
            if (entryValue == empty) {
                // Holds the FileEntry whose dialog is shown, null for none. The main content
                // lambda receives this state, and the dialog block below reads it.
                entryValue = StateFactory.mutableStateOf(null, Alignments.structuralPolicy);
                composer.updateRememberedValue(entryValue);
            }
            MutableState mutableStateHolder = (MutableState) entryValue;
            composer.endGroup(false);
            // The query is trimmed before it reaches the content lambda, so leading and trailing
            // spaces do not affect what the lambda gets; the field itself keeps them.
            String trimmedQuery = StringUtils.trim((String) this.searchQuery.getValue()).toString();
            boolean open = (Boolean) overlayOpen.getValue();
            composer.startReplaceGroup(5004770);
            boolean openChanged = composer.changed(overlayOpen);
            Object toggleValue = composer.rememberedValue();
            // The toggle callback wraps the overlay state and is rebuilt only when that state
            // object differs.
            if (openChanged || toggleValue == empty) {
                toggleValue = new StateCallback(overlayOpen, 12);
                composer.updateRememberedValue(toggleValue);
            }
            Action2 onToggle = (Action2) toggleValue;
            composer.endGroup(false);
            PageOverlays.overlayHost(open, onToggle, null, true, ComposableLambdas.composableLambda(1541193905, new MainContentLambda(this, overlayOpen, trimmedQuery, mutableStateHolder), composer),
                    ComposableLambdas.composableLambda(-1259860942, new FabContent(this, 1, overlayOpen), composer), composer, 224256, 4);
            FileEntry fileEntry = (FileEntry) mutableStateHolder.getValue();
            // This replace group wraps the optional dialog, so its slots appear and disappear with
            // fileEntry without shifting the slots that follow.
            composer.startReplaceGroup(-1710932786);
            if (fileEntry != null) {
                composer.startReplaceGroup(5004770);
                Object dismissValue = composer.rememberedValue();
                // The dismiss callback wraps the entry holder, which never changes for this call
                // site, so it is created once.
                if (dismissValue == empty) {
                    dismissValue = new StateCallback(mutableStateHolder, 13);
                    composer.updateRememberedValue(dismissValue);
                }
                Action2 onDismiss = (Action2) dismissValue;
                composer.endGroup(false);
                CloseUtils.alertDialog(onDismiss, ComposableLambdas.composableLambda(-923815206, new ContentHostLambda(this, fileEntry, mutableStateHolder, 2), composer), null, ComposableLambdas.composableLambda(1601680476, new EmptyDisplay(mutableStateHolder, 0), composer),
                        FileDetailsPanel.icon, ComposableLambdas.composableLambda(-1052526945, new ItemContentLambda(1, fileEntry), composer), null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772598, 16276);
            }
            composer.endGroup(false);
            // pendingDialog is read from the activity field, another reason this method tracks the
            // activity instance.
            FileInfo fileInfo = (FileInfo) this.pendingDialog.getValue();
            if (fileInfo != null) {
                composer.startReplaceGroup(5004770);
                boolean thisChanged = composer.changedInstance(this);
                Object backValue = composer.rememberedValue();
                if (thisChanged || backValue == empty) {
                    backValue = new BackHandlerLambda(this, 0);
                    composer.updateRememberedValue(backValue);
                }
                Action2 onDialogDismiss = (Action2) backValue;
                composer.endGroup(false);
                composer.startReplaceGroup(-1633490746);
                // The confirm handler is rebuilt when the activity or the shown FileInfo changes,
                // so it always carries the FileInfo currently on screen.
                boolean confirmInvalid = composer.changedInstance(this) | composer.changed(fileInfo);
                Object confirmValue = composer.rememberedValue();
                if (confirmInvalid || confirmValue == empty) {
                    confirmValue = new DispatchTask(this, 7, fileInfo);
                    composer.updateRememberedValue(confirmValue);
                }
                Action2 onConfirm = (Action2) confirmValue;
                composer.endGroup(false);
                UpdateDialog.fileInfoDialog(fileInfo, onDialogDismiss, onConfirm, composer, 0, 0);
            }
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DeferredAction(this, changed, 3);
        }
    }

    /**
     * Switches the top bar's content with animatedContent keyed on active, labelled
     * "mainTopBarSearch". It passes the query, the selected filter, the keyboard local, the focus
     * requester and all callbacks to SearchBarLambda.
     */
    public final void searchBar(boolean active, String query, FileFilter selectedFilter, Function1 onQueryChange, Function1 onFilterChange, Action2 onSearch, Action2 onClose, Action2 onActiveChange, Composer composer, int changed) {
        composer.startRestartGroup(-889651079);
        int dirty = changed | (composer.changedBoolean(active) ? 4 : 2) | (composer.changed(query) ? 32 : 16) | (composer.changedInt(selectedFilter.ordinal()) ? 256 : 128)
                | (composer.changedInstance(onQueryChange) ? 2048 : 1024) | (composer.changedInstance(onFilterChange) ? 16384 : 8192) | (composer.changedInstance(onSearch) ? 131072 : 65536)
                | (composer.changedInstance(onClose) ? 1048576 : 524288) | (composer.changedInstance(onActiveChange) ? 8388608 : 4194304);
        // Eight slots: 0x492493 tests bit 0 and each slot's unchanged bit, and 4793490 (0x492492)
        // means all eight are unchanged with bit 0 clear.
        if ((0x492493 & dirty) == 4793490 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(1849434622);
            Object remembered = composer.rememberedValue();
            ComposerEmpty empty = ComposerEmpty.EMPTY;
            if (remembered == empty) {
                // One FocusRequester per call site, kept across recompositions so the focus target
                // handed to ReleaseEffect and SearchBarLambda stays the same object.
                remembered = new FocusRequester();
                composer.updateRememberedValue(remembered);
            }
            FocusRequester focusRequester = (FocusRequester) remembered;
            composer.endGroup(false);
            DensityLocal densityLocal = (DensityLocal) composer.consume(LocalsHelper.localKeyboard);
            Boolean effectKey = active;
            composer.startReplaceGroup(-1746271574);
            int activeBits = dirty & 0xe;
            // ReleaseEffect is rebuilt when active's slot says changed or the keyboard object
            // differs; active is also the launchedEffect key, so toggling it restarts the effect.
            boolean effectInvalid = activeBits == 4 | composer.changed(densityLocal);
            Object effectValue = composer.rememberedValue();
            if (effectInvalid || effectValue == empty) {
                effectValue = new ReleaseEffect(active, focusRequester, densityLocal, null);
                composer.updateRememberedValue(effectValue);
            }
            Function2 effect = (Function2) effectValue;
            composer.endGroup(false);
            Checks.launchedEffect(effectKey, composer, effect);
            Modifier barModifier = b.g(ModifierExt.constrain(c.c(ModifierCompanion.INSTANCE, 1.0F), new SizeConstraints(3, 5)), 20, 0.0F, 2);
            Boolean targetState = active;
            composer.startReplaceGroup(1849434622);
            Object transitionValue = composer.rememberedValue();
            if (transitionValue == empty) {
                // The transition spec holds no inputs, so it is created once and reused for every
                // switch.
                transitionValue = new ConstantFactory(3);
                composer.updateRememberedValue(transitionValue);
            }
            Function1 transitionSpec = (Function1) transitionValue;
            composer.endGroup(false);
            Checks.animatedContent(targetState, barModifier, transitionSpec, null, "mainTopBarSearch", null,
                    ComposableLambdas.composableLambda(-176644202, new SearchBarLambda(onQueryChange, onClose, onActiveChange, selectedFilter, densityLocal, onSearch, query, focusRequester, onFilterChange), composer),
                    composer, activeBits | 0x186180, 40);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TopBarSearchUpdater(this, active, query, selectedFilter, onQueryChange, onFilterChange, onSearch, onClose, onActiveChange, changed);
        }
    }

    /**
     * One list row for a FileEntry: a format icon, the name, a details line, a trailing menu
     * button that opens a bottom sheet, and a divider below.
     */
    public final void fileItem(FileEntry fileEntry, PainterRef painterRef, Action2 onClick, Action2 onMenuAction, Composer composer, int changed) {
        composer.startRestartGroup(2039875848);
        // Five slots (entry, painter, click, menu action, this); 0x2493 with 9362 (0x2492)
        // requires all five unchanged and bit 0 clear before the body may be skipped.
        if (((changed | (composer.changed(fileEntry) ? 4 : 2) | (composer.changedInstance(painterRef) ? 32 : 16) | (composer.changedInstance(onClick) ? 256 : 128) | (composer.changedInstance(onMenuAction) ? 2048 : 1024)
                | (composer.changedInstance(this) ? 16384 : 8192)) & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
            composer.startReplaceGroup(1849434622);
            Object remembered = composer.rememberedValue();
            ComposerEmpty empty = ComposerEmpty.EMPTY;
            if (remembered == empty) {
                // Visibility flag for this row's menu sheet, false at first and local to the row.
                remembered = StateFactory.mutableStateOf(Boolean.FALSE, Alignments.structuralPolicy);
                composer.updateRememberedValue(remembered);
            }
            MutableState mutableStateHolder = (MutableState) remembered;
            composer.endGroup(false);
            DocFormat docFormat = fileEntry.format;
            composer.startReplaceGroup(5004770);
            boolean formatChanged = composer.changedInt(docFormat.ordinal());
            Object iconValue = composer.rememberedValue();
            // The icon resource is cached and recomputed only when the format's ordinal changes.
            // Ordinals 0 to 6 each select a drawable, and any other ordinal throws
            // NoWhenBranchError, so a new DocFormat constant needs a new case here.
            if (formatChanged || iconValue == empty) {
                int drawableRes;
                switch (fileEntry.format.ordinal()) {
                    case 0:
                        drawableRes = R.drawable.ic_home_word;
                        break;
                    case 1:
                        drawableRes = R.drawable.ic_home_slides;
                        break;
                    case 2:
                        drawableRes = R.drawable.ic_home_sheet;
                        break;
                    case 3:
                        drawableRes = R.drawable.ic_home_pdf;
                        break;
                    case 4:
                        drawableRes = R.drawable.ic_home_md;
                        break;
                    case 5:
                        drawableRes = R.drawable.ic_home_txt;
                        break;
                    case 6:
                        drawableRes = R.drawable.ic_home_epub;
                        break;
                    default:
                        throw new NoWhenBranchError();
                }
                iconValue = drawableRes;
                composer.updateRememberedValue(iconValue);
            }
            int iconRes = ((Number) iconValue).intValue();
            composer.endGroup(false);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier columnModifier = b.g(c.c(modifierCompanion, 1.0F), 20, 0.0F, 2);
            HorizontalOrVerticalArrangement top = ArrangementUtils.top;
            Alignment start = Alignments.start;
            ColumnMeasure columnMeasure = ColumnMeasure.columnMeasurePolicy(top, start, composer, 0);
            int keyHash = composer.compoundKeyHash;
            ComposeSlot localMap = composer.currentLocalMap();
            Modifier materialized = ModifierExt.materialize(composer, columnModifier);
            Applier constructor = ComposeLayoutNodes.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeSetBlock setMeasurePolicy = ComposeLayoutNodes.setMeasurePolicy;
            ColorUtils.set(columnMeasure, composer, setMeasurePolicy);
            ComposeSetBlock setLocalMap = ComposeLayoutNodes.setLocalMap;
            ColorUtils.set(localMap, composer, setLocalMap);
            ComposeSetBlock setKeyHash = ComposeLayoutNodes.setCompositeKeyHash;
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), keyHash)) {
                StringFormat.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            ComposeSetBlock setModifier = ComposeLayoutNodes.setModifier;
            ColorUtils.set(materialized, composer, setModifier);
            Alignment centerVertically = Alignments.centerVertically;
            // The inner row is the clickable part, wired to onClick and filling the width. It
            // holds, in order, the icon, a spacer, the weighted text column and the menu box.
            Modifier rowModifier = b.g(a.d(c.b(c.c(modifierCompanion, 1.0F), 0.0F, 64, 1), false, null, null, onClick, 7), 0.0F, 8, 1);
            RowMeasure rowMeasure = RowMeasure.rowMeasurePolicy(ArrangementUtils.start, centerVertically, composer, 48);
            int rowKeyHash = composer.compoundKeyHash;
            ComposeSlot rowLocalMap = composer.currentLocalMap();
            Modifier rowMaterialized = ModifierExt.materialize(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ColorUtils.set(rowMeasure, composer, setMeasurePolicy);
            ColorUtils.set(rowLocalMap, composer, setLocalMap);
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), rowKeyHash)) {
                StringFormat.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            ColorUtils.set(rowMaterialized, composer, setModifier);
            PainterRef icon = IconPainter.painterResource(iconRes, 0, composer);
            ProvidableLocal colorsLocal = ThemeKt.defaultTheme;
            long iconTint = ((AppColors) composer.consume(colorsLocal)).secondaryText;
            IconButtonHelper.icon(icon, null, c.k(modifierCompanion, (float) 26.25), iconTint, composer, 432);
            MathUtil.spacer(composer, c.o(modifierCompanion, 10));
            // The text column takes the remaining width by weight, leaving the icon and menu box
            // at their own sizes.
            Modifier textColumnModifier = FillSpacer.weight();
            ColumnMeasure textColumnMeasure = ColumnMeasure.columnMeasurePolicy(top, start, composer, 0);
            int textKeyHash = composer.compoundKeyHash;
            ComposeSlot textLocalMap = composer.currentLocalMap();
            Modifier textMaterialized = ModifierExt.materialize(composer, textColumnModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ColorUtils.set(textColumnMeasure, composer, setMeasurePolicy);
            ColorUtils.set(textLocalMap, composer, setLocalMap);
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), textKeyHash)) {
                StringFormat.updateCompositeKeyHash(textKeyHash, composer, textKeyHash, setKeyHash);
            }
            ColorUtils.set(textMaterialized, composer, setModifier);
            long nameColor = ((AppColors) composer.consume(colorsLocal)).primaryText;
            long nameSize = DimensionKt.sp(14);
            FontWeights bold = FontWeights.bold;
            TextDisplay.text(fileEntry.name, null, nameColor, nameSize, bold, 0L, null, 0L, 2, false, 2, 0, null, composer, 199680, 3120, 120786);
            MathUtil.spacer(composer, c.e(modifierCompanion, 3));
            composer.startReplaceGroup(-1746271574);
            String subtitle = fileEntry.subtitle;
            boolean subtitleChanged = composer.changed(subtitle);
            long size = fileEntry.size;
            boolean sizeChanged = subtitleChanged | composer.changedLong(size);
            long modified = fileEntry.modified;
            boolean detailsInvalid = sizeChanged | composer.changedLong(modified);
            Object detailsValue = composer.rememberedValue();
            // The details text is cached until subtitle, size or modification time differ, so the
            // formatting below runs only when one of them changes.
            if (detailsInvalid || detailsValue == empty) {
                if (size > 0L) {
                    String sizeText;
                    // Below 1024 bytes the plain count is shown ("500 B"). Below 1024 KB one
                    // decimal is used (1536 gives "1.5 KB"), and otherwise megabytes with two
                    // decimals (3145728 gives "3.00 MB"). Locale.US keeps the decimal separator a
                    // dot.
                    if (size < 1024L) {
                        sizeText = size + " B";
                    } else {
                        double kilobytes = size / 1024.0;
                        if (kilobytes < 1024.0) {
                            sizeText = String.format(Locale.US, "%.1f KB", kilobytes);
                        } else {
                            sizeText = String.format(Locale.US, "%.2f MB", kilobytes / 1024.0);
                        }
                    }
                    // Parts are joined with three spaces. A size of 0 or less drops the size part,
                    // leaving just the subtitle and the date from RecentDocs.formatDate.
                    detailsValue = subtitle + "   " + sizeText + "   " + RecentDocs.formatDate(context, modified);
                } else {
                    detailsValue = subtitle + "   " + RecentDocs.formatDate(context, modified);
                }
                composer.updateRememberedValue(detailsValue);
            }
            String details = (String) detailsValue;
            composer.endGroup(false);
            TextDisplay.text(details, null, ((AppColors) composer.consume(colorsLocal)).secondaryText, DimensionKt.sp(11), null, 0L, null, 0L, 2, false, 1, 0, null, composer, 3072, 3120, 120818);
            // Closes the text column; the menu box that follows is still inside the row.
            composer.endGroup(true);
            BoxLayoutMeasure boxMeasure = BoxAlign.boxMeasurePolicy(Alignments.topEnd, false);
            int boxKeyHash = composer.compoundKeyHash;
            ComposeSlot boxLocalMap = composer.currentLocalMap();
            Modifier boxMaterialized = ModifierExt.materialize(composer, modifierCompanion);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ColorUtils.set(boxMeasure, composer, setMeasurePolicy);
            ColorUtils.set(boxLocalMap, composer, setLocalMap);
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), boxKeyHash)) {
                StringFormat.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            ColorUtils.set(boxMaterialized, composer, setModifier);
            // The button's callback wraps the menu flag, which never changes for this row, so it
            // is created once.
            composer.startReplaceGroup(5004770);
            Object openValue = composer.rememberedValue();
            if (openValue == empty) {
                openValue = new StateCallback(mutableStateHolder, 10);
                composer.updateRememberedValue(openValue);
            }
            Action2 onMenuOpen = (Action2) openValue;
            composer.endGroup(false);
            IconButtons.iconButton(onMenuOpen, c.k(modifierCompanion, 48), false, null, ComposableLambdas.composableLambda(1380086533, new ItemContentLambda(2, painterRef), composer), composer, 196662, 28);
            composer.startReplaceGroup(-1865932956);
            // While the flag is true a bottom sheet is shown. Its content receives onMenuAction
            // and the flag state, and its dismiss callback wraps the same flag.
            if ((Boolean) mutableStateHolder.getValue()) {
                composer.startReplaceGroup(5004770);
                Object closeValue = composer.rememberedValue();
                if (closeValue == empty) {
                    closeValue = new StateCallback(mutableStateHolder, 11);
                    composer.updateRememberedValue(closeValue);
                }
                Action2 onMenuDismiss = (Action2) closeValue;
                composer.endGroup(false);
                BottomSheet.show(onMenuDismiss, null, 0L, null, null, null, 0L, 0.0F, 0.0F, ComposableLambdas.composableLambda(-2094739416, new ComposableSlot(onMenuAction, 2, mutableStateHolder), composer), composer,
                        54);
            }
            // Closes, in order, the replace group of the optional sheet, the menu box node and the
            // row node; the divider is then added to the outer column, which is closed last.
            composer.endGroup(false);
            composer.endGroup(true);
            composer.endGroup(true);
            DimensionKt.divider(null, 1, ((AppColors) composer.consume(colorsLocal)).divider, composer, 48, 1);
            composer.endGroup(true);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new FileItemUpdater(this, fileEntry, painterRef, onClick, onMenuAction, changed);
        }
    }

    /**
     * Builds the analytics settings section: the switch state, the formatted size of stored data
     * and a clear action, all passed to SettingsPanel.analyticsSection.
     */
    public final void analyticsToggle(boolean analyticsEnabled, Action2 setAnalyticsEnabled, Composer composer, int changed) {
        composer.startRestartGroup(-2095948181);
        int dirty = changed | (composer.changedBoolean(analyticsEnabled) ? 4 : 2) | (composer.changedInstance(setAnalyticsEnabled) ? 32 : 16) | (composer.changedInstance(this) ? 256 : 128);
        // Three slots (flag, setter, this); 0x93 with 146 (0x92) requires all three unchanged and
        // bit 0 clear.
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
            composer.startReplaceGroup(1849434622);
            Object remembered = composer.rememberedValue();
            ComposerEmpty empty = ComposerEmpty.EMPTY;
            Alignments policy = Alignments.structuralPolicy;
            if (remembered == empty) {
                // Runs only on first composition. When PrefsHolder.analytics is null,
                // "analytics_enabled" is read from the private preferences file
                // "lite_office_prefs", defaulting to true. In every case,
                // PrefsHolder.analyticsEnabled seeds the state.
                if (PrefsHolder.analytics == null) {
                    PrefsHolder.analyticsEnabled = context.getApplicationContext().getSharedPreferences("lite_office_prefs", 0)
                            .getBoolean("analytics_enabled", true);
                }
                remembered = StateFactory.mutableStateOf(PrefsHolder.analyticsEnabled, policy);
                composer.updateRememberedValue(remembered);
            }
            MutableState mutableStateHolder = (MutableState) remembered;
            // Byte count of stored data, 0 until something writes it; StorageSizeEffect and the
            // clear handler both receive this state.
            Object sizeValue = StringFormat.nextRememberedValue(1849434622, composer, false);
            if (sizeValue == empty) {
                sizeValue = StateFactory.mutableStateOf(0L, policy);
                composer.updateRememberedValue(sizeValue);
            }
            MutableState mutableStateHolder2 = (MutableState) sizeValue;
            // Flag that is true while a clear is running; it blocks a second clear.
            Object clearingValue = StringFormat.nextRememberedValue(1849434622, composer, false);
            if (clearingValue == empty) {
                clearingValue = StateFactory.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(clearingValue);
            }
            MutableState mutableStateHolder3 = (MutableState) clearingValue;
            composer.endGroup(false);
            Boolean effectKey = analyticsEnabled;
            composer.startReplaceGroup(-1224400529);
            // The effect is rebuilt when analyticsEnabled's slot says changed or the context or
            // activity differ. analyticsEnabled is also the launchedEffect key, so toggling it
            // restarts the effect.
            boolean effectInvalid = (dirty & 0xe) == 4 | composer.changedInstance(context) | composer.changedInstance(this);
            Object effectValue = composer.rememberedValue();
            if (effectInvalid || effectValue == empty) {
                effectValue = new StorageSizeEffect(analyticsEnabled, context, this, mutableStateHolder, mutableStateHolder2, null);
                composer.updateRememberedValue(effectValue);
            }
            Function2 storageSizeEffect = (Function2) effectValue;
            composer.endGroup(false);
            Checks.launchedEffect(effectKey, composer, storageSizeEffect);
            long sizeBytes = ((Number) mutableStateHolder2.getValue()).longValue();
            composer.startReplaceGroup(5004770);
            boolean sizeChanged = composer.changedLong(sizeBytes);
            Object sizeText = composer.rememberedValue();
            // The formatted size is cached until the byte count changes; formatShortFileSize uses
            // the context for its units.
            if (sizeChanged || sizeText == empty) {
                sizeText = Formatter.formatShortFileSize(context, ((Number) mutableStateHolder2.getValue()).longValue());
                composer.updateRememberedValue(sizeText);
            }
            String formattedSize = (String) sizeText;
            composer.endGroup(false);
            boolean enabled = (Boolean) mutableStateHolder.getValue();
            // Clearing is offered only with more than 0 bytes and no clear running: 0 bytes, or a
            // true clearing flag, both disable it.
            boolean canClear = ((Number) mutableStateHolder2.getValue()).longValue() > 0L && !(Boolean) mutableStateHolder3.getValue();
            boolean clearing = (Boolean) mutableStateHolder3.getValue();
            composer.startReplaceGroup(-1633490746);
            boolean contextChanged = composer.changedInstance(context);
            Object toggleValue = composer.rememberedValue();
            // The toggle handler holds the context and the enabled state, so it is rebuilt only
            // when the context instance changes.
            if (contextChanged || toggleValue == empty) {
                toggleValue = new ContextTask(context, mutableStateHolder);
                composer.updateRememberedValue(toggleValue);
            }
            Function1 onToggle = (Function1) toggleValue;
            composer.endGroup(false);
            composer.startReplaceGroup(-1224400529);
            boolean clearInvalid = composer.changedInstance(this) | composer.changedInstance(context);
            Object clearValue = composer.rememberedValue();
            if (clearInvalid || clearValue == empty) {
                // The clear handler holds the activity, the clearing flag, the context and the
                // size state, so it can update both states it is given.
                clearValue = new ActivityTask2(this, mutableStateHolder3, context, mutableStateHolder2);
                composer.updateRememberedValue(clearValue);
            }
            Action2 onClear = (Action2) clearValue;
            composer.endGroup(false);
            // dirty << 9 & 0xe000 moves setAnalyticsEnabled's slot (bits 4-6) to bits 13-15, the
            // fifth argument slot, where that callback sits in analyticsSection's parameters. All
            // other slots are passed as 0, so analyticsSection checks them itself.
            SettingsPanel.analyticsSection(enabled, formattedSize, canClear, clearing, setAnalyticsEnabled, onToggle, onClear, composer, dirty << 9 & 0xe000);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new AnalyticsUpdater(this, analyticsEnabled, setAnalyticsEnabled, changed, 1);
        }
    }

    public final FileFilter getHomeFilter() {
        return (FileFilter) homeFilter.getValue();
    }

    public final boolean isSearchExpanded() {
        return (Boolean) searchExpanded.getValue();
    }

    public final void setSearchExpanded(boolean expanded) {
        Boolean value = expanded;
        // Boxed before it is stored, matching the Boolean the state was created with; readers cast
        // it back in isSearchExpanded.
        searchExpanded.setValue(value);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Restores the filter by matching the saved name against each FileFilter entry. With no
        // Bundle, or a saved name that matches no entry, the search ends with match set to null
        // and ALL is used.
        EnumEntries entries = FileFilter.entries;
        EntryIterator iterator = new EntryIterator(0, entries);
        Object match;
        do {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            match = iterator.next();
        } while (!Checks.areEqual(((FileFilter) match).name(), bundle != null ? bundle.getString("home_filter") : null));
        FileFilter fileFilter = (FileFilter) match;
        if (fileFilter == null) {
            fileFilter = FileFilter.ALL;
        }
        homeFilter.setValue(fileFilter);
        // A missing key reads as false, so a fresh start or an older Bundle leaves the search bar
        // collapsed.
        setSearchExpanded(bundle != null && bundle.getBoolean("home_search_expanded"));
        String query = bundle != null ? bundle.getString("home_search_query") : null;
        if (query == null) {
            query = "";
        }
        searchQuery.setValue(query);
        // Content is installed after all three fields are restored, so the first composition
        // already sees the restored filter, expansion and query.
        ContentSetter.setContent(this, new ComposableFunction(-1280848263, new MainScreenContent(this, 1), true));
        // Only on a fresh start (no Bundle) while FlagHolder.autoOpenLastDoc holds true. This
        // variant-1 scan is submitted before onResume queues its own scan, so on the single worker
        // thread it runs first.
        if (bundle == null && (Boolean) FlagHolder.autoOpenLastDoc.getValue()) {
            Context applicationContext = getApplicationContext();
            executor.execute(new StorageScanTask(applicationContext, this, 1));
        }
        // StorageProvider is initialised only on a fresh start; a recreated activity skips it.
        if (bundle == null) {
            Context applicationContext = getApplicationContext();
            StorageProvider.initialize(applicationContext, new ContextTask(this, 3, applicationContext));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdownNow tries to stop a scan already running and drops queued ones, so no scan keeps
        // working for a destroyed activity.
        executor.shutdownNow();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context applicationContext = getApplicationContext();
        // Each resume, including the first one after onCreate, queues another variant-0 scan on
        // the worker thread.
        executor.execute(new StorageScanTask(applicationContext, this, 0));
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // These keys must match the ones read in onCreate. The filter is stored by enum name, so a
        // renamed constant makes an older saved state fall back to ALL.
        bundle.putString("home_filter", getHomeFilter().name());
        bundle.putBoolean("home_search_expanded", isSearchExpanded());
        bundle.putString("home_search_query", (String) this.searchQuery.getValue());
    }
}
