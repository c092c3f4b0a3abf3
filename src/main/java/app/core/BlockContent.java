/*
 * Composable two-argument body with two modes fixed by the constructor. Mode 0 hands its stored
 * arguments straight to PrefsHolder.renderBlock. Mode 1 emits one layout node whose measure policy
 * is a PagerItemContent built from the pager state and layout inputs. It then draws a toggle,
 * shown only when the pager is interactive, has pages and is enabled, and it draws a cursor in
 * cursor mode. The field names fit mode 1; in mode 0 the same slots hold other objects, such as
 * the Config in scrollState.
 */
package app.core;

public final class BlockContent extends AbstractFunction implements Function2 {
    public final Object state;
    public final Object pagerState;
    public final boolean enabled;
    /**
     * Changed-flag bits. Mode 0 ORs in bit 0 before use; mode 1 passes them unchanged to
     * PagerItemContent.
     */
    public final int flags;
    public final Object columnScope;
    public final Object contentPadding;
    public final Object scrollState;
    public final Object layoutState;
    public final int mode;

    /**
     * Mode 0. The FileDetailsPanel argument is not stored, and renderBlock later receives null in
     * that position.
     */
    public BlockContent(Action2 action, ModifierCompanion modifierCompanion, boolean z, Config config, LayoutState layoutState, FileDetailsPanel fileDetailsPanel, PaddingValues paddingValues, ComposableFunction composableFunction, int i) {
        super(2);
        this.mode = 0;
        this.state = action;
        this.pagerState = modifierCompanion;
        this.enabled = z;
        this.scrollState = config;
        this.layoutState = layoutState;
        this.contentPadding = paddingValues;
        this.columnScope = composableFunction;
        this.flags = i;
    }

    public BlockContent(ToggleHandle toggleHandle, PagerState pagerState, boolean z, Function1 function1, ListLayoutState listLayoutState, IndexRange indexRange, Density2 density2, int i) {
        super(2);
        this.mode = 1;
        this.state = toggleHandle;
        this.pagerState = pagerState;
        this.enabled = z;
        // Throws ClassCastException if the function is not an AbstractFunction.
        this.scrollState = (AbstractFunction) function1;
        this.layoutState = listLayoutState;
        this.contentPadding = indexRange;
        this.columnScope = density2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The incoming changed value is read but ignored; only the stored flags reach
                // renderBlock.
                int updateChangedFlags = FileDetailsPanel.updateChangedFlags(this.flags | 1);
                ComposableFunction composableFunction = (ComposableFunction) this.columnScope;
                PaddingValues paddingValues = (PaddingValues) this.contentPadding;
                PrefsHolder.renderBlock((Action2) this.state, (ModifierCompanion) this.pagerState, this.enabled, (Config) this.scrollState, (LayoutState) this.layoutState, null, paddingValues, composableFunction, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            default:
                Composer composer1 = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // Skips only when the low two bits equal 2 and the composer allows skipping. E.g.
                // changed 2 while skipping jumps to the group end, while changed 0 always
                // recomposes.
                if ((changed & 3) != 2 || !composer1.isSkipping()) {
                    PagerItemContent pagerItemContent = new PagerItemContent((PagerState) this.pagerState, (Function1) this.scrollState, (ListLayoutState) this.layoutState, (IndexRange) this.contentPadding, (Density2) this.columnScope, this.flags);
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                    int currentCompositeKeyHash = composer1.compoundKeyHash;
                    ComposeSlot currentCompositionLocalMap = composer1.currentCompositionLocalScope();
                    Modifier materialized = ModifierExt.materialize(composer1, modifier);
                    ComposeNodeCompanion.constructor.getClass();
                    Applier applier = ComposeLayoutNodes.applierFactory;
                    // The node is created on first composition and reused afterwards; the
                    // endReplaceableGroup(true) call after the property setters closes it.
                    composer1.startNode();
                    if (composer1.inserting) {
                        composer1.createNode(applier);
                    } else {
                        composer1.useNode();
                    }
                    ComposeSetBlock modifier2 = ComposeLayoutNodes.setMeasurePolicy;
                    ColorUtils.set(pagerItemContent, composer1, modifier2);

                    ComposeSetBlock modifier3 = ComposeLayoutNodes.setLocalMap;
                    ColorUtils.set(currentCompositionLocalMap, composer1, modifier3);

                    ComposeSetBlock modifier4 = ComposeLayoutNodes.setCompositeKeyHash;
                    // The key hash is rewritten only on insertion or when the stored hash differs,
                    // which avoids a redundant update.
                    if (composer1.inserting || !Checks.areEqual(composer1.rememberedValue(), currentCompositeKeyHash)) {
                        StringFormat.updateKey(currentCompositeKeyHash, composer1, currentCompositeKeyHash, modifier4);
                    }
                    ComposeSetBlock modifier5 = ComposeLayoutNodes.setModifier;
                    ColorUtils.set(materialized, composer1, modifier5);

                    // Starts true and is cleared unless the mode is not None, layout info exists,
                    // that info has pages and the content is enabled.
                    boolean z = true;
                    composer1.endReplaceableGroup(true);

                    InteractionMode mode = ((PagerState) this.pagerState).getMode();
                    InteractionMode none = InteractionMode.None;
                    boolean enabled = this.enabled;
                    if (mode == none || ((PagerState) this.pagerState).getLayoutInfo() == null) {
                        z = false;
                    } else {
                        PagerLayoutInfo layoutInfo = ((PagerState) this.pagerState).getLayoutInfo();
                        // Layout info is read a second time here, so it is checked for null again
                        // before use.
                        Checks.checkNotNull(layoutInfo);
                        if (!layoutInfo.hasPages() || !enabled) {
                            z = false;
                        }
                    }
                    ToggleHandle state = (ToggleHandle) this.state;
                    ColorUtils.renderToggle(state, z, composer1, 0);
                    // The empty group in the else branch gives each outcome its own group key, so
                    // switching the cursor on or off keeps the group structure consistent.
                    if (((PagerState) this.pagerState).getMode() == InteractionMode.Cursor && enabled) {
                        composer1.startReplaceableGroup(-2032274);
                        ColorUtils.renderCursor(state, composer1, 0);
                        composer1.endReplaceableGroup(false);
                    } else {
                        composer1.startReplaceableGroup(-1955394);
                        composer1.endReplaceableGroup(false);
                    }
                } else {
                    composer1.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
        }
    }
}
