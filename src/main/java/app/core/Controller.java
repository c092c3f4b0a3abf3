/*
 * Opens and shows a PDF document: it renders page bitmaps with PdfRenderer, tracks the aspect
 * ratio of each page, and runs text selection, search and outline loading on background executors.
 * Opening goes through openFlattened, which prefers a cached copy with annotations flattened into
 * the pages. renderBitmap caches bitmaps by page and rounded width, and pageCallbacks merges
 * concurrent requests for the same bitmap into one render. Search and selection requests capture a
 * version counter when dispatched, and close() bumps both counters before it shuts the executors
 * down. The Compose entry points Content and PageView lay pages out in a vertical pager or a lazy
 * list, and remembered effects keep scroll position, zoom and search-hit focus in step with the
 * controller's state.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.graphics.pdf.content.PdfPageGotoLinkContent;
import android.graphics.pdf.content.PdfPageLinkContent;
import android.graphics.pdf.models.selection.SelectionBoundary;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.LruCache;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.input.pointer.SuspendPointerInputElement;

import cn.lanmelin.office.DocumentReaderActivity;
import cn.lanmelin.office.PdfLiteNative;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class Controller implements DocumentKind {
   /**
    * savedPage and savedOffset are the reading position that savePosition hands to a FileTask;
    * this class only reads them.
    */
   public int savedPage;
   public int savedOffset;
   public ReadingPosition renderConfig;
   public boolean initialized;
   /**
    * View that holds the live text selection; clearSelectionState can ask it to clear its
    * highlight, and close drops the reference.
    */
   public ZoomableCropView selection;
   /**
    * selectionStart and selectionEnd are typed as Object; updateSelection uses them as boundaries
    * only when SelectionBoundaries.isSelectionBoundary accepts them, and treats them as absent
    * otherwise.
    */
   public Object selectionStart;
   public Object selectionEnd;
   /**
    * Last touch point; updateSelection turns it into an anchor boundary for any selection side
    * that has neither a new point nor a stored boundary.
    */
   public Point lastTouch;
   /**
    * Incremented before each selection task is dispatched, and the new value goes with that task;
    * close() also increments it.
    */
   public volatile int selectionVersion;
   /**
    * Set just before a selection task is dispatched; while it is true, a new non-select-all
    * request replaces pendingSelection instead of starting another task.
    */
   public volatile boolean selectionBusy;
   public FilterApplyAction pendingSelection;
   /**
    * Outline entries; once non-null, loadOutline builds items from them directly instead of
    * starting a SearchTask.
    */
   public List searchResults;
   /**
    * Set when loadOutline dispatches its SearchTask, so repeated calls while that task runs do not
    * queue a second one.
    */
   public boolean searchStarted;
   /**
    * Scroll command used by previousPage and nextPage with steps of -1 and +1; both do nothing
    * while it is null.
    */
   public ScrollCommand selectionHandle;
   /**
    * Navigator that goToPage calls with a zero-based page and Boolean.FALSE.
    */
   public Function2 menuTarget;
   /**
    * Incremented by search, clearSearch and close; search hands the new value to its task.
    */
   public volatile int searchVersion;
   public boolean closed;
   public ParcelFileDescriptor descriptor;
   public PdfRenderer renderer;
   /**
    * Volatile because setRatio sets it and saveRatios reads it, possibly on different threads;
    * saveRatios checks it again under renderLock before it clears it.
    */
   public volatile boolean ratiosDirty;
   public File cacheDir;
   public String documentPath;
   public final ReaderBridge host;
   /**
    * Each executor is single-threaded, so tasks of one kind run strictly in submission order.
    */
   public final ExecutorService searchExecutor;
   public final ExecutorService renderExecutor;
   /**
    * close() stops this one with shutdown rather than shutdownNow, so a ratio write queued by
    * close's own saveRatios call can still run.
    */
   public final ExecutorService saveExecutor;
   /**
    * Current search hits; Content groups them by page for the page views.
    */
   public final MutableState selectedFilter;
   public final MutableState selectedHit;
   /**
    * Bumped once per showSearchHit; Content keys its hit-focus effect on this number, so the
    * effect runs again even when the same hit is shown twice.
    */
   public final IntState hitFocusCounter;
   public final Object renderLock;
   public final Object cacheLock;
   /**
    * Known ratio per page index; a NaN entry means unknown, both in getPageScale and in setRatio,
    * which always overwrites it.
    */
   public float[] pageRatios;
   /**
    * Ratio used by getPageScale when neither ratioCache nor pageRatios has a value for the page.
    */
   public float defaultRatio;
   public final AtomicInteger taskCounter;
   /**
    * Maps a BitmapKey to the callbacks waiting for that bitmap; while a key is present its render
    * counts as in flight. Guarded by cacheLock.
    */
   public final LinkedHashMap pageCallbacks;
   /**
    * Per-page ratio overrides, consulted before pageRatios in getPageScale.
    */
   public final SparseCache ratioCache;
   public final Set pendingRenderKeys;
   /**
    * Per-page crop rectangles; getPageSize applies them when the cropped size is requested.
    */
   public final SparseCache cropCache;
   public final MutableState pageSizeState;
   public final BitmapCache bitmapCache;
   public final MutableState loadingState;
   public final IntState currentPageState;
   public final IntState pageCounter;
   public int maxPage;
   /**
    * Holds up to 24 per-page entries; PageView reads an entry to seed its links state.
    */
   public final LruCache flattenCache;
   /**
    * Selected text; while it is non-null, Content shows the selection menu. clearSelectionState
    * resets it to null.
    */
   public final MutableState pendingQuery;
   /**
    * Zoom value passed to the selection menu.
    */
   public final AnimatedValue zoomState;
   public int lastPageIndex;
   /**
    * lastTouchX and lastTouchY hold the last handle position accepted by updateSelection, and
    * start at Integer.MIN_VALUE before any move is recorded.
    */
   public int lastTouchX;
   public int lastTouchY;

   public Controller(ReaderBridge host) {
      this.host = host;
      // Search, rendering and saving each get their own single thread, so a slow search does not
      // delay a ratio save and the reverse.
      this.searchExecutor = Executors.newSingleThreadExecutor();
      this.renderExecutor = Executors.newSingleThreadExecutor();
      this.saveExecutor = Executors.newSingleThreadExecutor();
      EmptyList empty = EmptyList.INSTANCE;
      Alignments policy = Alignments.structuralPolicy;
      this.selectedFilter = StateFactory.createState(empty, policy);
      this.selectedHit = StateFactory.createState(null, policy);
      this.hitFocusCounter = IntStates.mutableIntStateOf(0);
      this.renderLock = new Object();
      this.cacheLock = new Object();
      this.pageRatios = new float[0];
      this.defaultRatio = 0.707F;
      this.taskCounter = new AtomicInteger(0);
      this.pageCallbacks = new LinkedHashMap<>();
      this.ratioCache = new SparseCache();
      // Wrapped with synchronizedSet because several threads may add and remove keys.
      this.pendingRenderKeys = Collections.synchronizedSet(new HashSet<>());
      this.cropCache = new SparseCache();
      this.pageSizeState = StateFactory.createState(null, policy);
      // an eighth of the heap, kept between 24 MiB and 64 MiB
      int cacheBytes = MathUtil.clampInt((int) (Runtime.getRuntime().maxMemory() / 8L), 25165824, 67108864);
      // With a 256 MiB maximum heap, an eighth is 32 MiB and stays as it is; with a 128 MiB heap,
      // 16 MiB is raised to the 24 MiB floor.
      this.bitmapCache = new BitmapCache(cacheBytes, 3);
      this.loadingState = StateFactory.createState(Boolean.TRUE, policy);
      this.currentPageState = IntStates.mutableIntStateOf(1);
      this.pageCounter = IntStates.mutableIntStateOf(0);
      this.maxPage = 1;
      this.flattenCache = new LruCache<>(24);
      this.pendingQuery = StateFactory.createState(null, policy);
      this.zoomState = StateFactory.mutableFloatStateOf(0.0F);
      this.lastPageIndex = -1;
      this.lastTouchX = Integer.MIN_VALUE;
      this.lastTouchY = Integer.MIN_VALUE;
   }

   /**
    * setZoomFloat and setScaleFloat both only forward the amount to setFloat.
    */
   public static final void setZoomFloat(AnimatedValue value, float amount) {
      value.setFloat(amount);
   }

   public static final void setScaleFloat(AnimatedValue value, float amount) {
      value.setFloat(amount);
   }

   public static final void setBooleanFlag(MutableState holder, boolean flag) {
      holder.setValue(flag);
   }

   /**
    * An internal link goes to the callback with its page and Boolean.TRUE. An external link goes
    * to the host with both the Uri and its string form. Any other LinkTarget throws
    * NoWhenBranchError.
    */
   public static final void handleLink(Controller controller, LinkTarget target, Function2 onInternalLink) {
      if (target instanceof InternalLink) {
         onInternalLink.invoke(((InternalLink) target).page, Boolean.TRUE);
         return;
      }
      if (!(target instanceof ExternalUri)) {
         throw new NoWhenBranchError();
      }
      Uri uri = ((ExternalUri) target).uri;
      String text = uri.toString();
      controller.host.openUriOrToast(uri, text);
   }

   /**
    * Reads a page's size and its link regions. Width and height are raised to at least 1, so a
    * later division by the height cannot divide by zero.
    */
   public static ImageSize readPageInfo(PdfRenderer.Page page) {
      int width = page.getWidth();
      float pageWidth = width < 1 ? 1 : width;
      int height = page.getHeight();
      float pageHeight = height >= 1 ? height : 1;
      // The goto-link and link-content APIs used below need API level 35, so older systems get the
      // size with an empty link list.
      if (Build.VERSION.SDK_INT < 35) {
         EmptyList noLinks = EmptyList.INSTANCE;
         return new ImageSize(pageWidth, pageHeight, noLinks);
      }
      // Internal goto links are added first, then URI links, each as a LinkRegion; content with an
      // empty bounds list is skipped.
      ArrayList links = new ArrayList<>();
      for (PdfPageGotoLinkContent content : page.getGotoLinks()) {
         List<RectF> bounds = content.getBounds();
         if (!bounds.isEmpty()) {
            List<RectF> regionBounds = content.getBounds();
            int pageNumber = content.getDestination().getPageNumber();
            InternalLink link = new InternalLink(pageNumber);
            links.add(new LinkRegion(regionBounds, link));
         }
      }
      for (PdfPageLinkContent content : page.getLinkContents()) {
         List<RectF> bounds = content.getBounds();
         if (!bounds.isEmpty()) {
            List<RectF> regionBounds = content.getBounds();
            Uri uri = content.getUri();
            ExternalUri link = new ExternalUri(uri);
            links.add(new LinkRegion(regionBounds, link));
         }
      }
      return new ImageSize(pageWidth, pageHeight, links);
   }

   /**
    * Returns the stored ratios, or null when the file is missing, the magic number or version
    * differs, the stored count differs from count, or any read fails.
    */
   public static float[] readRatios(File dir, int count) {
      File file = new File(dir, "ratios.bin");
      if (!file.exists()) {
         return null;
      }
      Object result;
      try {
         DataInputStream stream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
         float[] ratios = null;
         try {
            // header: magic number, format version 1, then the page count
            if (stream.readInt() == 1346651730 && stream.readInt() == 1) {
               int size = stream.readInt();
               // A count mismatch makes the file stale: ratios saved for a 120-page file are
               // ignored when the document has 121 pages.
               if (size == count) {
                  ratios = new float[size];
                  for (int index = 0; index < size; index++) {
                     ratios[index] = stream.readFloat();
                  }
               }
            }
         } catch (Throwable e) {
            // The inner catch closes the stream and rethrows, and the outer catch turns the error
            // into a failure value; a truncated file therefore yields null instead of throwing.
            CloseUtils.closeFinally(stream, e);
            throw e;
         }
         stream.close();
         if (ratios == null) {
            return null;
         }
         result = ratios;
      } catch (Throwable e) {
         result = ResultUtils.failure(e);
      }
      // ResultUtils.failure returns a CH, so any caught error comes out as null.
      return (float[]) (!(result instanceof CH) ? result : null);
   }

   /**
    * Opens the document through a cached copy with annotations flattened into the page content,
    * and falls back to the source when that copy cannot be made or opened. On the flattened path
    * the source is closed and the returned Pair owns the new descriptor; on the fallback it
    * owns source.
    */
   public static Pair openFlattened(ParcelFileDescriptor source, File dir) {
      try {
         File flattened = new File(dir, "flattened_v2.pdf");
         // A non-empty flattened copy from an earlier run is reused without being produced again.
         if (!flattened.exists() || flattened.length() <= 0L) {
            // The native code writes into a temporary file, and the result gets the final name
            // only after a successful, non-empty write, so a partial write never looks like a
            // finished copy.
            File temp = new File(dir, "flattened_v2.pdf.tmp");
            Object result;
            try {
               // read-write, create, truncate
               ParcelFileDescriptor output = ParcelFileDescriptor.open(temp, 1006632960);
               boolean written;
               try {
                  // The native call reads the source descriptor and writes the flattened PDF into
                  // the output descriptor, returning whether it succeeded.
                  written = PdfLiteNative.nativeFlattenAnnotationsFd(source.getFd(), output.getFd());
               } catch (Throwable e) {
                  CloseUtils.closeFinally(output, e);
                  throw e;
               }
               output.close();
               result = written;
            } catch (Throwable e) {
               result = ResultUtils.failure(e);
            }
            // A thrown error counts as FALSE; an empty temporary file is discarded even when the
            // call reported success.
            if ((Boolean) (result instanceof CH ? Boolean.FALSE : result) && temp.exists() && temp.length() > 0L) {
               // If the rename fails, the bytes are copied instead and the temporary file is then
               // deleted; errors in either step are ignored.
               if (!temp.renameTo(flattened)) {
                  try {
                     FileUtils.copyFile(temp, flattened);
                  } catch (Throwable e) {
                     ResultUtils.failure(e);
                  }
                  try {
                     temp.delete();
                  } catch (Throwable e) {
                     ResultUtils.failure(e);
                  }
               }
            } else {
               try {
                  temp.delete();
               } catch (Throwable e) {
                  ResultUtils.failure(e);
               }
            }
         }
         // Runs both for a fresh copy and for one left from an earlier run.
         if (flattened.exists() && flattened.length() > 0L) {
            ParcelFileDescriptor flattenedDescriptor = null;
            try {
               // read-only
               flattenedDescriptor = ParcelFileDescriptor.open(flattened, 268435456);
               PdfRenderer flattenedRenderer = new PdfRenderer(flattenedDescriptor);
               try {
                  // The source is closed only after a renderer over the flattened copy has been
                  // built, so a failure above leaves it open for the fallback below.
                  source.close();
               } catch (Throwable e) {
                  ResultUtils.failure(e);
               }
               return new Pair(flattenedDescriptor, flattenedRenderer);
            } catch (Throwable e) {
               // A flattened copy that cannot be opened is closed and deleted, so the next call
               // writes it again instead of failing on it each time.
               if (flattenedDescriptor != null) {
                  try {
                     flattenedDescriptor.close();
                  } catch (Throwable closeError) {
                     ResultUtils.failure(closeError);
                  }
               }
               try {
                  flattened.delete();
               } catch (Throwable deleteError) {
                  ResultUtils.failure(deleteError);
               }
            }
         }
         // Fallback path: the renderer reads the original descriptor, which the returned Pair now
         // owns.
         PdfRenderer sourceRenderer = new PdfRenderer(source);
         return new Pair(source, sourceRenderer);
      } catch (Throwable e) {
         // sneakyThrow lets a checked exception, such as an IOException from the PdfRenderer
         // constructor, leave this method unchanged without a throws clause.
         throw sneakyThrow(e);
      }
   }

   /**
    * Turns each SearchMatch into a SearchItem that keeps its title and level. The label is the
    * one-based page number formatted for the locale, so page index 1233 shows as "1,234" in an
    * English locale.
    */
   public static final ArrayList buildOutlineItems(NumberFormat format, Controller controller, List entries) {
      int capacity = ListUtils.collectionSizeOrDefault(entries);
      ArrayList items = new ArrayList<>(capacity);
      for (Object item : entries) {
         SearchMatch entry = (SearchMatch) item;
         String title = entry.title;
         String pageLabel = format.format(Integer.valueOf(entry.page + 1));
         DispatchTask action = new DispatchTask(controller, 11, entry);
         int level = entry.level;
         items.add(new SearchItem(title, level, pageLabel, false, action, 8));
      }
      return items;
   }

   // clamps the width to 480..1800 and rounds it up to a multiple of 64
   public static int bitmapSize(int width) {
      // Widths that round alike share a bitmap cache key: 1000 and 1010 both give (1000 + 63) / 64
      // * 64 = 1024. A width of 300 is raised to 480 and gives 512, and 1800 gives 1856.
      return (MathUtil.clampInt(width, 480, 1800) + 63) / 64 * 64;
   }

   @Override
   public final String getDocType() {
      return "pdf";
   }

   @Override
   public final void close() {
      saveRatios();
      this.searchVersion++;
      selectionVersion++;
      selection = null;
      pendingSelection = null;
      selectionHandle = null;
      menuTarget = null;
      // Search and render executors are stopped with shutdownNow, which interrupts running tasks
      // and drops queued ones; the save executor is only shut down.
      searchExecutor.shutdownNow();
      renderExecutor.shutdownNow();
      saveExecutor.shutdown();
      synchronized (cacheLock) {
         pageCallbacks.clear();
      }
      bitmapCache.evictAll();
      flattenCache.evictAll();
      // The renderer and descriptor are closed under renderLock, and closed is set under the same
      // lock. Errors from either close are ignored, and both fields end up null either way.
      synchronized (renderLock) {
         closed = true;
         try {
            PdfRenderer renderer = this.renderer;
            if (renderer != null) {
               renderer.close();
            }
         } catch (Throwable e) {
            ResultUtils.failure(e);
         }
         try {
            ParcelFileDescriptor descriptor = this.descriptor;
            if (descriptor != null) {
               descriptor.close();
            }
         } catch (Throwable e) {
            ResultUtils.failure(e);
         }
         this.renderer = null;
         this.descriptor = null;
      }
   }

   /**
    * Composable for one page: it remembers a bitmap state, a retry counter and a links state, and
    * starts PageBitmapEffect to load the bitmap for the page at its rounded width. It then draws
    * the page inside a Surface whose content lambda handles taps, long presses, drags, links,
    * highlights and selection.
    */
   public final void PageView(int page, int targetWidth, float width, float height, boolean fillParent, float zoom,
         CropRect2 crop, float density, boolean showHighlights, float alpha, float offsetX, float offsetY,
         int selectionFrom, int selectionTo, boolean selectable, List highlights, Function4 pageStyle,
         Function2 onLinkTap, Function1 onTap, Function1 onLongPress, Function1 onDrag,
         Composer composer, int changed, int changed1) {
      composer.startRestartGroup(82143442);
      int dirty;
      // Each parameter has its own bit field in changed or changed1. When the caller has not
      // marked the field, the composer is asked whether the value changed, and the field gets the
      // bit at (4 << shift) for changed or (2 << shift) for unchanged.
      if ((changed & 6) == 0) {
         dirty = (composer.changedInt(page) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      if ((changed & 0x30) == 0) {
         dirty |= composer.changedInt(targetWidth) ? 32 : 16;
      }
      if ((changed & 0x180) == 0) {
         dirty |= composer.changedFloat(width) ? 256 : 128;
      }
      if ((changed & 0xc00) == 0) {
         dirty |= composer.changedFloat(height) ? 2048 : 1024;
      }
      if ((changed & 0x6000) == 0) {
         dirty |= composer.changedBoolean(fillParent) ? 16384 : 8192;
      }
      if ((0x30000 & changed) == 0) {
         dirty |= composer.changedFloat(zoom) ? 131072 : 65536;
      }
      if ((changed & 0x180000) == 0) {
         dirty |= composer.changed(crop) ? 1048576 : 524288;
      }
      if ((changed & 0xc00000) == 0) {
         dirty |= composer.changedFloat(density) ? 8388608 : 4194304;
      }
      if ((changed & 0x6000000) == 0) {
         dirty |= composer.changedBoolean(showHighlights) ? 67108864 : 33554432;
      }
      int dirtyFirst = (changed & 0x30000000) == 0 ? dirty | (composer.changedFloat(alpha) ? 536870912 : 268435456) : dirty;
      int dirtySecond = changed1 | (composer.changedFloat(offsetX) ? 32 : 16) | (composer.changedFloat(offsetY) ? 256 : 128)
            | (composer.changedInt(selectionFrom) ? 2048 : 1024) | (composer.changedInt(selectionTo) ? 16384 : 8192)
            | (composer.changedBoolean(selectable) ? 131072 : 65536) | (composer.changedInstance(highlights) ? 1048576 : 524288);
      if ((changed1 & 0xc00000) == 0) {
         dirtySecond |= composer.changedInstance(pageStyle) ? 8388608 : 4194304;
      }
      if ((changed1 & 0x6000000) == 0) {
         dirtySecond |= composer.changedInstance(onLinkTap) ? 67108864 : 33554432;
      }
      int dirtyThird = (changed1 & 0x30000000) == 0 ? dirtySecond | (composer.changedInstance(onTap) ? 536870912 : 268435456) : dirtySecond;
      int dirtyFourth = (composer.changedInstance(onLongPress) ? 4 : 2) | (composer.changedInstance(onDrag) ? 32 : 16)
            | (composer.changedInstance(this) ? 256 : 128);
      // Skipping is allowed only when every field shows its unchanged bit, bit 0 of each word is
      // clear, and the composer is able to skip. For dirtyFourth, 146 is 2 + 16 + 128:
      // onLongPress, onDrag and this all unchanged.
      if ((dirtyFirst & 0x12492493) == 306783378 && (dirtyThird & 0x12492493) == 306783378 && (dirtyFourth & 0x93) == 146
            && composer.isSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // The cache key uses the rounded size, not targetWidth, so close widths reuse one cached
         // bitmap.
         int size = bitmapSize(targetWidth);
         BitmapKey key = new BitmapKey(page, size);
         composer.startReplaceGroup(5004770);
         // pageBits equal to 4 means the page number changed; the three remembered states below
         // are then rebuilt, so a new page does not show the old page's bitmap or links.
         int pageBits = dirtyFirst & 0xe;
         Object bitmapSlot = composer.rememberedValue();
         ComposerEmpty empty = ComposerEmpty.EMPTY;
         Alignments policy = Alignments.structuralPolicy;
         if (pageBits == 4 || bitmapSlot == empty) {
            // The state starts from the bitmap cache, so a page that is already cached appears
            // without waiting for the effect.
            bitmapSlot = StateFactory.createState(bitmapCache.get(key), policy);
            composer.updateRememberedValue(bitmapSlot);
         }
         MutableState bitmapState = (MutableState) bitmapSlot;
         composer.endGroup(false);
         composer.startReplaceGroup(5004770);
         Object retrySlot = composer.rememberedValue();
         if (pageBits == 4 || retrySlot == empty) {
            retrySlot = IntStates.mutableIntStateOf(0);
            composer.updateRememberedValue(retrySlot);
         }
         IntState retryCounter = (IntState) retrySlot;
         composer.endGroup(false);
         composer.startReplaceGroup(5004770);
         Object linksSlot = composer.rememberedValue();
         if (pageBits == 4 || linksSlot == empty) {
            linksSlot = StateFactory.createState(flattenCache.get(page), policy);
            composer.updateRememberedValue(linksSlot);
         }
         MutableState linksState = (MutableState) linksSlot;
         composer.endGroup(false);
         Integer pageKey = page;
         Integer sizeKey = size;
         composer.startReplaceGroup(-1224400529);
         boolean widthChanged = (dirtyFirst & 0x70) == 32;
         // The loading lambda is rebuilt when the retry counter, width, controller, page, size or
         // either target state changes, so it never writes into a state left from an earlier page.
         boolean loadChanged = composer.changed(retryCounter) | widthChanged | composer.changedInstance(this) | pageBits == 4
               | composer.changedInt(size) | composer.changed(bitmapState) | composer.changed(linksState);
         Object loadSlot = composer.rememberedValue();
         if (loadChanged || loadSlot == empty) {
            loadSlot = new PageBitmapEffect(targetWidth, this, page, size, retryCounter, bitmapState, linksState, null);
            composer.updateRememberedValue(loadSlot);
         }
         Function2 loadEffect = (Function2) loadSlot;
         composer.endGroup(false);
         // Keyed on page and size: the load runs again when either changes, and is left alone for
         // other parameter changes.
         Checks.launchEffectTwoKeys(pageKey, sizeKey, loadEffect, composer);
         composer.startReplaceGroup(1630490956);
         Modifier modifier;
         // A full-screen page uses the fill modifier, a rectangle shape and no elevation.
         // Otherwise it gets a fixed size and a layer shifted by the list's pan offset.
         if (fillParent) {
            modifier = androidx.compose.foundation.layout.c.c;
         } else {
            Modifier sized = androidx.compose.foundation.layout.c.i(ModifierCompanion.INSTANCE, width, height);
            composer.startReplaceGroup(-1633490746);
            // The layer block is rebuilt only when the offset (the alpha parameter) changed.
            boolean alphaChanged = (dirtyFirst & 0x70000000) == 536870912;
            Object layerSlot = composer.rememberedValue();
            if (alphaChanged || layerSlot == empty) {
               layerSlot = new PageAlphaBlock(alpha, 0);
               composer.updateRememberedValue(layerSlot);
            }
            Function1 layerBlock = (Function1) layerSlot;
            composer.endGroup(false);
            modifier = androidx.compose.ui.graphics.a.a(sized, layerBlock);
         }
         composer.endGroup(false);
         // A fill-parent page is drawn with the rectangle shape and no elevation; a sized page
         // gets the rounded shape and an elevation of 2.
         SurfaceHost.surface(modifier, null, fillParent ? PageShapes.rectangle : PageShapes.rounded, 0L, 0.0F,
               fillParent ? 0.0F : 2.0F, null,
               ComposableLambdas.remember(1193178839,
                     new PageContentLambda(density, zoom, offsetY, offsetX, page, selectionFrom, selectionTo, highlights,
                           onDrag, onLongPress, onTap, onLinkTap, pageStyle, bitmapState, linksState, crop, this,
                           fillParent, showHighlights, selectable),
                     composer),
               composer, 12582912, 90);
      }
      RecomposeScope restartScope = composer.endRestartGroup();
      if (restartScope != null) {
         // The restart block calls PageView again with the same arguments when only this scope
         // needs to recompose.
         restartScope.updateBlock = new PageRecompose(this, page, targetWidth, width, height, fillParent, zoom, crop, density,
               showHighlights, alpha, offsetX, offsetY, selectionFrom, selectionTo, selectable, highlights, pageStyle,
               onLinkTap, onTap, onLongPress, onDrag, changed, changed1);
      }
   }

   /**
    * Resets every piece of selection tracking, and clears pendingQuery so Content hides the
    * selection menu. With notifyView false, the view's own highlight is left alone.
    */
   public final void clearSelectionState(boolean notifyView) {
      if (notifyView) {
         ZoomableCropView view = selection;
         if (view != null) {
            view.clearSelection();
         }
      }
      selection = null;
      lastPageIndex = -1;
      selectionStart = null;
      selectionEnd = null;
      lastTouch = null;
      pendingQuery.setValue(null);
   }

   /**
    * Text selection works only on API level 35 and above; on older systems the call does nothing.
    */
   public final void updateSelection(int page, ZoomableCropView view, Point start, Point end, boolean selectAll) {
      if (Build.VERSION.SDK_INT >= 35) {
         SelectionBoundary anchor = null;
         if (!selectAll) {
            Point moved;
            // Exactly one non-null point means a single handle is being dragged, and only that
            // case is filtered by the distance check below.
            if (start != null && end == null) {
               moved = start;
            } else if (end != null && start == null) {
               moved = end;
            } else {
               moved = null;
            }
            if (moved != null) {
               // ignore handle moves of less than two pixels
               if (Math.abs(moved.x - lastTouchX) < 2 && Math.abs(moved.y - lastTouchY) < 2) {
                  return;
               }
               lastTouchX = moved.x;
               lastTouchY = moved.y;
            }
         }
         // Only the latest request waiting behind a busy task is kept, because each one overwrites
         // pendingSelection; select-all is never held back.
         if (selectionBusy && !selectAll) {
            pendingSelection = new FilterApplyAction(this, page, view, start, end);
            return;
         }
         // The version is taken after the increment, so the task dispatched below carries the
         // newest value.
         selectionVersion++;
         int version = selectionVersion;
         Object storedStart = selectionStart;
         SelectionBoundary startBoundary;
         if (SelectionBoundaries.isSelectionBoundary(storedStart)) {
            startBoundary = (SelectionBoundary) storedStart;
         } else {
            startBoundary = null;
         }
         Object storedEnd = selectionEnd;
         SelectionBoundary endBoundary;
         if (SelectionBoundaries.isSelectionBoundary(storedEnd)) {
            endBoundary = (SelectionBoundary) storedEnd;
         } else {
            endBoundary = null;
         }
         Point touch = lastTouch;
         if (touch != null) {
            anchor = SelectionBoundaries.fromPoint(touch);
         }
         // The start side comes from the first source available: select-all gives the document
         // start, then an explicit start point, then the stored boundary, then the last-touch
         // anchor. With none of these, nothing is dispatched; the end side follows the same order.
         if (selectAll) {
            startBoundary = SelectionBoundaries.documentStart();
         } else if (start != null) {
            startBoundary = SelectionBoundaries.fromPoint(start);
         } else if (startBoundary == null) {
            if (anchor == null) {
               return;
            }
            startBoundary = anchor;
         }
         if (selectAll) {
            endBoundary = SelectionBoundaries.documentEnd();
         } else if (end != null) {
            endBoundary = SelectionBoundaries.fromPoint(end);
         } else if (endBoundary == null) {
            if (anchor == null) {
               return;
            }
            endBoundary = anchor;
         }
         // selectionBusy is set before the task is handed over, so requests arriving in the
         // meantime are held in pendingSelection.
         selectionBusy = true;
         ((DocumentReaderActivity) host.activity).executor.execute(
               new ControllerTask(version, this, page, startBoundary, endBoundary, view));
      }
   }

   /**
    * Stores a page ratio and reports whether anything changed. A known value within 0.005 is kept:
    * with 0.707 stored, 0.71 returns false and 0.72 replaces it. A NaN entry is always replaced,
    * and a page outside the array returns false.
    */
   public final boolean setRatio(float ratio, int page) {
      if (page >= 0) {
         float[] ratios = this.pageRatios;
         if (page < ratios.length) {
            float current = ratios[page];
            if (!Float.isNaN(current) && !(Math.abs(current - ratio) > 0.005F)) {
               return false;
            }
            this.pageRatios[page] = ratio;
            ratiosDirty = true;
            return true;
         }
      }
      return false;
   }

   /**
    * Delivers the bitmap for a page at the rounded width to callback. On a cache hit the callback
    * runs at once on the calling thread; otherwise a SheetTask is started, unless a render for the
    * same key is already running.
    */
   public final void renderBitmap(int page, int width, boolean prefetch, Function1 callback) {
      int size = bitmapSize(width);
      BitmapKey key = new BitmapKey(page, size);
      Bitmap bitmap = (Bitmap) bitmapCache.get(key);
      if (bitmap != null) {
         callback.invoke(bitmap);
         // Prefetching happens only on a cache hit here; on a miss the prefetch flag travels with
         // the SheetTask.
         if (prefetch) {
            prefetchPages(page, width);
         }
         return;
      }
      // The in-flight check and registration happen under one lock, so two callers missing the
      // cache together start a single render, and the second callback joins the first one's list.
      synchronized (cacheLock) {
         List waiting = (List) pageCallbacks.get(key);
         if (waiting != null) {
            // a render of this page is already running; wait for its result
            waiting.add(callback);
            return;
         }
         pageCallbacks.put(key, ListUtils.mutableListOf(new Function1[]{callback}));
      }
      File cache = ((DocumentReaderActivity) host.activity).getApplicationContext().getCacheDir();
      ((DocumentReaderActivity) host.activity).executor.execute(
            new SheetTask(this, key, page, size, cache, prefetch, width));
   }

   /**
    * With cropped false this always returns CropRect2.FULL. Otherwise a cached crop for the page
    * is applied to the shared pageSizeState value; without a crop that value is returned, or FULL
    * while it is still null. page is used only to look up the crop.
    */
   public final CropRect2 getPageSize(int page, boolean cropped) {
      CropRect2 full = CropRect2.FULL;
      if (cropped) {
         Integer pageKey = page;
         CropRect crop = (CropRect) cropCache.get(pageKey);
         MutableState sizeState = this.pageSizeState;
         if (crop != null) {
            return ResultUtils.applyCrop((CropRect2) sizeState.getValue(), crop);
         }
         CropRect2 value = (CropRect2) sizeState.getValue();
         if (value != null) {
            return value;
         }
      }
      return full;
   }

   /**
    * The ratio comes from ratioCache, then from a non-NaN pageRatios entry, then from
    * defaultRatio. It is multiplied by the size's width over its height and clamped to 0.35..2.5.
    * With a square size, the default gives 0.707, and a ratio of 3 gives 2.5.
    */
   public final float getPageScale(int page, boolean cropped) {
      Integer pageKey = page;
      Float cached = (Float) ratioCache.get(pageKey);
      float ratio;
      if (cached != null) {
         ratio = cached;
      } else {
         float[] ratios = this.pageRatios;
         Float known = null;
         Float stored;
         if (page >= 0 && page < ratios.length) {
            stored = ratios[page];
         } else {
            stored = null;
         }
         if (stored != null && !Float.isNaN(stored.floatValue())) {
            known = stored;
         }
         ratio = known != null ? known.floatValue() : defaultRatio;
      }
      CropRect2 size = getPageSize(page, cropped);
      return MathUtil.clamp(size.width() * ratio / size.height(), 0.35F, 2.5F);
   }

   public final void saveRatios() {
      // Checked first without the lock to skip the common case cheaply; the same check is repeated
      // under renderLock before the flag is cleared.
      if (ratiosDirty && !saveExecutor.isShutdown()) {
         File dir = this.cacheDir;
         if (dir != null) {
            float[] snapshot;
            synchronized (renderLock) {
               if (!ratiosDirty || this.pageRatios.length == 0) {
                  return;
               }
               ratiosDirty = false;
               float[] ratios = this.pageRatios;
               // The save task gets a copy, so later setRatio calls cannot change the data while
               // it is being written.
               snapshot = Arrays.copyOf(ratios, ratios.length);
            }
            try {
               saveExecutor.execute(new RatioSaveTask(this, dir, snapshot));
               return;
            } catch (Throwable e) {
               ResultUtils.failure(e);
               return;
            }
         }
      }
   }

   /**
    * Requests bitmaps for the next two pages and the previous page at the same width, skipping
    * pages out of range, already cached or already rendering. From page 0 in a 10-page document,
    * only pages 1 and 2 are requested.
    */
   public final void prefetchPages(int page, int width) {
      int count = pageCounter.getInt();
      if (count > 1) {
         int[] neighbours = {page + 1, page + 2, page - 1};
         for (int index = 0; index < 3; index++) {
            int neighbour = neighbours[index];
            BitmapKey key = new BitmapKey(neighbour, bitmapSize(width));
            if (neighbour >= 0 && neighbour < count && bitmapCache.get(key) == null) {
               boolean pending;
               synchronized (cacheLock) {
                  pending = pageCallbacks.containsKey(key);
               }
               if (!pending) {
                  // prefetch is false here, so prefetched pages do not start prefetching of their
                  // own.
                  renderBitmap(neighbour, width, false, new NoOpCallback(8));
               }
            }
         }
      }
   }

   @Override
   public final int getMaxPage() {
      return maxPage;
   }

   @Override
   public final void Content(boolean pagedMode, Action2 onCenterTap, Composer composer, int changed) {
      composer.startRestartGroup(216654305);
      int dirty = changed | (composer.changedBoolean(pagedMode) ? 4 : 2) | (composer.changedInstance(this) ? 256 : 128);
      // Skipped only when both pagedMode and the controller show their unchanged bits and the
      // composer can skip.
      if ((dirty & 0x93) == 146 && composer.isSkipping()) {
         composer.skipToGroupEnd();
      } else {
         Scroller listState = ScrollStates.rememberListState(composer);
         composer.startReplaceGroup(5004770);
         boolean thisChanged = composer.changedInstance(this);
         Object pageCountSlot = composer.rememberedValue();
         ComposerEmpty empty = ComposerEmpty.EMPTY;
         if (thisChanged || pageCountSlot == empty) {
            // This callback is the page-count source for the pager state built by
            // PagerStateFactory.
            pageCountSlot = new ControllerCallback(this, 0);
            composer.updateRememberedValue(pageCountSlot);
         }
         Action2 pageCountProvider = (Action2) pageCountSlot;
         composer.endGroup(false);
         float pagerSpacing = PagerDimensions.defaultSpacing;
         Object[] saveKeys = new Object[0];
         StateSaver saver = MeasuredValue.SAVER;
         boolean factoryChanged = composer.changedFloat(0.0F) | composer.changed(pageCountProvider);
         Object factorySlot = composer.rememberedValue();
         if (factoryChanged || factorySlot == empty) {
            factorySlot = new PagerStateFactory(pageCountProvider, 2);
            composer.updateRememberedValue(factorySlot);
         }
         MeasuredValue pagerState = (MeasuredValue) Saveables.rememberSaveable(saveKeys, saver,
               (Action2) factorySlot, composer, 0, 4);
         // Set on each composition, so a pager state restored from saved state still reads this
         // controller's page count.
         pagerState.pageCountProvider.setValue(pageCountProvider);
         Object scopeSlot = composer.rememberedValue();
         // Remembered once with no keys, so the coroutine scope stays the same across
         // recompositions.
         if (scopeSlot == empty) {
            CoroutineScope newScope = Checks.createScope(composer);
            ScopeHolder holder = new ScopeHolder(newScope);
            composer.updateRememberedValue(holder);
            scopeSlot = holder;
         }
         CoroutineScope scope = ((ScopeHolder) scopeSlot).scope;
         Density2 density = (Density2) composer.consume(LocalsHelper.density);
         LayoutDirection direction = (LayoutDirection) composer.consume(LocalsHelper.layoutDirection);
         composer.startReplaceGroup(1849434622);
         // Container height and width are ints filled by PlacementCallback; measured width and
         // height are floats filled by SizeChangedCallback.
         Object containerHeightSlot = composer.rememberedValue();
         if (containerHeightSlot == empty) {
            containerHeightSlot = IntStates.mutableIntStateOf(0);
            composer.updateRememberedValue(containerHeightSlot);
         }
         IntState containerHeight = (IntState) containerHeightSlot;
         Object containerWidthSlot = StringFormat.nextGroup(1849434622, composer, false);
         if (containerWidthSlot == empty) {
            containerWidthSlot = IntStates.mutableIntStateOf(0);
            composer.updateRememberedValue(containerWidthSlot);
         }
         IntState containerWidth = (IntState) containerWidthSlot;
         Object measuredWidthSlot = StringFormat.nextGroup(1849434622, composer, false);
         if (measuredWidthSlot == empty) {
            measuredWidthSlot = StateFactory.mutableFloatStateOf(0.0F);
            composer.updateRememberedValue(measuredWidthSlot);
         }
         AnimatedValue measuredWidth = (AnimatedValue) measuredWidthSlot;
         Object measuredHeightSlot = StringFormat.nextGroup(1849434622, composer, false);
         if (measuredHeightSlot == empty) {
            measuredHeightSlot = StateFactory.mutableFloatStateOf(0.0F);
            composer.updateRememberedValue(measuredHeightSlot);
         }
         AnimatedValue measuredHeight = (AnimatedValue) measuredHeightSlot;
         Object zoomScaleSlot = StringFormat.nextGroup(1849434622, composer, false);
         if (zoomScaleSlot == empty) {
            // Zoom scale starts at 1, offset at 0 and zooming at false; these states are shared by
            // the zoom, page-change and hit-focus effects.
            zoomScaleSlot = StateFactory.mutableFloatStateOf(1.0F);
            composer.updateRememberedValue(zoomScaleSlot);
         }
         AnimatedValue zoomScale = (AnimatedValue) zoomScaleSlot;
         Object zoomOffsetSlot = StringFormat.nextGroup(1849434622, composer, false);
         if (zoomOffsetSlot == empty) {
            zoomOffsetSlot = StateFactory.mutableFloatStateOf(0.0F);
            composer.updateRememberedValue(zoomOffsetSlot);
         }
         AnimatedValue zoomOffset = (AnimatedValue) zoomOffsetSlot;
         Object zoomingSlot = StringFormat.nextGroup(1849434622, composer, false);
         if (zoomingSlot == empty) {
            zoomingSlot = StateFactory.createState(Boolean.FALSE, Alignments.structuralPolicy);
            composer.updateRememberedValue(zoomingSlot);
         }
         MutableState zooming = (MutableState) zoomingSlot;
         composer.endGroup(false);
         Boolean compactValue = (Boolean) FlagHolder.compactMode.getValue();
         boolean compact = compactValue;
         // Padding is 4 in compact mode and 24 otherwise, and it feeds the render-width and
         // viewport sums below.
         float padding = compact ? 4 : 24;
         composer.startReplaceGroup(-1746271574);
         Object progressSlot = composer.rememberedValue();
         if (progressSlot == empty) {
            progressSlot = new ProgressEffect(zoomScale, zoomOffset, zooming, null);
            composer.updateRememberedValue(progressSlot);
         }
         Function2 progressEffect = (Function2) progressSlot;
         composer.endGroup(false);
         // ProgressEffect runs again whenever compact mode flips.
         Checks.launchEffect(compactValue, composer, progressEffect);
         MutableState hitsState = this.selectedFilter;
         List hits = (List) hitsState.getValue();
         composer.startReplaceGroup(5004770);
         boolean hitsChanged = composer.changed(hits);
         Object groupedSlot = composer.rememberedValue();
         // Regrouped only when the hit list changes. Hits on pages 3, 3 and 5 give {3=[first,
         // second], 5=[third]}, with pages in first-seen order.
         if (hitsChanged || groupedSlot == empty) {
            if (((List) hitsState.getValue()).isEmpty()) {
               groupedSlot = EmptyMapImpl.INSTANCE;
            } else {
               // search hits grouped by page
               Iterable allHits = (List) hitsState.getValue();
               LinkedHashMap grouped = new LinkedHashMap<>();
               for (Object hit : allHits) {
                  Integer hitPage = ((Highlight) hit).page;
                  Object group = grouped.get(hitPage);
                  if (group == null) {
                     ArrayList list = new ArrayList<>();
                     grouped.put(hitPage, list);
                     group = list;
                  }
                  ((List) group).add(hit);
               }
               groupedSlot = grouped;
            }
            composer.updateRememberedValue(groupedSlot);
         }
         Map hitsByPage = (Map) groupedSlot;
         composer.endGroup(false);
         composer.startReplaceGroup(5004770);
         int modeBits = dirty & 0xe;
         Object visiblePageSlot = composer.rememberedValue();
         // The derived visible page is rebuilt when pagedMode changes, so it reads from the pager
         // or from the list as the mode requires.
         if (modeBits == 4 || visiblePageSlot == empty) {
            visiblePageSlot = StateFactory.derivedState(new ScrollEffect(pagedMode, pagerState, listState, this));
            composer.updateRememberedValue(visiblePageSlot);
         }
         StateValue visiblePage = (StateValue) visiblePageSlot;
         composer.endGroup(false);
         composer.startReplaceGroup(-1224400529);
         boolean zoomChanged = composer.changedInstance(this) | composer.changedInstance(scope) | modeBits == 4
               | composer.changed(pagerState) | composer.changed(listState);
         Object zoomSlot = composer.rememberedValue();
         if (zoomChanged || zoomSlot == empty) {
            zoomSlot = new ZoomEffect(this, scope, zoomScale, zoomOffset, zooming, pagedMode, pagerState, listState);
            composer.updateRememberedValue(zoomSlot);
         }
         Function2 zoomEffect = (Function2) zoomSlot;
         composer.endGroup(false);
         composer.startReplaceGroup(-1224400529);
         boolean scrollChanged = composer.changedInstance(this) | modeBits == 4 | composer.changedInt(direction.ordinal())
               | composer.changed(pagerState) | composer.changedInstance(scope);
         Object scrollSlot = composer.rememberedValue();
         if (scrollChanged || scrollSlot == empty) {
            ScrollCommand command = new ScrollCommand(this, pagedMode, direction, onCenterTap, pagerState, scope,
                  containerHeight, zooming);
            composer.updateRememberedValue(command);
            scrollSlot = command;
         }
         Function1 scrollCommand = (Function1) scrollSlot;
         composer.endGroup(false);
         Integer visiblePageValue = ((Number) visiblePage.getValue()).intValue();
         composer.startReplaceGroup(-1633490746);
         boolean pageCountChanged = composer.changedInstance(this) | composer.changed(visiblePage);
         Object pageCountEffectSlot = composer.rememberedValue();
         if (pageCountChanged || pageCountEffectSlot == empty) {
            pageCountEffectSlot = new ScrollPositionSync(this, visiblePage, null);
            composer.updateRememberedValue(pageCountEffectSlot);
         }
         Function2 pageCountEffect = (Function2) pageCountEffectSlot;
         composer.endGroup(false);
         // ScrollPositionSync runs whenever the visible page changes.
         Checks.launchEffect(visiblePageValue, composer, pageCountEffect);
         Boolean modeKey = pagedMode;
         composer.startReplaceGroup(-1224400529);
         boolean modeSwitchChanged = composer.changedInstance(this) | composer.changed(zoomEffect)
               | composer.changedInstance(scope) | modeBits == 4 | composer.changed(pagerState)
               | composer.changed(listState) | composer.changed(visiblePage);
         Object modeSwitchSlot = composer.rememberedValue();
         if (modeSwitchChanged || modeSwitchSlot == empty) {
            ModeSwitchEffect modeSwitch = new ModeSwitchEffect(this, zoomEffect, scope, pagedMode, pagerState, listState,
                  zoomScale, containerWidth, visiblePage);
            composer.updateRememberedValue(modeSwitch);
            modeSwitchSlot = modeSwitch;
         }
         Function1 modeSwitchEffect = (Function1) modeSwitchSlot;
         composer.endGroup(false);
         // ModeSwitchEffect is a disposable effect keyed on pagedMode, so switching modes disposes
         // the old one and starts a new one.
         Checks.disposableEffect(modeKey, modeSwitchEffect, composer);
         Integer firstIndex = ((IntState) listState.scrollPosition.indexState).getInt();
         Integer firstOffset = ((IntState) listState.scrollPosition.offsetState).getInt();
         Boolean positionModeKey = pagedMode;
         composer.startReplaceGroup(-1746271574);
         boolean positionChanged = modeBits == 4 | composer.changedInstance(this) | composer.changed(listState);
         Object positionSlot = composer.rememberedValue();
         if (positionChanged || positionSlot == empty) {
            positionSlot = new ScrollPositionEffect(pagedMode, this, listState, null);
            composer.updateRememberedValue(positionSlot);
         }
         Function2 positionEffect = (Function2) positionSlot;
         composer.endGroup(false);
         // Runs again whenever the list's first visible index, its scroll offset within that item,
         // or the mode changes.
         Checks.launchEffectThreeKeys(firstIndex, firstOffset, positionModeKey, positionEffect, composer);
         Integer pagerPage = pagerState.currentPage();
         Boolean pageModeKey = pagedMode;
         composer.startReplaceGroup(-1224400529);
         boolean pageChanged = modeBits == 4 | composer.changedInstance(this) | composer.changed(pagerState);
         Object pageChangeSlot = composer.rememberedValue();
         if (pageChanged || pageChangeSlot == empty) {
            pageChangeSlot = new PageChangeEffect(pagedMode, this, pagerState, zoomScale, zoomOffset, zooming, null);
            composer.updateRememberedValue(pageChangeSlot);
         }
         Function2 pageChangeEffect = (Function2) pageChangeSlot;
         composer.endGroup(false);
         // Runs again when the pager's current page or the mode changes.
         Checks.launchEffectTwoKeys(pagerPage, pageModeKey, pageChangeEffect, composer);
         Boolean countModeKey = pagedMode;
         IntState pages = this.pageCounter;
         Integer pageTotal = pages.getInt();
         composer.startReplaceGroup(-1224400529);
         boolean countChanged = composer.changedInstance(this) | modeBits == 4 | composer.changed(pagerState)
               | composer.changed(listState);
         Object countSlot = composer.rememberedValue();
         if (countChanged || countSlot == empty) {
            countSlot = new PageCountChangeEffect(this, pagedMode, pagerState, listState, zoomScale, zoomOffset, zooming,
                  null);
            composer.updateRememberedValue(countSlot);
         }
         Function2 countEffect = (Function2) countSlot;
         composer.endGroup(false);
         // Runs again when the page count or the mode changes.
         Checks.launchEffectTwoKeys(countModeKey, pageTotal, countEffect, composer);
         Boolean listDragging = listState.dragState.isActive();
         Boolean pagerDragging = pagerState.dragState.isActive();
         composer.startReplaceGroup(-1746271574);
         boolean settleChanged = composer.changed(listState) | composer.changed(pagerState) | composer.changedInstance(this);
         Object settleSlot = composer.rememberedValue();
         if (settleChanged || settleSlot == empty) {
            settleSlot = new ScrollSettleEffect(listState, pagerState, this, null);
            composer.updateRememberedValue(settleSlot);
         }
         Function2 settleEffect = (Function2) settleSlot;
         composer.endGroup(false);
         // Runs again when either the list or the pager starts or stops being dragged.
         Checks.launchEffectTwoKeys(listDragging, pagerDragging, settleEffect, composer);
         Integer resetKey = pages.getInt();
         composer.startReplaceGroup(-1224400529);
         boolean resetChanged = composer.changedInstance(this) | modeBits == 4 | composer.changed(pagerState)
               | composer.changed(listState);
         Object resetSlot = composer.rememberedValue();
         if (resetChanged || resetSlot == empty) {
            PageResetEffect reset = new PageResetEffect(this, pagedMode, pagerState, listState, null);
            composer.updateRememberedValue(reset);
            resetSlot = reset;
         }
         Function2 resetEffect = (Function2) resetSlot;
         composer.endGroup(false);
         // PageResetEffect runs again whenever the page count changes.
         Checks.launchEffect(resetKey, composer, resetEffect);
         Integer hitFocusKey = this.hitFocusCounter.getInt();
         composer.startReplaceGroup(-1224400529);
         boolean hitFocusChanged = composer.changedInstance(this) | modeBits == 4 | composer.changed(pagerState)
               | composer.changed(listState);
         Object hitFocusSlot = composer.rememberedValue();
         if (hitFocusChanged || hitFocusSlot == empty) {
            HitFocusEffect hitFocus = new HitFocusEffect(this, pagedMode, pagerState, listState, zoomScale, zoomOffset,
                  zooming, containerWidth, null);
            composer.updateRememberedValue(hitFocus);
            hitFocusSlot = hitFocus;
         }
         Function2 hitFocusEffect = (Function2) hitFocusSlot;
         composer.endGroup(false);
         // Keyed on the hit-focus counter, so each showSearchHit call starts this effect again.
         Checks.launchEffect(hitFocusKey, composer, hitFocusEffect);
         composer.startReplaceGroup(-1224400529);
         boolean sizerChanged = composer.changedInstance(this) | composer.changedBoolean(compact) | composer.changed(density)
               | composer.changedFloat(padding) | composer.changed(listState);
         Object sizerSlot = composer.rememberedValue();
         if (sizerChanged || sizerSlot == empty) {
            sizerSlot = new PageSizeFunction(this, compact, density, listState, padding, containerHeight, zoomScale,
                  zoomOffset);
            composer.updateRememberedValue(sizerSlot);
         }
         DragCallback pageSizer = (DragCallback) sizerSlot;
         composer.endGroup(false);
         FillElement fill = androidx.compose.foundation.layout.c.c;
         Modifier clipped = ReaderUtils.clip(fill);
         composer.startReplaceGroup(-1633490746);
         Object sizeChangedSlot = composer.rememberedValue();
         if (sizeChangedSlot == empty) {
            sizeChangedSlot = new SizeChangedCallback(measuredWidth, 4, measuredHeight);
            composer.updateRememberedValue(sizeChangedSlot);
         }
         Function1 onSizeChanged = (Function1) sizeChangedSlot;
         composer.endGroup(false);
         Modifier sized = androidx.compose.ui.layout.a.b(clipped, onSizeChanged);
         composer.startReplaceGroup(-1633490746);
         Object placedSlot = composer.rememberedValue();
         if (placedSlot == empty) {
            placedSlot = new PlacementCallback(containerHeight, containerWidth, 0);
            composer.updateRememberedValue(placedSlot);
         }
         Function1 onPlaced = (Function1) placedSlot;
         composer.endGroup(false);
         Modifier placed = androidx.compose.ui.layout.a.c(sized, onPlaced);
         Object[] gestureKeys = new Object[3];
         gestureKeys[0] = pagedMode;
         gestureKeys[1] = (Boolean) zooming.getValue();
         gestureKeys[2] = pages.getInt();
         composer.startReplaceGroup(5004770);
         boolean gestureChanged = composer.changed(scrollCommand);
         Object gestureSlot = composer.rememberedValue();
         if (gestureChanged || gestureSlot == empty) {
            gestureSlot = new GestureHandler(scrollCommand, null);
            composer.updateRememberedValue(gestureSlot);
         }
         Function2 gestureHandler = (Function2) gestureSlot;
         composer.endGroup(false);
         PointerConfig pointerConfig = PointerDefaults.config;
         // Gesture handling restarts when the mode, the zooming flag or the page count changes, so
         // the handler always sees current values of all three.
         Modifier withGestures = placed.then(new SuspendPointerInputElement(null, null, gestureKeys, gestureHandler, 3));
         BoxLayoutMeasure boxPolicy = BoxAlign.measurePolicy(Alignments.topStart, false);
         int keyHash = composer.compoundKeyHash;
         ComposeSlot locals = composer.currentLocals();
         Modifier materialized = ModifierExt.materialize(composer, withGestures);
         Applier factory = ComposeLayoutNodes.constructor;
         // Emits the Box layout node: it is created on first insertion and reused afterwards, then
         // gets its measure policy, locals, key hash and modifier.
         composer.startNode();
         if (composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }
         ColorUtils.set(boxPolicy, composer, ComposeLayoutNodes.setMeasurePolicy);
         ColorUtils.set(locals, composer, ComposeLayoutNodes.setLocals);
         ComposeSetBlock keySetter = ComposeLayoutNodes.setKeyHash;
         if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), keyHash)) {
            StringFormat.updateCompoundKey(keyHash, composer, keyHash, keySetter);
         }
         ColorUtils.set(materialized, composer, ComposeLayoutNodes.setModifier);
         composer.startReplaceGroup(114645489);
         // Pages are laid out only once the page count is known, which happens after loading;
         // until then the box holds only the selection menu, if any.
         if (pages.getInt() > 0) {
            float heightFactor;
            if (compact) {
               heightFactor = 1.65F;
            } else {
               heightFactor = 1.4F;
            }
            float minimumHeight = 480.0F;
            if (pagedMode) {
               composer.startReplaceGroup(-740926879);
               float available = containerHeight.getInt() - density.toPx(padding);
               // Render width is the usable width, never below 480px, times 1.4, or 1.65 in
               // compact mode. For example, 2000px minus 66px of padding gives 1934 × 1.4 → 2707.
               int renderWidth = (int) ((!(available < 480.0F) ? available : minimumHeight) * heightFactor);
               // The pager's own scrolling is turned off while a zoom is active.
               boolean userScroll = !(Boolean) zooming.getValue();
               PagerContent content = new PagerContent(this, compact, pagerState, renderWidth, padding,
                     hitsByPage, scrollCommand, zoomEffect, measuredWidth, measuredHeight, containerHeight, containerWidth,
                     zooming);
               PagerLayout.verticalPager(pagerState, fill, null, null, 1, 0.0F, null, null, userScroll, null, null,
                     ComposableLambdas.remember(30907775, content, composer), composer, 24624);
               composer.endGroup(false);
            } else {
               composer.startReplaceGroup(-738524317);
               float available = containerHeight.getInt() - density.toPx(padding);
               // The same formula as in paged mode: in compact mode, 400px of usable height is
               // raised to 480 and gives 480 × 1.65 = 792.
               int renderWidth = (int) ((available < 480.0F ? 480.0F : available) * heightFactor);
               // The list item height is the viewport height in dp, minus padding and at least
               // 1dp, times the zoom scale. A 700dp container with padding 24 at zoom 1.5 gives
               // 676 × 1.5 = 1014.
               float viewportDp = density.toDp(containerHeight.getInt()) - padding;
               DpBox viewport = new DpBox(viewportDp);
               DpBox minimum = new DpBox(1);
               DpBox clamped = viewport.compareTo(minimum) < 0 ? minimum : viewport;
               float itemHeight = zoomScale.floatValue() * clamped.value;
               Alignment alignment = Alignments.centerHorizontally;
               float vertical = 12;
               float horizontal = 0;
               PaddingValues insets = new PaddingValues(horizontal, vertical, horizontal, vertical);
               HorizontalOrVerticalArrangement spacing = ArrangementUtils.spacedBy(10);
               composer.startReplaceGroup(-1224400529);
               boolean listChanged = composer.changedInstance(this) | composer.changedBoolean(compact)
                     | composer.changedFloat(itemHeight) | composer.changedInt(renderWidth) | composer.changedFloat(padding)
                     | composer.changedInstance(hitsByPage) | composer.changed(pageSizer) | composer.changed(density)
                     | composer.changed(listState) | composer.changed(scrollCommand) | composer.changed(zoomEffect);
               Object listSlot = composer.rememberedValue();
               if (listChanged || listSlot == empty) {
                  PageListContent listContent = new PageListContent(this, compact, itemHeight, renderWidth, padding,
                        hitsByPage, pageSizer, density, listState, scrollCommand, zoomEffect, zoomOffset, measuredWidth,
                        measuredHeight, containerHeight, containerWidth, zoomScale);
                  composer.updateRememberedValue(listContent);
                  listSlot = listContent;
               }
               Function1 listContent = (Function1) listSlot;
               composer.endGroup(false);
               ResultUtils.lazyColumn(fill, listState, insets, spacing, alignment, null, false, listContent, composer,
                     221574, 200);
               composer.endGroup(false);
            }
         }
         composer.endGroup(false);
         String selectedText = (String) pendingQuery.getValue();
         composer.startReplaceGroup(114821865);
         // The menu's action and dismiss callbacks are both ControllerCallback instances on this
         // controller, remembered apart.
         if (selectedText != null) {
            float zoom = zoomState.floatValue();
            int width = containerWidth.getInt();
            composer.startReplaceGroup(5004770);
            boolean actionChanged = composer.changedInstance(this);
            Object actionSlot = composer.rememberedValue();
            if (actionChanged || actionSlot == empty) {
               actionSlot = new ControllerCallback(this, 2);
               composer.updateRememberedValue(actionSlot);
            }
            Action2 onMenuAction = (Action2) actionSlot;
            composer.endGroup(false);
            composer.startReplaceGroup(5004770);
            boolean dismissChanged = composer.changedInstance(this);
            Object dismissSlot = composer.rememberedValue();
            if (dismissChanged || dismissSlot == empty) {
               dismissSlot = new ControllerCallback(this, 1);
               composer.updateRememberedValue(dismissSlot);
            }
            Action2 onMenuDismiss = (Action2) dismissSlot;
            composer.endGroup(false);
            ReaderUtils.selectionMenu(selectedText, zoom, width, onMenuAction, onMenuDismiss, composer, 0);
         }
         composer.endGroup(false);
         composer.endGroup(true);
      }
      RecomposeScope restartScope = composer.endRestartGroup();
      if (restartScope != null) {
         // The restart block calls Content again with the same pagedMode and onCenterTap.
         restartScope.updateBlock = new PdfPageViewRecompose(this, pagedMode, onCenterTap, changed, 2);
      }
   }

   @Override
   public final boolean isLoading() {
      return (Boolean) loadingState.getValue();
   }

   @Override
   public final int getPageCount() {
      return pageCounter.getInt();
   }

   @Override
   public final long getBackgroundColor(Composer composer) {
      composer.startReplaceGroup(-44203716);
      long color = ((AppColors) composer.consume(ThemeKt.colors)).background;
      composer.endGroup(false);
      return color;
   }

   @Override
   public final int getLocalPageCount() {
      return pageCounter.getInt();
   }

   @Override
   public final int getDefaultTitleRes() {
      return cn.lanmelin.office.R.string.default_pdf_title;
   }

   @Override
   public final int getSearchHintRes() {
      return cn.lanmelin.office.R.string.search_pdf_hint;
   }

   @Override
   public final void previousPage() {
      ScrollCommand command = selectionHandle;
      if (command != null) {
         command.invoke(-1);
      }
   }

   @Override
   public final void clearSearch() {
      searchVersion++;
      EmptyList empty = EmptyList.INSTANCE;
      selectedFilter.setValue(empty);
      selectedHit.setValue(null);
   }

   @Override
   public final void onNoMatches() {
      host.showNoMatchesToast();
   }

   @Override
   public final void showSearchHit(int index, Object hit) {
      Highlight highlight;
      if (hit instanceof Highlight) {
         highlight = (Highlight) hit;
      } else {
         highlight = null;
      }
      if (highlight == null) {
         return;
      }
      clearSelectionState(true);
      selectedHit.setValue(highlight);
      IntState counter = this.hitFocusCounter;
      counter.setInt(counter.getInt() + 1);
   }

   @Override
   public final void loadDocument() {
      ReaderBridge bridge = this.host;
      Context applicationContext = ((DocumentReaderActivity) bridge.activity).getApplicationContext();
      DocumentViewActivity activity = (DocumentReaderActivity) bridge.activity;
      String path = activity.filePath;
      loadingState.setValue(Boolean.TRUE);
      BackgroundTask task = new BackgroundTask(applicationContext, path, this, 5);
      activity.executor.execute(task);
   }

   @Override
   public final int getCurrentPage() {
      return currentPageState.getInt();
   }

   @Override
   public final int getItemCount() {
      return pageCounter.getInt();
   }

   @Override
   public final void clearCaches() {
      bitmapCache.evictAll();
      flattenCache.evictAll();
   }

   @Override
   public final void savePosition() {
      if (isReady()) {
         ReaderBridge bridge = this.host;
         Context applicationContext = ((DocumentReaderActivity) bridge.activity).getApplicationContext();
         DocumentViewActivity activity = (DocumentReaderActivity) bridge.activity;
         String path = activity.filePath;
         int page = savedPage;
         int offset = savedOffset;
         try {
            activity.executor.execute(new FileTask(applicationContext, path, page, offset, 1));
         } catch (Throwable e) {
            ResultUtils.failure(e);
         }
         saveRatios();
      }
   }

   @Override
   public final boolean isReady() {
      return pageCounter.getInt() > 0;
   }

   @Override
   public final void search(String query, int startPage) {
      Context applicationContext = ((DocumentReaderActivity) host.activity).getApplicationContext();
      String path = ((DocumentReaderActivity) host.activity).filePath;
      this.searchVersion++;
      int version = this.searchVersion;
      EmptyList empty = EmptyList.INSTANCE;
      selectedFilter.setValue(empty);
      selectedHit.setValue(null);
      if (!searchExecutor.isShutdown()) {
         try {
            searchExecutor.execute(new ControllerTask(this, version, applicationContext, path, query, startPage));
            return;
         } catch (Throwable e) {
            ResultUtils.failure(e);
            return;
         }
      }
   }

   @Override
   public final int getLoadingTextRes() {
      return cn.lanmelin.office.R.string.loading_doc;
   }

   @Override
   public final String getPageLabel() {
      return null;
   }

   @Override
   public final void goToPage(int pageNumber) {
      Function2 navigator = menuTarget;
      if (navigator != null) {
         int index = pageNumber - 1;
         navigator.invoke(index < 0 ? 0 : index, Boolean.FALSE);
      }
   }

   @Override
   public final void loadOutline(ActivityTask callback) {
      NumberFormat integerInstance = NumberFormat.getIntegerInstance();
      List entries = searchResults;
      if (entries != null) {
         callback.invoke(buildOutlineItems(integerInstance, this, entries));
         return;
      }
      if (!searchStarted && pageCounter.getInt() > 0) {
         ExecutorService executor = this.searchExecutor;
         if (!executor.isShutdown()) {
            searchStarted = true;
            ReaderBridge bridge = this.host;
            Context applicationContext = ((DocumentReaderActivity) bridge.activity).getApplicationContext();
            String path = ((DocumentReaderActivity) bridge.activity).filePath;
            try {
               executor.execute(new SearchTask(applicationContext, path, this, callback, integerInstance, this));
               return;
            } catch (Throwable e) {
               ResultUtils.failure(e);
               return;
            }
         }
      }
   }

   @Override
   public final void nextPage() {
      ScrollCommand command = selectionHandle;
      if (command != null) {
         command.invoke(1);
      }
   }

   @Override
   public final int getLocalPage() {
      return currentPageState.getInt();
   }

   @Override
   public final void findNextMatch(int page, IntCallback target) {
      target.invoke(page);
   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so any Throwable, checked or not, is rethrown as it
      // is. The RuntimeException return type lets callers write throw sneakyThrow(e).
      throw (T) thrown;
   }
}
