/*
 * Shows a document by delegating nearly all document work to a lazily created DocumentKind model
 * and rendering a Compose toolbar around a reader body. loadDocument installs the Compose content
 * and then asks the model to load. content() reads model values and a remembered
 * outline-visibility flag, builds remembered callbacks, and hands them to ReaderUtils.showToolbar.
 * While outlineItems holds a list, an outline dialog is also shown. Lifecycle and memory callbacks
 * forward to the model, and a configuration change clears outlineItems.
 */
package cn.lanmelin.office;

import android.content.res.Configuration;

import java.util.List;

import app.core.ActivityTask;
import app.core.Action2;
import app.core.Alignments;
import app.core.Checks;
import app.core.ColorResources;
import app.core.ComposableFunction;
import app.core.ComposableSlot;
import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.ContentFactory;
import app.core.ContentSetter;
import app.core.DeferredAction;
import app.core.DimensionKt;
import app.core.DocumentKind;
import app.core.DocumentViewActivity;
import app.core.FlagHolder;
import app.core.Function1;
import app.core.Lazy;
import app.core.MultiTypeSpec;
import app.core.MutableState;
import app.core.OutlineDialogRunner;
import app.core.PrefsHolder;
import app.core.ReaderBridge;
import app.core.ReaderComposable;
import app.core.ReaderEvent;
import app.core.ReaderInitializer;
import app.core.ReaderUtils;
import app.core.RecomposeScope;
import app.core.UiArgTask;
import app.core.StateFactory;
import app.core.StateLambda;
import app.core.Task;
import app.core.SearchState;
import app.core.UiTask;
import app.core.ComposableLambdas;

public final class DocumentReaderActivity extends DocumentViewActivity {
    public static final int DEFAULT_PAGE = 0;
    /**
     * Filled lazily by ReaderInitializer and read only through viewModel(), so every delegating
     * override goes through it.
     */
    public final Lazy viewModelHolder;
    public final ReaderBridge activityResultHandler;
    public final Lazy lazyDocumentState;
    /**
     * Null means no outline dialog. A non-null list makes content() show outlineDialog with it,
     * and onConfigurationChanged resets it to null.
     */
    public final MutableState outlineItems;
    public final boolean searchEnabled;

    public DocumentReaderActivity() {
        this.lazyDocumentState = DimensionKt.lazy(new ReaderInitializer(this, 0));
        this.activityResultHandler = new ReaderBridge(this);
        this.viewModelHolder = DimensionKt.lazy(new ReaderInitializer(this, 1));
        this.outlineItems = StateFactory.mutableStateOf(null, Alignments.structuralPolicy);
        this.searchEnabled = true;
    }

    /**
     * key carries change bits from the caller, and this call adds 4 when the composer reports the
     * activity instance changed, else 2. With key 0 and an unchanged instance, capturedKey is 2
     * and (2 & 3) == 2, so the body may be skipped if the composer allows. A changed instance
     * gives 4 and the body runs.
     */
    public final void content(int key, Composer composer) {
        composer.startRestartGroup(1639576197);
        int capturedKey = key | (composer.changed(this) ? 4 : 2);
        if ((capturedKey & 3) == 2 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            // This flag is remembered per call site and starts false; it is separate from
            // outlineItems, which controls the dialog.
            composer.startReplaceableGroup(1849434622);
            Object rememberedValue = composer.rememberedValue();
            ComposerEmpty empty = ComposerEmpty.EMPTY;
            if (rememberedValue == empty) {
                rememberedValue = StateFactory.mutableStateOf(Boolean.FALSE, Alignments.structuralPolicy);
                composer.updateRememberedValue(rememberedValue);
            }
            MutableState outlineVisible_delegate = (MutableState) rememberedValue;
            composer.endGroup(false);
            // horizontal is true only for ReaderEvent.HORIZONTAL; any other value lays out as not
            // horizontal.
            boolean horizontal = ((ReaderEvent) FlagHolder.orientation.getValue()) == ReaderEvent.HORIZONTAL;
            String docType = this.viewModel().getDocType();
            String fileName = this.fileName;
            int searchHintRes = this.viewModel().getSearchHintRes();
            SearchState uiState = (SearchState) this.uiState.getValue();
            long color = this.viewModel().getColor(composer);
            int pageSpacing = this.viewModel().getPageSpacing();
            int zoomLevel = this.viewModel().getZoomLevel();
            boolean outlineVisible = (Boolean) outlineVisible_delegate.getValue();
            // Each callback below is remembered in its own group and rebuilt only when the
            // activity instance changed or the slot is empty, so showToolbar gets the same objects
            // across recompositions. Remembered values are matched by position, so these groups
            // must keep their order.
            composer.startReplaceableGroup(5004770);
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == empty) {
                // This callback captures only the remembered flag, not the activity, so it is
                // keyed on the empty slot alone.
                rememberedValue2 = new StateLambda(outlineVisible_delegate, 0);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function1 function1 = (Function1) rememberedValue2;
            composer.endGroup(false);
            composer.startReplaceableGroup(5004770);
            boolean changedInstance = composer.changed(this);
            Object rememberedValue3 = composer.rememberedValue();
            if (changedInstance || rememberedValue3 == empty) {
                rememberedValue3 = new ReaderInitializer(this, 2);
                composer.updateRememberedValue(rememberedValue3);
            }
            Action2 function2 = (Action2) rememberedValue3;
            composer.endGroup(false);
            composer.startReplaceableGroup(5004770);
            boolean changedInstance2 = composer.changed(this);
            Object rememberedValue4 = composer.rememberedValue();
            if (changedInstance2 || rememberedValue4 == empty) {
                // The strings name the activity methods these tasks stand for; renaming
                // openSearch, updateSearchQuery, closeSearch or toggleOutline has to be matched
                // here.
                UiTask function0 = new UiTask(0, this, DocumentReaderActivity.class, "openSearch", "openSearch()V", 0, 3);
                composer.updateRememberedValue(function0);
                rememberedValue4 = function0;
            }
            Task task = (Task) rememberedValue4;
            composer.endGroup(false);
            Action2 action2 = (Action2) task;
            composer.startReplaceableGroup(5004770);
            boolean changedInstance3 = composer.changed(this);
            Object rememberedValue5 = composer.rememberedValue();
            if (changedInstance3 || rememberedValue5 == empty) {
                UiArgTask reflectiveTask = new UiArgTask(1, this, DocumentReaderActivity.class, "updateSearchQuery", "updateSearchQuery(Ljava/lang/String;)V", 0, 2);
                composer.updateRememberedValue(reflectiveTask);
                rememberedValue5 = reflectiveTask;
            }
            Task task2 = (Task) rememberedValue5;
            composer.endGroup(false);
            Function1 function12 = (Function1) task2;
            composer.startReplaceableGroup(5004770);
            boolean changedInstance4 = composer.changed(this);
            Object rememberedValue6 = composer.rememberedValue();
            if (changedInstance4 || rememberedValue6 == empty) {
                rememberedValue6 = new ReaderInitializer(this, 3);
                composer.updateRememberedValue(rememberedValue6);
            }
            Action2 function22 = (Action2) rememberedValue6;
            composer.endGroup(false);
            composer.startReplaceableGroup(5004770);
            boolean changedInstance5 = composer.changed(this);
            Object rememberedValue7 = composer.rememberedValue();
            if (changedInstance5 || rememberedValue7 == empty) {
                rememberedValue7 = new ActivityTask(this, 0);
                composer.updateRememberedValue(rememberedValue7);
            }
            Function1 function13 = (Function1) rememberedValue7;
            composer.endGroup(false);
            composer.startReplaceableGroup(5004770);
            boolean changedInstance6 = composer.changed(this);
            Object rememberedValue8 = composer.rememberedValue();
            if (changedInstance6 || rememberedValue8 == empty) {
                UiTask function02 = new UiTask(0, this, DocumentReaderActivity.class, "closeSearch", "closeSearch()V", 0, 4);
                composer.updateRememberedValue(function02);
                rememberedValue8 = function02;
            }
            Task task3 = (Task) rememberedValue8;
            composer.endGroup(false);
            Action2 action22 = (Action2) task3;
            composer.startReplaceableGroup(5004770);
            boolean changedInstance7 = composer.changed(this);
            Object rememberedValue9 = composer.rememberedValue();
            if (changedInstance7 || rememberedValue9 == empty) {
                UiTask function03 = new UiTask(0, this, DocumentReaderActivity.class, "toggleOutline", "toggleOutline()V", 0, 5);
                composer.updateRememberedValue(function03);
                rememberedValue9 = function03;
            }
            Task task4 = (Task) rememberedValue9;
            composer.endGroup(false);
            Action2 action23 = (Action2) task4;
            composer.startReplaceableGroup(5004770);
            boolean changedInstance8 = composer.changed(this);
            Object rememberedValue10 = composer.rememberedValue();
            if (changedInstance8 || rememberedValue10 == empty) {
                rememberedValue10 = new ActivityTask(this, 1);
                composer.updateRememberedValue(rememberedValue10);
            }
            Function1 function14 = (Function1) rememberedValue10;
            composer.endGroup(false);
            // The reader body is a composable lambda that captures the activity, the orientation
            // flag and the outline-visibility state; page label, current page and page count are
            // read from the model on every run.
            ReaderUtils.showToolbar(docType, fileName, searchHintRes, uiState, color, pageSpacing, zoomLevel, outlineVisible, function1, function2, action2, function12, function22, function13, action22, action23, function14, this.viewModel().getPageLabel(), this.viewModel().getCurrentPage(), this.viewModel().getPageCount(), ComposableLambdas.composableLambda(-247827159, new ReaderComposable(this, horizontal, outlineVisible_delegate), composer), composer, 100663296);
            // The dialog is composed only while outlineItems is non-null, so setting it to null
            // removes the dialog on the next recomposition.
            List items = (List) this.outlineItems.getValue();
            if (items != null) {
                composer.startReplaceableGroup(5004770);
                boolean changedInstance9 = composer.changed(this);
                Object rememberedValue11 = composer.rememberedValue();
                if (changedInstance9 || rememberedValue11 == empty) {
                    rememberedValue11 = new ReaderInitializer(this, 4);
                    composer.updateRememberedValue(rememberedValue11);
                }
                Action2 function23 = (Action2) rememberedValue11;
                composer.endGroup(false);
                // (capturedKey << 6) & 896 moves this call's change bits up to the third
                // argument's slot: capturedKey 4 becomes 256, and 2 becomes 128.
                this.outlineDialog(items, function23, composer, (capturedKey << 6) & 896);
            }
        }
        RecomposeScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The restart block captures this activity and the original key, not capturedKey.
            scopeUpdateScope.updateBlock = new DeferredAction(this, key, 0);
        }
    }

    /**
     * Shows a dialog for the outline items, passing action2 both to the dialog and to the body
     * slot built from the list. Bits for list (mask 6) and action2 (mask 48) are filled in only
     * when the caller left them zero: 4 or 2 for a changed or unchanged list, 32 or 16 for
     * action2. With i = 0 and both unchanged, skipping is 18 and (18 & 19) == 18, so the body may
     * be skipped.
     */
    public final void outlineDialog(List list, Action2 action2, Composer composer, int i) {
        Composer $composer;
        int skipping;
        composer.startRestartGroup(664601681);
        if ((i & 6) == 0) {
            skipping = (composer.changed(list) ? 4 : 2) | i;
        } else {
            skipping = i;
        }
        if ((i & 48) == 0) {
            skipping |= composer.changed(action2) ? 32 : 16;
        }
        if ((skipping & 19) != 18 || !composer.skipping()) {
            $composer = composer;
            // The title is formatted from outline_title_fmt with the item count. (skipping & 112)
            // forwards action2's change bits, which sit in the second-argument slot, as action2
            // does in showDialog.
            ReaderUtils.showDialog(PrefsHolder.stringResource(cn.lanmelin.office.R.string.outline_title_fmt, new Object[]{list.size()}, composer), action2, ComposableLambdas.composableLambda(-677856084, new ComposableSlot(list, 1, action2), composer), composer, (skipping & 112) | 384);
        } else {
            $composer = composer;
            $composer.skipToGroupEnd();
        }
        RecomposeScope recomposeScopeEndRestartGroup = $composer.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            // The restart block re-runs with the original list, action2 and i.
            recomposeScopeEndRestartGroup.updateBlock = new OutlineDialogRunner(this, list, action2, i, 0);
        }
    }

    /**
     * Reads the lazy holder on every call; all overrides below delegate through it.
     */
    public final DocumentKind viewModel() {
        return (DocumentKind) this.viewModelHolder.getValue();
    }

    @Override
    public final int getMaxPosition() {
        return this.viewModel().getMaxPosition();
    }

    @Override
    public final int getItemCount() {
        return this.viewModel().getItemCount();
    }

    /**
     * The query is checked through Checks before it reaches the model; handleMessage does the same
     * for hit.
     */
    @Override
    public final void searchDocument(String query, int hit) {
        Checks.checkNotNullParameter(query, "query");
        this.viewModel().showSearchHit(query, hit);
    }

    @Override
    public final String getDocType() {
        return this.viewModel().getDocType();
    }

    @Override
    public final int getFileNameResId() {
        return this.viewModel().getFileNameResId();
    }

    @Override
    public final boolean isSearchEnabled() {
        return this.searchEnabled;
    }

    /**
     * Clearing outlineItems closes any open outline dialog, after the superclass has handled the
     * change.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Checks.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        this.outlineItems.setValue(null);
    }

    /**
     * The model is closed before super.onDestroy, while the activity is still alive; onPause
     * likewise pauses the model first.
     */
    @Override
    public final void onDestroy() {
        this.viewModel().close();
        super.onDestroy();
    }

    /**
     * Low memory and every trim level both end in trimMemory, after the superclass callback.
     */
    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        this.viewModel().trimMemory();
    }

    @Override
    public final void onPause() {
        this.viewModel().pause();
        super.onPause();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        this.viewModel().trimMemory();
    }

    @Override
    public final boolean isReady() {
        return this.viewModel().isReady();
    }

    /**
     * The UI tree from ContentFactory is set first, and only then is the model told to load;
     * isReady reports the model's own readiness.
     */
    @Override
    public final void loadDocument() {
        ContentFactory contentFactory = new ContentFactory(this, 1);
        ContentSetter.setContent(this, new ComposableFunction(-1579779945, contentFactory, true));
        this.viewModel().loadDocument();
    }

    @Override
    public final void handleMessage(int code, Object hit) {
        Checks.checkNotNullParameter(hit, "hit");
        this.viewModel().handleMessage(code, hit);
    }

    @Override
    public final void onSearchCleared() {
        this.viewModel().onSearchCleared();
    }

    @Override
    public final void onNoSearchHits() {
        this.viewModel().onNoResults();
    }

    /**
     * Volume keys go to the model unchanged, and their effect is decided there.
     */
    @Override
    public final void onVolumeUp() {
        this.viewModel().onVolumeUp();
    }

    @Override
    public final void onVolumeDown() {
        this.viewModel().onVolumeDown();
    }
}
