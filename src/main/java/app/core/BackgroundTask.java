/*
 * Runs one of seven background jobs on a worker thread, chosen by taskType, and hands the outcome
 * back to the UI side by posting a follow-up task to the owner's host or through runOnUiThread.
 * Jobs 0, 2, 5 and the default read or open a document: DOCX metadata caching, EPUB opening, PDF
 * opening and page/heading loading. Jobs 1, 3 and 4 start emoji font loading, remove a
 * recent-documents entry and measure the cache size. The three Object fields mean different things
 * per job and are cast inside each case, so a task built with the wrong types fails with
 * ClassCastException when it runs.
 */
package app.core;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import cn.lanmelin.office.MainActivity;

import com.ralsatra.sdk.DocxNative;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.zip.ZipFile;

public final class BackgroundTask implements Runnable {
   public final int taskType;
   public final Object primary;
   public final Object extra;
   public final Object path;

   /**
    * Generic constructor; which of primary, extra and path must hold which type depends on
    * taskType, as the casts in run show.
    */
   public BackgroundTask(Object primary, Object extra, Object path, int taskType)
   {
      this.taskType = taskType;
      this.primary = primary;
      this.extra = extra;
      this.path = path;
   }

   /**
    * Constructor that takes the context as primary, the document kind as extra and the path string
    * as path.
    */
   public BackgroundTask(Context context, String path, DocumentKind kind, int taskType) {
      this.taskType = taskType;
      this.primary = context;
      this.path = path;
      this.extra = kind;
   }

   @Override
   public final void run() {
      switch(this.taskType){
         // Measures every page of an open DOCX document, writes the sizes, title and outline to
         // the cache file under key, then preloads images for the first pages; every exit path,
         // including the early returns, reaches document.release() in the finally block.
         case 0: {
            DocxDocument document = (DocxDocument)this.primary;
            File cacheFile = (File)this.extra;
            String key = (String)this.path;

            try {
               // A document that is closing or closed is skipped entirely, and a zero page count
               // also skips caching, but the document is still released.
               if(!document.closing && !document.isClosed()) {
                  int pageCount = document.getPageCount();
                  if(pageCount > 0) {
                     ArrayList pageSizes = new ArrayList<>(pageCount);

                     for(int page = 0; page < pageCount; ++page) {
                        // Checked on every page so a close that starts mid-measurement stops the
                        // work without writing a partial cache.
                        if(document.closing || document.isClosed()) {
                           return;
                        }

                        pageSizes.add(document.getPageSize(page));
                     }

                     document.pageSizes = pageSizes;
                     String title = document.title;
                     // The title is fetched from native code once and stored on the document;
                     // later runs reuse it.
                     if(title == null) {
                        ReentrantReadWriteLock.ReadLock lock = document.rwLock.readLock();
                        lock.lock();

                        try {
                           long handle;
                           // The read lock keeps the native handle from being freed while it is
                           // used; a closed document or a zero handle gives an empty title that is
                           // not stored, so a later run tries again.
                           if(!document.closed && (handle = document.nativeHandle) != 0L) {
                              title = DocxNative.nativeGetTitle(handle);
                              document.title = title;
                           } else {
                              title = "";
                           }
                        } finally {
                           lock.unlock();
                        }
                     }

                     List outline = document.getOutline();
                     int version = DocumentCache.formatVersion;
                     DocumentCache.writeCacheAndTrim(cacheFile, key, new DocumentInfo(pageCount, title, pageSizes, outline));
                     // warm up the first few pages
                     int preloadCount = Math.min(pageCount, 8);
                     for(int page = 0; page < preloadCount && !document.closing && !document.isClosed(); ++page) {
                        document.preloadImages(page);
                     }
                  }
               }
            } finally {
               document.release();
            }
            return;
         }

         case 1: {
            // Builds the emoji font config, registers the executor on the font under its lock,
            // then starts an asynchronous load whose result reaches callback through
            // EmojiInitCallback.
            EmojiCompatLoader loader = (EmojiCompatLoader)this.primary;
            ReaderUtils callback = (ReaderUtils)this.extra;
            ThreadPoolExecutor executor = (ThreadPoolExecutor)this.path;
            try {
               EmojiFontConfig config = ReaderUtils.createEmojiConfig(loader.context);
               // A missing config is thrown here so that it takes the same path as any other
               // failure: callback.onError followed by shutting the executor down.
               if(config == null){
                  throw new RuntimeException("EmojiCompat font provider not available on this device.");
               }
               EmojiFontLoader font = (EmojiFontLoader)config.font;
               synchronized(font.lock){
                  font.executor = executor;
               }
               config.font.load(new EmojiInitCallback(callback, executor));
            } catch (Throwable e) {
               callback.onError(e);
               executor.shutdown();
            }
            return;
         }

         // Copies the EPUB into the cache, opens it as a zip, reads the OPF path and spine,
         // installs the archive on the reader and posts the chapter list with the resume position
         // to the reader's host.
         case 2: {
            Context context = (Context)this.primary;
            String path = (String)this.path;
            EpubReader reader = (EpubReader)this.extra;
            ZipFile zipFile = null;
            TempFileCloser cached = null;
            try {
               char[] hexDigits = FileCacheUtils.HEX_DIGITS;
               Checks.checkNotNull(context);
               cached = FileCacheUtils.copyToCache(context, path, "epub");
               if(cached == null) {
                  throw new FileNotFoundException(path);
               }

               zipFile = new ZipFile(cached.file);

               String opfPath = EpubReader.findOpfPath(zipFile);
               if(opfPath == null) {
                  throw new IllegalStateException("Missing container.xml rootfile");
               }
               // Chapter paths in the OPF are resolved against the directory that holds the OPF
               // file.
               List spine = EpubReader.parseSpine(context, zipFile, opfPath, StringUtils.basePath(opfPath));
               if(spine.isEmpty()) {
                  throw new IllegalStateException("Empty EPUB spine");
               }

               boolean opened;
               // Under the reader's lock, a closed reader refuses the new archive; otherwise the
               // previous archive and cached copy are closed before the new ones replace them.
               synchronized(reader.lock) {
                  if(reader.closed) {
                     opened = false;
                  } else {
                     try{
                        ZipFile oldZip = reader.zipFile;
                        if(oldZip != null) {
                           oldZip.close();
                        }
                     }catch(Throwable t){
                        ResultUtils.createFailure(t);
                     }
                     TempFileCloser oldCache = reader.tempFileCloser;
                     if(oldCache != null) {
                        oldCache.close();
                     }
                     // the reader now owns the archive and the cached copy
                     reader.zipFile = zipFile;
                     reader.tempFileCloser = cached;
                     // The locals are cleared once the reader owns the resources, so neither the
                     // code below nor the catch block closes them a second time.
                     cached = null;
                     zipFile = null;
                     opened = true;
                  }
               }

               // The reader was closed while parsing, so the freshly opened archive and copy are
               // released here because nobody else holds them.
               if (!opened) {
                  if(zipFile != null){
                     try{
                        zipFile.close();
                     }catch(Throwable t){
                        ResultUtils.createFailure(t);
                     }
                  }
                  if(cached != null){
                     cached.close();
                  }
                  return;
               }

               ReadingPosition position = RecentDocs.getReadingPosition(context, path);
               int startIndex;
               if (position != null) {
                  // A saved chapter index is clamped into the spine; for example index 12 in a
                  // 5-chapter spine becomes 4.
                  startIndex = MathUtil.clamp(position.index, 0, ListUtils.lastIndex(spine));
               } else {
                  startIndex = 0;
               }

               int startOffset;
               // The saved offset is kept only when the saved index was already in range; in the
               // example above, where 12 became 4, the offset resets to 0.
               if (position != null && position.index == startIndex) {
                  startOffset = position.offset;
               } else {
                  startOffset = 0;
               }

               // Maps each chapter path to its spine index; putIfAbsent keeps the first index when
               // a path appears twice.
               HashMap indexByKey = new HashMap<>(spine.size() * 2);
               int index = 0;
               for(Object item : spine) {
                  int next = index + 1;
                  // The index goes negative only after int overflow, which is reported instead of
                  // producing bad indexes.
                  if(index < 0) {
                     ListUtils.throwIndexOverflow();
                     throw null;
                  }

                  indexByKey.putIfAbsent(((Chapter)item).path, index);
                  index = next;
               }
               reader.host.post(new WebViewTask(reader, spine, indexByKey, startIndex, startOffset));
               return;
            } catch (Throwable e) {
               if(zipFile != null){
                  try{
                     zipFile.close();
                  }catch(Throwable t){
                     ResultUtils.createFailure(t);
                  }
               }

               if(cached != null){
                  cached.close();
               }

               reader.host.post(new DispatchTask(reader, 2, e));
               return;
            }
         }

         case 3: {
            // Removes every recent-documents entry whose path matches the given entry, saves the
            // remaining list, lets deleteRemovedDocs handle the removed ones, then reloads the
            // list and shows it on the UI thread.
            FileSizeFormatter sanitizer = RecentDocs.FILENAME_SANITIZER;
            Context context = (Context)this.primary;
            Checks.checkNotNull(context);
            String removedPath = ((FileEntry)this.extra).path;
            ArrayList entries = ListUtils.toMutableList((Collection) RecentDocs.loadRecentDocs(context));
            ArrayList removed = new ArrayList<>();

            // The matches are gathered before the list is filtered so they can still be passed to
            // deleteRemovedDocs.
            for(Object entry : entries) {
               if(((FileEntry)entry).path.equals(removedPath)) {
                  removed.add(entry);
               }
            }

            ListUtils.removeAll(entries, new ActionHandler3(6, removedPath));
            RecentDocs.saveRecentDocs(context, entries);
            RecentDocs.deleteRemovedDocs(context, removed, entries);
            List refreshed = RecentDocs.loadRecentDocs(context);
            MainActivity activity = (MainActivity)this.path;
            activity.runOnUiThread(new ListRefresh(activity, refreshed, 1));
            return;
         }

         case 4: {
            // Computes the cache size off the UI thread and delivers it to the activity on the UI
            // thread together with the state to update.
            FileSizeFormatter sanitizer = RecentDocs.FILENAME_SANITIZER;
            long cacheSize = RecentDocs.cacheSizeBytes((Context)this.primary);
            MutableState state = (MutableState)this.path;
            MainActivity activity = (MainActivity)this.extra;
            activity.runOnUiThread(new CacheSizeUpdate(activity, cacheSize, state));
            return;
         }

         case 5: {
            // Opens a PDF through PdfRenderer with its own cache directory, works out page aspect
            // ratios and the start page, installs renderer and descriptor on the controller and
            // posts the initial state to its host.
            Context context = (Context)this.primary;
            String path = (String)this.path;
            Controller controller = (Controller)this.extra;
            PdfRenderer renderer = null;
            ParcelFileDescriptor descriptor = null;

            try {
               // Each document gets the directory pdf_cache/<fileKey> inside the app cache;
               // touching its modification time marks it as in use.
               File pdfCacheRoot = new File(context.getCacheDir(), "pdf_cache");
               String documentKey = FileCacheUtils.fileKey(context, path);
               File cacheDir = new File(pdfCacheRoot, documentKey);
               cacheDir.mkdirs();
               cacheDir.setLastModified(System.currentTimeMillis());

               controller.documentPath = documentKey;
               controller.cacheDir = cacheDir;

               // Cleanup of the cache root is queued only while the save executor is running, and
               // a rejected submission is swallowed so that it cannot stop the document from
               // opening.
               if (!controller.saveExecutor.isShutdown()) {
                  try {
                     controller.saveExecutor.execute(new CacheCleanupTask(pdfCacheRoot, 14, documentKey));
                  } catch (Throwable t) {
                     ResultUtils.createFailure(t);
                  }
               }

               descriptor = FileCacheUtils.openFileDescriptor2(context, path);
               if(descriptor == null) {
                  throw new FileNotFoundException(path);
               }

               Pair opened = Controller.openFlattened(descriptor, cacheDir);
               // openFlattened may hand back a different descriptor, so the local is replaced to
               // make sure the cleanup paths close the one actually in use.
               descriptor = (ParcelFileDescriptor) opened.first;
               renderer = (PdfRenderer) opened.second;

               int pageCount = renderer.getPageCount();
               ReadingPosition position = RecentDocs.getReadingPosition(context, path);
               int savedPage;
               if (position != null) {
                  savedPage = position.index;
               } else {
                  savedPage = 0;
               }

               // An empty document still gets a valid range, so startPage is 0 when pageCount is
               // 0.
               int lastPage = pageCount - 1;
               if (lastPage < 0) {
                  lastPage = 0;
               }

               int startPage = MathUtil.clamp(savedPage, 0, lastPage);
               // Cached ratios from an earlier open are reused; otherwise every page starts as NaN
               // (unknown) and only the start page is measured now.
               float[] ratios = Controller.readRatios(cacheDir, pageCount);
               float ratio;
               if (ratios != null) {
                  ratio = 0.707F;
               } else {
                  ratios = new float[pageCount];

                  for (int page = 0; page < pageCount; ++page) {
                     ratios[page] = Float.NaN;
                  }

                  if (pageCount <= 0) {
                     ratio = 0.707F;
                  } else {
                     // measure the page that will be shown first
                     PdfRenderer.Page firstPage = renderer.openPage(startPage);
                     try {
                        // Sizes are floored at 1 to avoid dividing by zero; a 595 by 842 page
                        // gives a ratio of about 0.7066.
                        int width = firstPage.getWidth();
                        if (width < 1) {
                           width = 1;
                        }
                        int height = firstPage.getHeight();
                        if (height < 1) {
                           height = 1;
                        }
                        ratio = (float) width / height;
                        ratios[startPage] = ratio;
                        controller.initialized = true;
                     } catch (Throwable t) {
                        // On failure the page is closed with the error attached and the error is
                        // rethrown to the outer catch; on success it is closed just below.
                        CloseUtils.closeFinally(firstPage, t);
                        throw t;
                     }
                     firstPage.close();
                  }
               }

               // with no measured page, fall back to the first known ratio
               if (ratios.length != 0 && ratio == 0.707F) {
                  for (float candidate : ratios) {
                     if (!Float.isNaN(candidate)) {
                        ratio = candidate;
                        break;
                     }
                  }
               }

               boolean installed;
               // Same handover as for EPUB: under renderLock a closed controller refuses the new
               // renderer, otherwise the old renderer and descriptor are closed and replaced, and
               // the locals are cleared.
               synchronized(controller.renderLock){
                  if(controller.closed) {
                     installed = false;
                  } else {
                     try{
                        PdfRenderer oldRenderer = controller.renderer;
                        if(oldRenderer != null){
                           oldRenderer.close();
                        }
                     }catch(Throwable t){
                        ResultUtils.createFailure(t);
                     }
                     try{
                        ParcelFileDescriptor oldDescriptor = controller.descriptor;
                        if(oldDescriptor != null){
                           oldDescriptor.close();
                        }
                     }catch(Throwable t){
                        ResultUtils.createFailure(t);
                     }
                     controller.descriptor = descriptor;
                     controller.renderer = renderer;
                     controller.pageRatios = ratios;
                     controller.defaultRatio = ratio;
                     descriptor = null;
                     renderer = null;
                     installed = true;
                  }
               }

               // The controller was closed meanwhile, so the new renderer and descriptor are
               // released here because nobody else owns them.
               if (!installed) {
                  try {
                     if(renderer != null){
                        renderer.close();
                     }
                  } catch (Throwable t) {
                     ResultUtils.createFailure(t);
                  }

                  try {
                     if(descriptor != null){
                        descriptor.close();
                     }
                  } catch (Throwable t) {
                     ResultUtils.createFailure(t);
                  }
                  return;
               }

               controller.host.post(new StateUpdateTask(pageCount, 1, controller, position));
               return;
            } catch (Throwable e) {
               try {
                  if(renderer != null){
                     renderer.close();
                  }
               } catch (Throwable t) {
                  ResultUtils.createFailure(t);
               }

               try {
                  if(descriptor != null){
                     descriptor.close();
                  }
               } catch (Throwable t) {
                  ResultUtils.createFailure(t);
               }

               controller.host.post(new DispatchTask(controller, 10, e));
               return;
            }
         }

         default: {
            // Loads the document's pages, records a HeadingEntry for each heading block with its
            // position in the page list, and posts pages, headings and the saved reading position
            // to the model's host.
            DocumentViewModel model = (DocumentViewModel)this.primary;
            Context context = (Context)this.extra;
            String path = (String)this.path;

            try {
               Checks.checkNotNull(context);
               Iterable pages = model.loadPages(context, path);
               ArrayList headings = new ArrayList<>();
               int index = 0;

               for(Object item : pages) {
                  int next = index + 1;
                  if(index < 0) {
                     ListUtils.throwIndexOverflow();
                     throw null;
                  }

                  TextBlock block = (TextBlock)item;
                  HeadingEntry entry;
                  if(block instanceof HeadingBlock) {
                     int level = ((HeadingBlock)block).level;
                     String text = ((HeadingBlock)block).text;
                     entry = new HeadingEntry(index, text, level);
                  } else {
                     entry = null;
                  }

                  if(entry != null) {
                     headings.add(entry);
                  }

                  index = next;
               }

               ReadingPosition position = RecentDocs.getReadingPosition(context, path);
               model.host.post(new ActivityTask2(model, position, pages, headings, 3));
            } catch (Exception e) {
               model.host.post(new DispatchTask(model, 18, e));
            }

            return;
         }
      }
   }
}
