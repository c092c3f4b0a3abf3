/*
 * Lays out a tab row and three overlay composables in Compose. The tab row composes a tab only
 * once the tab is marked TRUE in a remembered visibility map, and it keeps each tab's state tied
 * to that tab. overlayHost picks animatedOverlay or pageOverlay based on animationEnabled. Both
 * overlays nest box nodes and slide with a float animation that takes 300 ms to open and 260 ms to
 * close under slideSpec. Each then calls DimensionKt.overlayScrim with the visibility and the
 * dismiss action. Every method reads per-parameter change flags so it can skip, and registers an
 * update block that reruns it with the same arguments.
 */
package app.core;

import androidx.compose.foundation.layout.FillElement;

public abstract class PageOverlays {
    // Easing shared by the page slide animations.
    public static final Easing slideSpec = new Easing(0.2f, 0.0f, 0.0f);

    /**
     * Draws tabs inside one box. Each composed tab gets a measure policy chosen by whether it is
     * selected or pressed, plus a modifier built from TabIndicatorOffset. All working state lives
     * in remembered slots that are created on the first composition and reused afterwards.
     */
    public static final void tabRow(TabList tabs, Tab selectedTab, Modifier modifier, ComposableFunction content, Composer $composer, int $changed) {
        Checks.checkParameter(tabs, "tabs");
        Checks.checkParameter(selectedTab, "selectedTab");
        $composer.startRestartGroup(-523801860);
        // Each parameter owns a three-bit slot in $dirty: tabs uses 2/4, selectedTab 16/32 and
        // modifier 128/256, and the higher bit means a new value was seen. The 1171 mask reads bit
        // 1 and the lower bit of four slots. The body therefore runs unless all four report
        // unchanged (1170) and the composer is skipping.
        int $dirty = $changed | ($composer.changedInstance(tabs) ? 4 : 2) | ($composer.changed(selectedTab) ? 32 : 16) | ($composer.changed(modifier) ? 256 : 128);
        if (($dirty & 1171) != 1170 || !$composer.isSkipping()) {
            $composer.startReplaceGroup(1849434622);
            // rememberedValue yields ComposerEmpty.EMPTY only when the slot is new, so this state
            // is seeded once with the first selectedTab. Later selectedTab values do not reseed it
            // here.
            Object objM = $composer.rememberedValue();
            ComposerEmpty composerEmpty = ComposerEmpty.EMPTY;
            Alignments key = Alignments.structuralPolicy;
            if (objM == composerEmpty) {
                objM = StateFactory.mutableState(selectedTab, key);
                $composer.updateRememberedValue(objM);
            }
            MutableState selectedTabState = (MutableState) objM;
            // Each following slot uses the same create-once pattern. pressedTabState starts as
            // null.
            Object obj = StringFormat.restartRemembered(1849434622, $composer, false);
            if (obj == composerEmpty) {
                obj = StateFactory.mutableState(null, key);
                $composer.updateRememberedValue(obj);
            }
            MutableState pressedTabState = (MutableState) obj;
            Object objE2 = StringFormat.restartRemembered(1849434622, $composer, false);
            if (objE2 == composerEmpty) {
                // selectedTabIndex starts at 1 and selectionProgress at 1.0. Both state objects
                // are created once and then handed to SelectedTabEffect and TabIndicatorOffset.
                objE2 = IntStates.mutableIntStateOf(1);
                $composer.updateRememberedValue(objE2);
            }
            IntState selectedTabIndex = (IntState) objE2;
            Object objE3 = StringFormat.restartRemembered(1849434622, $composer, false);
            if (objE3 == composerEmpty) {
                objE3 = StateFactory.mutableFloatState(1.0f);
                $composer.updateRememberedValue(objE3);
            }
            FloatState selectionProgress = (FloatState) objE3;
            Object objE4 = StringFormat.restartRemembered(1849434622, $composer, false);
            if (objE4 == composerEmpty) {
                // The map is seeded with the first selected tab, so that tab is composed on the
                // very first pass, before any effect has been launched.
                TabVisibilityMap visibilityMap = new TabVisibilityMap();
                objE4 = visibilityMap;
                visibilityMap.put(selectedTab, Boolean.TRUE);
                $composer.updateRememberedValue(objE4);
            }
            TabVisibilityMap tabVisibility = (TabVisibilityMap) objE4;
            $composer.end(false);
            // Marks the current selectedTab as visible on every composition, writing only when its
            // entry is not already TRUE. This method never sets an entry back, so a deselected tab
            // stays composed.
            Object obj4 = tabVisibility.get(selectedTab);
            Boolean bool = Boolean.TRUE;
            if (!Checks.areEqual(obj4, bool)) {
                tabVisibility.put(selectedTab, bool);
            }
            UnitValue unit = UnitValue.INSTANCE;
            $composer.startReplaceGroup(-1633490746);
            // TabRowEffect is rebuilt whenever the tabs instance changes, but it is launched with
            // the constant unit key.
            boolean changed = $composer.changedInstance(tabs);
            Object obj5 = $composer.rememberedValue();
            if (changed || obj5 == composerEmpty) {
                obj5 = new TabRowEffect(tabs, tabVisibility, null);
                $composer.updateRememberedValue(obj5);
            }
            Function2 effect = (Function2) obj5;
            $composer.end(false);
            Checks.launchEffect(unit, $composer, effect);
            $composer.startReplaceGroup(-1224400529);
            // ($dirty & 112) == 32 holds when selectedTab's slot reports a change. Together with a
            // new selectionProgress instance, this decides whether SelectedTabEffect is rebuilt
            // before it is launched keyed on selectedTab.
            boolean changed2 = ($dirty & 112) == 32 | $composer.changedInstance(selectionProgress);
            Object obj6 = $composer.rememberedValue();
            if (changed2 || obj6 == composerEmpty) {
                obj6 = new SelectedTabEffect(selectedTab, selectionProgress, selectedTabState, pressedTabState, selectedTabIndex, null);
                $composer.updateRememberedValue(obj6);
            }
            Function2 effect2 = (Function2) obj6;
            $composer.end(false);
            Checks.launchEffect(selectedTab, $composer, effect2);
            // dir is -1 under a right-to-left layout direction and 1 otherwise. Every
            // TabIndicatorOffset receives it and is rebuilt when it changes.
            int dir;
            if ($composer.consume(LocalsHelper.localLayoutDirection) == LayoutDirection.Rtl) {
                dir = -1;
            } else {
                dir = 1;
            }
            // True whenever pressedTabState holds a tab; the same value is passed to content for
            // every tab.
            boolean hasAnyTab = pressedTabState.getValue() != null;
            // Root box node: the node is created while inserting and reused on recomposition.
            // Measure policy, local map and modifier are applied each time, while the key hash is
            // written only when inserting or when it differs from the remembered value.
            Modifier modifierF = ReaderUtils.wrapModifier(modifier);
            Alignment alignment = Alignments.defaultAlignment;
            BoxLayoutMeasure boxMeasurePolicy = BoxAlign.measurePolicy(alignment, false);
            int keyHash = $composer.compoundKeyHash;
            ComposeSlot localMap = $composer.currentLocalMap();
            Modifier materialized = ModifierExt.materialize($composer, modifierF);
            Applier applier = ComposeLayoutNodes.nodeFactory;
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(applier);
            } else {
                $composer.useNode();
            }
            ColorUtils.set(boxMeasurePolicy, $composer, ComposeLayoutNodes.setMeasurePolicy);
            ColorUtils.set(localMap, $composer, ComposeLayoutNodes.setLocalMap);
            ComposeSetBlock composeSetBlock = ComposeLayoutNodes.setKeyHash;
            if ($composer.inserting || !Checks.areEqual($composer.rememberedValue(), keyHash)) {
                StringFormat.updateKeyHash(keyHash, $composer, keyHash, composeSetBlock);
            }
            ColorUtils.set(materialized, $composer, ComposeLayoutNodes.setModifier);
            $composer.startReplaceGroup(620377072);
            // Walks tabs in their given order. Every tab opens and closes a replace group even
            // when it is hidden, so the group structure keeps one entry per tab.
            for (Enum tab : (Iterable<Enum>) tabs) {
                $composer.startReplaceGroup(620377961);
                if (Checks.areEqual(tabVisibility.get(tab), Boolean.TRUE)) {
                    // A movable group keyed by the tab object keeps that tab's remembered values
                    // attached to the tab rather than to its position, so hiding or reordering
                    // another tab does not shift them.
                    $composer.startMovableGroup(2086953325, tab);
                    boolean isSelected = Checks.areEqual(tab, selectedTabState.getValue());
                    boolean isPressed = Checks.areEqual(tab, pressedTabState.getValue());
                    boolean activeTab;
                    // A tab is active when it is selected or pressed. For example, with A selected
                    // and B pressed, both A and B are active.
                    if (!isSelected && !isPressed) {
                        activeTab = false;
                    } else {
                        activeTab = true;
                    }
                    FillElement fill = androidx.compose.foundation.layout.c.c;
                    // The measure policy is remembered per tab and rebuilt only when activeTab
                    // flips.
                    $composer.startReplaceGroup(5004770);
                    boolean changed3 = $composer.changedBoolean(activeTab);
                    Object obj7 = $composer.rememberedValue();
                    if (changed3 || obj7 == composerEmpty) {
                        obj7 = new ConditionalMeasurePolicy(activeTab);
                        $composer.updateRememberedValue(obj7);
                    }
                    BoxLayoutMeasure tabMeasurePolicy = (BoxLayoutMeasure) obj7;
                    $composer.end(false);
                    // Outer tab node: it is laid out with fill and the conditional policy. An
                    // inner box node inside it carries the offset modifier and hosts content.
                    int keyHash2 = $composer.compoundKeyHash;
                    ComposeSlot localMap2 = $composer.currentLocalMap();
                    Modifier materialized2 = ModifierExt.materialize($composer, fill);
                    Applier applier2 = ComposeLayoutNodes.nodeFactory;
                    $composer.startNode();
                    if ($composer.inserting) {
                        $composer.createNode(applier2);
                    } else {
                        $composer.useNode();
                    }
                    ComposeSetBlock composeSetBlock2 = ComposeLayoutNodes.setMeasurePolicy;
                    ColorUtils.set(tabMeasurePolicy, $composer, composeSetBlock2);
                    ComposeSetBlock composeSetBlock3 = ComposeLayoutNodes.setLocalMap;
                    ColorUtils.set(localMap2, $composer, composeSetBlock3);
                    ComposeSetBlock composeSetBlock4 = ComposeLayoutNodes.setKeyHash;
                    if ($composer.inserting || !Checks.areEqual($composer.rememberedValue(), keyHash2)) {
                        StringFormat.updateKeyHash(keyHash2, $composer, keyHash2, composeSetBlock4);
                    }
                    ComposeSetBlock composeSetBlock5 = ComposeLayoutNodes.setModifier;
                    ColorUtils.set(materialized2, $composer, composeSetBlock5);
                    $composer.startReplaceGroup(-1224400529);
                    // Rebuilt when dir, the selectionProgress instance, isSelected or isPressed
                    // changes. selectedTabIndex is not part of the key because its state object is
                    // created once and never replaced.
                    boolean changed4 = $composer.changedInt(dir) | $composer.changedInstance(selectionProgress) | $composer.changedBoolean(isSelected) | $composer.changedBoolean(isPressed);
                    Object obj8 = $composer.rememberedValue();
                    if (changed4 || obj8 == composerEmpty) {
                        obj8 = new TabIndicatorOffset(dir, selectionProgress, isSelected, isPressed, selectedTabIndex);
                        $composer.updateRememberedValue(obj8);
                    }
                    Function1 unaryFunction = (Function1) obj8;
                    $composer.end(false);
                    Modifier modifierA = androidx.compose.ui.graphics.a.a(fill, unaryFunction);
                    BoxLayoutMeasure boxMeasurePolicy2 = BoxAlign.measurePolicy(alignment, false);
                    int keyHash3 = $composer.compoundKeyHash;
                    ComposeSlot localMap3 = $composer.currentLocalMap();
                    Modifier materialized3 = ModifierExt.materialize($composer, modifierA);
                    $composer.startNode();
                    if ($composer.inserting) {
                        $composer.createNode(applier2);
                    } else {
                        $composer.useNode();
                    }
                    ColorUtils.set(boxMeasurePolicy2, $composer, composeSetBlock2);
                    ColorUtils.set(localMap3, $composer, composeSetBlock3);
                    if ($composer.inserting || !Checks.areEqual($composer.rememberedValue(), keyHash3)) {
                        StringFormat.updateKeyHash(keyHash3, $composer, keyHash3, composeSetBlock4);
                    }
                    ColorUtils.set(materialized3, $composer, composeSetBlock5);
                    content.invoke(tab, hasAnyTab, $composer, 384);
                    // Closes the inner box node, the outer tab node, and then the movable group.
                    // The per-tab replace group closes after the if, so hidden tabs close it too.
                    $composer.end(true);
                    $composer.end(true);
                    $composer.end(false);
                }
                $composer.end(false);
            }
            $composer.end(false);
            // Closes the root box node opened before the loop.
            $composer.end(true);
        } else {
            $composer.skipToGroupEnd();
        }
        // When the composer returns a scope, TabRowUpdate stores the original arguments and
        // $changed so this composable can be run again by itself.
        RecomposeScope recomposeScope = $composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateBlock = new TabRowUpdate(tabs, selectedTab, modifier, content, $changed);
        }
    }

    /**
     * Slides secondaryPage in and out with slideProgress. From the first time visible is true, it
     * also composes secondaryOverlay in a second layer, and it calls the scrim after the root node
     * is closed.
     */
    public static final void animatedOverlay(boolean visible, Action2 onDismissOverlay, Modifier modifier, ComposableFunction secondaryPage, ComposableFunction secondaryOverlay, Composer $composer, int $changed) {
        $composer.startRestartGroup(202488457);
        int $dirty;
        // A slot is compared only when the caller left its bits clear in $changed. A caller such
        // as overlayHost can set both bits to mark an argument static and save the comparison.
        if (($changed & 6) == 0) {
            $dirty = ($composer.changedBoolean(visible) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changedInstance(onDismissOverlay) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer.changed(modifier) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= $composer.changedInstance(secondaryPage) ? 2048 : 1024;
        }
        // secondaryOverlay's slot uses 8192/16384. The 9363 mask reads bit 1 plus the lower bit of
        // all five slots, and 9362 means every one reported unchanged.
        int $dirty2 = ($changed & 24576) == 0 ? $dirty | ($composer.changedInstance(secondaryOverlay) ? 16384 : 8192) : $dirty;
        if (($dirty2 & 9363) != 9362 || !$composer.isSkipping()) {
            $composer.startReplaceGroup(1849434622);
            Object objM = $composer.rememberedValue();
            ComposerEmpty composerEmpty = ComposerEmpty.EMPTY;
            if (objM == composerEmpty) {
                objM = StateFactory.mutableStateOf(visible, Alignments.structuralPolicy);
                $composer.updateRememberedValue(objM);
            }
            MutableState keptPageVisible = (MutableState) objM;
            $composer.end(false);
            // Latches to true the first time visible is true. This method never sets it back to
            // false, and the state is handed to KeptPageEffect, which is launched once with the
            // unit key.
            if (visible && !((Boolean) keptPageVisible.getValue()).booleanValue()) {
                keptPageVisible.setValue(Boolean.TRUE);
            }
            UnitValue unit = UnitValue.INSTANCE;
            $composer.startReplaceGroup(5004770);
            Object obj2 = $composer.rememberedValue();
            if (obj2 == composerEmpty) {
                obj2 = new KeptPageEffect(keptPageVisible, null);
                $composer.updateRememberedValue(obj2);
            }
            Function2 effect = (Function2) obj2;
            $composer.end(false);
            Checks.launchEffect(unit, $composer, effect);
            int dir = $composer.consume(LocalsHelper.localLayoutDirection) == LayoutDirection.Rtl ? -1 : 1;
            // visibleState, not visible itself, feeds the derived state below. That state is
            // created only once and would otherwise keep the first value.
            MutableState visibleState = StateFactory.updatedState(visible, $composer);
            float f = visible ? 1.0f : 0.0f;
            // The target is 1.0 when visible and 0.0 when hidden. For example, visible turning
            // false gives target 0.0 with a 260 ms tween under slideSpec, while turning true uses
            // 300 ms.
            StateValue slideProgress = FloatAnimations.animateFloat(f, MathUtil.tween(visible ? 300 : 260, 0, slideSpec, 2), "keptPageSlideProgress", $composer, 3072, 20);
            $composer.startReplaceGroup(1849434622);
            Object obj4 = $composer.rememberedValue();
            if (obj4 == composerEmpty) {
                // Derived state built once from visibleState and slideProgress through
                // DispatchTask mode 9. It is read only by the kept layer's SlideMeasurePolicy.
                obj4 = StateFactory.derivedState(new DispatchTask(visibleState, 9, slideProgress));
                $composer.updateRememberedValue(obj4);
            }
            StateValue keptSlideProgress = (StateValue) obj4;
            $composer.end(false);
            FillElement fill = androidx.compose.foundation.layout.c.c;
            // The root box combines the caller's modifier with fill.
            Modifier modifierF = ReaderUtils.wrapModifier(modifier.then(fill));
            Alignment alignment = Alignments.defaultAlignment;
            BoxLayoutMeasure boxMeasurePolicy = BoxAlign.measurePolicy(alignment, false);
            int keyHash = $composer.compoundKeyHash;
            ComposeSlot localMap = $composer.currentLocalMap();
            Modifier materialized = ModifierExt.materialize($composer, modifierF);
            Applier applier = ComposeLayoutNodes.nodeFactory;
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(applier);
            } else {
                $composer.useNode();
            }
            ComposeSetBlock setMeasurePolicy = ComposeLayoutNodes.setMeasurePolicy;
            ColorUtils.set(boxMeasurePolicy, $composer, setMeasurePolicy);
            ComposeSetBlock setLocalMap = ComposeLayoutNodes.setLocalMap;
            ColorUtils.set(localMap, $composer, setLocalMap);
            ComposeSetBlock setKeyHash = ComposeLayoutNodes.setKeyHash;
            if ($composer.inserting || !Checks.areEqual($composer.rememberedValue(), keyHash)) {
                StringFormat.updateKeyHash(keyHash, $composer, keyHash, setKeyHash);
            }
            ComposeSetBlock setModifier = ComposeLayoutNodes.setModifier;
            ColorUtils.set(materialized, $composer, setModifier);
            // First child: SlideOffset mode 1 is rebuilt when dir or slideProgress changes, and
            // SlideAlpha mode 1 when slideProgress changes. Both apply on top of fill, and the
            // child hosts secondaryPage.
            $composer.startReplaceGroup(-1633490746);
            boolean z = $composer.changedInt(dir) | $composer.changed(slideProgress);
            Object objM2 = $composer.rememberedValue();
            if (z || objM2 == composerEmpty) {
                objM2 = new SlideOffset(dir, slideProgress, 1);
                $composer.updateRememberedValue(objM2);
            }
            Function1 unaryFunction = (Function1) objM2;
            $composer.end(false);
            Modifier modifierA = androidx.compose.ui.graphics.a.a(fill, unaryFunction);
            $composer.startReplaceGroup(5004770);
            boolean z2 = $composer.changed(slideProgress);
            Object objM3 = $composer.rememberedValue();
            if (z2 || objM3 == composerEmpty) {
                objM3 = new SlideAlpha(slideProgress, 1);
                $composer.updateRememberedValue(objM3);
            }
            Function1 unaryFunction2 = (Function1) objM3;
            $composer.end(false);
            Modifier modifierC = androidx.compose.ui.draw.a.c(modifierA, unaryFunction2);
            BoxLayoutMeasure boxMeasurePolicy2 = BoxAlign.measurePolicy(alignment, false);
            int keyHash2 = $composer.compoundKeyHash;
            ComposeSlot localMap2 = $composer.currentLocalMap();
            Modifier materialized2 = ModifierExt.materialize($composer, modifierC);
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(applier);
            } else {
                $composer.useNode();
            }
            ColorUtils.set(boxMeasurePolicy2, $composer, setMeasurePolicy);
            ColorUtils.set(localMap2, $composer, setLocalMap);
            if ($composer.inserting || !Checks.areEqual($composer.rememberedValue(), keyHash2)) {
                StringFormat.updateKeyHash(keyHash2, $composer, keyHash2, setKeyHash);
            }
            ColorUtils.set(materialized2, $composer, setModifier);
            // Shifting by 9 and masking with 14 moves secondaryPage's slot (1024/2048) down to the
            // lambda's first-argument slot (2/4). A changed page, 2048, arrives as 4.
            secondaryPage.invoke($composer, ($dirty2 >> 9) & 14);
            $composer.end(true);
            $composer.startReplaceGroup(1147675685);
            // Entered only after keptPageVisible has latched true. Its node measures with a
            // SlideMeasurePolicy over keptSlideProgress, and that policy is created once.
            if (((Boolean) keptPageVisible.getValue()).booleanValue()) {
                $composer.startReplaceGroup(5004770);
                Object objM4 = $composer.rememberedValue();
                if (objM4 == composerEmpty) {
                    objM4 = new SlideMeasurePolicy(1, keptSlideProgress);
                    $composer.updateRememberedValue(objM4);
                }
                BoxLayoutMeasure slideMeasurePolicy = (BoxLayoutMeasure) objM4;
                $composer.end(false);
                int keyHash3 = $composer.compoundKeyHash;
                ComposeSlot localMap3 = $composer.currentLocalMap();
                Modifier materialized3 = ModifierExt.materialize($composer, fill);
                $composer.startNode();
                if ($composer.inserting) {
                    $composer.createNode(applier);
                } else {
                    $composer.useNode();
                }
                ColorUtils.set(slideMeasurePolicy, $composer, setMeasurePolicy);
                ColorUtils.set(localMap3, $composer, setLocalMap);
                if ($composer.inserting || !Checks.areEqual($composer.rememberedValue(), keyHash3)) {
                    StringFormat.updateKeyHash(keyHash3, $composer, keyHash3, setKeyHash);
                }
                ColorUtils.set(materialized3, $composer, setModifier);
                // The ListState and DismissAction(3) are each remembered once and passed, together
                // with the SlideOffset mode 2 modifier, to androidx.compose.foundation.a.c.
                $composer.startReplaceGroup(1849434622);
                Object objM5 = $composer.rememberedValue();
                if (objM5 == composerEmpty) {
                    objM5 = new ListState();
                    $composer.updateRememberedValue(objM5);
                }
                ListState keptPageInteraction = (ListState) objM5;
                $composer.end(false);
                $composer.startReplaceGroup(-1633490746);
                // The inner layer's offset still follows slideProgress, while the enclosing node
                // measures with keptSlideProgress.
                boolean z3 = $composer.changedInt(dir) | $composer.changed(slideProgress);
                Object objM6 = $composer.rememberedValue();
                if (z3 || objM6 == composerEmpty) {
                    objM6 = new SlideOffset(dir, slideProgress, 2);
                    $composer.updateRememberedValue(objM6);
                }
                Function1 unaryFunction3 = (Function1) objM6;
                $composer.end(false);
                Modifier modifierA2 = androidx.compose.ui.graphics.a.a(fill, unaryFunction3);
                $composer.startReplaceGroup(1849434622);
                Object objM7 = $composer.rememberedValue();
                if (objM7 == composerEmpty) {
                    objM7 = new DismissAction(3);
                    $composer.updateRememberedValue(objM7);
                }
                Action2 keptPageDismiss = (Action2) objM7;
                $composer.end(false);
                Modifier modifierClickable = androidx.compose.foundation.a.c(modifierA2, keptPageInteraction, null, false, null, keptPageDismiss, 28);
                BoxLayoutMeasure boxMeasurePolicy3 = BoxAlign.measurePolicy(alignment, false);
                int keyHash4 = $composer.compoundKeyHash;
                ComposeSlot localMap4 = $composer.currentLocalMap();
                Modifier materialized4 = ModifierExt.materialize($composer, modifierClickable);
                $composer.startNode();
                if ($composer.inserting) {
                    $composer.createNode(applier);
                } else {
                    $composer.useNode();
                }
                ColorUtils.set(boxMeasurePolicy3, $composer, setMeasurePolicy);
                ColorUtils.set(localMap4, $composer, setLocalMap);
                if ($composer.inserting || !Checks.areEqual($composer.rememberedValue(), keyHash4)) {
                    StringFormat.updateKeyHash(keyHash4, $composer, keyHash4, setKeyHash);
                }
                ColorUtils.set(materialized4, $composer, setModifier);
                // Shifting by 12 and masking with 14 moves secondaryOverlay's slot (8192/16384) to
                // 2/4.
                secondaryOverlay.invoke($composer, ($dirty2 >> 12) & 14);
                // Closes the inner kept node and then its outer node.
                $composer.end(true);
                $composer.end(true);
            }
            // Closes the replace group around the kept layer, then the root box node.
            $composer.end(false);
            $composer.end(true);
            // $dirty2 & 126 forwards only the slots of visible and onDismissOverlay (bits 2 to
            // 64), which line up with overlayScrim's first two arguments.
            DimensionKt.overlayScrim(visible, onDismissOverlay, $composer, $dirty2 & 126);
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = $composer.endRestartGroup();
        if (recomposeScope != null) {
            // The update block keeps the original $changed so that a rerun recomputes the flags
            // the same way.
            recomposeScope.updateBlock = new AnimatedOverlayUpdate(visible, onDismissOverlay, modifier, secondaryPage, secondaryOverlay, $changed);
        }
    }

    /**
     * Shows content for a non-null page through enter and exit transitions, and slides actions
     * with the same progress. A null page means hidden. Bit 4 of i marks modifier as defaulted.
     */
    public static final void pageOverlay(Object page, Action2 onDismissOverlay, Modifier modifier, ComposableFunction actions, ComposableFunction content, Composer $composer, int $changed, int i) {
        Modifier modifierI;
        Checks.checkParameter(onDismissOverlay, "onDismissOverlay");
        $composer.startRestartGroup(-1321648704);
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            // Bit 8 of $changed selects an identity comparison for page instead of an equality
            // comparison.
            boolean pageChanged = ($changed & 8) == 0 ? $composer.changed(page) : $composer.changedInstance(page);
            $dirty |= pageChanged ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changedInstance(onDismissOverlay) ? 32 : 16;
        }
        // When bit 4 of i is set, the modifier slot is marked static with 384 so it is never
        // compared, and ModifierCompanion.instance replaces it once the body runs.
        if ((i & 4) != 0) {
            $dirty |= 384;
            modifierI = modifier;
        } else {
            modifierI = modifier;
            if (($changed & 384) == 0) {
                $dirty |= $composer.changed(modifierI) ? 256 : 128;
            }
        }
        if (($changed & 3072) == 0) {
            $dirty |= $composer.changedInstance(actions) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            $dirty |= $composer.changedInstance(content) ? 16384 : 8192;
        }
        if (($dirty & 9363) != 9362 || !$composer.isSkipping()) {
            if ((i & 4) != 0) {
                modifierI = ModifierCompanion.instance;
            }
            // show follows page != null, for example a page object gives show true and null gives
            // false.
            boolean show = page != null;
            $composer.startReplaceGroup(1849434622);
            Object objM = $composer.rememberedValue();
            ComposerEmpty composerEmpty = ComposerEmpty.EMPTY;
            // overlayPage is seeded with the first page and updated only for non-null pages. When
            // page turns null, OverlayContent still holds the last page it showed while show is
            // false.
            if (objM == composerEmpty) {
                objM = StateFactory.mutableStateOf(page, Alignments.structuralPolicy);
                $composer.updateRememberedValue(objM);
            }
            MutableState overlayPage = (MutableState) objM;
            $composer.end(false);
            if (page != null) {
                overlayPage.setValue(page);
            }
            // Evaluates to -1 for a right-to-left layout direction and 1 otherwise.
            int dir = ($composer.consume(LocalsHelper.localLayoutDirection) == LayoutDirection.Rtl ? 1 : 0) != 0 ? -1 : 1;
            float f = show ? 1.0f : 0.0f;
            // Same timing as the other overlay: target 1.0 over 300 ms when showing, and 0.0 over
            // 260 ms when hiding.
            StateValue slideProgress = FloatAnimations.animateFloat(f, MathUtil.tween(show ? 300 : 260, 0, slideSpec, 2), "pageSlideProgress", $composer, 3072, 20);
            FillElement fill = androidx.compose.foundation.layout.c.c;
            Modifier modifierF = ReaderUtils.wrapModifier(modifierI.then(fill));
            Alignment alignment = Alignments.defaultAlignment;
            BoxLayoutMeasure boxMeasurePolicy = BoxAlign.measurePolicy(alignment, false);
            int keyHash = $composer.compoundKeyHash;
            ComposeSlot localMap = $composer.currentLocalMap();
            Modifier materialized = ModifierExt.materialize($composer, modifierF);
            Applier applier = ComposeLayoutNodes.nodeFactory;
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(applier);
            } else {
                $composer.useNode();
            }
            ComposeSetBlock setMeasurePolicy = ComposeLayoutNodes.setMeasurePolicy;
            ColorUtils.set(boxMeasurePolicy, $composer, setMeasurePolicy);
            ComposeSetBlock setLocalMap = ComposeLayoutNodes.setLocalMap;
            ColorUtils.set(localMap, $composer, setLocalMap);
            ComposeSetBlock setKeyHash = ComposeLayoutNodes.setKeyHash;
            if ($composer.inserting || !Checks.areEqual($composer.rememberedValue(), keyHash)) {
                StringFormat.updateKeyHash(keyHash, $composer, keyHash, setKeyHash);
            }
            ComposeSetBlock setModifier = ComposeLayoutNodes.setModifier;
            ColorUtils.set(materialized, $composer, setModifier);
            // The actions child uses SlideOffset and SlideAlpha mode 0, rebuilt on the same keys
            // as in animatedOverlay.
            $composer.startReplaceGroup(-1633490746);
            boolean z = $composer.changedInt(dir) | $composer.changed(slideProgress);
            Object objM2 = $composer.rememberedValue();
            if (z || objM2 == composerEmpty) {
                objM2 = new SlideOffset(dir, slideProgress, 0);
                $composer.updateRememberedValue(objM2);
            }
            Function1 unaryFunction = (Function1) objM2;
            $composer.end(false);
            Modifier modifierA = androidx.compose.ui.graphics.a.a(fill, unaryFunction);
            $composer.startReplaceGroup(5004770);
            boolean z2 = $composer.changed(slideProgress);
            Object objM3 = $composer.rememberedValue();
            if (z2 || objM3 == composerEmpty) {
                objM3 = new SlideAlpha(slideProgress, 0);
                $composer.updateRememberedValue(objM3);
            }
            Function1 unaryFunction2 = (Function1) objM3;
            $composer.end(false);
            Modifier modifierC = androidx.compose.ui.draw.a.c(modifierA, unaryFunction2);
            BoxLayoutMeasure boxMeasurePolicy2 = BoxAlign.measurePolicy(alignment, false);
            int keyHash2 = $composer.compoundKeyHash;
            ComposeSlot localMap2 = $composer.currentLocalMap();
            Modifier materialized2 = ModifierExt.materialize($composer, modifierC);
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(applier);
            } else {
                $composer.useNode();
            }
            ColorUtils.set(boxMeasurePolicy2, $composer, setMeasurePolicy);
            ColorUtils.set(localMap2, $composer, setLocalMap);
            if ($composer.inserting || !Checks.areEqual($composer.rememberedValue(), keyHash2)) {
                StringFormat.updateKeyHash(keyHash2, $composer, keyHash2, setKeyHash);
            }
            ColorUtils.set(materialized2, $composer, setModifier);
            // Moves the actions slot (1024/2048) down to the lambda's first-argument slot (2/4).
            actions.invoke($composer, ($dirty >> 9) & 14);
            $composer.end(true);
            // Enter and exit use 300 ms and 260 ms tweens with slideSpec, matching slideProgress.
            // Their offset lambdas, SlideOffsetFunction modes 0 and 1, are rebuilt only when dir
            // changes and are wrapped by FloatAnimationMapper modes 0 and 2.
            TimeSpec enterDuration = MathUtil.tween(300, 0, slideSpec, 2);
            $composer.startReplaceGroup(5004770);
            boolean z3 = $composer.changedInt(dir);
            Object objM4 = $composer.rememberedValue();
            if (z3 || objM4 == composerEmpty) {
                objM4 = new SlideOffsetFunction(dir, 0);
                $composer.updateRememberedValue(objM4);
            }
            Function1 enterOffset = (Function1) objM4;
            $composer.end(false);
            TransitionKey transitionDefault = TransitionDefaults.defaultValue;
            FloatAnimationMapper enterMapper = new FloatAnimationMapper(0, enterOffset);
            EnterTransition enterTransition = new EnterTransition(new TransitionParts(null, new TweenAnimation(enterMapper, enterDuration), null, null, null, 61));
            TimeSpec exitDuration = MathUtil.tween(260, 0, slideSpec, 2);
            $composer.startReplaceGroup(5004770);
            boolean z4 = $composer.changedInt(dir);
            Object objM5 = $composer.rememberedValue();
            if (z4 || objM5 == composerEmpty) {
                objM5 = new SlideOffsetFunction(dir, 1);
                $composer.updateRememberedValue(objM5);
            }
            Function1 exitOffset = (Function1) objM5;
            $composer.end(false);
            FloatAnimationMapper exitMapper = new FloatAnimationMapper(2, exitOffset);
            // Runs inside the root box after actions. show, fill, both transitions and an
            // OverlayContent lambda capturing overlayPage, content and $dirty all go to
            // androidx.compose.animation.a.b.
            androidx.compose.animation.a.b(show, fill, enterTransition, new ExitTransition(new TransitionParts(null, new TweenAnimation(exitMapper, exitDuration), null, null, null, 61)),
                    null, ComposableLambdas.composableLambda(931762082, new OverlayContent(overlayPage, content, $dirty), $composer), $composer, 196656);
            $composer.end(true);
            // $dirty & 112 keeps only onDismissOverlay's slot (16/32/64). The first slot stays
            // zero because show is computed here rather than passed in.
            DimensionKt.overlayScrim(show, onDismissOverlay, $composer, $dirty & 112);
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = $composer.endRestartGroup();
        if (recomposeScope != null) {
            // modifierI is stored as resolved, and i is kept so defaults apply the same way on a
            // rerun.
            recomposeScope.updateBlock = new PageOverlayUpdate(page, onDismissOverlay, modifierI, actions, content, $changed, i);
        }
    }

    /**
     * Routes to animatedOverlay when animationEnabled is true. Otherwise it calls pageOverlay with
     * a page of UnitValue.INSTANCE when visible and null when not, so visible drives show either
     * way.
     */
    public static final void overlayHost(boolean visible, Action2 onDismissOverlay, ModifierCompanion modifier, boolean animationEnabled, ComposableFunction secondaryPage, ComposableFunction secondaryOverlay, Composer $composer, int $changed, int i) {
        Checks.checkParameter(onDismissOverlay, "onDismissOverlay");
        $composer.startRestartGroup(-1764488473);
        // visible and onDismissOverlay are always compared, and 384 marks the modifier slot
        // static. When bit 8 of i is set, animationEnabled's slot also gets 3072 (3456 in total)
        // and is never compared.
        int $changed3 = ($composer.changedBoolean(visible) ? 4 : 2) | $changed | ($composer.changedInstance(onDismissOverlay) ? 32 : 16);
        int $changed4 = $changed3 | 384;
        int $dirty = i & 8;
        if ($dirty != 0) {
            $changed4 = $changed3 | 3456;
        } else if (($changed & 3072) == 0) {
            $changed4 |= $composer.changedBoolean(animationEnabled) ? 2048 : 1024;
        }
        ModifierCompanion modifier2;
        // 74899 reads bit 1 plus the lower bit of all six slots. The method skips only when each
        // slot reports unchanged (74898) and the composer is skipping.
        if ((74899 & $changed4) == 74898 && $composer.isSkipping()) {
            $composer.skipToGroupEnd();
            modifier2 = modifier;
        } else {
            modifier2 = ModifierCompanion.instance;
            // A defaulted animationEnabled becomes false, which selects pageOverlay.
            if ($dirty != 0) {
                animationEnabled = false;
            }
            if (animationEnabled) {
                $composer.startReplaceGroup(228926887);
                // $changed4 & 1022 forwards the first three slots. 27648, which is 3072 plus
                // 24576, sets both bits of the secondaryPage and secondaryOverlay slots so
                // animatedOverlay does not compare them.
                animatedOverlay(visible, onDismissOverlay, modifier2, secondaryPage, secondaryOverlay, $composer, $changed4 & 1022 | 27648);
                $composer.end(false);
            } else {
                $composer.startReplaceGroup(229175724);
                // 28032, which is 384 plus 3072 plus 24576, marks modifier, actions and content
                // static, and & 112 forwards onDismissOverlay's slot. page's slot stays clear so
                // it is compared by equality, and i is 0, so no default applies.
                pageOverlay(visible ? UnitValue.INSTANCE : null, onDismissOverlay, modifier2, secondaryPage, ComposableLambdas.composableLambda(-2122264506, new OverlayContentSlot(secondaryOverlay, 0), $composer), $composer,
                        $changed4 & 112 | 28032, 0);
                $composer.end(false);
            }
        }
        RecomposeScope recomposeScope = $composer.endRestartGroup();
        if (recomposeScope != null) {
            // modifier2 is what the rerun receives, along with the original $changed and i.
            recomposeScope.updateBlock = new OverlayHostUpdate(visible, onDismissOverlay, modifier2, animationEnabled, secondaryPage, secondaryOverlay, $changed, i);
        }
    }
}
