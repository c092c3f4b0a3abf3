/*
 * Runs UI actions for the document, spreadsheet and slide viewer activities, plus focus handling,
 * activity-result launching and render sessions, all through one Action2 type. kind chooses the
 * branch, and the receiver is cast to the type that branch needs. Most branches call one or two
 * methods and return the unit value. Case 0 instead returns a content-capture wrapper or null.
 * Case 9 drains the NodeInvalidator's pending sets in a fixed order: properties nodes, then event
 * nodes, then focus targets. It then checks that none of them were refilled.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;
import android.widget.Toast;

import cn.lanmelin.office.DocumentReaderActivity;
import cn.lanmelin.office.ExcelViewerActivity;
import cn.lanmelin.office.MainActivity;
import cn.lanmelin.office.PptViewerActivity;
import cn.lanmelin.office.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One task class whose kind, set at construction, selects one branch of invoke(). The receiver holds
 * the object that the branch casts and acts on.
 */
public final class UiTask extends Task implements Action2 {
    /**
     * Set once in the constructor. Values 0 to 19 pick their own branches, and any other value,
     * including negatives, falls to the default branch.
     */
    public final /* synthetic */ int kind;

    /**
     * The final int becomes kind. The rest go to Task, with i2 moved to the second position in the
     * super call.
     */
    public /* synthetic */ UiTask(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, i2, cls, obj, str, str2);
        this.kind = i3;
    }

    @Override
    public final Object invoke() {
        UnitValue unitValue = UnitValue.INSTANCE;
        Object obj = this.receiver;
        switch (this.kind) {
            case 0:
                View view = (View) obj;
                // Content-capture importance is set only on API 30 and up, and a session is looked
                // up only on API 29 and up; below 29 this branch always returns null.
                if (Build.VERSION.SDK_INT >= 30) {
                    ViewApi30Impl.setImportantForContentCapture(view, 1);
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentCaptureSession contentCaptureSession = ViewApi29Impl.getContentCaptureSession(view);
                    // A view with no session also yields null, so callers of kind 0 must handle a
                    // null result.
                    if (contentCaptureSession != null) {
                        return new ContentCaptureWrapper(contentCaptureSession, view);
                    }
                }
                return null;
            case 1:
                q hostView = (q) obj;
                if (hostView.isFocused() || hostView.hasFocus()) {
                    hostView.clearFocus();
                }
                return unitValue;
            case 2:
                return ((q) obj).focusRect();
            case 3:
                // The reader activity is held as a DocumentViewActivity, which compiles only
                // because it is a subtype of it. Search is marked active before publishUiState so
                // that the published state carries the change. Cases 6 and 17 do the same for the
                // Excel and slide viewers.
                DocumentViewActivity documentViewActivity = (DocumentReaderActivity) obj;
                documentViewActivity.searchState.active = true;
                documentViewActivity.publishUiState();
                return unitValue;
            case 4:
                ((DocumentReaderActivity) obj).clearSearch();
                return unitValue;
            case 5:
                DocumentReaderActivity documentReaderActivity = (DocumentReaderActivity) obj;
                int DEFAULT_PAGE = DocumentReaderActivity.DEFAULT_PAGE;
                // The outline works as a toggle: a non-null list is set back to null, and only a
                // null list starts ActivityTask kind 2 through the view model.
                if (((List) documentReaderActivity.outlineItems.getValue()) != null) {
                    documentReaderActivity.outlineItems.setValue(null);
                } else {
                    documentReaderActivity.viewModel().runTask(new ActivityTask(documentReaderActivity, 2));
                }
                return unitValue;
            case 6:
                DocumentViewActivity documentViewActivity2 = (ExcelViewerActivity) obj;
                documentViewActivity2.searchState.active = true;
                documentViewActivity2.publishUiState();
                return unitValue;
            case 7:
                ((ExcelViewerActivity) obj).clearSearch();
                return unitValue;
            case 8:
                ExcelViewerActivity excelViewerActivity = (ExcelViewerActivity) obj;
                ExcelBook excelBook = excelViewerActivity.workbook;
                // Sorting needs a workbook, a sheet view and sheet info for the current index. If
                // any of them is null, or the sheet has zero columns, the branch ends without
                // acting.
                if (excelBook == null) {
                    return unitValue;
                }
                SheetGridView sheetGridView = excelViewerActivity.sheetView;
                if (sheetGridView == null) {
                    return unitValue;
                }
                int currentSheetIndex = sheetGridView.getCurrentSheetIndex();
                ZoomLevel sheet = excelBook.getSheetInfo(currentSheetIndex);
                if (sheet == null) {
                    return unitValue;
                }
                int i = sheet.columnCount;
                if (i != 0) {
                    int selectedColumnIndex = sheetGridView.getSelectedColumnIndex();
                    // An out-of-range selection does not sort. For example, index -1, or index 5
                    // on a five-column sheet, takes this path. Headers are shown if they were
                    // hidden, and a short toast asks for a column header.
                    if (selectedColumnIndex < 0 || selectedColumnIndex >= i) {
                        if (!sheetGridView.getShowHeaders()) {
                            excelViewerActivity.toolbarVisible.setValue(true);
                            SheetGridView sheetGridView2 = excelViewerActivity.sheetView;
                            if (sheetGridView2 != null) {
                                sheetGridView2.setShowHeaders(true);
                            }
                            // Revealing the headers also bumps sortRevision, even though no sort
                            // task is started on this path.
                            excelViewerActivity.sortRevision++;
                        }
                        Toast.makeText(excelViewerActivity, R.string.select_column_header, 0).show();
                        return unitValue;
                    }
                    ExcelBook excelBook2 = excelViewerActivity.workbook;
                    // Sheet info is read again from the workbook field to get the header row
                    // count.
                    ZoomLevel sheet2 = excelBook2 != null ? excelBook2.getSheetInfo(currentSheetIndex) : null;
                    // At least one header row is assumed: headerRows of 0 or less gives 1, and
                    // headerRows 3 gives 3. That value is passed to SortColumnTask.
                    int i2 = 1;
                    if (sheet2 != null && sheet2.headerRows > 0) {
                        i2 = sheet2.headerRows;
                    }
                    // The revision is incremented before the task is built, and the new value is
                    // passed in (for example, 4 after 3). The sort itself runs on the activity's
                    // executor, not within this call.
                    int i3 = excelViewerActivity.sortRevision + 1;
                    excelViewerActivity.sortRevision = i3;
                    excelViewerActivity.executor.execute(new SortColumnTask(excelBook, currentSheetIndex, selectedColumnIndex, i2, excelViewerActivity, i3));
                    return unitValue;
                }
                return unitValue;
            case 9:
                // Propagate pending focus invalidations to the focus targets they affect.
                NodeInvalidator focusInvalidationManager = (NodeInvalidator) obj;
                // Phase one walks pendingC, whose entries are cast to FocusPropertiesNode. For
                // each attached entry, focus targets found in its own delegate chain and below it
                // are added to pendingA. Phase two has to come after this, because it checks
                // membership in pendingA.
                NodeSet entity = focusInvalidationManager.pendingC;
                Object[] objArr = entity.elements;
                long[] jArr = entity.metadata;
                // The metadata holds one long per group of eight slots. The loop scans groups 0
                // through length, which is the array size minus 2, so a one-long array gives -1
                // and nothing is scanned.
                int length = jArr.length - 2;
                NodeSet entity2 = focusInvalidationManager.pendingA;
                if (length >= 0) {
                    int i4 = 0;
                    while (true) {
                        long j = jArr[i4];
                        // Skip metadata groups without occupied slots.
                        if (((((~j) << 7) & j) & -9187201950435737472L) != -9187201950435737472L) {
                            // The shift yields 1 only when i4 equals length, so every group except
                            // the last scans 8 slots and the last scans 7. With length 1, group 0
                            // covers slots 0 to 7 and group 1 covers slots 8 to 14.
                            int i5 = 8 - ((~(i4 - length)) >>> 31);
                            for (int i6 = 0; i6 < i5; i6++) {
                                // The low byte of j is the current slot's control byte, and a
                                // value below 128 (high bit clear) marks an occupied slot. The j
                                // >>= 8 below moves on to the next byte.
                                if ((j & 255) < 128) {
                                    // The element index is the group number times 8 plus the byte
                                    // position; for example, group 1, byte 2 gives element 10.
                                    BaseModifier propertiesNode = (BaseModifier) (FocusPropertiesNode) objArr[(i4 << 3) + i6];
                                    BaseModifier node = propertiesNode.node;
                                    // Unattached properties nodes contribute no targets.
                                    if (node.attached) {
                                        ObjectVector stack = null;
                                        // Depth-first walk over node and its delegates. A
                                        // FocusTarget is collected. A DelegatingModifier with kind
                                        // bit 1024 moves on to its first delegate carrying that
                                        // bit. When there is a second such delegate, both are
                                        // pushed onto a lazily created stack, so with delegates A
                                        // and B, B is popped before A. Any other node pops the
                                        // next entry, and the walk ends when pop yields null.
                                        while (node != null) {
                                            if (node instanceof FocusTarget) {
                                                entity2.add((FocusTarget) node);
                                            } else if ((node.kindSet & 1024) != 0 && (node instanceof DelegatingModifier)) {
                                                int i7 = 0;
                                                for (BaseModifier child = ((DelegatingModifier) node).firstDelegate; child != null; child = child.child) {
                                                    if ((child.kindSet & 1024) != 0) {
                                                        i7++;
                                                        if (i7 == 1) {
                                                            node = child;
                                                        } else {
                                                            if (stack == null) {
                                                                stack = new ObjectVector(new BaseModifier[16]);
                                                            }
                                                            if (node != null) {
                                                                stack.add(node);
                                                                node = null;
                                                            }
                                                            stack.add(child);
                                                        }
                                                    }
                                                }
                                                if (i7 == 1) {
                                                    continue;
                                                }
                                            }
                                            node = ComposeUtils.pop(stack);
                                        }
                                        BaseModifier root = propertiesNode.node;
                                        if (!root.attached) {
                                            throw new IllegalStateException("visitChildren called on an unattached node");
                                        }
                                        // Child walk. branches is a stack seeded with root's
                                        // child, or filled by addChildren when root has no child.
                                        // A popped node whose aggregateChildKindSet lacks bit 1024
                                        // goes to addChildren. Otherwise the chain is followed to
                                        // its first node with kind bit 1024, that node's delegates
                                        // are walked as above, and the branch stops there.
                                        ObjectVector branches = new ObjectVector(new BaseModifier[16]);
                                        BaseModifier firstChild = root.child;
                                        if (firstChild == null) {
                                            ComposeUtils.addChildren(branches, root);
                                        } else {
                                            branches.add(firstChild);
                                        }
                                        while (branches.isNotEmpty()) {
                                            BaseModifier node2 = (BaseModifier) branches.removeAt(branches.size - 1);
                                            if ((node2.aggregateChildKindSet & 1024) == 0) {
                                                ComposeUtils.addChildren(branches, node2);
                                                continue;
                                            }
                                            for (; node2 != null; node2 = node2.child) {
                                                if ((node2.kindSet & 1024) != 0) {
                                                    ObjectVector stack2 = null;
                                                    while (node2 != null) {
                                                        if (node2 instanceof FocusTarget) {
                                                            entity2.add((FocusTarget) node2);
                                                        } else if ((node2.kindSet & 1024) != 0 && (node2 instanceof DelegatingModifier)) {
                                                            int i8 = 0;
                                                            for (BaseModifier child2 = ((DelegatingModifier) node2).firstDelegate; child2 != null; child2 = child2.child) {
                                                                if ((child2.kindSet & 1024) != 0) {
                                                                    i8++;
                                                                    if (i8 == 1) {
                                                                        node2 = child2;
                                                                    } else {
                                                                        if (stack2 == null) {
                                                                            stack2 = new ObjectVector(new BaseModifier[16]);
                                                                        }
                                                                        if (node2 != null) {
                                                                            stack2.add(node2);
                                                                            node2 = null;
                                                                        }
                                                                        stack2.add(child2);
                                                                    }
                                                                }
                                                            }
                                                            if (i8 == 1) {
                                                                continue;
                                                            }
                                                        }
                                                        node2 = ComposeUtils.pop(stack2);
                                                    }
                                                    // Leaves the chain after the first node with bit
                                                    // 1024, so nodes further down that chain are not
                                                    // visited.
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                j >>= 8;
                            }
                            if (i5 != 8) {
                                break;
                            }
                        }
                        if (i4 == length) {
                            break;
                        }
                        i4++;
                    }
                }
                entity.clear();
                // Phase two walks pendingB, whose entries are event handlers. For each attached
                // handler, its node, delegates and child branches are searched for focus targets,
                // as in phase one. The search records whether more than one target is met and
                // whether any target is already in pendingA.
                NodeSet entity3 = focusInvalidationManager.pendingB;
                Object[] objArr2 = entity3.elements;
                long[] jArr2 = entity3.metadata;
                int length2 = jArr2.length - 2;
                NodeSet entity4 = focusInvalidationManager.pendingD;
                if (length2 >= 0) {
                    int i9 = 0;
                    while (true) {
                        long j2 = jArr2[i9];
                        // Same group test, slot count and byte scan as in phase one.
                        if (((((~j2) << 7) & j2) & -9187201950435737472L) != -9187201950435737472L) {
                            int i10 = 8 - ((~(i9 - length2)) >>> 31);
                            for (int i11 = 0; i11 < i10; i11++) {
                                if ((j2 & 255) < 128) {
                                    EventHandler eventHandler = (EventHandler) objArr2[(i9 << 3) + i11];
                                    BaseModifier eventNode = (BaseModifier) eventHandler;
                                    BaseModifier node3 = eventNode.node;
                                    // An unattached handler is sent Inactive at once, with no
                                    // search.
                                    if (!node3.attached) {
                                        eventHandler.onEvent(FocusStatus.Inactive);
                                    } else {
                                        FocusTarget lastTarget = null;
                                        ObjectVector stack3 = null;
                                        int i12 = 0;
                                        // z stays true as long as no found target is in pendingA.
                                        // i12 becomes 1 once a second target is seen, since
                                        // lastTarget is non-null by then.
                                        boolean z = true;
                                        while (node3 != null) {
                                            if (node3 instanceof FocusTarget) {
                                                FocusTarget target = (FocusTarget) node3;
                                                if (lastTarget != null) {
                                                    i12 = 1;
                                                }
                                                // A target already in pendingA is added to pendingD
                                                // and suppresses this handler's event. Phase three
                                                // then refreshes that target even if its state does
                                                // not change.
                                                if (entity2.contains(target)) {
                                                    entity4.add(target);
                                                    z = false;
                                                }
                                                lastTarget = target;
                                            } else if ((node3.kindSet & 1024) != 0 && (node3 instanceof DelegatingModifier)) {
                                                int i13 = 0;
                                                for (BaseModifier child3 = ((DelegatingModifier) node3).firstDelegate; child3 != null; child3 = child3.child) {
                                                    if ((child3.kindSet & 1024) != 0) {
                                                        i13++;
                                                        if (i13 == 1) {
                                                            node3 = child3;
                                                        } else {
                                                            if (stack3 == null) {
                                                                stack3 = new ObjectVector(new BaseModifier[16]);
                                                            }
                                                            if (node3 != null) {
                                                                stack3.add(node3);
                                                                node3 = null;
                                                            }
                                                            stack3.add(child3);
                                                        }
                                                    }
                                                }
                                                if (i13 == 1) {
                                                    continue;
                                                }
                                            }
                                            node3 = ComposeUtils.pop(stack3);
                                        }
                                        BaseModifier root2 = eventNode.node;
                                        if (!root2.attached) {
                                            throw new IllegalStateException("visitChildren called on an unattached node");
                                        }
                                        ObjectVector branches2 = new ObjectVector(new BaseModifier[16]);
                                        BaseModifier firstChild2 = root2.child;
                                        if (firstChild2 == null) {
                                            ComposeUtils.addChildren(branches2, root2);
                                        } else {
                                            branches2.add(firstChild2);
                                        }
                                        // Same child walk as in phase one, except that the targets
                                        // found here also update lastTarget, i12 and z.
                                        while (branches2.isNotEmpty()) {
                                            BaseModifier node4 = (BaseModifier) branches2.removeAt(branches2.size - 1);
                                            if ((node4.aggregateChildKindSet & 1024) == 0) {
                                                ComposeUtils.addChildren(branches2, node4);
                                            } else {
                                                for (; node4 != null; node4 = node4.child) {
                                                    if ((node4.kindSet & 1024) != 0) {
                                                        ObjectVector stack4 = null;
                                                        while (node4 != null) {
                                                            if (node4 instanceof FocusTarget) {
                                                                FocusTarget target2 = (FocusTarget) node4;
                                                                if (lastTarget != null) {
                                                                    i12 = 1;
                                                                }
                                                                if (entity2.contains(target2)) {
                                                                    entity4.add(target2);
                                                                    z = false;
                                                                }
                                                                lastTarget = target2;
                                                            } else if ((node4.kindSet & 1024) != 0 && (node4 instanceof DelegatingModifier)) {
                                                                int i14 = 0;
                                                                for (BaseModifier child4 = ((DelegatingModifier) node4).firstDelegate; child4 != null; child4 = child4.child) {
                                                                    if ((child4.kindSet & 1024) != 0) {
                                                                        i14++;
                                                                        if (i14 == 1) {
                                                                            node4 = child4;
                                                                        } else {
                                                                            if (stack4 == null) {
                                                                                stack4 = new ObjectVector(new BaseModifier[16]);
                                                                            }
                                                                            if (node4 != null) {
                                                                                stack4.add(node4);
                                                                                node4 = null;
                                                                            }
                                                                            stack4.add(child4);
                                                                        }
                                                                    }
                                                                }
                                                                if (i14 == 1) {
                                                                    continue;
                                                                }
                                                            }
                                                            node4 = ComposeUtils.pop(stack4);
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        // Only handlers with no target in pendingA get an event
                                        // here. With two or more targets the state comes from
                                        // FocusEvents.stateOf, with exactly one target from that
                                        // target's focusState, and with none the state is
                                        // Inactive.
                                        if (z) {
                                            eventHandler.onEvent(i12 != 0 ? FocusEvents.stateOf(eventHandler) : lastTarget != null ? lastTarget.focusState() : FocusStatus.Inactive);
                                        }
                                    }
                                }
                                j2 >>= 8;
                            }
                            if (i10 != 8) {
                                break;
                            }
                        }
                        if (i9 == length2) {
                            break;
                        }
                        i9++;
                    }
                }
                // Because pendingB is cleared here, anything it holds at the final check was added
                // afterwards.
                entity3.clear();
                // Phase three walks pendingA, the set that phase one filled and phase two read.
                Object[] objArr3 = entity2.elements;
                long[] jArr3 = entity2.metadata;
                int length3 = jArr3.length - 2;
                if (length3 >= 0) {
                    int i15 = 0;
                    do {
                        long j3 = jArr3[i15];
                        // Same scan over pendingA's metadata as in the earlier phases.
                        if (((((~j3) << 7) & j3) & -9187201950435737472L) != -9187201950435737472L) {
                            int i16 = 8 - ((~(i15 - length3)) >>> 31);
                            for (int i17 = 0; i17 < i16; i17++) {
                                if ((j3 & 255) < 128) {
                                    FocusTarget focusTarget = (FocusTarget) objArr3[(i15 << 3) + i17];
                                    // Detached targets are skipped. An attached target is
                                    // refreshed through FocusEvents when invalidation changed its
                                    // state or when phase two put it in pendingD.
                                    if (focusTarget.attached) {
                                        // The state is captured before invalidateFocus so that the
                                        // before and after values can be compared.
                                        FocusStatus previousState = focusTarget.focusState();
                                        focusTarget.invalidateFocus();
                                        if (previousState != focusTarget.focusState() || entity4.contains(focusTarget)) {
                                            FocusEvents.refresh(focusTarget);
                                        }
                                    }
                                }
                                j3 >>= 8;
                            }
                            if (i16 != 8) {
                                break;
                            }
                        }
                        if (i15 == length3) {
                            break;
                        }
                        i15++;
                    } while (true);
                }
                // Both target sets are emptied before the callback runs.
                entity2.clear();
                entity4.clear();
                focusInvalidationManager.callback.run();
                // pendingC, pendingB and pendingA were all cleared earlier, so a non-empty set
                // here means entries were added during later phases or by the callback. Each of
                // those cases is reported through throwIllegalState. pendingD is not checked.
                if (!entity.isEmpty()) {
                    ReaderUtils.throwIllegalState("Unprocessed FocusProperties nodes");
                    throw null;
                }
                if (!entity3.isEmpty()) {
                    ReaderUtils.throwIllegalState("Unprocessed FocusEvent nodes");
                    throw null;
                }
                if (!entity2.isEmpty()) {
                    ReaderUtils.throwIllegalState("Unprocessed FocusTarget nodes");
                    throw null;
                }
                return unitValue;
            case 10:
                androidx.compose.ui.focus.b bVar = (androidx.compose.ui.focus.b) obj;
                if (bVar.f.focusState() == FocusStatus.Inactive) {
                    bVar.c.run();
                }
                return unitValue;
            case 11:
                MainActivity mainActivity = (MainActivity) obj;
                float defaultSize = MainActivity.DEFAULT_SIZE;
                mainActivity.getClass();
                // The launch input is the fixed MIME_TYPES array.
                String[] mimeTypes = RecentDocs.MIME_TYPES;
                ResultLauncher launcher = mainActivity.activityLauncher;
                ActivityResultRegistry registry = (ActivityResultRegistry) launcher.registry;
                LinkedHashMap keyToRequestCode = registry.keyToRequestCode;
                String key = (String) launcher.key;
                Object requestCode = keyToRequestCode.get(key);
                Alignments contract = (Alignments) launcher.contract;
                // A launcher whose key has no request code in the registry cannot launch, so the
                // branch throws IllegalStateException with the contract in the message.
                if (requestCode == null) {
                    String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract
                            + " and input " + mimeTypes
                            + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
                    throw new IllegalStateException(message.toString());
                }
                int intValue = ((Number) requestCode).intValue();
                ArrayList launchedKeys = registry.launchedKeys;
                // The key is recorded as launched before onLaunch, and it is removed again if
                // onLaunch throws, so a failed launch does not leave it marked. The exception is
                // then rethrown unchanged.
                launchedKeys.add(key);
                try {
                    registry.onLaunch(intValue, contract, mimeTypes);
                    return unitValue;
                } catch (Exception e) {
                    launchedKeys.remove(key);
                    throw e;
                }
            // Kinds 12 and 13 behave identically: each invalidates the receiver.
            case 12:
                ((Invalidatable) obj).invalidate();
                return unitValue;
            case 13:
                ((Invalidatable) obj).invalidate();
                return unitValue;
            case 14:
                PptViewerActivity pptViewerActivity = (PptViewerActivity) obj;
                int i18 = PptViewerActivity.STABILITY;
                android.animation.ValueAnimator transition = pptViewerActivity.playbackAnimator;
                // While the transition animator is running, this action ends it, jumping to its
                // final state, instead of advancing. With no animator, or one that is not running,
                // playback advances.
                if (transition == null || !transition.isRunning()) {
                    pptViewerActivity.advancePlayback();
                } else {
                    transition.end();
                }
                return unitValue;
            case 15:
                PptViewerActivity pptViewerActivity2 = (PptViewerActivity) obj;
                int i19 = PptViewerActivity.STABILITY;
                // Kind 15 steps back without checking the animator, unlike kind 14.
                pptViewerActivity2.stepBackPlayback();
                return unitValue;
            case 16:
                PptViewerActivity pptViewerActivity3 = (PptViewerActivity) obj;
                int i20 = PptViewerActivity.STABILITY;
                // Kind 16 advances even while a transition is running, unlike kind 14.
                pptViewerActivity3.advancePlayback();
                return unitValue;
            case 17:
                DocumentViewActivity documentViewActivity3 = (PptViewerActivity) obj;
                documentViewActivity3.searchState.active = true;
                documentViewActivity3.publishUiState();
                return unitValue;
            case 18:
                ((PptViewerActivity) obj).clearSearch();
                return unitValue;
            case 19:
                // stop is called before release. Reversing the two would call stop on a session
                // that has already been released.
                RenderSession this_renderStarted = (RenderSession) obj;
                this_renderStarted.stop();
                this_renderStarted.release();
                return unitValue;
            // Any kind not matched above, including 20 and negative values, starts the session.
            default:
                ((RenderSession) obj).start();
                return unitValue;
        }
    }

    /** The callback role (invalidateNodes' owner callback): runs the branch as invoke() does. */
    public final Object run() {
        return invoke();
    }
}
