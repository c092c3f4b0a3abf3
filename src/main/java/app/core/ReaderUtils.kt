package app.core

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View

import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import cn.lanmelin.office.R

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.NoSuchElementException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import app.core.Action2 as Action
import app.core.ActionHandler3 as ViewCleanup
import app.core.ActivityContentLambda as SharedRestart
import app.core.Alignments as Defaults
import app.core.BaseModifier as UiNode
import app.core.ArrangementUtils as Arrangements
import app.core.BoxAlign as Boxes
import app.core.Checks as Shared
import app.core.ColorPalette as Palette
import app.core.ColorSet as KeyboardHandlers
import app.core.ColorUtils as ComposeOps
import app.core.ColorValue as ColorTools
import app.core.ComposableFunction as ComposableBlock
import app.core.ComposableLambdas as ComposeSupport
import app.core.ComposeLambda as PinnableItemRestart
import app.core.ComposeLayoutNodes as NodeOps
import app.core.Composer as ComposerCore
import app.core.ComposerEmpty as Slots
import app.core.ContentParams as PinnedList
import app.core.CornerShape as CornerShapes
import app.core.DensityLocal as Keyboard
import app.core.DensityLocal as PlatformKeyboard
import app.core.DimensionKt as TextUnits
import app.core.DimensionKt as UiHelpers
import app.core.DimensionKt as UnitTypes
import app.core.DismissLambda as CloseSearch
import app.core.DpBox as DpValue
import app.core.EnterTransition as EnterSpec
import app.core.ExitTransition as ExitSpec
import app.core.FillSpacer as RowArea
import app.core.FlagHolder as ReaderPrefs
import app.core.FloatAnimationMapper as SlideSpec
import app.core.FloatAnimations as Animations
import app.core.FocusRequester as FocusTarget
import app.core.Function1 as ValueCallback
import app.core.Function2 as Rm
import app.core.IconButtonHelper as Icons
import app.core.IntStates as ComposeResources
import app.core.KeyboardConfig as KeyboardSpec
import app.core.ListState as InteractionTracker
import app.core.LocalsHelper as Locals
import app.core.MathUtil as ComposeKit
import app.core.Modifier as uw
import app.core.ModifierCompanion as BaseModifier
import app.core.ModifierExt as UiKit
import app.core.MultiTypeHelper as SignatureReader
import app.core.MutableState as MutableStateHolder
import app.core.PointerInputHelper as PointerInput
import app.core.NumberValue as ScriptNumber
import app.core.Pair as DpPair
import app.core.PrefsHolder as UiResources
import app.core.ReaderEvent as ReaderSettings
import app.core.RememberHelperKt as Columns
import app.core.RowMeasure as Rows
import app.core.ScriptContext as ScriptEnv
import app.core.SizeConstraints as InsetsSelector
import app.core.SizeConstraints as InsetsSides
import app.core.SolidColorBrush as SolidBrush
import app.core.StateFactory as StateKit
import app.core.StringFormat as Helpers
import app.core.StringItem as ScriptString
import app.core.TextDisplay as Texts
import app.core.TextInputs as TextFields
import app.core.ThemePrefs as ThemeState
import app.core.TileRegion as Bounds
import app.core.TransitionParts as TransitionData
import app.core.TweenAnimation as SlideTransition
import app.core.UnitValue as SlotMarker
import app.core.UpdateAction as IconLabelRestart
import app.core.ViewerSettingsSheet as ReaderSettingsContent
import app.core.WindowInsetsHelper as Qualifier
import app.core.zR as TextLook

/**
 * Subclasses supply the four abstract hooks. The two concrete font helpers need only a Context and
 * font entries, and read no instance state, so they behave the same in every subclass.
 */
abstract class ReaderUtils {

    /**
     * The map built here is not stored anywhere, so an instance made through this constructor
     * keeps no state from it.
     */
    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(variant: Int)

    abstract fun applyTo(value: Float, packedSize: Long, target: PaintTarget)

    abstract fun createFromFontEntries(context: Context, fonts: Array<FontEntry>): Typeface?

    abstract fun onError(error: Throwable)

    abstract fun onEvaluate(env: ScriptEnv)

    /**
     * Copies the stream into a fresh file under the cache directory, builds a Typeface from that
     * path, and deletes the file on every exit path. It returns null when there is no cache
     * directory, when no free file name turns up in 100 tries, when the copy reports failure, or
     * when Typeface throws a RuntimeException.
     */
    fun createFromInputStream(context: Context, stream: InputStream): Typeface? {
        val cacheDir = context.cacheDir
        var file: File? = null
        if (cacheDir != null) {
            // The process id and thread id go into the name so that callers on other threads or
            // processes start from different names, for example ".font1234-5678-0", then
            // ".font1234-5678-1" and so on.
            val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"
            for (attempt in 0 until 100) {
                val candidate = File(cacheDir, prefix + attempt)
                try {
                    // createNewFile checks for the file and creates it in one step, returning
                    // false if the name is taken, so the loop moves to the next suffix. An
                    // IOException on one name also just moves on.
                    if (candidate.createNewFile()) {
                        file = candidate
                        break
                    }
                } catch (ignored: IOException) {
                }
            }
        }
        // This is reached when the cache directory is null or all 100 candidate names were taken
        // or failed.
        if (file == null) {
            return null
        }
        try {
            // The copy helper reports failure through its Boolean result. The finally block still
            // runs on this early return, so the empty or partial file is removed.
            if (!ProfileFormat.copyStreamToFile(file, stream)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            // Typeface.createFromFile throws a RuntimeException for data it cannot parse; that
            // case is turned into a null result.
            return null
        } finally {
            // Runs after the success return as well, so the temporary file never outlives the
            // call.
            file.delete()
        }
    }

    /**
     * Picks the entry closest to regular weight, preferring upright over italic. The score is
     * twice the distance from weight 400, plus 1 for italic. Weight 700 upright scores 600, weight
     * 400 italic scores 1 and weight 400 upright scores 0, so the last wins. An empty array
     * returns null.
     */
    fun selectBestFont(jmArr: Array<FontEntry>): FontEntry? {
        var selectedFont: FontEntry? = null
        var bestScore: Int = Int.MAX_VALUE
        for (currentFont in jmArr) {
            // Doubling the weight distance keeps it even, so the italic penalty of 1 only decides
            // between entries of equal weight distance and never outweighs a weight difference.
            val score = Math.abs(currentFont.weight - 400) * 2 + if (currentFont.italic) 1 else 0
            // The strict comparison keeps the first of several equally scored entries. The null
            // check takes the very first entry even though bestScore starts at Int.MAX_VALUE.
            if (selectedFont == null || bestScore > score) {
                selectedFont = currentFont
                bestScore = score
            }
        }
        return selectedFont
    }

    companion object {

        @JvmField
        val REMOVED_TASK: LiteralMatcher = LiteralMatcher("REMOVED_TASK", 1)
        @JvmField
        val CLOSED_EMPTY: LiteralMatcher = LiteralMatcher("CLOSED_EMPTY", 1)
        @JvmField
        val INT_UNINITIALIZED: Qualifier = Qualifier(3)
        @JvmField
        val LargeMaskBits: BitFlags = BitFlags(1008)

        @JvmStatic
        fun isTailModifierActive(node: UiNode): Boolean {
            // Resolves the layout node that owns this modifier, takes the tail of its node chain,
            // and reports whether that tail node is attached. The cast fails if the chain's tail
            // is not a TailNode.
            val e = FileDetailsPanel.requireLayoutNode(node).nodes.tail as TailNode
            return e.attached
        }

        @JvmStatic
        fun hasKeyCode(keyEvent: KeyEvent, keyCode: Int): Boolean {
            // keyOf packs the key code into the upper 32 bits of a Long, so shifting right by 32
            // recovers it. A packed value of 0x0000001300000000 yields 19 and matches keyCode 19.
            return (ComposeKit.keyOf(keyEvent) shr 32).toInt() == keyCode
        }

        @JvmStatic
        fun withAlpha(modifier: uw, alpha: Float): uw {
            // An alpha of exactly 1.0 returns the very same modifier object. Any other value,
            // including 0, goes through the helper with clipping enabled.
            return if (alpha == 1.0f) modifier
            else androidx.compose.ui.graphics.a.b(modifier, alpha, 0.0f, 0.0f, null, true, 126971)
        }

        @JvmStatic
        fun withClipShape(modifier: uw, shape: Config?): uw {
            // Calls the same helper as withClip, but also passes the shape and a different final
            // argument. A null shape is passed through as it is.
            return androidx.compose.ui.graphics.a.b(modifier, 0.0f, 0.0f, 0.0f, shape, true, 124927)
        }

        @JvmStatic
        fun withClip(modifier: uw): uw {
            // ReaderLayout and ReaderScaffold apply this to the weighted content box, and
            // wrapModifier and clip forward to it.
            return androidx.compose.ui.graphics.a.b(modifier, 0.0f, 0.0f, 0.0f, null, true, 126975)
        }

        // Bit 1 of defaultMask keeps the current value, bit 2 the current velocity.
        @JvmStatic
        fun copyWithDefaults(state: AnimState, top: Float, bottom: Float, defaultMask: Int): AnimState {
            // The value comes from the state's current value when bit 1 is set. Otherwise top is
            // used. With defaultMask 1, the current value is kept and bottom becomes the velocity.
            // With mask 3, both current values are kept and top and bottom are ignored.
            val value = if ((defaultMask and 1) != 0) (state.valueState.value as Number).toFloat() else top
            // The current velocity must be a FloatVector, or the cast throws. Its scalar value is
            // copied into a new FloatVector, so the copy does not share the velocity object.
            val velocity = if ((defaultMask and 2) != 0) (state.velocity as FloatVector).value else bottom
            val lastFrameNanos = state.lastFrameNanos
            val finishedNanos = state.finishedNanos
            val running = state.running
            // The converter, frame timestamps and running flag carry over unchanged. Only the
            // value and velocity can differ from the source state.
            return AnimState(state.converter, value, FloatVector(velocity), lastFrameNanos, finishedNanos, running)
        }

        /**
         * Looks for an installed content provider answering the emoji font intent and builds a
         * font query for it. It returns null when no provider belongs to a system app or when the
         * provider's package cannot be found.
         */
        @JvmStatic
        fun createEmojiConfig(context: Context): EmojiFontConfig? {
            // From API 28 the reader subclass for newer platforms is used. Both are constructed
            // with the same argument.
            val loader: SignatureReader = if (Build.VERSION.SDK_INT >= 28) {
                SignatureReaderApi28(25)
            } else {
                SignatureReader(25)
            }
            val packageManager = context.packageManager
            // A missing package manager fails here with the given message instead of failing later
            // inside queryIntentContentProviders.
            ComposeSupport.requireNonNull(packageManager, "Package manager required to locate emoji font provider")
            val emojiProviderIntent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            // Flags 0 asks for every matching provider with no extra filtering. The loop below
            // decides which one is used.
            val providers = packageManager.queryIntentContentProviders(emojiProviderIntent, 0)
            var providerInfo: ProviderInfo? = null
            for (resolveInfo in providers) {
                // Entries without provider info are skipped rather than failing the search.
                val carrierProvider = resolveInfo.providerInfo ?: continue
                val applicationInfo = carrierProvider.applicationInfo
                // Bit 1 of ApplicationInfo.flags is FLAG_SYSTEM, so only a provider shipped in a
                // system app is accepted. The first such provider wins, and the rest of the list
                // is ignored.
                if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
                    providerInfo = carrierProvider
                    break
                }
            }
            var fontQuery: FontQuery? = null
            if (providerInfo != null) {
                try {
                    val authority = providerInfo.authority
                    val packageName = providerInfo.packageName
                    // The signature lookup throws NameNotFoundException if the package vanished
                    // after the query, which the catch below handles.
                    val signatureArray = loader.getSignatures(packageManager, packageName)
                    val arrayList = ArrayList<ByteArray>()
                    for (signature in signatureArray) {
                        // Each signature becomes its raw certificate bytes. All of them go into
                        // one list.
                        arrayList.add(signature.toByteArray())
                    }
                    // The query takes a list of certificate sets. Here there is exactly one set,
                    // holding every signature of the provider package.
                    val list1 = Collections.singletonList<List<ByteArray>>(arrayList)
                    fontQuery = FontQuery(authority, packageName, "emojicompat-emoji-font", list1)
                } catch (e: PackageManager.NameNotFoundException) {
                    // The failure is logged at the what-a-terrible-failure level under the emoji2
                    // tag, and the method ends up returning null.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    fontQuery = null
                }
            }
            // The loader and config objects are created only when a query was built. Otherwise the
            // whole result is null.
            return fontQuery?.let { config -> EmojiFontConfig(EmojiFontLoader(context, config)) }
        }

        @JvmStatic
        fun restoreStateMap(savedState: Bundle?, restoredValues: Bundle?): StateHandle {
            val result: StateHandle
            if (savedState == null) {
                if (restoredValues == null) {
                    result = StateHandle()
                } else {
                    // Initial values go into a HashMap, so their iteration order is not kept,
                    // unlike the saved-state branch.
                    val linkedHashMap = HashMap<String, Any?>()
                    for (str in restoredValues.keySet()) {
                        linkedHashMap[str] = restoredValues[str]
                    }
                    result = StateHandle(linkedHashMap)
                }
            } else {
                // The bundle's class loader is set to the one that loaded StateHandle before the
                // lists are read, so Parcelable classes known to the app can be unmarshalled.
                savedState.classLoader = StateHandle::class.java.classLoader!!
                val arrayList = savedState.getParcelableArrayList<Parcelable>("keys")
                val arrayList2 = savedState.getParcelableArrayList<Parcelable>("values")
                // Keys and values are stored as two parallel lists. Both must exist and have equal
                // length, or the bundle is rejected. For example, 3 keys with 2 values throws.
                if (arrayList == null || arrayList2 == null || arrayList.size != arrayList2.size) {
                    throw IllegalStateException("Invalid bundle passed as restored state")
                }
                // A LinkedHashMap keeps the saved key order.
                val result2 = LinkedHashMap<String, Any?>()
                val size = arrayList.size
                var idx = 0
                while (idx < size) {
                    // Keys are cast to String, so a non-string entry in the keys list throws
                    // ClassCastException. The value at the same index becomes that key's value,
                    // and a repeated key keeps the later value.
                    val key = arrayList[idx] as String
                    val value = arrayList2[idx]
                    result2[key] = value
                    idx++
                }
                result = StateHandle(result2)
            }
            return result
        }

        @JvmStatic
        @Throws(ExecutionException::class)
        fun getUninterruptibly(future: PendingFuture) {
            // The completed-future precondition is checked up front. The message embeds the
            // future's string form through a lenient formatter.
            if (!future.isDone) {
                throw IllegalStateException(TextTools.lenientFormat("Future was expected to be done: %s", future))
            }
            var wasInterrupted = false
            // An InterruptedException only sets a flag and retries get(). Because the future is
            // already done, the retry returns or throws at once.
            while (true) {
                try {
                    future.get()
                } catch (e: InterruptedException) {
                    wasInterrupted = true
                    continue
                } catch (th: Throwable) {
                    // The thread's interrupt status is restored before any rethrow, so a caller
                    // further up still sees that an interrupt happened during the wait.
                    if (wasInterrupted) {
                        Thread.currentThread().interrupt()
                    }
                    throw th
                }
                // The interrupt status is restored on the normal path too, before returning.
                if (wasInterrupted) {
                    Thread.currentThread().interrupt()
                }
                return
            }
        }

        // The packed pair is unspecified when both halves hold the NaN marker.
        @JvmStatic
        fun isSpecified(packed: Long): Boolean {
            // The mask clears the sign bit of each 32-bit half, so NaN halves with either sign
            // match. packFloatPair(Float.NaN, Float.NaN) gives 0x7FC000007FC00000 and is
            // unspecified, while packFloatPair(0f, Float.NaN) is specified because only one half
            // matches.
            return (packed and 0x7FFFFFFF7FFFFFFFL) != 0x7FC000007FC00000L
        }

        @JvmStatic
        fun isUnspecified(packed: Long): Boolean {
            // This is the exact complement of isSpecified, using the same mask and the same
            // constant.
            return (packed and 0x7FFFFFFF7FFFFFFFL) == 0x7FC000007FC00000L
        }

        @JvmStatic
        fun createStateHolder(block: Rm): DeferredTask {
            // The holder is created first, because bindContinuation needs it in two argument
            // positions. The continuation it returns is then stored back on the holder.
            val stateHolder = DeferredTask()
            stateHolder.continuation = UiHelpers.bindContinuation(stateHolder, stateHolder, block)
            return stateHolder
        }

        @JvmStatic
        fun writeProfileTimestamp(packageInfo: PackageInfo, directory: File) {
            try {
                // Overwrites the file with the package's lastUpdateTime as one 8-byte long.
                // installBaselineProfile reads this back to decide whether a profile is already in
                // place. Write failures are ignored, so the next install attempt simply runs
                // again.
                DataOutputStream(FileOutputStream(File(directory, "profileinstaller_profileWrittenFor_lastUpdateTime.dat"))).use { it.writeLong(packageInfo.lastUpdateTime) }
            } catch (ignored: IOException) {
            }
        }

        @JvmStatic
        fun toPixels(packedValue: Long, fontSize: Float, density2: Density2): Float {
            // Converts a packed text-unit value to a size against a base font size. It returns NaN
            // for any unit type other than the two handled here.
            val unit = TextUnits.unitType(packedValue)
            val scale: Float
            val value: Float
            if (UnitTypes.matches(unit, 0x100000000L)) {
                // At a font scale of 1.05 or below, the density converts the value directly. Above
                // that, the value is expressed relative to the base font size so that both scale
                // together.
                if (!(density2.fontScale() > 1.05)) {
                    return density2.textUnitToPx(packedValue)
                }
                val fontSizeInPx = density2.toTextUnit(fontSize)
                // The ratio of raw values gives a multiplier. With a raw value of 20 and the base
                // size converting to a raw value of 10, the scale is 2, and the result is twice
                // fontSize.
                scale = TextUnits.rawValue(packedValue) / TextUnits.rawValue(fontSizeInPx)
            } else if (UnitTypes.matches(unit, 0x200000000L)) {
                // The second unit type already holds a multiplier. A raw value of 1.5 with
                // fontSize 16 gives 24.
                scale = TextUnits.rawValue(packedValue)
            } else {
                return Float.NaN
            }
            value = scale * fontSize
            return value
        }

        @JvmStatic
        fun roundToInt(value: Float): Int {
            // NaN is rejected because Math.round would turn it into 0. Infinities still clamp to
            // Int.MAX_VALUE or Int.MIN_VALUE, and halves round up, so 2.5 gives 3 and -2.5 gives
            // -2.
            if (java.lang.Float.isNaN(value)) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }

        @JvmStatic
        fun roundToLong(value: Double): Long {
            // Same rule for doubles: NaN throws, and other values follow Math.round, so 2.5
            // becomes 3.
            if (java.lang.Double.isNaN(value)) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }

        @JvmStatic
        fun applyColorSpan(spannable: Spannable, colorValue: Long, start: Int, end: Int): Unit {
            // A colour value of exactly 16 adds no span. Any other value is converted to ARGB and
            // applied over the range.
            if (colorValue != 16L) {
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either end of
                // the range does not take on the colour.
                spannable.setSpan(
                    ForegroundColorSpan(ComposeOps.toArgb(colorValue)),
                    start,
                    end,
                    33
                )
            }
        }

        @JvmStatic
        fun applyTextSizeSpan(spannable: Spannable, packedValue: Long, fontSize: Density2, start: Int, end: Int): Unit {
            // Adds an absolute or a relative size span, depending on the unit type. Any other unit
            // type adds nothing.
            val unit = TextUnits.unitType(packedValue)
            if (UnitTypes.matches(unit, 0x100000000L)) {
                // The size is converted to pixels and rounded. The false argument marks it as
                // pixels, not dip. A NaN conversion throws through roundToInt before any span is
                // set.
                spannable.setSpan(
                    AbsoluteSizeSpan(
                        roundToInt(
                            fontSize.textUnitToPx(packedValue)
                        ), false
                    ), start, end, 33
                )
            } else if (UnitTypes.matches(unit, 0x200000000L)) {
                // The raw value is used as the multiplier of the surrounding size, for example 1.5
                // for one and a half times.
                spannable.setSpan(
                    RelativeSizeSpan(TextUnits.rawValue(packedValue)),
                    start,
                    end,
                    33
                )
            }
        }

        @JvmStatic
        fun applySpan(spannable: Spannable, span: Any, start: Int, end: Int): Unit{
            // Uses the same exclusive-exclusive flag as the colour and size helpers.
            spannable.setSpan(span, start, end, 33)
        }
        @JvmStatic
        fun throwIllegalArgument(message: String) {
            // Declared as returning Unit but always throws, so callers can use it in expression
            // position only as a statement.
            throw IllegalArgumentException(message)
        }

        // Bit 2 of defaultMask resets the velocity to zero.
        @JvmStatic
        fun createPadding(horizontal: Float, vertical: Float, defaultMask: Int): AnimState {
            // Builds a fresh, not-running state whose value is horizontal. The velocity is
            // vertical, or 0 when bit 2 of defaultMask is set. Both timestamps start at
            // Long.MIN_VALUE, the same values copyWithDefaults would carry over from a state that
            // never ran.
            val velocity = if ((defaultMask and 2) != 0) 0.0f else vertical
            return AnimState(Converters.FLOAT, horizontal, FloatVector(velocity), Long.MIN_VALUE, Long.MIN_VALUE, false)
        }
        @JvmStatic
        fun throwIllegalState(message: String) {
            // Identical to throwIllegalStateMessage; both always throw IllegalStateException with
            // the given text.
            throw IllegalStateException(message)
        }
        @JvmStatic
        fun throwIllegalStateMessage(message: String) {
            throw IllegalStateException(message)
        }

        @JvmStatic
        fun LoadedContentView(loader: ContentLoader, onClick: Action, modifier: uw?, onResult: ValueCallback, composer: ComposerCore, changedFlags: Int) {
            var currentModifier = modifier
            // This restart group must be closed on every path, which is why the early return below
            // also calls endRestartGroup.
            composer.startRestartGroup(645832757)
            // Slot bits 1 to 3 hold the loader's state. When the caller left them at zero, the
            // composer is asked, and 4 (changed) or 2 (same) is recorded. Otherwise the caller's
            // value is trusted.
            val dirty = if ((changedFlags and 6) == 0) {
                (if (composer.changed(loader)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            // The modifier's slot, bits 7 to 8, is filled with a fixed value without asking the
            // composer, so the modifier never causes a recomposition of this body.
            var dirty2 = (if ((changedFlags and 0x30) == 0) dirty or (if (composer.changedInstance(onClick)) 32 else 16) else dirty) or 0x180
            if ((changedFlags and 0xc00) == 0) {
                dirty2 = dirty2 or (if (composer.changedInstance(onResult)) 2048 else 1024)
            }
            // The mask keeps bit 0 and the low "same" bit of four slots. It equals 1170 (0x492)
            // only when bit 0 is clear and every slot reads same, for example dirty2 = 0x492. Only
            // then is the body skipped, provided the composer also allows skipping.
            if ((dirty2 and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                currentModifier = BaseModifier.INSTANCE
                // The loader's state is read here, inside the restart group, so a later change to
                // it can trigger this group again.
                val value = loader.state.value as LoadResult
                if (value !is LoadedResult) {
                    // The early restart block is stored before returning, so the group still
                    // recomposes when the loader later produces a LoadedResult.
                    composer.endRestartGroup()?.updateBlock = LoadedContentEarlyRestart(loader, onClick, onResult, changedFlags)
                    return
                }
                val changed = composer.changed(value)
                var remembered = composer.rememberedValue()
                // The wrapped content is rebuilt only when the result object changed or the slot
                // is still empty. Otherwise the remembered instance is reused across
                // recompositions.
                if (changed || remembered === Slots.EMPTY) {
                    remembered = LoadedContent(TextTools.wrap(value.data))
                    composer.updateRememberedValue(remembered)
                }
                // The mask 0x1ff0 passes the onClick, modifier and onResult slots to render and
                // drops the loader slot, which render does not take.
                ContentViews.render(remembered as LoadedContent, onClick, onResult, composer, dirty2 and 0x1ff0)
            }
            val finalModifier = currentModifier
            composer.endRestartGroup()?.updateBlock = LoadedContentRestart(loader, onClick, finalModifier, onResult, changedFlags)
        }

        @JvmStatic
        fun LoadedContentBox(loader: ContentLoader, onClick: Action, onResult: ValueCallback, modifier: BaseModifier?, gesturesEnabled: Boolean, content: ComposableBlock, composer: ComposerCore, changedFlags: Int, defaultFlags: Int) {
            var enabled = gesturesEnabled
            composer.startRestartGroup(-84584070)
            var dirty = if ((changedFlags and 6) == 0) {
                (if (composer.changed(loader)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onResult)) 256 else 128)
            }
            var dirty2 = dirty or 0xc00
            // Bit 0x10 of defaultFlags means the caller left gesturesEnabled at its default. Its
            // slot is then marked static, and the value is forced to true below.
            val enabledDefault = defaultFlags and 0x10
            if (enabledDefault != 0) {
                dirty2 = dirty or 0x6c00
            } else if ((changedFlags and 0x6000) == 0) {
                dirty2 = dirty2 or (if (composer.changedBoolean(enabled)) 16384 else 8192)
            }
            if ((0x30000 and changedFlags) == 0) {
                dirty2 = dirty2 or (if (composer.changedInstance(content)) 131072 else 65536)
            }
            val finalModifier: BaseModifier?
            if ((0x12493 and dirty2) == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                finalModifier = modifier
            } else {
                finalModifier = BaseModifier.INSTANCE
                if (enabledDefault != 0) {
                    enabled = true
                }
                // The pointer-input handler is created with a fixed key, so its block is not
                // restarted by a change of the gesture object alone.
                val boxModifier: uw = if (enabled) PointerInput.pointerInput(finalModifier, SlotMarker.KEY, ContentGestures(loader, null)) else finalModifier
                val policy = Boxes.rememberPolicy(Defaults.TOP_START, true)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentLocalMap()
                val materialized = UiKit.materialize(composer, boxModifier)
                val factory = NodeOps.CONSTRUCTOR
                // A reusable node is started here, then either created (first composition) or
                // reused. Policy, locals and modifier must be applied after this and before the
                // children, and end(true) closes the node.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeOps.update(policy, composer, NodeOps.SET_POLICY)
                ComposeOps.update(localMap, composer, NodeOps.SET_LOCALS)
                val setKeyHash = NodeOps.SET_KEY_HASH
                // The compound key hash is written only on insertion or when the stored one
                // differs, which avoids a redundant update on every recomposition.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    Helpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeOps.update(materialized, composer, NodeOps.SET_MODIFIER)
                // The content block receives the composer first, and the LoadedContentView is
                // emitted after it, so both are children of this box in that order.
                content.k(composer, (dirty2 shr 15) and 0xe)
                // onResult's slot sits at bits 7 to 9 here but at bits 10 to 12 in
                // LoadedContentView, so it is shifted left by 3. The mask 0x7e keeps the loader
                // and onClick slots in place. The modifier is passed as null, with its slot left
                // zero.
                LoadedContentView(loader, onClick, null, onResult, composer, ((dirty2 shl 3) and 0x1c00) or (dirty2 and 0x7e))
                composer.end(true)
            }
            composer.endRestartGroup()?.updateBlock = LoadedContentBoxRestart(loader, onClick, onResult, finalModifier, enabled, content, changedFlags, defaultFlags)
        }

        @JvmStatic
        fun describeAutoCorrection(type: Int): String {
            return when (type) {
                -1 -> "Unspecified"
                0 -> "None"
                1 -> "Characters"
                2 -> "Words"
                3 -> "Sentences"
                else -> "Invalid"
            }
        }

        @JvmStatic
        fun DismissScrim(onDismiss: Action, modifier: uw?, composer: ComposerCore, changedFlags: Int, defaultFlags: Int) {
            var currentModifier = modifier
            composer.startRestartGroup(692719849)
            val modifierDefault = defaultFlags and 2
            // Bit 2 of defaultFlags marks the modifier as defaulted. Its slot is then set to
            // static (0x30), and the composer is not asked about it.
            val dirty = if (modifierDefault != 0) {
                changedFlags or 0x30
            } else if ((changedFlags and 0x30) == 0) {
                (if (composer.changed(currentModifier)) 32 else 16) or changedFlags
            } else {
                changedFlags
            }
            // 0x13 covers bit 0 and the modifier slot's low bit. 18 means that slot reads same, so
            // only the modifier decides whether the body is skipped.
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                if (modifierDefault != 0) {
                    currentModifier = BaseModifier.INSTANCE
                }
                composer.startReplaceGroup(1849434622)
                var remembered = composer.rememberedValue()
                // The tracker is created once, on first composition, and reused afterwards. It is
                // never keyed on onDismiss.
                if (remembered === Slots.EMPTY) {
                    remembered = InteractionTracker()
                    composer.updateRememberedValue(remembered)
                }
                val interactions = remembered as InteractionTracker
                composer.end(false)
                // When the default bit is clear, the passed modifier is used as it is, so a caller
                // passing null must also set bit 2 of defaultFlags.
                Boxes.box(androidx.compose.foundation.a.c(currentModifier!!.i(androidx.compose.foundation.layout.c.c), interactions, null, false, null,
                        onDismiss, 28), composer, 0)
            }
            // The restart block receives the possibly defaulted modifier together with the
            // original flags.
            composer.endRestartGroup()?.updateBlock = SharedRestart(onDismiss, currentModifier, changedFlags, defaultFlags)
        }

        @JvmStatic
        fun computeIntersection(
            leftA: Int,
            topA: Int,
            rightA: Int,
            bottomA: Int,
            leftB: Int,
            topB: Int,
            rightB: Int,
            bottomB: Int,
            margin: Int
        ): Bounds? {
            if (rightA <= 0 || bottomA <= 0 || rightB <= 0 || bottomB <= 0) return null

            // B's left edge relative to A, clamped to A's left edge at 0.
            var left = leftB - leftA
            if (left < 0) left = 0
            var top = topB - topA
            if (top < 0) top = 0
            // B's right edge relative to A, clamped to A's width.
            var right = leftB + rightB - leftA
            if (right > rightA) right = rightA
            var bottom = topB + bottomB - topA
            if (bottom > bottomA) bottom = bottomA

            // The emptiness check runs before the margin is added, so rectangles that only touch
            // or do not overlap return null even with a large margin.
            if (right <= left || bottom <= top) return null

            // The margin widens the overlap on each side, and the result is clamped again to A's
            // bounds, 0 to rightA and 0 to bottomA.
            left -= margin
            if (left < 0) left = 0
            top -= margin
            if (top < 0) top = 0

            right += margin
            if (right > rightA) right = rightA
            bottom += margin
            if (bottom > bottomA) bottom = bottomA

            return Bounds(left, top, right, bottom)
        }

        @JvmStatic
        fun ClearableLabel(text: String, textSize: Float, maxLines: Int, onClick: Action, onClear: Action, composer: ComposerCore, changedFlags: Int) {
            composer.startRestartGroup(-1020359010)
            // Every parameter is compared directly, with no caller hints. 0x2493 tests bit 0 and
            // five slots, and 9362 (0x2492) is the all-same pattern that allows skipping.
            if (((changedFlags or (if (composer.changed(text)) 4 else 2) or (if (composer.changedFloat(textSize)) 32 else 16)
                    or (if (composer.changedInt(maxLines)) 256 else 128) or (if (composer.changedInstance(onClick)) 2048 else 1024)
                    or (if (composer.changedInstance(onClear)) 16384 else 8192)) and 0x2493) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                val density = (composer.consume(Locals.DENSITY) as Density2).density()
                composer.startReplaceGroup(1849434622)
                var remembered = composer.rememberedValue()
                val empty = Slots.EMPTY
                if (remembered === empty) {
                    // The first int state is created once and survives recompositions. Its initial
                    // value of 0 is set only on insertion.
                    remembered = ComposeResources.intState(0)
                    composer.updateRememberedValue(remembered)
                }
                val firstState = remembered as IntState
                // A second remembered slot in its own group, also created once with 0.
                var remembered2 = Helpers.endThenRemember(1849434622, composer, false)
                if (remembered2 === empty) {
                    remembered2 = ComposeResources.intState(0)
                    composer.updateRememberedValue(remembered2)
                }
                val secondState = remembered2 as IntState
                composer.end(false)
                // A 12 dp padding turned into whole pixels. At density 2.5 this is 30 px, and at
                // 2.625 it is 31.5, which rounds to 32.
                val paddingPx = roundToInt(12.0f * density)
                ComposeKit.boxWithConstraints(androidx.compose.foundation.layout.c.c, null,
                        ComposeSupport.composableLambda(-558035960, ClearableLabelContent(paddingPx, textSize, density, maxLines, firstState, secondState, context, text, onClear, onClick), composer), composer, 3078, 6)
            }
            composer.endRestartGroup()?.updateBlock = ClearableLabelRestart(text, textSize, maxLines, onClick, onClear, changedFlags)
        }

        @JvmStatic
        fun installBaselineProfile(
            context: Context,
            executor: Executor,
            resultCallback: ResultCallback,
            skipFileSizeCheck: Boolean
        ) {
            val applicationContext = context.applicationContext
            val packageName = applicationContext.packageName
            val applicationInfo = applicationContext.applicationInfo
            val assets = applicationContext.assets
            // Only the file name of the base APK path is kept. The profile reader uses it to match
            // the profile's entries to this APK.
            val applicationInfoFromBaseApk = File(applicationInfo.sourceDir).name
            val packageManager = context.packageManager
            val packageInfo: PackageInfo
            try {
                packageInfo = packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                // Without package info there is no update time to compare, so the code reports 7
                // with the exception and stops.
                resultCallback.onResult(7, e)
                VerificationWriter.write(context, false)
                return
            }
            val filesDir = context.filesDir
            // With skipFileSizeCheck set, the timestamp comparison is bypassed and the profile is
            // always rewritten.
            if (!skipFileSizeCheck) {
                val profileTimestampFile = File(
                    filesDir,
                    "profileinstaller_profileWrittenFor_lastUpdateTime.dat"
                )
                // A missing file means not up to date. A read error yields null, which never
                // equals a Long, so it also counts as not up to date. Only an exact match of the
                // stored and current update times reports 2 and returns.
                val baselineProfileUpToDate = if (profileTimestampFile.exists())
                    try {
                        DataInputStream(FileInputStream(profileTimestampFile)).use { stream ->
                            stream.readLong()
                        }
                    } catch (e: IOException) {
                        null
                    } == packageInfo.lastUpdateTime
                else false
                if (baselineProfileUpToDate) {
                    resultCallback.onResult(2, null)
                    context.packageName
                    VerificationWriter.write(context, false)
                    return
                }
            }
            context.packageName
            val primaryProfileDir = File("/data/misc/profiles/cur/0", packageName)
            val targetFile = File(primaryProfileDir, "primary.prof")
            // The writer holds the assets, executor, callback, APK name and target file. Its
            // profile and transcoded fields are filled in and cleared step by step below.
            val composer = ProfileWriter(assets, executor, resultCallback, applicationInfoFromBaseApk, targetFile)
            val desiredVersion = composer.desiredVersion
            // A null desiredVersion means there is no profile version for this SDK level. Code 3
            // is reported with the SDK level, and nothing is written.
            if (desiredVersion == null) {
                composer.report(3, Build.VERSION.SDK_INT)
                VerificationWriter.write(context, false)
                return
            }
            // The target must already be writable or be creatable. An IOException during creation
            // counts as not created. Both failures report 4.
            if (targetFile.exists()) {
                if (!targetFile.canWrite()) {
                    composer.report(4, null)
                    VerificationWriter.write(context, false)
                    return
                }
            } else {
                val created = try {
                    targetFile.createNewFile()
                } catch (e: IOException) {
                    false
                }
                if (!created) {
                    composer.report(4, null)
                    VerificationWriter.write(context, false)
                    return
                }
            }
            // This flag is set before any profile data is read. The later checks that throw when
            // it is false rely on it.
            composer.supported = true
            val profileHeaderBytes = ProfileFormat.MAGIC

            var assetInputStream: FileInputStream? = null
            try {
                // A missing asset reports 6, and other open failures report 7. The stream stays
                // null in both cases, so the block below is skipped and the profile stays unset.
                assetInputStream = composer.openAsset(assets, "dexopt/baseline.prof")
            } catch (e: FileNotFoundException) {
                resultCallback.onResult(6, e)
            } catch (e: IOException) {
                resultCallback.onResult(7, e)
            }
            if (assetInputStream != null) {
                var entries: Array<DexProfileEntry>? = null
                try {
                    // The asset starts with 4 magic bytes, then 4 version bytes, then the body. A
                    // mismatched magic is reported as 8 through the IllegalStateException catch.
                    if (!profileHeaderBytes.contentEquals(FileDetailsPanel.readBytes(assetInputStream, 4))) {
                        throw IllegalStateException("Invalid magic")
                    }
                    // The second readBytes call consumes the version bytes, so the stream is
                    // positioned at the body when readProfile starts.
                    entries = ProfileFormat.readProfile(
                        assetInputStream,
                        FileDetailsPanel.readBytes(assetInputStream, 4),
                        composer.apkName
                    )
                } catch (e: IOException) {
                    resultCallback.onResult(7, e)
                } catch (e: IllegalStateException) {
                    resultCallback.onResult(8, e)
                } finally {
                    // Closing is attempted even after a failed parse. A close failure reports 7
                    // but does not clear any entries already read.
                    try {
                        assetInputStream.close()
                    } catch (e: IOException) {
                        resultCallback.onResult(7, e)
                    }
                }
                // The entries are null when reading failed, which makes every later step skip
                // writing.
                composer.profile = entries
            }

            // Metadata is only merged on the platform versions that read it.
            val loadedProfile = composer.profile
            if (loadedProfile != null) {
                val sdk = Build.VERSION.SDK_INT
                if (sdk >= 31 || sdk == 24 || sdk == 25) {
                    try {
                        // A missing metadata asset yields null here, so use never runs and the
                        // plain profile is kept. A FileNotFoundException reports 9 and also keeps
                        // the profile.
                        composer.openAsset(assets, "dexopt/baseline.profm")?.use { runtimeProfileInputStream ->
                            if (!ProfileFormat.META_MAGIC.contentEquals(FileDetailsPanel.readBytes(runtimeProfileInputStream, 4))) {
                                throw IllegalStateException("Invalid magic")
                            }
                            // The metadata is merged into the already-loaded profile for the
                            // desired version, replacing the writer's profile with the merged
                            // result.
                            composer.profile = ProfileFormat.readMeta(
                                runtimeProfileInputStream,
                                FileDetailsPanel.readBytes(runtimeProfileInputStream, 4),
                                desiredVersion,
                                loadedProfile
                            )
                        }
                    } catch (e: FileNotFoundException) {
                        resultCallback.onResult(9, e)
                    } catch (e: IOException) {
                        resultCallback.onResult(7, e)
                    } catch (e: IllegalStateException) {
                        // Malformed metadata drops the whole profile, so nothing is written. This
                        // differs from an IO failure, which reports 7 but keeps the unmerged
                        // profile.
                        composer.profile = null
                        resultCallback.onResult(8, e)
                    }
                }
            }

            val callback = composer.callback
            val profileToWrite = composer.profile
            if (profileToWrite != null) {
                val version = composer.desiredVersion
                if (version != null) {
                    if (!composer.supported) {
                        throw IllegalStateException("This device doesn't support aot. Did you call deviceSupportsAotProfile()?")
                    }
                    try {
                        // The output is built in memory as magic, then version bytes, then the
                        // body. This is the same layout the reader above expects.
                        ByteArrayOutputStream().use { composedProfile ->
                            composedProfile.write(profileHeaderBytes)
                            composedProfile.write(version)
                            val success = ProfileFormat.writeProfile(
                                composedProfile,
                                version,
                                profileToWrite
                            )
                            // A false result from writeProfile reports 5 and leaves transcoded
                            // unset, so the write step below does nothing.
                            if (!success) {
                                callback.onResult(5, null)
                                composer.profile = null
                            } else {
                                composer.transcoded = composedProfile.toByteArray()
                            }
                        }
                    } catch (e: IOException) {
                        callback.onResult(7, e)
                    } catch (e: IllegalStateException) {
                        callback.onResult(8, e)
                    }
                    // The profile is dropped once it has been transcoded or has failed, so only
                    // the transcoded bytes move on to the file write.
                    composer.profile = null
                }
            }

            val transcoded = composer.transcoded
            val profileInstalled: Boolean
            if (transcoded == null) {
                profileInstalled = false
            } else {
                if (!composer.supported) {
                    throw IllegalStateException("This device doesn't support aot. Did you call deviceSupportsAotProfile()?")
                }
                // The file is opened for writing, which truncates it, and written only after
                // tryLock returns a valid lock. A lock held elsewhere gives null and is reported
                // as 7.
                profileInstalled = try {
                    ByteArrayInputStream(transcoded).use { input ->
                        FileOutputStream(composer.targetFile).use { writerInput ->
                            writerInput.channel.use { fileChannel ->
                                fileChannel.tryLock().use { lock ->
                                    if (lock == null || !lock.isValid) {
                                        throw IOException("Unable to acquire a lock on the underlying file channel.")
                                    }
                                    // Bytes are copied in 512-byte chunks until read returns 0 or
                                    // -1. Code 1 is reported while the lock is still held.
                                    val buffer = ByteArray(512)
                                    while (true) {
                                        val read = input.read(buffer)
                                        if (read <= 0) break
                                        writerInput.write(buffer, 0, read)
                                    }
                                    composer.report(1, null)
                                }
                            }
                        }
                    }
                    true
                } catch (e: FileNotFoundException) {
                    composer.report(6, e)
                    false
                } catch (e: IOException) {
                    composer.report(7, e)
                    false
                } finally {
                    // Both intermediate results are cleared whether the write succeeded or failed.
                    composer.transcoded = null
                    composer.profile = null
                }
            }
            // The timestamp is recorded only after a successful write, so a failed attempt is
            // retried on the next call.
            if (profileInstalled) {
                writeProfileTimestamp(packageInfo, filesDir)
            }
            // true is written only when the profile was installed and skipFileSizeCheck was set.
            // Every other outcome writes false.
            VerificationWriter.write(
                context,
                if (profileInstalled) skipFileSizeCheck else false
            )
        }

        @JvmStatic
        fun PinnableItem(key: Any?, index: Int, pinnedList: PinnedList, content: ComposableBlock, composer: ComposerCore, changedFlags: Int) {
            composer.startRestartGroup(-2079116560)
            var dirty = if ((changedFlags and 6) == 0) {
                (if (composer.changedInstance(key)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(pinnedList)) 256 else 128)
            }
            if ((changedFlags and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The state is rebuilt whenever the key or the pinned list changes. The index, by
                // contrast, only updates the existing state.
                val changed = composer.changed(key) or composer.changed(pinnedList)
                var remembered = composer.rememberedValue()
                val empty = Slots.EMPTY
                if (changed || remembered === empty) {
                    remembered = PinnableItemState(key, pinnedList)
                    composer.updateRememberedValue(remembered)
                }
                val itemState = remembered as PinnableItemState
                val indexState = itemState.index
                val parentHandle = itemState.parentHandle
                val parentCell = itemState.parentContainer
                // The index is written on every composition that runs the body, so the state
                // always carries the latest position.
                indexState.setInt(index)
                val local = PinLocals.LOCAL
                var parentContainer = composer.consume(local) as PinnableItemState?
                val snapshot = ComposeSupport.currentSnapshot()
                val observer: ValueCallback? = if (snapshot != null) {
                    snapshot.readObserver()
                } else {
                    null
                }
                // The parent comparison and pin moves run inside the current snapshot context, and
                // exitSnapshot in the finally block restores the previous context even if one of
                // them throws.
                val previous = ComposeSupport.enterSnapshot(snapshot)
                try {
                    // Nothing moves unless the parent provided by the local differs by identity
                    // from the one stored.
                    if (parentContainer !== parentCell.value as PinnableItemState?) {
                        parentCell.value = parentContainer
                        // A parent is pinned only when this item is itself pinned. The old parent
                        // handle is released first, then the new parent is pinned and stored. A
                        // null new parent leaves the handle cleared.
                        if (itemState.pinCount.intValue() > 0) {
                            val value = parentHandle.value as PinnableItemState?
                            value?.release()
                            if (parentContainer != null) {
                                parentContainer.pin()
                            } else {
                                parentContainer = null
                            }
                            parentHandle.value = parentContainer
                        }
                    }
                } finally {
                    ComposeSupport.exitSnapshot(snapshot, previous, observer)
                }
                val stateChanged = composer.changed(itemState)
                var disposer = composer.rememberedValue()
                // The disposer is rebuilt when the item state object changes, and the disposable
                // effect is keyed on that state.
                if (stateChanged || disposer === empty) {
                    disposer = PinnableDisposer(22, itemState)
                    composer.updateRememberedValue(disposer)
                }
                Shared.disposableEffect(itemState, disposer as ValueCallback, composer)
                // The content's slot moves from bits 10 to 12 down to bits 4 to 6 for
                // provideLocal. The constant 8 marks the provided value's slot.
                StateKit.provideLocal(local.provides(itemState), content, composer, ((dirty shr 6) and 0x70) or 8)
            }
            composer.endRestartGroup()?.updateBlock = PinnableItemRestart(key, index, pinnedList, content, changedFlags)
        }

        @JvmStatic
        fun truncateToInteger(value: Double): Double {
            if (java.lang.Double.isNaN(value)) {
                return 0.0
            }
            if (java.lang.Double.isInfinite(value) || value == 0.0 || value == -0.0) {
                return value
            }
            val sign = if (value > 0.0) 1.0 else -1.0
            return Math.floor(Math.abs(value)) * sign
        }

        @JvmStatic
        fun MessageBanner(visible: Boolean, message: String, color: Long, composer: ComposerCore, changedFlags: Int, defaultFlags: Int) {
            var textColor = color
            composer.startRestartGroup(-1268029099)
            val dirty = changedFlags or (if (composer.changedBoolean(visible)) 4 else 2) or (if (composer.changed(message)) 32 else 16)
            val colorDefault = defaultFlags and 4
            val dirty2 = if (colorDefault != 0) {
                dirty or 0x180
            } else {
                dirty or (if (composer.changedLong(textColor)) 256 else 128)
            }
            if ((dirty2 and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The default colour is applied before the restart block is built, so the restart
                // block carries the resolved colour.
                textColor = if (colorDefault != 0) ColorTools.DEFAULT else textColor
                val background: Long
                // Each theme branch opens its own replace group with a distinct key, so switching
                // theme swaps the group instead of reusing the other branch's slots.
                if (ThemeState.isDark(ComposeKit.isDarkTheme(composer))) {
                    composer.startReplaceGroup(1194755166)
                    background = (composer.consume(ThemeLocals.PALETTE) as Palette).surfaceVariant
                } else {
                    composer.startReplaceGroup(1194756188)
                    background = (composer.consume(ThemeLocals.PALETTE) as Palette).surface
                }
                composer.end(false)
                composer.startReplaceGroup(1849434622)
                var remembered = composer.rememberedValue()
                if (remembered === Slots.EMPTY) {
                    remembered = InteractionTracker()
                    composer.updateRememberedValue(remembered)
                }
                val interactions = remembered as InteractionTracker
                composer.end(false)
                // The fade-in takes 180 ms and the fade-out 140 ms.
                val enter = Transitions.fadeIn(ComposeKit.tweenSpec(180, 0, null, 6), 2)
                val exit = Transitions.fadeOut(ComposeKit.tweenSpec(140, 0, null, 6), 2)
                // Only the visible slot, bits 1 to 3, is passed through from dirty2. The remaining
                // bits in the constant are fixed for this call.
                androidx.compose.animation.a.b(visible, androidx.compose.foundation.layout.c.c, enter, exit, null,
                        ComposeSupport.composableLambda(1508588925, MessageBannerContent(textColor, interactions, background, message), composer), composer, (dirty2 and 0xe) or 0x30db0)
            }
            composer.endRestartGroup()?.updateBlock = MessageBannerRestart(visible, message, textColor, changedFlags, defaultFlags)
        }

        @JvmStatic
        fun packFloatPair(x: Float, y: Float): Long {
            val xBits = java.lang.Float.floatToRawIntBits(x).toLong() and 0xFFFFFFFFL
            val yBits = java.lang.Float.floatToRawIntBits(y).toLong() and 0xFFFFFFFFL
            return (xBits shl 32) or yBits
        }

        @JvmStatic
        fun toJavaObject(sX: ScriptValue?): Any? {
            return when {
                ScriptValue.UNDEFINED == sX -> null
                ScriptValue.BLANK == sX -> ""
                sX is ScriptObject -> toJavaMap(sX)
                sX is ScriptArray -> {
                    val array = ArrayList<Any>()
                    var idx = 0
                    while (idx < sX.length()) {
                        if (idx >= sX.length()) {
                            throw NoSuchElementException("Out of bounds index: $idx")
                        }
                        val element = toJavaObject(sX.elementAt(idx) as ScriptValue?)
                        // Elements that convert to null, such as UNDEFINED, are dropped, so later
                        // elements shift down. [1, undefined, 3] becomes [1.0, 3.0].
                        if (element != null) array.add(element)
                        idx++
                    }
                    array
                }
                else -> {
                    val value = sX!!.toNumber()
                    // The numeric form is tried first, so any value whose toNumber is not NaN
                    // comes back as a Double, not as text.
                    if (!value.isNaN()) value else sX.toText()
                }
            }
        }

        @JvmStatic
        fun toJavaMap(rX: ScriptObject): HashMap<String, Any> {
            val array = HashMap<String, Any>()
            val keys = ArrayList(rX.properties.keys)
            for (key in keys) {
                val map = toJavaObject(rX.get(key))
                if (map != null) array[key] = map
            }
            return array
        }

        @JvmStatic
        fun PageTriggerBar(page: Int, pageCount: Int, expanded: Boolean, onToggle: Action, onSeek: ValueCallback, onPrevious: Action, onNext: Action, composer: ComposerCore, changedFlags: Int) {
            composer.startRestartGroup(-622114812)
            if (((changedFlags or (if (composer.changedInt(page)) 4 else 2) or (if (composer.changedInt(pageCount)) 32 else 16)
                    or (if (composer.changedBoolean(expanded)) 256 else 128) or (if (composer.changedInstance(onToggle)) 2048 else 1024)
                    or (if (composer.changedInstance(onSeek)) 16384 else 8192) or (if (composer.changedInstance(onPrevious)) 131072 else 65536)) and 0x92493) == 599186 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The count is kept at 1 or more so the clamp range 1..safeCount is never empty.
                // Page 0 of 0 becomes page 1 of 1.
                val safeCount = if (pageCount < 1) 1 else pageCount
                val clampedPage = ComposeKit.coerceInt(page, 1, safeCount)
                // hasPages uses the raw count, so a count of 1 or less reports false even though
                // safeCount is 1.
                val hasPages = pageCount > 1
                // The chevron turns between 0 and 180 degrees over 150 ms when expanded flips. The
                // label names this animation for tooling.
                val chevronRotation = Animations.animateFloat(if (expanded) 180.0f else 0.0f, ComposeKit.tweenSpec(150, 0, null, 6), "page_trigger_chevron", composer, 3120, 20)
                val base = BaseModifier.INSTANCE
                val fillWidth = androidx.compose.foundation.layout.c.c(base, 1.0f)
                val palette = ThemeLocals.PALETTE
                val columnModifier = ComposeOps.padNavigationBars(androidx.compose.foundation.a.a(fillWidth, (composer.consume(palette) as Palette).surface, UiResources.RECTANGLE))
                val policy = Columns.rememberPolicy(Arrangements.TOP, Defaults.START, composer, 0)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentLocalMap()
                val materialized = UiKit.materialize(composer, columnModifier)
                val factory = NodeOps.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeOps.update(policy, composer, NodeOps.SET_POLICY)
                ComposeOps.update(localMap, composer, NodeOps.SET_LOCALS)
                val setKeyHash = NodeOps.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    Helpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeOps.update(materialized, composer, NodeOps.SET_MODIFIER)
                // The divider is emitted before the content box, so it sits above the controls in
                // the column.
                UiHelpers.divider(null, 1f, (composer.consume(palette) as Palette).outline, composer, 48, 1)
                ComposeKit.boxWithConstraints(androidx.compose.foundation.layout.c.c(base, 1.0f), null,
                        ComposeSupport.composableLambda(-1824810312, PageTriggerContent(onPrevious, onNext, hasPages, clampedPage, onSeek, expanded, onToggle, safeCount, pageCount, chevronRotation), composer), composer, 3078, 6)
                composer.end(true)
            }
            composer.endRestartGroup()?.updateBlock = PageTriggerRestart(page, pageCount, expanded, onToggle, onSeek, onPrevious, onNext, changedFlags)
        }

        @JvmStatic
        fun parseCommandId(string: String?): Command {
            val command: Command? = if (string == null || string.isEmpty()) null else Command.BY_ID.get(string.toInt()) as Command?
            return command ?: throw IllegalArgumentException("Unsupported commandId ${string ?: "null"}")
        }

        @JvmStatic
        fun FullscreenThinProgress(label: String, showBar: Boolean, page: Int, pageCount: Int, visible: Boolean, modifier: uw, composer: ComposerCore, changedFlags: Int) {
            composer.startRestartGroup(1556088703)
            var dirty = if ((changedFlags and 6) == 0) {
                (if (composer.changed(label)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (composer.changedBoolean(showBar)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInt(page)) 256 else 128)
            }
            if ((changedFlags and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInt(pageCount)) 2048 else 1024)
            }
            if ((changedFlags and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedBoolean(visible)) 16384 else 8192)
            }
            val dirty2 = if ((0x30000 and changedFlags) == 0) dirty or (if (composer.changed(modifier)) 131072 else 65536) else dirty
            if ((0x12493 and dirty2) == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(-1805479778)
                val view = composer.consume(AndroidCompositionLocals_androidKt.f) as View
                val density = composer.consume(Locals.DENSITY) as Density2
                val cornerRadius: Int
                // Only API 31 and later expose rounded corners through the window insets. The
                // larger of the two bottom radii is used, and older versions use 0.
                if (Build.VERSION.SDK_INT >= 31) {
                    val rootWindowInsets = view.rootWindowInsets
                    val leftCorner = if (rootWindowInsets != null) InsetsCompat.bottomLeftCorner(rootWindowInsets) else null
                    val leftRadius = leftCorner?.radius ?: 0
                    val rightCorner = if (rootWindowInsets != null) InsetsCompat.bottomRightCorner(rootWindowInsets) else null
                    val rightRadius = rightCorner?.radius ?: 0
                    cornerRadius = Math.max(leftRadius, rightRadius)
                } else {
                    cornerRadius = 0
                }
                // Keeps the bar clear of rounded display corners.
                composer.startReplaceGroup(-1633490746)
                // The padding pair is recomputed only when the corner radius or the density
                // changes.
                val insetsChanged = composer.changedInt(cornerRadius) or composer.changed(density)
                var remembered = composer.rememberedValue()
                if (insetsChanged || remembered === Slots.EMPTY) {
                    // Horizontal padding is the larger of 16 dp and 0.75 times the radius. Bottom
                    // padding is the larger of 3 dp and 0.12 times the radius. A 40 dp radius
                    // gives 30 dp and 4.8 dp, and no radius gives 16 dp and 3 dp.
                    val radiusDp = density.pxToDp(cornerRadius)
                    val minHorizontal = DpValue(16f)
                    val scaledHorizontal = DpValue(0.75f * radiusDp)
                    val horizontal = if (minHorizontal.compareTo(scaledHorizontal) < 0) scaledHorizontal else minHorizontal
                    val minBottom = DpValue(3f)
                    val scaledBottom = DpValue(radiusDp * 0.12f)
                    val bottom = if (minBottom.compareTo(scaledBottom) < 0) scaledBottom else minBottom
                    val horizontalPadding = DpValue(horizontal.value)
                    val bottomPadding = DpValue(bottom.value)
                    remembered = DpPair(horizontalPadding, bottomPadding)
                    composer.updateRememberedValue(remembered)
                }
                val insets = remembered as DpPair
                composer.end(false)
                composer.end(false)
                val horizontalInset = (insets.first as DpValue).value
                val bottomInset = (insets.second as DpValue).value
                val safeCount = if (pageCount < 1) 1 else pageCount
                // Progress is the clamped page divided by the count, kept in 0..1, and animated
                // over 160 ms. Page 3 of 12 gives 0.25, and page 0 is clamped to 1, giving 1/12.
                val progress = Animations.animateFloat(ComposeKit.coerceFloat(ComposeKit.coerceInt(page, 1, safeCount).toFloat() / safeCount, 0.0f, 1.0f), ComposeKit.tweenSpec(160, 0, null, 6),
                        "fullscreen_thin_progress", composer, 3120, 20)
                val pill = CornerShapes.rounded(999f)
                val fillWidth = androidx.compose.foundation.layout.c.c(modifier, 1.0f)
                val windowInsets = Qualifier.currentInsets(composer)
                // The window's bottom insets, the horizontal padding and the bottom padding are
                // applied in that order. withAlpha then sets full or zero opacity from visible.
                val columnModifier = withAlpha(androidx.compose.foundation.layout.b.i(androidx.compose.foundation.layout.b.g(InsetsPadding.apply(fillWidth,
                        InsetsSides(windowInsets.bottomInsets, Sides.DEFAULT)), horizontalInset, 0.0f, 2), 0.0f, 0.0f, 0.0f, bottomInset, 7), if (visible) 1.0f else 0.0f)
                val policy = Columns.rememberPolicy(Arrangements.TOP, Defaults.START, composer, 0)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentLocalMap()
                val materialized = UiKit.materialize(composer, columnModifier)
                val factory = NodeOps.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = NodeOps.SET_POLICY
                ComposeOps.update(policy, composer, setPolicy)
                val setLocals = NodeOps.SET_LOCALS
                ComposeOps.update(localMap, composer, setLocals)
                val setKeyHash = NodeOps.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    Helpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = NodeOps.SET_MODIFIER
                ComposeOps.update(materialized, composer, setModifier)
                composer.startReplaceGroup(-899316978)
                // The label is skipped when empty. When present it is drawn in 10 sp medium text
                // at 85% of onSurface, centred horizontally.
                if (label.length > 0) {
                    val labelColor = ColorTools.withAlpha(0.85f, (composer.consume(ThemeLocals.PALETTE) as Palette).onSurface)
                    val labelSize = UiHelpers.sp(10)
                    val weight = FontWeights.MEDIUM
                    val style = TextLook(0L, 0L, null, 0L, 0, 0L, 16777151)
                    val alignment = Defaults.CENTER_HORIZONTAL
                    Texts.text(label, HorizontalAlignElement(alignment), labelColor, labelSize, weight, 0L, null, 0L, 0, false, 1, 0, style, composer,
                            (dirty2 and 0xe) or 0x30c00, 1575936, 57296)
                }
                composer.end(false)
                composer.startReplaceGroup(-899303314)
                // The 2 dp gap appears only when a label is above the bar.
                if (showBar) {
                    composer.startReplaceGroup(-899302801)
                    val length = label.length
                    val base = BaseModifier.INSTANCE
                    if (length > 0) {
                        ComposeKit.spacer(composer, androidx.compose.foundation.layout.c.e(base, 2f))
                    }
                    composer.end(false)
                    val trackShape = withClipShape(androidx.compose.foundation.layout.c.e(androidx.compose.foundation.layout.c.c(base, 1.0f), 2f),
                            pill)
                    val palette = ThemeLocals.PALETTE
                    val trackColor = ColorTools.withAlpha(0.65f, (composer.consume(palette) as Palette).outline)
                    val rectangle = UiResources.RECTANGLE
                    val trackModifier = androidx.compose.foundation.a.a(trackShape, trackColor, rectangle)
                    val trackPolicy = Boxes.rememberPolicy(Defaults.TOP_START, false)
                    val trackKey = composer.compoundKeyHash
                    val trackLocals = composer.currentLocalMap()
                    val trackMaterialized = UiKit.materialize(composer, trackModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeOps.update(trackPolicy, composer, setPolicy)
                    ComposeOps.update(trackLocals, composer, setLocals)
                    if (composer.inserting || composer.rememberedValue() != trackKey) {
                        Helpers.applyKeyHash(trackKey, composer, trackKey, setKeyHash)
                    }
                    ComposeOps.update(trackMaterialized, composer, setModifier)
                    // The filled part is a pill whose width fraction is the animated progress,
                    // drawn at 85% of onSurface over a track drawn at 65% of the outline colour.
                    Boxes.box(androidx.compose.foundation.a.a(withClipShape(androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.c.b,
                            (progress.value as Number).toFloat()), pill), ColorTools.withAlpha(0.85f, (composer.consume(palette) as Palette).onSurface), rectangle), composer, 0)
                    composer.end(true)
                }
                composer.end(false)
                composer.end(true)
            }
            composer.endRestartGroup()?.updateBlock = ThinProgressRestart(label, showBar, page, pageCount, visible, modifier, changedFlags)
        }

        @JvmStatic
        fun checkExactArgCount(count: Int, name: String, args: List<*>) {
            if (args.size != count) {
                throw IllegalArgumentException("$name operation requires $count parameters found ${args.size}")
            }
        }

        @JvmStatic
        fun PageJumpField(page: Int, pageCount: Int, onPageSelected: ValueCallback, onDismiss: Action, composer: ComposerCore, changedFlags: Int) {
            composer.startRestartGroup(2033832025)
            if (((changedFlags or (if (composer.changedInt(page)) 4 else 2) or (if (composer.changedInt(pageCount)) 32 else 16)
                    or (if (composer.changedInstance(onPageSelected)) 256 else 128)) and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val safeCount = if (pageCount < 1) 1 else pageCount
                val clampedPage = ComposeKit.coerceInt(page, 1, safeCount)
                val keyboard = composer.consume(Locals.KEYBOARD) as Keyboard?
                composer.startReplaceGroup(-1633490746)
                // The page and text states are rebuilt whenever the clamped page or the count
                // changes, so an external page change overwrites whatever the user typed.
                val pageChanged = composer.changedInt(clampedPage) or composer.changedInt(safeCount)
                var remembered = composer.rememberedValue()
                val empty = Slots.EMPTY
                if (pageChanged || remembered === empty) {
                    remembered = ComposeResources.intState(clampedPage)
                    composer.updateRememberedValue(remembered)
                }
                val pageState = remembered as IntState
                composer.end(false)
                composer.startReplaceGroup(-1633490746)
                val textChanged = composer.changedInt(clampedPage) or composer.changedInt(safeCount)
                var rememberedText = composer.rememberedValue()
                val policy = Defaults.STRUCTURAL_POLICY
                if (textChanged || rememberedText === empty) {
                    rememberedText = StateKit.mutableState(clampedPage.toString(), policy)
                    composer.updateRememberedValue(rememberedText)
                }
                val inputState = rememberedText as MutableStateHolder
                // The error flag is created once and not keyed on the page, so an error stays
                // shown across page changes until something clears it.
                var rememberedError = Helpers.endThenRemember(1849434622, composer, false)
                if (rememberedError === empty) {
                    rememberedError = StateKit.mutableState(false, policy)
                    composer.updateRememberedValue(rememberedError)
                }
                val errorState = rememberedError as MutableStateHolder
                composer.end(false)
                val alignment = Defaults.BOTTOM_CENTER
                ComposeKit.boxWithConstraints(androidx.compose.foundation.layout.c.c(BaseModifier.INSTANCE, 1.0f), alignment,
                        ComposeSupport.composableLambda(2002104131, PageJumpContent(safeCount, pageState, inputState, onPageSelected, keyboard, onDismiss, errorState), composer), composer, 3126, 4)
            }
            // The restart block is shared with PageSeekBar and told apart by the trailing 2.
            composer.endRestartGroup()?.updateBlock = SharedRestart(page, pageCount, onPageSelected, onDismiss, changedFlags, 2)
        }

        @JvmStatic
        fun incrementRuntimeCounter(iv: ScriptEnv) {
            val fX = iv.lookup("runtime.counter")
            // The sum goes through toInt32, so a counter holding a fractional value is truncated
            // first. For example, 4.5 plus 1 gives 5.
            val count = toInt32(fX!!.toNumber() + 1.0)
            if (count > 1000000) {
                throw IllegalStateException("Instructions allowed exceeded")
            }
            val x = ScriptNumber(count.toDouble())
            iv.assign("runtime.counter", x)
        }

        @JvmStatic
        fun setBooleanState(state: MutableStateHolder, value: Boolean) {
            // The value is stored as a Boolean object. getBooleanValue and isStateTrue cast it
            // back.
            state.value = value
        }

        @JvmStatic
        fun checkExactArgs(command: Command, count: Int, args: ArrayList<*>) {
            // Uses the command's name in the error message.
            checkExactArgCount(count, command.name, args)
        }

        @JvmStatic
        fun PageSeekBar(page: Int, pageCount: Int, onSeek: ValueCallback, onSeekFinished: ValueCallback, composer: ComposerCore, changedFlags: Int) {
            composer.startRestartGroup(-849280929)
            if (((changedFlags or (if (composer.changedInt(page)) 4 else 2) or (if (composer.changedInt(pageCount)) 32 else 16)
                    or (if (composer.changedInstance(onSeek)) 256 else 128) or (if (composer.changedInstance(onSeekFinished)) 2048 else 1024))
                    and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The count is raised to at least 2 so the divisor safeCount - 1 is never 0.
                val safeCount = if (pageCount < 2) 2 else pageCount
                val clampedPage = ComposeKit.coerceInt(page, 1, safeCount)
                // Page 5 of 9 gives 4/8 = 0.5. Page 1 gives 0. A single-page document is treated
                // as 2 pages, so it also gives 0.
                val fraction = ComposeKit.coerceFloat((clampedPage - 1).toFloat() / (safeCount - 1), 0.0f, 1.0f)
                val density = composer.consume(Locals.DENSITY) as Density2
                // The thumb size is 12 dp converted to pixels for the current density.
                val thumbPx = density.dpToPx(12f)
                composer.startReplaceGroup(1849434622)
                var remembered = composer.rememberedValue()
                val empty = Slots.EMPTY
                if (remembered === empty) {
                    remembered = ComposeResources.intState(0)
                    composer.updateRememberedValue(remembered)
                }
                val widthState = remembered as IntState
                composer.end(false)
                // rememberUpdated keeps the latest callbacks in state, so handlers created once in
                // the content still call the newest onSeek and onSeekFinished.
                val currentOnSeek = StateKit.rememberUpdated(onSeek, composer)
                val currentOnSeekFinished = StateKit.rememberUpdated(onSeekFinished, composer)
                composer.startReplaceGroup(1849434622)
                var rememberedPage = composer.rememberedValue()
                if (rememberedPage === empty) {
                    rememberedPage = ComposeResources.intState(clampedPage)
                    composer.updateRememberedValue(rememberedPage)
                }
                val pageState = rememberedPage as IntState
                composer.end(false)
                // The page state is created once but overwritten with the clamped page on every
                // composition, so it follows the caller's page.
                pageState.setInt(clampedPage)
                ComposeKit.boxWithConstraints(androidx.compose.foundation.layout.c.e(androidx.compose.foundation.layout.c.c(BaseModifier.INSTANCE, 1.0f), 82f), null,
                        ComposeSupport.composableLambda(-1832845643, SeekBarContent(density, thumbPx, fraction, safeCount, currentOnSeek, currentOnSeekFinished, widthState, clampedPage, pageState), composer), composer, 3078, 6)
            }
            composer.endRestartGroup()?.updateBlock = SharedRestart(page, pageCount, onSeek, onSeekFinished, changedFlags, 3)
        }

        @JvmStatic
        fun isEqualValue(left: ScriptValue, right: ScriptValue?): Boolean {
            if (left.javaClass != right!!.javaClass) {
                return false
            }
            if (left is UndefinedValue || left is NullValue) {
                return true
            }
            if (left is ScriptNumber) {
                return if (left.toNumber().isNaN() || right.toNumber().isNaN()) {
                    false
                } else {
                    left.toNumber().equals(right.toNumber())
                }
            }
            if (left is ScriptString) {
                return left.toText() == right.toText()
            }
            if (left is ScriptBoolean) {
                return left.toBool() == right.toBool()
            }
            return left === right
        }

        @JvmStatic
        fun ReaderScaffold(
            docType: String,
            title: String,
            searchHintRes: Int,
            searchState: SearchState,
            backgroundColor: Long,
            labelPage: Int,
            labelTotal: Int,
            forceChrome: Boolean,
            onChromeVisibleChange: ValueCallback,
            onBack: Action,
            onOpenSearch: Action,
            onSearchQueryChange: ValueCallback,
            onSearchSubmit: Action,
            onNavigateMatch: ValueCallback,
            onCloseSearch: Action,
            onOutlineClick: Action,
            onSeekToPage: ValueCallback,
            pageLabel: String?,
            currentPage: Int,
            pageCount: Int,
            content: ComposableBlock,
            composer: ComposerCore,
            changedFlags: Int
        ) {
            val boxScope = androidx.compose.foundation.layout.a.a
            val base = BaseModifier.INSTANCE
            composer.startRestartGroup(1891776304)
            // The parameters before onOpenSearch fill the slots of dirty. The rest fill dirty1,
            // each with 4 or 2 (or its shifted form) for changed or same. onChromeVisibleChange
            // has no slot in either mask.
            var dirty = changedFlags or (if (composer.changed(docType)) 4 else 2) or (if (composer.changed(title)) 32 else 16)
            dirty = dirty or (if (composer.changedInt(searchHintRes)) 256 else 128)
            dirty = dirty or (if (composer.changed(searchState)) 2048 else 1024)
            dirty = dirty or (if (composer.changedLong(backgroundColor)) 16384 else 8192)
            dirty = dirty or (if (composer.changedInt(labelPage)) 131072 else 65536)
            dirty = dirty or (if (composer.changedInt(labelTotal)) 1048576 else 524288)
            dirty = dirty or (if (composer.changedBoolean(forceChrome)) 8388608 else 4194304)
            dirty = dirty or (if (composer.changedInstance(onBack)) 536870912 else 268435456)
            val dirty1 = (if (composer.changedInstance(onOpenSearch)) 4 else 2) or (if (!composer.changedInstance(onSearchQueryChange)) 16 else 32) or
                    (if (composer.changedInstance(onSearchSubmit)) 256 else 128) or (if (composer.changedInstance(onNavigateMatch)) 2048 else 1024) or
                    (if (composer.changedInstance(onCloseSearch)) 16384 else 8192) or (if (composer.changedInstance(onOutlineClick)) 131072 else 65536) or
                    (if (!composer.changedInstance(onSeekToPage)) 524288 else 1048576) or (if (composer.changed(pageLabel)) 8388608 else 4194304) or
                    (if (composer.changedInt(currentPage)) 67108864 else 33554432) or (if (composer.changedInt(pageCount)) 536870912 else 268435456)
            // Both masks must show every one of their nine or ten slots as same before the body is
            // skipped.
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x12492493) == 306783378 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The defaults block has no default values to compute. When bit 0 of changedFlags
                // is set and the defaults are still valid, the composer just skips past it.
                composer.startDefaults()
                if ((changedFlags and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                }
                composer.endDefaults()
                val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                composer.startReplaceGroup(5004770)
                val docTypeChanged = (dirty and 0xe) == 4
                var rememberedPinned = composer.rememberedValue()
                val empty = Slots.EMPTY
                val policy = Defaults.STRUCTURAL_POLICY
                // The pinned flag is read from the reader_prefs preferences with key
                // "bars_pinned_" plus docType, for example "bars_pinned_pdf". It is re-read only
                // when docType changes.
                if (docTypeChanged || rememberedPinned === empty) {
                    rememberedPinned = StateKit.mutableState(context.getSharedPreferences("reader_prefs", 0).getBoolean("bars_pinned_".plus(docType), false),
                            policy)
                    composer.updateRememberedValue(rememberedPinned)
                }
                val barsPinned = rememberedPinned as MutableStateHolder
                var rememberedSettings = Helpers.endThenRemember(1849434622, composer, false)
                if (rememberedSettings === empty) {
                    rememberedSettings = StateKit.mutableState(false, policy)
                    composer.updateRememberedValue(rememberedSettings)
                }
                val settingsVisible = rememberedSettings as MutableStateHolder
                var rememberedPageBar = Helpers.endThenRemember(1849434622, composer, false)
                if (rememberedPageBar === empty) {
                    rememberedPageBar = StateKit.mutableState(false, policy)
                    composer.updateRememberedValue(rememberedPageBar)
                }
                val pageBarVisible = rememberedPageBar as MutableStateHolder
                composer.end(false)
                // The chrome shows if the bars are pinned, if the caller forces them, or if a
                // search is active.
                val chromeVisible = getBooleanValue(barsPinned) || forceChrome || searchState.active
                // This simplifies to (pinned or forced) and not searching. Controls hide during a
                // search even when the top chrome stays visible.
                val showControls = !((!(barsPinned.value as Boolean) && !forceChrome) || searchState.active)
                composer.startReplaceGroup(-1746271574)
                val controlsChanged = composer.changedBoolean(showControls)
                val pageCountBits = (dirty1 and 0x70000000) xor 0x30000000
                val pageCountChanged = !((pageCountBits <= 536870912 || !composer.changedInt(pageCount)) && (dirty1 and 0x30000000) != 536870912)
                var rememberedEffect = composer.rememberedValue()
                // pageCountChanged reads the pageCount slot of dirty1, asking the composer when
                // the slot is uncertain. Together with a change of showControls, it rebuilds the
                // effect block.
                if ((controlsChanged or pageCountChanged) || rememberedEffect === empty) {
                    rememberedEffect = ChromeVisibilityEffect(showControls, pageCount, pageBarVisible, null)
                    composer.updateRememberedValue(rememberedEffect)
                }
                val visibilityEffect = rememberedEffect as Rm
                composer.end(false)
                // The effect restarts whenever showControls or pageCount changes. The block it
                // runs is given the page bar's visibility state.
                Shared.launchedEffect(showControls, pageCount, visibilityEffect, composer)
                val pageBarShown = isStateTrue(pageBarVisible)
                composer.startReplaceGroup(5004770)
                var rememberedHide = composer.rememberedValue()
                if (rememberedHide === empty) {
                    rememberedHide = StateToggle(pageBarVisible, 19)
                    composer.updateRememberedValue(rememberedHide)
                }
                val hidePageBar = rememberedHide as Action
                composer.end(false)
                // While the page bar is shown, the back key runs the remembered toggle on the page
                // bar state instead of leaving the screen.
                UiHelpers.backHandler(pageBarShown, hidePageBar, composer, 48)
                val hideSystemBars = !chromeVisible
                // System bars are hidden exactly when the reader chrome is hidden.
                SystemBarsEffect(0, composer, hideSystemBars)
                val topBar = ComposeSupport.composableLambda(1171227149, TopBarContent(title, searchHintRes, searchState, onBack, onOpenSearch, onSearchQueryChange, onSearchSubmit, onNavigateMatch, onCloseSearch, barsPinned, context, docType, onChromeVisibleChange), composer)
                composer.startReplaceGroup(-1633490746)
                // The toggle is rebuilt only when the pageCount slot reports a change.
                val toggleChanged = (pageCountBits > 536870912 && composer.changedInt(pageCount)) || (dirty1 and 0x30000000) == 536870912
                var rememberedToggle = composer.rememberedValue()
                if (toggleChanged || rememberedToggle === empty) {
                    rememberedToggle = PageBarToggle(pageCount, pageBarVisible, 3)
                    composer.updateRememberedValue(rememberedToggle)
                }
                val togglePageBar = rememberedToggle as Action
                composer.end(false)
                val bottomBar = ComposeSupport.composableLambda(2076756672, BottomBarContent(currentPage, pageCount, togglePageBar, onSeekToPage, onOutlineClick, pageBarVisible, settingsVisible), composer)
                // An explicit pageLabel wins. Otherwise the label is "page / total" when total is
                // positive, for example "3 / 10", and empty when it is not.
                val positionText = pageLabel ?: if (labelTotal > 0) "$labelPage / $labelTotal" else ""
                // The content block is stored in state so the frame built below, which is created
                // only once, always calls the newest content.
                val currentContent = StateKit.rememberUpdated(content, composer)
                composer.startReplaceGroup(1849434622)
                var rememberedFrame = composer.rememberedValue()
                if (rememberedFrame === empty) {
                    // The nested wrappers are built only on first composition. They hold the state
                    // holder for the content, not the content itself, so the frame object stays
                    // the same across recompositions.
                    val slot = ContentSlot(currentContent, 1)
                    val slotBlock = ComposableBlock(1742513246, slot, true)
                    val wrapper = SlotWrapper(2, slotBlock)
                    val wrapperBlock = ComposableBlock(-1079330685, wrapper, true)
                    val host = ContentHost(wrapperBlock)
                    val frame = ContentFrame(15, host)
                    rememberedFrame = ComposableBlock(-642339857, frame, true)
                    composer.updateRememberedValue(rememberedFrame)
                }
                val pageContent = rememberedFrame as Rm
                composer.end(false)
                // The thin progress bar needs both the preference and more than one page.
                val showPageBar = (ReaderPrefs.SHOW_PAGE_BAR.value as Boolean) && pageCount > 1
                val pinned = barsPinned.value as Boolean
                val bottomCenter = Defaults.BOTTOM_CENTER
                // The pinned layout is a column: top bar, then a weighted and clipped box holding
                // the content, the scrim and the sliding seek panel, then the bottom bar. The top
                // inset is applied once, to the column.
                if (pinned) {
                    composer.startReplaceGroup(-648785549)
                    val background = androidx.compose.foundation.a.a(androidx.compose.foundation.layout.c.c, backgroundColor, UiResources.RECTANGLE)
                    val topInsets = Qualifier.currentInsets(composer).topInsets
                    val sides = Sides.DEFAULT
                    val columnModifier = InsetsPadding.apply(background, InsetsSides(topInsets, sides))
                    val columnPolicy = Columns.rememberPolicy(Arrangements.TOP, Defaults.START, composer, 0)
                    val columnKey = composer.compoundKeyHash
                    val columnLocals = composer.currentLocalMap()
                    val columnMaterialized = UiKit.materialize(composer, columnModifier)
                    val factory = NodeOps.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeOps.SET_POLICY
                    ComposeOps.update(columnPolicy, composer, setPolicy)
                    val setLocals = NodeOps.SET_LOCALS
                    ComposeOps.update(columnLocals, composer, setLocals)
                    val setKeyHash = NodeOps.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != columnKey) {
                        Helpers.applyKeyHash(columnKey, composer, columnKey, setKeyHash)
                    }
                    val setModifier = NodeOps.SET_MODIFIER
                    ComposeOps.update(columnMaterialized, composer, setModifier)
                    // The top bar is always shown in pinned mode, even when showControls is false.
                    topBar.k(composer, 6)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // A weight of 1 gives the content box all the height left after the bars, and
                    // withClip keeps the content inside it.
                    val weighted = withClip(androidx.compose.foundation.layout.c.c(LayoutWeightElement(1.0f, true), 1.0f))
                    val boxPolicy = Boxes.rememberPolicy(Defaults.TOP_START, false)
                    val boxKey = composer.compoundKeyHash
                    val boxLocals = composer.currentLocalMap()
                    val boxMaterialized = UiKit.materialize(composer, weighted)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeOps.update(boxPolicy, composer, setPolicy)
                    ComposeOps.update(boxLocals, composer, setLocals)
                    if (composer.inserting || composer.rememberedValue() != boxKey) {
                        Helpers.applyKeyHash(boxKey, composer, boxKey, setKeyHash)
                    }
                    ComposeOps.update(boxMaterialized, composer, setModifier)
                    pageContent.invoke(composer, 6)
                    composer.startReplaceGroup(112413656)
                    // The scrim appears only while the page bar is open and controls are allowed.
                    // Its dismiss action is a remembered toggle on the page bar state.
                    if ((pageBarVisible.value as Boolean) && showControls) {
                        composer.startReplaceGroup(5004770)
                        var rememberedDismiss = composer.rememberedValue()
                        if (rememberedDismiss === empty) {
                            rememberedDismiss = StateToggle(pageBarVisible, 17)
                            composer.updateRememberedValue(rememberedDismiss)
                        }
                        val dismissPageBar = rememberedDismiss as Action
                        composer.end(false)
                        // Flags 6 and 2 mark onDismiss as static and the modifier as defaulted, so
                        // DismissScrim uses its base modifier.
                        DismissScrim(dismissPageBar, null, composer, 6, 2)
                    }
                    composer.end(false)
                    val seekVisible = (pageBarVisible.value as Boolean) && showControls
                    val enterTween = ComposeKit.tweenSpec(160, 0, null, 6)
                    composer.startReplaceGroup(1849434622)
                    var rememberedEnterOffset = composer.rememberedValue()
                    if (rememberedEnterOffset === empty) {
                        rememberedEnterOffset = SlideOffsets(16)
                        composer.updateRememberedValue(rememberedEnterOffset)
                    }
                    val enterOffset = rememberedEnterOffset as ValueCallback
                    composer.end(false)
                    // Enter and exit slides use remembered offset callbacks created once. The
                    // enter uses a 160 ms tween plus a 120 ms fade-in, and the exit uses 130 ms
                    // plus a 100 ms fade-out.
                    val enterSlide = SlideSpec(1, enterOffset)
                    val enterTransition = SlideTransition(enterSlide, enterTween)
                    val enterData = TransitionData(null, enterTransition, null, null, null, 61)
                    val enter = EnterSpec(enterData).plus(Transitions.fadeIn(ComposeKit.tweenSpec(120, 0, null, 6), 2))
                    val exitTween = ComposeKit.tweenSpec(130, 0, null, 6)
                    composer.startReplaceGroup(1849434622)
                    var rememberedExitOffset = composer.rememberedValue()
                    if (rememberedExitOffset === empty) {
                        rememberedExitOffset = SlideOffsets(17)
                        composer.updateRememberedValue(rememberedExitOffset)
                    }
                    val exitOffset = rememberedExitOffset as ValueCallback
                    composer.end(false)
                    val exitSlide = SlideSpec(3, exitOffset)
                    val exitTransition = SlideTransition(exitSlide, exitTween)
                    val exitData = TransitionData(null, exitTransition, null, null, null, 61)
                    val exit = ExitSpec(exitData).plus(Transitions.fadeOut(ComposeKit.tweenSpec(100, 0, null, 6), 2))
                    // The seek panel is aligned to the bottom centre of the content box, padded
                    // for insets, and raised to z 3 so it draws above the content and the scrim.
                    androidx.compose.animation.a.b(seekVisible,
                            Layers.zIndex(UiKit.insetsPadding(androidx.compose.foundation.layout.c.c(boxScope.a(base, bottomCenter), 1.0f), InsetsSelector(3, 3)), 3.0f), enter,
                            exit, null, ComposeSupport.composableLambda(-1162394271, SeekBarPanel(currentPage, pageCount, onSeekToPage, pageBarVisible, 0), composer), composer, 200064)
                    composer.end(true)
                    composer.startReplaceGroup(-916342435)
                    // The bottom bar follows the weighted box in the column and is left out
                    // entirely when controls are hidden.
                    if (showControls) {
                        bottomBar.k(composer, 6)
                    }
                    composer.end(false)
                    composer.end(true)
                    composer.end(false)
                } else {
                    // The overlay layout is an outer box with the background. The content is
                    // clipped in an inner box. The overlays are stacked by z index: progress at 1,
                    // scrim at 1.5, top and bottom bars at 2.
                    composer.startReplaceGroup(-647050448)
                    val fill = androidx.compose.foundation.layout.c.c
                    val background = androidx.compose.foundation.a.a(fill, backgroundColor, UiResources.RECTANGLE)
                    val topStart = Defaults.TOP_START
                    val outerPolicy = Boxes.rememberPolicy(topStart, false)
                    val outerKey = composer.compoundKeyHash
                    val outerLocals = composer.currentLocalMap()
                    val outerMaterialized = UiKit.materialize(composer, background)
                    val factory = NodeOps.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeOps.SET_POLICY
                    ComposeOps.update(outerPolicy, composer, setPolicy)
                    val setLocals = NodeOps.SET_LOCALS
                    ComposeOps.update(outerLocals, composer, setLocals)
                    val setKeyHash = NodeOps.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != outerKey) {
                        Helpers.applyKeyHash(outerKey, composer, outerKey, setKeyHash)
                    }
                    val setModifier = NodeOps.SET_MODIFIER
                    ComposeOps.update(outerMaterialized, composer, setModifier)
                    val clipped = withClip(fill)
                    val innerPolicy = Boxes.rememberPolicy(topStart, false)
                    val innerKey = composer.compoundKeyHash
                    val innerLocals = composer.currentLocalMap()
                    val innerMaterialized = UiKit.materialize(composer, clipped)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeOps.update(innerPolicy, composer, setPolicy)
                    ComposeOps.update(innerLocals, composer, setLocals)
                    if (composer.inserting || composer.rememberedValue() != innerKey) {
                        Helpers.applyKeyHash(innerKey, composer, innerKey, setKeyHash)
                    }
                    ComposeOps.update(innerMaterialized, composer, setModifier)
                    pageContent.invoke(composer, 6)
                    composer.end(true)
                    composer.startReplaceGroup(-577337499)
                    // The thin progress is emitted only if there is label text or the page-bar
                    // preference applies. Its visibility follows hideSystemBars, so it shows only
                    // while the chrome is hidden.
                    if (positionText.length > 0 || showPageBar) {
                        // Shifting dirty1 right by 18 moves the currentPage and pageCount slots
                        // from bits 25 to 30 into bits 7 to 12, where FullscreenThinProgress keeps
                        // page and pageCount.
                        FullscreenThinProgress(positionText, showPageBar, currentPage, pageCount, hideSystemBars, Layers.zIndex(boxScope.a(base, bottomCenter), 1.0f), composer, (dirty1 shr 18) and 0x1f80)
                    }
                    composer.end(false)
                    composer.startReplaceGroup(-577321031)
                    if ((pageBarVisible.value as Boolean) && showControls) {
                        composer.startReplaceGroup(5004770)
                        var rememberedDismiss = composer.rememberedValue()
                        if (rememberedDismiss === empty) {
                            rememberedDismiss = StateToggle(pageBarVisible, 18)
                            composer.updateRememberedValue(rememberedDismiss)
                        }
                        val dismissPageBar = rememberedDismiss as Action
                        composer.end(false)
                        // Here the scrim gets an explicit z index of 1.5 instead of the default
                        // modifier. Flags 54 mark both parameters static, and defaultFlags 0
                        // leaves the modifier in use.
                        DismissScrim(dismissPageBar, Layers.zIndex(base, 1.5f), composer, 54, 0)
                    }
                    composer.end(false)
                    val topEnterTween = ComposeKit.tweenSpec(120, 0, null, 6)
                    composer.startReplaceGroup(1849434622)
                    var rememberedTopEnter = composer.rememberedValue()
                    if (rememberedTopEnter === empty) {
                        rememberedTopEnter = SlideOffsets(18)
                        composer.updateRememberedValue(rememberedTopEnter)
                    }
                    val topEnterOffset = rememberedTopEnter as ValueCallback
                    composer.end(false)
                    val topEnterSlide = SlideSpec(1, topEnterOffset)
                    val topEnterTransition = SlideTransition(topEnterSlide, topEnterTween)
                    val topEnterData = TransitionData(null, topEnterTransition, null, null, null, 61)
                    val topEnter = EnterSpec(topEnterData).plus(Transitions.fadeIn(ComposeKit.tweenSpec(90, 0, null, 6), 2))
                    val topExitTween = ComposeKit.tweenSpec(110, 0, null, 6)
                    composer.startReplaceGroup(1849434622)
                    var rememberedTopExit = composer.rememberedValue()
                    if (rememberedTopExit === empty) {
                        rememberedTopExit = SlideOffsets(19)
                        composer.updateRememberedValue(rememberedTopExit)
                    }
                    val topExitOffset = rememberedTopExit as ValueCallback
                    composer.end(false)
                    val topExitSlide = SlideSpec(3, topExitOffset)
                    val topExitTransition = SlideTransition(topExitSlide, topExitTween)
                    val topExitData = TransitionData(null, topExitTransition, null, null, null, 61)
                    val topExit = ExitSpec(topExitData).plus(Transitions.fadeOut(ComposeKit.tweenSpec(90, 0, null, 6), 2))
                    // The top bar slides and fades with chromeVisible, so it stays up during a
                    // search even though the other controls hide.
                    androidx.compose.animation.a.b(chromeVisible,
                            Layers.zIndex(androidx.compose.foundation.layout.c.c(boxScope.a(base, Defaults.TOP_CENTER), 1.0f), 2.0f), topEnter, topExit, null,
                            ComposeSupport.composableLambda(569608686, ContentWrapper(topBar, 1), composer), composer, 200064)
                    val bottomModifier = Layers.zIndex(UiKit.insetsPadding(androidx.compose.foundation.layout.c.c(boxScope.a(base, bottomCenter), 1.0f), InsetsSelector(3, 3)), 2.0f)
                    val bottomPolicy = Columns.rememberPolicy(Arrangements.TOP, Defaults.START, composer, 0)
                    val bottomKey = composer.compoundKeyHash
                    val bottomLocals = composer.currentLocalMap()
                    val bottomMaterialized = UiKit.materialize(composer, bottomModifier)
                    val bottomFactory = NodeOps.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(bottomFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeOps.update(bottomPolicy, composer, NodeOps.SET_POLICY)
                    ComposeOps.update(bottomLocals, composer, NodeOps.SET_LOCALS)
                    val bottomSetKeyHash = NodeOps.SET_KEY_HASH
                    if (composer.isInserting() || composer.rememberedValue() != bottomKey) {
                        Helpers.applyKeyHash(bottomKey, composer, bottomKey, bottomSetKeyHash)
                    }
                    ComposeOps.update(bottomMaterialized, composer, NodeOps.SET_MODIFIER)
                    // Seek panel and bottom bar share one bottom-aligned column. The panel slides
                    // in above the bar, and each animates on its own condition.
                    val seekVisible = isStateTrue(pageBarVisible) && showControls
                    val seekEnterTween = ComposeKit.tweenSpec(160, 0, null, 6)
                    composer.startReplaceGroup(1849434622)
                    var rememberedSeekEnter = composer.rememberedValue()
                    if (rememberedSeekEnter === empty) {
                        rememberedSeekEnter = SlideOffsets(20)
                        composer.updateRememberedValue(rememberedSeekEnter)
                    }
                    val seekEnterOffset = rememberedSeekEnter as ValueCallback
                    composer.endReplaceGroup()
                    val seekEnterSlide = SlideSpec(1, seekEnterOffset)
                    val seekEnterTransition = SlideTransition(seekEnterSlide, seekEnterTween)
                    val seekEnterData = TransitionData(null, seekEnterTransition, null, null, null, 61)
                    val seekEnter = EnterSpec(seekEnterData).plus(Transitions.fadeIn(ComposeKit.tweenSpec(120, 0, null, 6), 2))
                    val seekExitTween = ComposeKit.tweenSpec(130, 0, null, 6)
                    composer.startReplaceGroup(1849434622)
                    var rememberedSeekExit = composer.rememberedValue()
                    if (rememberedSeekExit === empty) {
                        rememberedSeekExit = SlideOffsets(21)
                        composer.updateRememberedValue(rememberedSeekExit)
                    }
                    val seekExitOffset = rememberedSeekExit as ValueCallback
                    composer.endReplaceGroup()
                    val seekExitSlide = SlideSpec(3, seekExitOffset)
                    val seekExitTransition = SlideTransition(seekExitSlide, seekExitTween)
                    val seekExitData = TransitionData(null, seekExitTransition, null, null, null, 61)
                    val seekExit = ExitSpec(seekExitData).plus(Transitions.fadeOut(ComposeKit.tweenSpec(100, 0, null, 6), 2))
                    // Only the panel's enter and exit specs differ from the pinned version; its
                    // visibility rule is the same.
                    androidx.compose.animation.a.c(seekVisible, androidx.compose.foundation.layout.c.d(base), seekEnter, seekExit, null,
                            ComposeSupport.composableLambda(-529007432, SeekBarPanel(currentPage, pageCount, onSeekToPage, pageBarVisible, 1), composer), composer, 1600902)
                    val barEnterTween = ComposeKit.tweenSpec(120, 0, null, 6)
                    composer.startReplaceGroup(1849434622)
                    var rememberedBarEnter = composer.rememberedValue()
                    if (rememberedBarEnter === empty) {
                        rememberedBarEnter = SlideOffsets(22)
                        composer.updateRememberedValue(rememberedBarEnter)
                    }
                    val barEnterOffset = rememberedBarEnter as ValueCallback
                    composer.endReplaceGroup()
                    val barEnterSlide = SlideSpec(1, barEnterOffset)
                    val barEnterTransition = SlideTransition(barEnterSlide, barEnterTween)
                    val barEnterData = TransitionData(null, barEnterTransition, null, null, null, 61)
                    val barEnter = EnterSpec(barEnterData).plus(Transitions.fadeIn(ComposeKit.tweenSpec(90, 0, null, 6), 2))
                    val barExitTween = ComposeKit.tweenSpec(110, 0, null, 6)
                    composer.startReplaceGroup(1849434622)
                    var rememberedBarExit = composer.rememberedValue()
                    if (rememberedBarExit === empty) {
                        rememberedBarExit = SlideOffsets(22)
                        composer.updateRememberedValue(rememberedBarExit)
                    }
                    val barExitOffset = rememberedBarExit as ValueCallback
                    composer.endReplaceGroup()
                    val barExitSlide = SlideSpec(3, barExitOffset)
                    val barExitTransition = SlideTransition(barExitSlide, barExitTween)
                    val barExitData = TransitionData(null, barExitTransition, null, null, null, 61)
                    val barExit = ExitSpec(barExitData).plus(Transitions.fadeOut(ComposeKit.tweenSpec(90, 0, null, 6), 2))
                    // The bottom bar animates with showControls. Its enter and exit offsets both
                    // come from SlideOffsets(22), each remembered in its own slot.
                    androidx.compose.animation.a.c(showControls, androidx.compose.foundation.layout.c.d(base), barEnter, barExit, null,
                            ComposeSupport.composableLambda(1464464929, ContentWrapper(bottomBar, 2), composer), composer, 1600902)
                    // The two endNode calls close the bottom column and the outer box, matching
                    // the two startReusableNode calls still open in this branch.
                    composer.endNode()
                    composer.endNode()
                    composer.endReplaceGroup()
                }
                if (settingsVisible.value as Boolean) {
                    // Layout options in the sheet are offered only for the "pdf" and "word"
                    // document types.
                    val supportsLayout = docType == "pdf" || docType == "word"
                    composer.startReplaceGroup(5004770)
                    var rememberedClose = composer.rememberedValue()
                    if (rememberedClose === empty) {
                        rememberedClose = StateToggle(settingsVisible, 20)
                        composer.updateRememberedValue(rememberedClose)
                    }
                    val closeSettings = rememberedClose as Action
                    composer.endReplaceGroup()
                    // Flag 48 marks onDismiss as static. The close action is a toggle remembered
                    // once on the settings state.
                    ReaderSettingsSheet(supportsLayout, closeSettings, composer, 48)
                }
            }
            composer.endRestartGroup()?.updateBlock = ReaderScaffoldRestart(docType, title, searchHintRes, searchState, backgroundColor, labelPage, labelTotal, forceChrome, onChromeVisibleChange, onBack, onOpenSearch, onSearchQueryChange, onSearchSubmit, onNavigateMatch, onCloseSearch, onOutlineClick, onSeekToPage, pageLabel, currentPage, pageCount, content, changedFlags)
        }

        // Truncates towards zero and wraps modulo 2^32.
        @JvmStatic
        fun toInt32(value: Double): Int {
            if (java.lang.Double.isNaN(value) || java.lang.Double.isInfinite(value) || value == 0.0) {
                return 0
            }
            val sign = if (value > 0.0) 1.0 else -1.0
            // The remainder keeps the sign of the dividend. toLong().toInt() then keeps the low 32
            // bits, which performs the final wrap into the Int range.
            return (Math.floor(Math.abs(value)) * sign % 4.294967296E9).toLong().toInt()
        }

        @JvmStatic
        fun getBooleanValue(state: MutableStateHolder): Boolean {
            // The state must hold a Boolean, or the cast throws. isStateTrue does the same.
            return state.value as Boolean

        }

        @JvmStatic
        fun checkMinArgCount(count: Int, name: String, args: List<*>) {
            // Requires at least count arguments. Extra arguments pass.
            if (args.size < count) {
                throw IllegalArgumentException("$name operation requires at least $count parameters found ${args.size}")
            }
        }

        @JvmStatic
        fun isStateTrue(state: MutableStateHolder): Boolean {
            return state.value as Boolean
        }

        @JvmStatic
        fun checkMinArgs(command: Command, count: Int, args: ArrayList<*>) {
            // Uses the command's name in the error message.
            checkMinArgCount(count, command.name, args)
        }

        @JvmStatic
        fun setFalse(state: MutableStateHolder) {
            // Used to close sheets and panels driven by Boolean state.
            state.value = false
        }

        @JvmStatic
        fun isWholeNonNegative(sX: ScriptValue?): Boolean {
            if (sX == null) {
                return false
            }
            val number = sX.toNumber()
            return !java.lang.Double.isNaN(number) && number >= 0.0 && number == Math.floor(number)
        }

        @JvmStatic
        fun ReaderSettingsSheet(supportsLayout: Boolean, onDismiss: Action, composer: ComposerCore, changedFlags: Int) {
            composer.startRestartGroup(1532545339)
            // Only supportsLayout is compared. A new onDismiss alone does not force this body to
            // run.
            if ((((if (composer.changedBoolean(supportsLayout)) 4 else 2) or changedFlags) and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                val settings = ReaderPrefs.SETTINGS.value as ReaderSettings
                // The title string resource is resolved at composition time. Flag 432 marks
                // onDismiss and the content as static for TitledBottomSheet.
                TitledBottomSheet(UiResources.string(R.string.reader_settings_title, composer), onDismiss, ComposeSupport.composableLambda(1479847318, ReaderSettingsContent(supportsLayout, settings, context), composer), composer, 432)
            }
            composer.endRestartGroup()?.updateBlock = ReaderSettingsRestart(supportsLayout, onDismiss, changedFlags)
        }

        @JvmStatic
        fun checkMaxArgCount(count: Int, name: String, args: ArrayList<*>) {
            if (args.size > count) {
                throw IllegalArgumentException("$name operation requires at most $count parameters found ${args.size}")
            }
        }

        @JvmStatic
        fun SystemBarsEffect(changedFlags: Int, composer: ComposerCore, hideBars: Boolean) {
            composer.startRestartGroup(-2115291199)
            val dirty = (if (composer.changedBoolean(hideBars)) 4 else 2) or changedFlags
            // Only the hideBars slot is checked, so a change of view alone does not force the body
            // to run.
            if ((dirty and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val view = composer.consume(AndroidCompositionLocals_androidKt.f) as View
                composer.startReplaceGroup(5004770)
                val viewChanged = composer.changedInstance(view)
                var remembered = composer.rememberedValue()
                val empty = Slots.EMPTY
                // The cleanup callback is recreated for a new view instance, so it always refers
                // to the view the effect was keyed on.
                if (viewChanged || remembered === empty) {
                    remembered = ViewCleanup(11, view)
                    composer.updateRememberedValue(remembered)
                }
                val cleanup = remembered as ValueCallback
                composer.end(false)
                Shared.disposableEffect(view, cleanup, composer)
                val hideKey: Boolean = hideBars
                composer.startReplaceGroup(-1633490746)
                // The task is rebuilt when hideBars' slot reads changed (4) or the view instance
                // differs, matching the keys of the launched effect below.
                val taskChanged = ((dirty and 0xe) == 4) or composer.changedInstance(view)
                var rememberedTask = composer.rememberedValue()
                if (taskChanged || rememberedTask === empty) {
                    rememberedTask = SystemBarsTask(view, hideBars, null)
                    composer.updateRememberedValue(rememberedTask)
                }
                val task = rememberedTask as Rm
                composer.end(false)
                Shared.launchedEffect(view, hideKey, task, composer)
            }
            composer.endRestartGroup()?.updateBlock = SystemBarsRestart(changedFlags, hideBars)
        }

        @JvmStatic
        fun OptionChip(changedFlags: Int, label: String, composer: ComposerCore, onClick: Action, modifier: uw, selected: Boolean) {
            composer.startRestartGroup(-276967072)
            val dirty = changedFlags or (if (composer.changed(label)) 4 else 2) or (if (composer.changedBoolean(selected)) 32 else 16) or
                    (if (composer.changedInstance(onClick)) 256 else 128) or (if (composer.changed(modifier)) 2048 else 1024)
            if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val shape = CornerShapes.rounded(10f)
                val center = Defaults.CENTER
                val clipped = withClipShape(androidx.compose.foundation.layout.c.b(modifier, 0.0f, 40f, 1), shape)
                val background: Long
                // Selected chips use primaryContainer as the background and primary for the border
                // and label, with semi-bold weight. Unselected chips use surfaceVariant, outline,
                // onSurfaceVariant and regular weight.
                if (selected) {
                    // Each colour branch opens its own replace group, so toggling selected swaps
                    // groups instead of mixing slots.
                    composer.startReplaceGroup(122628778)
                    background = (composer.consume(ThemeLocals.PALETTE) as Palette).primaryContainer
                } else {
                    composer.startReplaceGroup(122629833)
                    background = (composer.consume(ThemeLocals.PALETTE) as Palette).surfaceVariant
                }
                composer.end(false)
                val filled = androidx.compose.foundation.a.a(clipped, background, UiResources.RECTANGLE)
                val borderWidth = 1f
                val borderColor: Long
                if (selected) {
                    composer.startReplaceGroup(122633574)
                    borderColor = (composer.consume(ThemeLocals.PALETTE) as Palette).primary
                } else {
                    composer.startReplaceGroup(122634500)
                    borderColor = (composer.consume(ThemeLocals.PALETTE) as Palette).outline
                }
                composer.end(false)
                val brush = SolidBrush(borderColor)
                // The border is added after the background and before the click handler and
                // padding. The click action is handed to the helper together with onClick.
                val chipModifier = androidx.compose.foundation.layout.b.f(androidx.compose.foundation.a.d(filled.i(BorderModifierNodeElement(borderWidth,
                        brush, shape)), false, null, null, onClick, 7), 12f, 8f)
                val policy = Boxes.rememberPolicy(center, false)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentLocalMap()
                val materialized = UiKit.materialize(composer, chipModifier)
                val factory = NodeOps.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeOps.update(policy, composer, NodeOps.SET_POLICY)
                ComposeOps.update(localMap, composer, NodeOps.SET_LOCALS)
                val setKeyHash = NodeOps.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    Helpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeOps.update(materialized, composer, NodeOps.SET_MODIFIER)
                val textColor: Long
                if (selected) {
                    composer.startReplaceGroup(-832024564)
                    textColor = (composer.consume(ThemeLocals.PALETTE) as Palette).primary
                } else {
                    composer.startReplaceGroup(-832023639)
                    textColor = (composer.consume(ThemeLocals.PALETTE) as Palette).onSurfaceVariant
                }
                composer.end(false)
                // The label's slot passes through from bits 1 to 3, and the rest of the flags are
                // fixed.
                Texts.text(label, null, textColor, UiHelpers.sp(13), if (selected) FontWeights.SEMI_BOLD else FontWeights.REGULAR, 0L, null, 0L, 2, false, 1, 0, null, composer, (dirty and 0xe) or 0xc00,
                        3120, 120786)
                composer.end(true)
            }
            composer.endRestartGroup()?.updateBlock = OptionChipRestart(label, selected, onClick, modifier, changedFlags)
        }

        @JvmStatic
        fun TitledBottomSheet(title: String, onDismiss: Action, content: ComposableBlock, composer: ComposerCore, changedFlags: Int) {
            composer.startRestartGroup(-180219242)
            var dirty = if ((changedFlags and 6) == 0) {
                (if (composer.changed(title)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDismiss)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // onDismiss's slot, bits 4 to 6, moves down to bits 1 to 3, the sheet's first
                // parameter. The high constant marks the content lambda as static.
                Sheets.modalSheet(onDismiss, null, Sheets.rememberSheetState(6, 2, composer), 0.0f, null, (composer.consume(ThemeLocals.PALETTE) as Palette).surface, 0L, 0.0f, 0L, null, null, null,
                        ComposeSupport.composableLambda(-68237517, SheetContent(content, title, onDismiss, 1), composer), composer, ((dirty shr 3) and 0xe) or 0x30000000)
            }
            composer.endRestartGroup()?.updateBlock = SheetRestart(title, onDismiss, content, changedFlags, 1)
        }

        @JvmStatic
        fun ToolbarIconButton(iconRes: Int, descriptionRes: Int, modifier: uw?, tint: Long, enabled: Boolean, onClick: Action, composer: ComposerCore, changedFlags: Int, defaultFlags: Int) {
            var currentTint = tint
            var currentEnabled = enabled
            composer.startRestartGroup(2133376346)
            val dirty = if ((changedFlags and 6) == 0) {
                (if (composer.changedInt(iconRes)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            var dirty2 = (if ((changedFlags and 0x30) == 0) dirty or (if (composer.changedInt(descriptionRes)) 32 else 16) else dirty) or 0x180
            if ((changedFlags and 0xc00) == 0) {
                // A defaulted tint is never compared, because its value comes from the theme, not
                // from the caller.
                val tintBits = if ((defaultFlags and 8) == 0 && composer.changedLong(currentTint)) {
                    2048
                } else {
                    1024
                }
                dirty2 = dirty2 or tintBits
            }
            val enabledDefault = defaultFlags and 0x10
            if (enabledDefault != 0) {
                dirty2 = dirty2 or 0x6000
            } else if ((changedFlags and 0x6000) == 0) {
                dirty2 = dirty2 or (if (composer.changedBoolean(currentEnabled)) 16384 else 8192)
            }
            if ((changedFlags and 0x30000) == 0) {
                dirty2 = dirty2 or (if (composer.changedInstance(onClick)) 131072 else 65536)
            }
            val finalModifier: uw?
            if ((0x12493 and dirty2) == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                finalModifier = modifier
            } else {
                composer.startDefaults()
                // When bit 0 of changedFlags is set and the defaults are still valid, the values
                // from the earlier composition are kept. The tint's slot is cleared so it is not
                // read as a caller change.
                if ((changedFlags and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    if ((defaultFlags and 8) != 0) {
                        dirty2 = dirty2 and 0x1c00.inv()
                    }
                    finalModifier = modifier
                } else {
                    // The passed modifier is replaced by the base modifier here, so the restart
                    // block records the base one.
                    finalModifier = BaseModifier.INSTANCE
                    if ((defaultFlags and 8) != 0) {
                        currentTint = (composer.consume(ThemeLocals.PALETTE) as Palette).onSurfaceVariant
                        dirty2 = dirty2 and 0x1c00.inv()
                    }
                    if (enabledDefault != 0) {
                        currentEnabled = true
                    }
                }
                composer.endDefaults()
                // onClick's slot moves from bits 16 to 18 down to bits 1 to 3, and the enabled
                // slot moves from bits 13 to 15 to bits 7 to 9, for the icon button.
                Layers.iconButton(onClick, withAlpha(androidx.compose.foundation.layout.c.k(finalModifier, 48f), if (currentEnabled) 1.0f else 0.42f), currentEnabled, null,
                        ComposeSupport.composableLambda(-622180707, IconButtonContent(currentTint, iconRes, descriptionRes), composer), composer, ((dirty2 shr 15) and 0xe) or 0x30000 or ((dirty2 shr 6) and 0x380), 24)
            }
            composer.endRestartGroup()?.updateBlock = IconButtonRestart(iconRes, descriptionRes, finalModifier, currentTint, currentEnabled, onClick, changedFlags, defaultFlags)
        }

        @JvmStatic
        fun ReaderLayout(title: String, searchHintRes: Int, searchState: SearchState, backgroundColor: Long, onBack: Action, onOpenSearch: Action,
                onSearchQueryChange: ValueCallback, onSearchSubmit: Action, onNavigateMatch: ValueCallback, onCloseSearch: Action, actions: ComposableBlock?, bottomContent: Rm?, showTopBar: Boolean,
                backIconRes: Int, backDescriptionRes: Int, content: ComposableBlock, composer: ComposerCore, changedFlags: Int, changedFlags1: Int, defaultFlags: Int) {
            var currentShowTopBar = showTopBar
            var currentBackIcon = backIconRes
            var currentBackDescription = backDescriptionRes
            composer.startRestartGroup(1352140695)
            val dirty = changedFlags or (if (composer.changed(title)) 4 else 2) or
                    (if (composer.changedInt(searchHintRes)) 32 else 16) or
                    (if (composer.changed(searchState)) 256 else 128) or (if (composer.changedLong(backgroundColor)) 2048 else 1024) or (if (composer.changedInstance(onBack)) 16384 else 8192) or
                    (if (composer.changedInstance(onOpenSearch)) 131072 else 65536) or (if (composer.changedInstance(onSearchQueryChange)) 1048576 else 524288) or
                    (if (composer.changedInstance(onSearchSubmit)) 8388608 else 4194304) or (if (composer.changedInstance(onNavigateMatch)) 67108864 else 33554432) or
                    (if (composer.changedInstance(onCloseSearch)) 536870912 else 268435456)
            val actionsDefault = defaultFlags and 0x400
            var dirty1: Int
            var finalActions: ComposableBlock?
            if (actionsDefault != 0) {
                // A defaulted actions slot is marked static (6) without asking the composer.
                dirty1 = changedFlags1 or 6
                finalActions = actions
            } else {
                finalActions = actions
                dirty1 = if ((changedFlags1 and 6) == 0) {
                    changedFlags1 or (if (composer.changedInstance(actions)) 4 else 2)
                } else {
                    changedFlags1
                }
            }
            val bottomDefault = defaultFlags and 0x800
            if (bottomDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changedFlags1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(bottomContent)) 32 else 16)
            }
            val topBarDefault = defaultFlags and 0x1000
            // The back icon and description are compared only when not defaulted. A defaulted one
            // always reads same.
            dirty1 = (if (topBarDefault != 0) dirty1 or 0x180 else dirty1 or (if (composer.changedBoolean(currentShowTopBar)) 256 else 128)) or
                    (if ((defaultFlags and 0x2000) == 0 && composer.changedInt(currentBackIcon)) 2048 else 1024) or
                    (if ((defaultFlags and 0x4000) == 0 && composer.changedInt(currentBackDescription)) 16384 else 8192)
            val finalBottom: Rm?
            if ((dirty and 0x12492493) == 306783378 && (0x12493 and dirty1) == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                finalBottom = bottomContent
            } else {
                composer.startDefaults()
                if ((changedFlags and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    if ((0x2000 and defaultFlags) != 0) {
                        dirty1 = dirty1 and 0x1c00.inv()
                    }
                    finalBottom = bottomContent
                    // In the skip-defaults path, the cleared slots keep earlier defaulted values
                    // from looking like caller changes.
                    dirty1 = if ((0x4000 and defaultFlags) != 0) dirty1 and 0xe000.inv() else dirty1
                } else {
                    if (actionsDefault != 0) {
                        // Empty slot blocks stand in for actions and bottom content that were not
                        // given, so the non-null assertions later do not fail on defaults.
                        finalActions = DefaultSlots.EMPTY_ACTIONS
                    }
                    finalBottom = if (bottomDefault != 0) DefaultSlots.EMPTY_BOTTOM else bottomContent
                    if (topBarDefault != 0) {
                        currentShowTopBar = true
                    }
                    if ((0x2000 and defaultFlags) != 0) {
                        dirty1 = dirty1 and 0x1c00.inv()
                        currentBackIcon = R.drawable.ic_back
                    }
                    if ((0x4000 and defaultFlags) != 0) {
                        currentBackDescription = R.string.viewer_back
                        dirty1 = dirty1 and 0xe000.inv()
                    }
                }
                composer.endDefaults()
                var insetsModifier: uw = BaseModifier.INSTANCE
                val background = androidx.compose.foundation.a.a(androidx.compose.foundation.layout.c.c, backgroundColor, UiResources.RECTANGLE)
                composer.startReplaceGroup(-1967857707)
                // Top insets are applied only when the top bar is shown. Without it, the content
                // reaches the top edge.
                if (currentShowTopBar) {
                    val windowInsets = Qualifier.currentInsets(composer)
                    insetsModifier = InsetsPadding.apply(insetsModifier, InsetsSides(windowInsets.topInsets, Sides.DEFAULT))
                }
                composer.end(false)
                val columnModifier = background.i(insetsModifier)
                val columnPolicy = Columns.rememberPolicy(Arrangements.TOP, Defaults.START, composer, 0)
                val columnKey = composer.compoundKeyHash
                val columnLocals = composer.currentLocalMap()
                val columnMaterialized = UiKit.materialize(composer, columnModifier)
                val factory = NodeOps.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = NodeOps.SET_POLICY
                ComposeOps.update(columnPolicy, composer, setPolicy)
                val setLocals = NodeOps.SET_LOCALS
                ComposeOps.update(columnLocals, composer, setLocals)
                val setKeyHash = NodeOps.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != columnKey) {
                    Helpers.applyKeyHash(columnKey, composer, columnKey, setKeyHash)
                }
                val setModifier = NodeOps.SET_MODIFIER
                ComposeOps.update(columnMaterialized, composer, setModifier)
                composer.startReplaceGroup(133042940)
                if (currentShowTopBar) {
                    val shifted = dirty shr 3
                    // The title, search hint and search state slots pass through as they are. Each
                    // callback slot shifts down by 3 to line up with ReaderTopBar. The actions
                    // slot comes from dirty1 shifted left by 27. The back icon and description
                    // slots move from dirty1's bits 10 to 15 into the second flag word.
                    ReaderTopBar(title, searchHintRes, searchState, onBack, onOpenSearch, onSearchQueryChange, onSearchSubmit, onNavigateMatch,
                            onCloseSearch, finalActions, currentBackIcon, currentBackDescription, composer,
                            (dirty and 0x3fe) or (shifted and 0x1c00) or (0xe000 and shifted) or (0x70000 and shifted) or (0x380000 and shifted) or (0x1c00000 and shifted)
                            or (shifted and 0xe000000) or ((dirty1 shl 27) and 0x70000000), (dirty1 shr 9) and 0x7e, 0)
                }
                composer.end(false)
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                }
                // Weight 1 makes the content box take all height left between the top bar and the
                // bottom content.
                val weighted = withClip(androidx.compose.foundation.layout.c.c(LayoutWeightElement(1.0f, true), 1.0f))
                val boxPolicy = Boxes.rememberPolicy(Defaults.TOP_START, false)
                val boxKey = composer.compoundKeyHash
                val boxLocals = composer.currentLocalMap()
                val boxMaterialized = UiKit.materialize(composer, weighted)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeOps.update(boxPolicy, composer, setPolicy)
                ComposeOps.update(boxLocals, composer, setLocals)
                if (composer.inserting || composer.rememberedValue() != boxKey) {
                    Helpers.applyKeyHash(boxKey, composer, boxKey, setKeyHash)
                }
                ComposeOps.update(boxMaterialized, composer, setModifier)
                content.k(composer, 6)
                composer.end(true)
                // finalBottom is non-null whenever bottomContent was given or bit 0x800 supplied
                // the empty default. A null bottomContent without that bit fails here.
                finalBottom!!.invoke(composer, (dirty1 shr 3) and 0xe)
                composer.end(true)
            }
            composer.endRestartGroup()?.updateBlock = ReaderLayoutRestart(title, searchHintRes, searchState, backgroundColor, onBack, onOpenSearch, onSearchQueryChange, onSearchSubmit,
                    onNavigateMatch, onCloseSearch, finalActions, finalBottom, currentShowTopBar, currentBackIcon, currentBackDescription, content, changedFlags, changedFlags1, defaultFlags)
        }

        @JvmStatic
        fun IconLabelButton(textRes: Int, iconRes: Int, modifier: BaseModifier?, color: Long, onClick: Action, composer: ComposerCore, changedFlags: Int) {
            var currentModifier = modifier
            composer.startRestartGroup(-943533952)
            val dirty = changedFlags or (if (composer.changedInt(textRes)) 4 else 2) or (if (composer.changedInt(iconRes)) 32 else 16) or 0x180 or
                    (if (composer.changedLong(color)) 2048 else 1024) or (if (composer.changedInstance(onClick)) 16384 else 8192)
            if ((dirty and 0x2493) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                val base = BaseModifier.INSTANCE
                val resolvedModifier: BaseModifier?
                if ((changedFlags and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    resolvedModifier = currentModifier
                } else {
                    resolvedModifier = base
                }
                composer.endDefaults()
                val centerVertical = Defaults.CENTER_VERTICAL
                val arrangement = Arrangements.CENTER
                val rowModifier = androidx.compose.foundation.layout.b.g(androidx.compose.foundation.a.d(androidx.compose.foundation.layout.c.b(resolvedModifier,
                        0.0f, 48f, 1), false, null, null, onClick, 7), 8f, 0.0f, 2)
                val policy = Rows.rememberPolicy(arrangement, centerVertical, composer, 54)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentLocalMap()
                val materialized = UiKit.materialize(composer, rowModifier)
                val factory = NodeOps.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeOps.update(policy, composer, NodeOps.SET_POLICY)
                ComposeOps.update(localMap, composer, NodeOps.SET_LOCALS)
                val setKeyHash = NodeOps.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    Helpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeOps.update(materialized, composer, NodeOps.SET_MODIFIER)
                val shifted = dirty shr 3
                // The icon resource slot moves from bits 4 to 6 down to bits 1 to 3 for
                // painterResource, and the colour slot keeps its place for the icon.
                Icons.icon(IconPainter.painterResource(iconRes, shifted and 0xe, composer), null, androidx.compose.foundation.layout.c.k(base, 21.25f), color, composer,
                        (dirty and 0x1c00) or 0x1b0)
                ComposeKit.spacer(composer, androidx.compose.foundation.layout.c.o(base, 5f))
                val text = UiResources.string(textRes, composer)
                val textSize = UiHelpers.sp(13)
                currentModifier = resolvedModifier
                // The colour slot moves from bits 10 to 12 to bits 7 to 9 for the text.
                Texts.text(text, null, color, textSize, null, 0L, null, 0L, 0, false, 1, 0, null, composer, (shifted and 0x380) or 0xc00, 3072, 122866)
                composer.end(true)
            }
            val finalModifier = currentModifier
            composer.endRestartGroup()?.updateBlock = IconLabelRestart(textRes, iconRes, finalModifier, color, onClick, changedFlags)
        }

        @JvmStatic
        fun ReaderTopBar(title: String, searchHintRes: Int, searchState: SearchState, onBack: Action, onOpenSearch: Action, onSearchQueryChange: ValueCallback, onSearchSubmit: Action, onNavigateMatch: ValueCallback, onCloseSearch: Action, actions: ComposableBlock?, backIconRes: Int,
                backDescriptionRes: Int, composer: ComposerCore, changedFlags: Int, changedFlags1: Int, defaultFlags: Int) {
            var currentBackIcon = backIconRes
            var currentBackDescription = backDescriptionRes
            composer.startRestartGroup(1469962285)
            var dirty = if ((changedFlags and 6) == 0) {
                (if (composer.changed(title)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInt(searchHintRes)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(searchState)) 256 else 128)
            }
            if ((changedFlags and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onBack)) 2048 else 1024)
            }
            if ((changedFlags and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onOpenSearch)) 16384 else 8192)
            }
            if ((0x30000 and changedFlags) == 0) {
                dirty = dirty or (if (composer.changedInstance(onSearchQueryChange)) 131072 else 65536)
            }
            if ((0x180000 and changedFlags) == 0) {
                dirty = dirty or (if (composer.changedInstance(onSearchSubmit)) 1048576 else 524288)
            }
            if ((0xc00000 and changedFlags) == 0) {
                dirty = dirty or (if (composer.changedInstance(onNavigateMatch)) 8388608 else 4194304)
            }
            if ((0x6000000 and changedFlags) == 0) {
                dirty = dirty or (if (composer.changedInstance(onCloseSearch)) 67108864 else 33554432)
            }
            if ((0x30000000 and changedFlags) == 0) {
                dirty = dirty or (if (composer.changedInstance(actions)) 536870912 else 268435456)
            }
            var dirty1: Int
            if ((changedFlags1 and 6) == 0) {
                // A defaulted back icon or description is never compared, because its value is
                // fixed.
                val iconBits = if ((defaultFlags and 0x400) == 0 && composer.changedInt(currentBackIcon)) {
                    4
                } else {
                    2
                }
                dirty1 = changedFlags1 or iconBits
            } else {
                dirty1 = changedFlags1
            }
            if ((changedFlags1 and 0x30) == 0) {
                var descriptionBits = 32
                if ((defaultFlags and 0x800) != 0 || !composer.changedInt(currentBackDescription)) {
                    descriptionBits = 16
                }
                dirty1 = dirty1 or descriptionBits
            }
            // All ten slots of dirty and the two of dirty1 must read same for the body to be
            // skipped.
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                if ((changedFlags and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    if ((defaultFlags and 0x400) != 0) {
                        dirty1 = dirty1 and 0xe.inv()
                    }
                    if ((defaultFlags and 0x800) != 0) {
                        dirty1 = dirty1 and 0x70.inv()
                    }
                } else {
                    if ((defaultFlags and 0x400) != 0) {
                        dirty1 = dirty1 and 0xe.inv()
                        currentBackIcon = R.drawable.ic_back
                    }
                    if ((defaultFlags and 0x800) != 0) {
                        dirty1 = dirty1 and 0x70.inv()
                        currentBackDescription = R.string.viewer_back
                    }
                }
                composer.endDefaults()
                composer.startReplaceGroup(1849434622)
                var rememberedFocus = composer.rememberedValue()
                val empty = Slots.EMPTY
                if (rememberedFocus === empty) {
                    // The focus requester is created once and passed both to the effect and to the
                    // text field, so the effect can focus the field.
                    rememberedFocus = FocusTarget()
                    composer.updateRememberedValue(rememberedFocus)
                }
                val focusTarget = rememberedFocus as FocusTarget
                composer.end(false)
                val keyboard = composer.consume(Locals.KEYBOARD) as Keyboard?
                val searching = searchState.active
                val searchingKey: Boolean = searching
                composer.startReplaceGroup(-1746271574)
                // The effect is rebuilt when the searchState slot reads changed (256) or the
                // keyboard controller differs. It is relaunched whenever the active flag flips.
                val focusChanged = ((dirty and 0x380) == 256) or composer.changed(keyboard)
                var rememberedEffect = composer.rememberedValue()
                if (focusChanged || rememberedEffect === empty) {
                    rememberedEffect = SearchFocusEffect(searchState, focusTarget, keyboard, null)
                    composer.updateRememberedValue(rememberedEffect)
                }
                val focusEffect = rememberedEffect as Rm
                composer.end(false)
                Shared.launchedEffectFor(searchingKey, composer, focusEffect)
                val base = BaseModifier.INSTANCE
                // The bar fills the width on the surface colour, takes insets padding, and sits at
                // z 1 above sibling content.
                val columnModifier = Layers.zIndex(UiKit.insetsPadding(androidx.compose.foundation.a.a(androidx.compose.foundation.layout.c.c(base, 1.0f),
                        UiKit.surfaceColor(composer), UiResources.RECTANGLE), InsetsSelector(3, 5)), 1.0f)
                val columnPolicy = Columns.rememberPolicy(Arrangements.TOP, Defaults.START, composer, 0)
                val columnKey = composer.compoundKeyHash
                val columnLocals = composer.currentLocalMap()
                val columnMaterialized = UiKit.materialize(composer, columnModifier)
                val factory = NodeOps.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = NodeOps.SET_POLICY
                ComposeOps.update(columnPolicy, composer, setPolicy)
                val setLocals = NodeOps.SET_LOCALS
                ComposeOps.update(columnLocals, composer, setLocals)
                val setKeyHash = NodeOps.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != columnKey) {
                    Helpers.applyKeyHash(columnKey, composer, columnKey, setKeyHash)
                }
                val setModifier = NodeOps.SET_MODIFIER
                ComposeOps.update(columnMaterialized, composer, setModifier)
                val centerVertical = Defaults.CENTER_VERTICAL
                if (!searching) {
                    composer.startReplaceGroup(465918302)
                    val rowModifier = androidx.compose.foundation.layout.c.c(base, 1.0f)
                    val rowPolicy = Rows.rememberPolicy(Arrangements.START, centerVertical, composer, 48)
                    val rowKey = composer.compoundKeyHash
                    val rowLocals = composer.currentLocalMap()
                    val rowMaterialized = UiKit.materialize(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeOps.update(rowPolicy, composer, setPolicy)
                    ComposeOps.update(rowLocals, composer, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKey) {
                        Helpers.applyKeyHash(rowKey, composer, rowKey, setKeyHash)
                    }
                    ComposeOps.update(rowMaterialized, composer, setModifier)
                    val rowScope = RowArea.INSTANCE
                    // The back button takes its icon and description slots from dirty1 and
                    // onBack's slot, shifted up into the onClick position. defaultFlags 28 gives
                    // it the theme tint and an enabled state.
                    ToolbarIconButton(currentBackIcon, currentBackDescription, null, 0L, false, onBack, composer, (dirty1 and 0x7e) or ((dirty shl 6) and 0x70000), 28)
                    val titleColor = UiKit.textColor(composer)
                    val titleSize = UiHelpers.sp(14)
                    val titleWeight = FontWeights.BOLD
                    Texts.text(title, RowArea.weighted(), titleColor, titleSize, titleWeight, 0L, null, 0L, 2, false, 1, 0, null, composer, (dirty and 0xe) or 0x30c00, 3120, 120784)
                    ToolbarIconButton(R.drawable.ic_search, R.string.action_search, null, 0L, false, onOpenSearch, composer, (dirty shl 3) and 0x70000, 28)
                    // The actions block runs inside the row scope. A null actions value would fail
                    // here, and ReaderLayout passes an empty block when actions are defaulted.
                    actions!!.invokeScoped(rowScope, composer, ((dirty shr 24) and 0x70) or 6)
                    composer.end(true)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(466945146)
                    val rowModifier = androidx.compose.foundation.layout.b.i(androidx.compose.foundation.layout.c.c(base, 1.0f), 12f,
                            0.0f, 0.0f, 0.0f, 14)
                    val rowPolicy = Rows.rememberPolicy(Arrangements.START, centerVertical, composer, 48)
                    val rowKey = composer.compoundKeyHash
                    val rowLocals = composer.currentLocalMap()
                    val rowMaterialized = UiKit.materialize(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeOps.update(rowPolicy, composer, setPolicy)
                    ComposeOps.update(rowLocals, composer, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKey) {
                        Helpers.applyKeyHash(rowKey, composer, rowKey, setKeyHash)
                    }
                    ComposeOps.update(rowMaterialized, composer, setModifier)
                    val centerStart = Defaults.CENTER_START
                    val fieldArea = androidx.compose.foundation.layout.c.b(RowArea.weighted(), 0.0f, 48f, 1)
                    val gap = 4f
                    val fieldModifier = androidx.compose.foundation.layout.b.i(fieldArea, 0.0f, 0.0f, gap, 0.0f, 11)
                    val fieldPolicy = Boxes.rememberPolicy(centerStart, false)
                    val fieldKey = composer.compoundKeyHash
                    val fieldLocals = composer.currentLocalMap()
                    val fieldMaterialized = UiKit.materialize(composer, fieldModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeOps.update(fieldPolicy, composer, setPolicy)
                    ComposeOps.update(fieldLocals, composer, setLocals)
                    if (composer.inserting || composer.rememberedValue() != fieldKey) {
                        Helpers.applyKeyHash(fieldKey, composer, fieldKey, setKeyHash)
                    }
                    ComposeOps.update(fieldMaterialized, composer, setModifier)
                    composer.startReplaceGroup(-1039628492)
                    // The hint is drawn as a separate text behind the field and shown only while
                    // the query is empty.
                    if (searchState.query.length == 0) {
                        Texts.text(UiResources.string(searchHintRes, composer), null, UiKit.hintColor(composer), UiHelpers.sp(16), null, 0L, null, 0L, 2, false, 1, 0, null, composer, 3072,
                                3120, 120818)
                    }
                    composer.end(false)
                    val fieldStyle = TextLook(UiKit.textColor(composer), UiHelpers.sp(16), null, 0L, 0, 0L, 16777212)
                    val cursorBrush = SolidBrush(UiKit.accentColor(composer))
                    // The keyboard spec is built from fixed arguments, and the submit handler goes
                    // into the keyboard actions.
                    val keyboardSpec = KeyboardSpec(3, 119)
                    composer.startReplaceGroup(-1633490746)
                    // The submit handler is rebuilt when the keyboard controller changes or
                    // onSearchSubmit's slot reads changed (1048576).
                    val submitChanged = composer.changed(keyboard) or ((dirty and 0x380000) == 1048576)
                    var rememberedSubmit = composer.rememberedValue()
                    if (submitChanged || rememberedSubmit === empty) {
                        rememberedSubmit = SubmitSearch(keyboard, 6, onSearchSubmit)
                        composer.updateRememberedValue(rememberedSubmit)
                    }
                    val submit = rememberedSubmit as ValueCallback
                    composer.end(false)
                    val handlers = KeyboardHandlers(null, null, submit, 47)
                    val focusedField = androidx.compose.ui.focus.a.a(androidx.compose.foundation.layout.c.c(base, 1.0f), focusTarget)
                    TextFields.basicField(searchState.query, onSearchQueryChange, focusedField, false, fieldStyle, keyboardSpec, handlers, true, 0, 0, null, null, cursorBrush, null, composer, ((dirty shr 12) and 0x70) or 0x6180000,
                            48664)
                    composer.end(true)
                    composer.startReplaceGroup(-149652766)
                    // The status line appears only for non-empty status text and is given a
                    // semantics block remembered once.
                    if (searchState.status.length > 0) {
                        val statusColor = UiKit.hintColor(composer)
                        val statusSize = UiHelpers.sp(11)
                        val statusPadding = androidx.compose.foundation.layout.b.g(base, gap, 0.0f, 2)
                        composer.startReplaceGroup(1849434622)
                        var rememberedSemantics = composer.rememberedValue()
                        if (rememberedSemantics === empty) {
                            rememberedSemantics = SlideOffsets(27)
                            composer.updateRememberedValue(rememberedSemantics)
                        }
                        val semanticsBlock = rememberedSemantics as ValueCallback
                        composer.end(false)
                        val statusModifier = Semantics.semantics(statusPadding, false, semanticsBlock)
                        Texts.text(searchState.status, statusModifier, statusColor, statusSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131056)
                    }
                    composer.end(false)
                    composer.startReplaceGroup(5004770)
                    // Both match-step actions are rebuilt from the onNavigateMatch slot, one with
                    // 2 and one with 3 as its first argument.
                    val navigateBits = dirty and 0x1c00000
                    val previousChanged = navigateBits == 8388608
                    var rememberedPrevious = composer.rememberedValue()
                    if (previousChanged || rememberedPrevious === empty) {
                        rememberedPrevious = MatchStep(2, onNavigateMatch)
                        composer.updateRememberedValue(rememberedPrevious)
                    }
                    val previousMatch = rememberedPrevious as Action
                    composer.end(false)
                    ToolbarIconButton(R.drawable.ic_viewer_up, R.string.action_prev, null, 0L, false, previousMatch, composer, 0, 28)
                    composer.startReplaceGroup(5004770)
                    val nextChanged = navigateBits == 8388608
                    var rememberedNext = composer.rememberedValue()
                    if (nextChanged || rememberedNext === empty) {
                        rememberedNext = MatchStep(3, onNavigateMatch)
                        composer.updateRememberedValue(rememberedNext)
                    }
                    val nextMatch = rememberedNext as Action
                    composer.end(false)
                    ToolbarIconButton(R.drawable.ic_viewer_down, R.string.action_next, null, 0L, false, nextMatch, composer, 0, 28)
                    composer.startReplaceGroup(-1633490746)
                    val closeChanged = composer.changed(keyboard) or ((dirty and 0xe000000) == 67108864)
                    var rememberedClose = composer.rememberedValue()
                    if (closeChanged || rememberedClose === empty) {
                        // The close action is rebuilt when the keyboard controller or
                        // onCloseSearch's slot changes.
                        rememberedClose = CloseSearch(keyboard, onCloseSearch, 2)
                        composer.updateRememberedValue(rememberedClose)
                    }
                    val closeSearch = rememberedClose as Action
                    composer.end(false)
                    ToolbarIconButton(R.drawable.ic_close, R.string.action_cancel, null, 0L, false, closeSearch, composer, 0, 28)
                    composer.end(true)
                    composer.end(false)
                }
                // A 1 dp divider closes the bar in both modes.
                UiHelpers.divider(null, 1f, UiKit.dividerColor(composer), composer, 48, 1)
                composer.end(true)
            }
            composer.endRestartGroup()?.updateBlock = ReaderTopBarRestart(title, searchHintRes, searchState, onBack, onOpenSearch, onSearchQueryChange, onSearchSubmit, onNavigateMatch, onCloseSearch, actions, currentBackIcon, currentBackDescription, changedFlags, changedFlags1, defaultFlags)
        }

        @JvmStatic
        fun submitPageInput(pageCount: Int, keyboard: Keyboard?, onPageSelected: ValueCallback, onDone: Action, input: MutableStateHolder, error: MutableStateHolder) {
            // Surrounding spaces are trimmed before parsing. Anything toIntOrNull cannot read
            // becomes null and sets the error.
            val page = (input.value as String).trim().toIntOrNull()
            if (page != null) {
                if (page in 1..pageCount) {
                    setBooleanState(error, false)
                    if (keyboard != null) {
                        (keyboard as PlatformKeyboard).hide()
                    }
                    onPageSelected.invoke(page)
                    onDone.invoke()
                    return
                }
            }
            setBooleanState(error, true)
        }
        // The names the Java callers reach these by.
        @JvmField
        val rectangleShape: Config = UiResources.rectangleShape
        /**
         * Forwards to the resource string lookup.
         */
        @JvmStatic fun stringResource(id: Int, composer: ComposerCore): String = UiResources.stringResource(id, composer)
        /**
         * Forwards with format arguments.
         */
        @JvmStatic fun stringResource(id: Int, args: Array<Any?>, composer: ComposerCore): String = UiResources.stringResourceWithArgs(id, args, composer)
        /**
         * Same as clip(modifier), both forwarding to withClip.
         */
        @JvmStatic fun wrapModifier(modifier: uw): uw = withClip(modifier)
        @JvmStatic fun clip(modifier: uw, shape: Config?): uw = withClipShape(modifier, shape)
        @JvmStatic fun clip(modifier: uw): uw = withClip(modifier)
        /**
         * Forwards every argument unchanged to ToolbarIconButton.
         */
        @JvmStatic fun iconButton(iconRes: Int, descriptionRes: Int, modifier: uw?, tint: Long, enabled: Boolean, onClick: Action, composer: ComposerCore, changedFlags: Int, defaultFlags: Int) = ToolbarIconButton(iconRes, descriptionRes, modifier, tint, enabled, onClick, composer, changedFlags, defaultFlags)
        /**
         * Forwards to OptionChip, keeping its parameter order.
         */
        @JvmStatic fun modeOption(changedFlags: Int, label: String, composer: ComposerCore, onClick: Action, modifier: uw, selected: Boolean) = OptionChip(changedFlags, label, composer, onClick, modifier, selected)
        /**
         * Same call as renderTransition; both forward to PageSeekBar.
         */
        @JvmStatic fun pager(page: Int, pageCount: Int, onSeek: ValueCallback, onSeekFinished: ValueCallback, composer: ComposerCore, changedFlags: Int) = PageSeekBar(page, pageCount, onSeek, onSeekFinished, composer, changedFlags)
        @JvmStatic fun renderTransition(page: Int, pageCount: Int, onSeek: ValueCallback, onSeekFinished: ValueCallback, composer: ComposerCore, changedFlags: Int) = PageSeekBar(page, pageCount, onSeek, onSeekFinished, composer, changedFlags)
        /**
         * Forwards to PageJumpField.
         */
        @JvmStatic fun renderSlide(page: Int, pageCount: Int, onPageSelected: ValueCallback, onDismiss: Action, composer: ComposerCore, changedFlags: Int) = PageJumpField(page, pageCount, onPageSelected, onDismiss, composer, changedFlags)
        /**
         * Forwards to DismissScrim.
         */
        @JvmStatic fun renderItem(onDismiss: Action, modifier: uw?, composer: ComposerCore, changedFlags: Int, defaultFlags: Int) = DismissScrim(onDismiss, modifier, composer, changedFlags, defaultFlags)
        /**
         * Forwards to PinnableItem.
         */
        @JvmStatic fun renderEntry(key: Any?, index: Int, pinnedList: PinnedList, content: ComposableBlock, composer: ComposerCore, changedFlags: Int) = PinnableItem(key, index, pinnedList, content, composer, changedFlags)
        /**
         * Forwards to ClearableLabel in the same argument order as messageOverlay.
         */
        @JvmStatic fun showSearchBar(text: String, textSize: Float, maxLines: Int, onClick: Action, onClear: Action, composer: ComposerCore, changedFlags: Int) = ClearableLabel(text, textSize, maxLines, onClick, onClear, composer, changedFlags)
        /**
         * The callbacks swap places: onDismiss is passed as ClearableLabel's onClick and onAction
         * as its onClear.
         */
        @JvmStatic fun selectionMenu(text: String, textSize: Float, maxLines: Int, onAction: Action, onDismiss: Action, composer: ComposerCore, changedFlags: Int) = ClearableLabel(text, textSize, maxLines, onDismiss, onAction, composer, changedFlags)
        @JvmStatic fun messageOverlay(text: String, textSize: Float, maxLines: Int, onClick: Action, onClear: Action, composer: ComposerCore, changedFlags: Int) = ClearableLabel(text, textSize, maxLines, onClick, onClear, composer, changedFlags)
        /**
         * Forwards to TitledBottomSheet.
         */
        @JvmStatic fun showDialog(title: String, onDismiss: Action, content: ComposableBlock, composer: ComposerCore, changedFlags: Int) = TitledBottomSheet(title, onDismiss, content, composer, changedFlags)
        /**
         * Forwards to IconLabelButton.
         */
        @JvmStatic fun applyUpdate(textRes: Int, iconRes: Int, modifier: BaseModifier?, color: Long, onClick: Action, composer: ComposerCore, changedFlags: Int) = IconLabelButton(textRes, iconRes, modifier, color, onClick, composer, changedFlags)
        /**
         * Identical to searchField; both forward every argument to ReaderLayout.
         */
        @JvmStatic fun searchTopBar(title: String, searchHintRes: Int, searchState: SearchState, backgroundColor: Long, onBack: Action, onOpenSearch: Action, onSearchQueryChange: ValueCallback, onSearchSubmit: Action, onNavigateMatch: ValueCallback, onCloseSearch: Action, actions: ComposableBlock?, bottomContent: Rm?, showTopBar: Boolean, backIconRes: Int, backDescriptionRes: Int, content: ComposableBlock, composer: ComposerCore, changedFlags: Int, changedFlags1: Int, defaultFlags: Int) =
            ReaderLayout(title, searchHintRes, searchState, backgroundColor, onBack, onOpenSearch, onSearchQueryChange, onSearchSubmit, onNavigateMatch, onCloseSearch, actions, bottomContent, showTopBar, backIconRes, backDescriptionRes, content, composer, changedFlags, changedFlags1, defaultFlags)
        @JvmStatic fun searchField(title: String, searchHintRes: Int, searchState: SearchState, backgroundColor: Long, onBack: Action, onOpenSearch: Action, onSearchQueryChange: ValueCallback, onSearchSubmit: Action, onNavigateMatch: ValueCallback, onCloseSearch: Action, actions: ComposableBlock?, bottomContent: Rm?, showTopBar: Boolean, backIconRes: Int, backDescriptionRes: Int, content: ComposableBlock, composer: ComposerCore, changedFlags: Int, changedFlags1: Int, defaultFlags: Int) =
            ReaderLayout(title, searchHintRes, searchState, backgroundColor, onBack, onOpenSearch, onSearchQueryChange, onSearchSubmit, onNavigateMatch, onCloseSearch, actions, bottomContent, showTopBar, backIconRes, backDescriptionRes, content, composer, changedFlags, changedFlags1, defaultFlags)
        /**
         * Forwards every argument to ReaderScaffold.
         */
        @JvmStatic fun showToolbar(docType: String, title: String, searchHintRes: Int, searchState: SearchState, backgroundColor: Long, labelPage: Int, labelTotal: Int, forceChrome: Boolean, onChromeVisibleChange: ValueCallback, onBack: Action, onOpenSearch: Action, onSearchQueryChange: ValueCallback, onSearchSubmit: Action, onNavigateMatch: ValueCallback, onCloseSearch: Action, onOutlineClick: Action, onSeekToPage: ValueCallback, pageLabel: String?, currentPage: Int, pageCount: Int, content: ComposableBlock, composer: ComposerCore, changedFlags: Int) =
            ReaderScaffold(docType, title, searchHintRes, searchState, backgroundColor, labelPage, labelTotal, forceChrome, onChromeVisibleChange, onBack, onOpenSearch, onSearchQueryChange, onSearchSubmit, onNavigateMatch, onCloseSearch, onOutlineClick, onSeekToPage, pageLabel, currentPage, pageCount, content, composer, changedFlags)
    }
}
