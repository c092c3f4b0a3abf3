/*
 * ReaderBridge holds one untyped target object, chosen by the constructor that built it, and every
 * method casts that target to the one type it needs. A bridge therefore serves only the methods
 * that match its kind; any other call fails its cast. The kinds cover a one-to-many map over an
 * open hash map, pointer-change tracking over a LongArrayMap, service binding bookkeeping in a
 * concurrent map, pager scroll queries, reader-activity toasts and links, canvas transforms,
 * Parcel writes, profile-installer results and font load state. The companion keeps a lazily
 * created kind-1 bridge whose connection map is shared by bindServiceCompat and unbindQuietly.
 */
package app.core

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.profileinstaller.ProfileInstallReceiver
import cn.lanmelin.office.DocumentReaderActivity
import cn.lanmelin.office.R
import java.io.FileNotFoundException
import java.io.Serializable
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.NoSuchElementException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReadWriteLock
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.core.Action2 as UiUpdate
import app.core.ActivityTask as ActivityRunnable
import app.core.BatchRunnable as CallbackDispatcher
import app.core.ConnectionStatus as ConnectionOutcome
import app.core.DensityLocal as KeyboardControllerV30
import app.core.DimensionKt as PackedTextUnit
import app.core.DimensionKt as TextUnitTypes
import app.core.Entry as LoadCallback
import app.core.MultiTypeHelper as PlatformImplBase
import app.core.ResultCallback as ProfileResultCallback
import app.core.ServiceClientBase as ServiceClient
import app.core.SignatureReaderApi28 as PlatformImplV28
import app.core.SizeUtils as PackedOffset
import app.core.SizeUtils as PackedSize
import app.core.SizeUtils as SizePacking
import app.core.StateValue as ReadableState
import app.core.aa as TextEncoding
import app.core.MeasuredBase as PageScrollState
import app.core.MeasuredBase.LayoutInfo as PageMeasureResult
import app.core.PagingData as PageInfo
import app.core.AnimatedValue as FloatHolder
import app.core.IntState as IntHolder
import app.core.Job2 as Remeasurement
import app.core.Function1 as StepCallback
import app.core.Continuation as AnimationContinuation
import app.core.LongArrayMap
import app.core.LongArrayMap as MapSentinels
import app.core.LongArrayMap as ArraySearch
import app.core.ColorValue
import app.core.ColorValue as ContentColor
import app.core.ColorValue as ThemeColors
import app.core.ld as ContentLocals
import app.core.EntryHandler
import app.core.EntryHandler as DefaultHandlers

/**
 * The only state is the mutable target. The secondary constructors first call this constructor
 * with null and then assign target, so methods must only be called after construction has
 * finished.
 */
class ReaderBridge(@JvmField var target: Any?) :
    ConnectionReportCallback,
    ProfileResultCallback,
    ApproachAnimator,
    PageScrollScope,
    CollectableSource {

    /** The reader activity this bridge was built with (null for the other kinds). */
    @JvmField
    val activity: Any? = target

    /**
     * Each key maps either to a single value or to an OpenHashSet of values. findInsertIndex gives
     * the slot of a key that is present, or a negative encoded insert slot when the key is absent.
     */
    fun addToMultiMap(o1: Any?, o2: Any?) {
        val l = target as OpenHashMap
        var d = l.findInsertIndex(o1)
        val isAbsent = d < 0
        val existing = if (isAbsent) null else l.values[d]
        var o: Any? = o2

        // Only an existing non-null value is merged. For example, a key holding A, given B, ends
        // up holding a set {A, B}, and a key holding a set simply gains B.
        if (existing != null) {
            if (existing is OpenHashSet) {
                existing.add(o)
                o = existing
            } else if (existing === o) {
                o = existing
            } else {
                val set = OpenHashSet()
                set.add(existing)
                set.add(o)
                o = set
            }
        }
        if (isAbsent) {
            // inv() decodes the absent-key result into a real slot, so -6 becomes slot 5.
            d = d.inv()
            l.keys[d] = o1
            l.values[d] = o
        } else {
            l.values[d] = o
        }
    }

    /**
     * Walks the metadata words in groups of eight slot bytes. It removes o1 from every set value
     * and drops any entry whose set becomes empty or whose single value is o1 itself.
     */
    fun removeFromAllSets(o1: Any?) {
        val l = target as OpenHashMap

        val a = l.metadata
        val i = a.size - 2
        if (i < 0)
            return
        var i1 = 0
        while (true) {
            var l1: Long = a[i1]
            // Skip groups whose slots are all empty or deleted
            if (l1.inv() shl 7 and l1 and -9187201950435737472L != -9187201950435737472L) {
                // For every group before the last, (i1 - i).inv() is non-negative, so i2 is 8. At
                // the last group it is -1, so i2 is 7. With metadata size 3, i is 1: group 0 scans
                // 8 slots and group 1 scans 7, then the loop returns.
                val i2 = 8 - ((i1 - i).inv() ushr 31)
                var i3 = 0
                while (i3 < i2) {
                    // A low byte under 128 marks an occupied slot. The slot index is group times 8
                    // plus position, so group 1, position 3 gives index 11. Shifting right by 8
                    // moves to the next slot byte.
                    if (l1 and 255L < 128L) {
                        val i4 = (i1 shl 3) + i3
                        val o3 = l.values[i4]
                        var g: Boolean
                        if (o3 is OpenHashSet) {
                            o3.remove(o1)
                            g = o3.isEmpty()
                        } else {
                            g = o3 === o1
                        }
                        if (g) {
                            l.removeValueAt(i4)
                        }
                    }
                    l1 = l1 shr 8
                    i3++
                }
                if (i2 != 8) {
                    return
                }
            }
            if (i1 == i)
                return
            i1++
        }
    }

    /**
     * Returns true only when o2 was actually removed. The key disappears once its set empties or
     * its single value matches. The single-value case compares with equals, while addToMultiMap
     * merges by identity.
     */
    fun removeValue(o1: Any?, o2: Any?): Boolean {
        val l = target as OpenHashMap

        val o3 = l.get(o1)
        if (o3 == null)
            return false
        if (o3 is OpenHashSet) {
            val j = o3.remove(o2)
            if (j && o3.isEmpty()) {
                l.remove(o1)
            }
            return j
        } else if (o3 == o2) {
            l.remove(o1)
            return true
        }
        return false
    }

    /**
     * For each pointer in the batch, pairs the current data with the state stored for the same id
     * in the target LongArrayMap. The result is a map of PointerChange keyed by id.
     */
    fun applyChanges(batch: PointerEventBatch, positionMapper: PositionMapper): PointerEventResult {
        val list = batch.pointers as ArrayList<*>
        val changes = LongArrayMap(list.size)
        var i = 0
        val size = list.size
        while (i < size) {
            val sd = list[i] as PointerEventData
            val a = sd.id
            val states = target as LongArrayMap
            val deleted = MapSentinels.DELETED
            val history = sd.historical
            val scrollDelta = sd.scrollDelta
            val originalPosition = sd.originalPosition
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean

            // A slot holding the DELETED marker counts as no stored state.
            val f = ArraySearch.binarySearch(states.keys, states.size, a)
            var stored: Any? = null
            if (f >= 0) {
                stored = states.values[f]
                if (stored === deleted) {
                    stored = null
                }
            }
            val qd = stored as PointerState?
            if (qd == null) {
                previousUptime = sd.uptime
                previousPosition = sd.position
                previousDown = false
            } else {
                previousPosition = positionMapper.screenToLocal(qd.screenPosition)
                previousUptime = qd.uptime
                previousDown = qd.down
            }
            changes.put(
                sd.id,
                PointerChange(
                    sd.id, sd.uptime, sd.position, sd.down, sd.pressure,
                    previousUptime, previousPosition, previousDown,
                    sd.type, history, scrollDelta, originalPosition
                )
            )

            // State is updated only after the change is built, so previous values always describe
            // the earlier batch. A down pointer stores its uptime and screen position. An up
            // pointer's entry is overwritten with DELETED and the map's garbage flag is set.
            val b = sd.id
            val e = sd.down
            if (e) {
                states.put(b, PointerState(sd.uptime, sd.screenPosition, e))
            } else {
                val f2 = ArraySearch.binarySearch(states.keys, states.size, b)
                if (f2 >= 0) {
                    val values = states.values
                    if (values[f2] !== deleted) {
                        values[f2] = deleted
                        states.garbage = true
                    }
                }
            }
            i++
        }

        return PointerEventResult(changes, batch)
    }

    override fun onDragEvent(result: ConnectionOutcome) {
        // Status code 0 goes on to getRemoteService with the required scopes. Any other code is
        // reported to failedListener, if one is set.
        val isStarted = result.statusCode == 0
        (target as ServiceClient).run {
            if (isStarted) getRemoteService(null, requiredScopes()) else failedListener?.onConnectionFailed(result)
        }
    }

    fun onExtraCallback(
        resultCode: Int,
        resultData: Int,
        resultBundle: Bundle?
    ): Boolean {
        // Always reports the extra callback as unhandled.
        return false
    }

    fun onSearchHits(resultCode: Int, hits: List<*>) {
        val activity = target as DocumentReaderActivity
        activity.showSearchHits(resultCode, hits)
    }

    override suspend fun invoke(collector: ValueCollector) {
        // The collector is wrapped with the caller's coroutine context. release runs in finally,
        // so it also runs when collection throws or is cancelled.
        val safeCollector = CheckedCollector(collector, coroutineContext)
        try {
            (target as SafeSource).collectChecked(safeCollector)
        } finally {
            safeCollector.release()
        }
    }

    override fun onSelectedIndex(): Int {
        val v = target as PageScrollState
        // Returns the page count of the scroll state.
        return v.pageCount()
    }

    override fun onFirstItemId(): Int {
        val v = target as PageScrollState
        // Index of the last visible page. Kotlin's last() throws when no page is visible.
        return ((v.layoutInfo().visiblePages as List<*>).last() as PageInfo).index
    }

    override fun onOffsetFor(index: Int): Float {
        val v = target as PageScrollState
        // A visible page reports its measured offset directly. Otherwise the offset is estimated
        // from the current page and the fractional scroll.
        val page = (v.layoutInfo().visiblePages as List<*>).find { (it as PageInfo).index == index } as PageInfo?
        if (page == null) {
            // For example, index 5, current page 2, page size 100, spacing 10 and fraction 0.25
            // with 110 per page give 3 × 110 − 27.5 = 302.5.
            val f = (index - v.currentPage()).toFloat()
            val m = v.pageSize()
            return f * ((v.measureResultState.value as PageMeasureResult).pageSpacing + m) -
                (v.scrollPosition.offsetFraction as FloatHolder).read() * v.pageSizeWithSpacing()
        }
        return page.offset.toFloat()
    }

    override fun onMinIndex(): Int {
        val v = target as PageScrollState
        return v.firstVisibleOffset
    }

    override fun onMaxIndex(): Int {
        val v = target as PageScrollState
        return v.firstVisiblePage
    }

    /**
     * Writes the page, the nearest range and the offset fraction, and clears lastKnownKey. Only
     * then does it force a remeasure, so the remeasure sees the new position; nothing is
     * remeasured when no Remeasurement is stored.
     */
    override fun resetTo(index: Int) {
        val v = target as PageScrollState
        val f = 0.0f / v.pageSizeWithSpacing()
        val position = v.scrollPosition
        (position.currentPage as IntHolder).write(index)
        (position.nearestRange as RangeTracker).update(index)
        (position.offsetFraction as FloatHolder).write(f)
        position.lastKnownKey = null
        val value = v.remeasurementState.value as Remeasurement?
        value?.forceRemeasure()
    }

    override fun onAnimateScroll(
        scope: ScrollTarget,
        velocity: Float,
        initialVelocity: Float,
        onStep: StepCallback,
        continuation: AnimationContinuation
    ): Any? {
        // The decay starts from value 0 with initialVelocity, using the target as the decay spec.
        val result = DecayAnimations.animateDecay(
            scope,
            velocity,
            AnimationStates.create(0.0f, initialVelocity, 28),
            target as DecaySpec,
            onStep,
            continuation
        )
        // The suspension marker is passed through unchanged, so the caller's continuation is
        // resumed later with the outcome.
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return result as AnimationOutcome
    }

    fun unbindQuietly(context: Context, serviceConnection: ServiceConnection) {
        // A plain connection registered by bindServiceCompat is unbound through its mapped entry.
        // Proxies and unregistered connections are unbound directly.
        if (serviceConnection !is ServiceConnectionProxy) {
            val map = target as ConcurrentHashMap<ServiceConnection, ServiceConnection>
            if (map.containsKey(serviceConnection)) {
                try {
                    val connection1 = map[serviceConnection]
                    try {
                        if (connection1 != null) {
                            context.unbindService(connection1)
                        }
                    } catch (canIgnore: IllegalArgumentException) {
                    } catch (canIgnore: IllegalStateException) {
                    } catch (canIgnore: NoSuchElementException) {
                    }
                } finally {
                    // The entry is removed in finally, so it goes even when unbinding throws an
                    // exception that isn't swallowed.
                    map.remove(serviceConnection)
                }
                return
            }
        }
        try {
            context.unbindService(serviceConnection)
        } catch (canIgnore: IllegalArgumentException) {
        } catch (canIgnore: IllegalStateException) {
        } catch (canIgnore: NoSuchElementException) {
        }
    }

    fun bindServiceCompat(
        context: Context,
        str: String,
        intent: Intent,
        serviceConnection: ServiceConnection,
        i: Int,
        executor: Executor?
    ): Boolean {
        val componentName: ComponentName? = intent.component
        if (componentName != null) {
            val packageName = componentName.packageName
            "com.google.android.gms" == packageName
            // A NameNotFoundException is ignored and binding continues.
            try {
                // Do not bind to a package that is in the stopped state
                if ((AppInfoLookup.of(context).context.packageManager.getApplicationInfo(packageName, 0).flags and 2097152) != 0) {
                    return false
                }
            } catch (e2: PackageManager.NameNotFoundException) {
            }
        }
        val bindService: Boolean
        // The connection is registered before binding. putIfAbsent keeps the first registration.
        // Proxies bypass the map entirely.
        if (serviceConnection !is ServiceConnectionProxy) {
            val map = target as ConcurrentHashMap<ServiceConnection, ServiceConnection>
            val putIfAbsent = map.putIfAbsent(serviceConnection, serviceConnection)
            if (putIfAbsent != null && serviceConnection !== putIfAbsent) {
                String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, str, intent.action)
            }
            // On API 29 or later with an executor, the executor overload is used. If bindService
            // throws or returns false, the registration is undone so unbindQuietly won't find a
            // stale entry.
            bindService = try {
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    context.bindService(intent, i, executor, serviceConnection)
                } else {
                    context.bindService(intent, serviceConnection, i)
                }
            } catch (e: Throwable) {
                map.remove(serviceConnection, serviceConnection)
                throw e
            }
            if (!bindService) {
                map.remove(serviceConnection, serviceConnection)
                return false
            }
        } else {
            bindService = if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                context.bindService(intent, i, executor, serviceConnection)
            } else {
                context.bindService(intent, serviceConnection, i)
            }
        }

        return bindService
    }

    /**
     * Shows the described error as a long toast. SecurityException and FileNotFoundException also
     * finish the activity.
     */
    fun showErrorToast(e: Throwable, str: String) {
        val activity = target as DocumentReaderActivity
        Toast.makeText(activity, activity.describeError(e, str), Toast.LENGTH_LONG).show()
        val table: CharArray = CharTables.table
        when (e) {
            is SecurityException, is FileNotFoundException -> activity.finish()
        }
    }

    /**
     * runOnUiThread runs the task at once when already on the UI thread and posts it otherwise.
     */
    fun postToUi(update: UiUpdate) {
        val activity: Activity = target as DocumentReaderActivity
        activity.runOnUiThread(ActivityRunnable(activity, 4, update))
    }

    // The names the Java callers post by: every task is an Action2 run on the UI thread.
    fun post(task: UiUpdate) = postToUi(task)

    fun execute(task: UiUpdate) = postToUi(task)

    /**
     * Same as openUriOrToast.
     */
    fun openLink(uri: Uri, text: String) = openUriOrToast(uri, text)

    fun showNoMatchesToast() {
        val context: Context = target as DocumentReaderActivity
        // Short toast with the no-matches string resource.
        Toast.makeText(context, context.getString(R.string.no_text_matches_found), Toast.LENGTH_SHORT).show()
    }

    fun translate(translateX: Float, translateY: Float) {
        val drawContext = target as DrawingContext
        drawContext.canvas().translate(translateX, translateY)
    }

    /**
     * Moves to the pivot, scales by zoom horizontally and centroid vertically, then moves back, so
     * the pivot point stays fixed. With pivot (50, 20) and zoom 2, the point (50, 20) maps onto
     * itself.
     */
    fun translateAround(zoom: Float, centroid: Float, pivot: Long) {
        val drawContext = target as DrawingContext
        val canvas = drawContext.canvas()
        canvas.translate(PackedOffset.x(pivot), PackedOffset.y(pivot))
        canvas.scale(zoom, centroid)
        canvas.translate(-PackedOffset.x(pivot), -PackedOffset.y(pivot))
    }

    /**
     * Shrinks the drawing size by the given amounts on each axis, then shifts the canvas by zoom
     * and centroid.
     */
    fun resizeAndScroll(zoom: Float, centroid: Float, canvasWidth: Float, canvasHeight: Float) {
        val drawContext = target as DrawingContext
        val canvas = drawContext.canvas()
        // For example, size 200×100 with zoom 10, centroid 5, canvasWidth 20 and canvasHeight 15
        // gives 170×80.
        val j = SizePacking.pack(
            PackedSize.width(drawContext.size()) - (canvasWidth + zoom),
            PackedSize.height(drawContext.size()) - (canvasHeight + centroid)
        )
        // The negated >= test also rejects a NaN width or height.
        if (!(PackedSize.width(j) >= 0.0f) || !(PackedSize.height(j) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        drawContext.setSize(j)
        canvas.translate(zoom, centroid)
    }

    fun requestFocusOnView() {
        val view = target as View?

        if (view != null) {
            // A view that is neither in edit mode nor a text editor keeps whatever already holds
            // focus in its root. Otherwise the view requests focus itself.
            var foc: View? = if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
                view.rootView.findFocus()
            } else {
                view.requestFocus()
                view
            }
            // Falls back to the root's content view. The task is posted only to a view whose
            // window has focus.
            if (foc == null) {
                foc = view.rootView.findViewById(android.R.id.content)
            }
            if (foc != null && foc.hasWindowFocus()) {
                foc.post(ViewRunnable(14, foc))
            }
        }
    }

    /**
     * Ignores sent messages.
     */
    fun onMessageSent(msgId: Int, sessionInfo: NodeInfo?, messageType: String?, data: Bundle?) {}

    fun getSessionInfo(msgId: Int): NodeInfo? {
        // Never has session info.
        return null
    }

    override fun onProfileResult(resultCode: Int, diagnostic: Serializable?) {
        // Codes outside the listed ones, such as 9, map to an empty string but are still passed on
        // to setResultCode.
        val str: String = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged, as errors carrying the diagnostic.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", str, diagnostic as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    fun hideKeyboard() {
        // Does nothing when no view is set.
        val focusedView = target as View?
        if (focusedView != null) {
            (focusedView.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
    }

    // 16L marks an unspecified color; fall back through the locals until one is set
    fun resolveColor(): Long {
        // Checks the node's own style color first, then the content color local, and finally the
        // theme colors. The theme value is returned as it is.
        val node = target as ColorConsumerNode
        val color = (node.styleRef.current as ColorValue).color
        if (color != 16L) {
            return color
        }
        val contentColor = LocalAccess.currentValue(node, ContentLocals.color) as ContentColor?
        if (contentColor != null) {
            val a = contentColor.value
            if (a != 16L) {
                return a
            }
        }
        return (LocalAccess.currentValue(node, ThemeLocals.colors) as ThemeColors).value
    }

    fun openUriOrToast(uri: Uri, fallbackToastText: String) {
        val activity = target as DocumentReaderActivity
        // runCatching catches any Throwable from startActivity, so a URI with no handler shows the
        // fallback text instead.
        val res = runCatching {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        if (res.exceptionOrNull() != null) {
            Toast.makeText(
                /* context = */ activity,
                /* text = */ fallbackToastText,
                /* duration = */ Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Writes straight into the target Parcel.
     */
    fun writeFloat(float: Float) = (target as Parcel).writeFloat(float)

    /**
     * Writes straight into the target Parcel.
     */
    fun writeByte(byte: Byte) = (target as Parcel).writeByte(byte)

    // Writes the unit type as 0, 1 or 2, followed by the value unless the type is 0
    fun writeTextUnit(unit: Long) {
        val type = PackedTextUnit.type(unit)
        val unspecified = TextUnitTypes.equal(type, 0L)
        var i = 0
        if (!unspecified) {
            // A unit whose type equals 4294967296L writes byte 1 and then its float. Type 0 writes
            // only byte 0. Any other non-zero type also writes 0 but is still followed by the
            // value, because the second check tests only for zero.
            if (TextUnitTypes.equal(type, 4294967296L)) {
                i = 1
            } else if (TextUnitTypes.equal(type, 8589934592L)) {
                i = 2
            }
        }
        writeByte(i.toByte())
        if (!TextUnitTypes.equal(PackedTextUnit.type(unit), 0L)) {
            writeFloat(PackedTextUnit.value(unit))
        }
    }

    /**
     * Never has a pending event.
     */
    fun getPendingEvent(): NodeInfo? {
        return null
    }

    fun scheduleAsync(): ReadableState {
        val loader = FontLoadManager.get()
        // Load state 1 answers at once with a constant true state.
        if (loader.loadState() == 1) {
            return ConstantState(true)
        }
        // Otherwise a false state is returned straight away, and the callback linked to it is
        // registered with the loader.
        val state = StateFactory.mutableStateOf(false, Alignments.structuralPolicy)
        val callback = LoadCallback(state, this)
        (loader.lock as ReadWriteLock).writeLock().lock()
        try {
            // If the loader state is neither 1 nor 2, the callback is queued for later. Otherwise
            // it is posted on the loader's handler together with the current state.
            if (loader.state != 1 && loader.state != 2) {
                loader.callbacks.add(callback)
            } else {
                val handler: Handler = loader.handler
                val loadState = loader.state
                val list = Arrays.asList(callback)
                handler.post(CallbackDispatcher(list, loadState, null))
            }
        } finally {
            (loader.lock as ReadWriteLock).writeLock().unlock()
        }
        return state
    }

    companion object {
        /**
         * Both references are volatile so the unlocked check in getInstance sees a fully assigned
         * bridge.
         */
        @Volatile
        @JvmField
        var legacyInstance: ReaderBridge? = null

        @Volatile
        @JvmField
        var instance: ReaderBridge? = null

        @JvmField
        val lock = Any()

        /**
         * Shared between every kind-2 bridge as the second entry of its handler chain.
         */
        @JvmField
        val cache: LimitedCache = LimitedCache(25)

        /**
         * Double-checked locking: the second null test under the lock stops two threads from each
         * creating a kind-1 bridge.
         */
        @JvmStatic
        fun getInstance(): ReaderBridge {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = ReaderBridge(1)
                    }
                }
            }
            val current = instance
            Checks.notNull(current)
            return current!!
        }
    }

    /**
     * Kind 1 gives the connection map used by the binding methods. Kind 21 gives the LongArrayMap
     * used by applyChanges, and kind 27 the OpenHashMap used by the multimap methods. Any unlisted
     * kind gets a HashSet.
     */
    constructor(kind: Int) : this(null as Any?) {
        when (kind) {
            1 -> target = ConcurrentHashMap<ServiceConnection, ServiceConnection>()
            2 -> {
                val handlers = arrayOf<EntryHandler>(DefaultHandlers.PRIMARY, cache)
                val chain = HandlerChain(22, false)
                chain.handlers = handlers
                val charset: Charset = TextEncoding.charset
                target = chain
            }
            3 -> target = if (Build.VERSION.SDK_INT >= 26) {
                // The node provider receives this bridge, not its target.
                NodeProviderV26(this)
            } else {
                NodeProviderLegacy(this)
            }
            15 -> target = SparseArray<Any>(10)
            20 -> target = if (Build.VERSION.SDK_INT >= 28) PlatformImplV28(2) else PlatformImplBase(2)
            21 -> target = LongArrayMap(10)
            27 -> {
                val emptyGroup: LongArray = HashTables.emptyGroup
                target = OpenHashMap()
            }
            else -> target = HashSet<Any>()
        }
    }

    /**
     * Below API 30, the target is another bridge whose target is the view. Methods that cast
     * target to View therefore work on that inner bridge.
     */
    constructor(view: View) : this(null as Any?) {
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = KeyboardControllerV30(view)
            controller.view = view
            target = controller
        } else {
            target = ReaderBridge(view as Any)
        }
    }

    /**
     * Builds a bridge over a SafeSource, for use by invoke.
     */
    constructor(source: SafeSource) : this(source as Any)

    /**
     * Leaves target null.
     */
    constructor() : this(null as Any?)
}
