/*
 * Implements one single-argument function whose behaviour is picked by the integer case fixed at
 * construction, with each case casting the captured object and the argument to the types it
 * expects. The cases cover Compose runtime chores such as recomposer shutdown, snapshot read
 * recording and node traversal; app callbacks such as the idle-session dialog, audio reconnect
 * retries, file picking, QR scans, close confirmation and preference cleanup; and building the
 * cached draw for a border. The cases share no state with each other, only with their own captured
 * object. A capture or argument of the wrong type for the chosen case fails with
 * ClassCastException.
 */
package androidx.compose.foundation.lazy.layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.StateAccessRecord
import androidx.compose.runtime.RecomposerSharedState
import androidx.compose.runtime.u2_2
import androidx.compose.runtime.RecomposerStatus
import androidx.compose.runtime.z2_2
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.lifecycle.r_2
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.media3.ui.R
import androidx.sqlite.db.SupportSQLiteDatabase
import com.sc.next.android.audio.AudioPlaybackManager
import com.sc.next.android.jshandler.FilePickerHandler
import com.sc.next.android.jshandler.QrScanHandler
import com.sc.next.android.jshandler.UrlConfigParams
import com.sc.next.android.session.longlive.BaseLongLiveTokenManager
import app.webview.WebViewModalFragment
import contacts.ContactStore
import dbholder.DatabaseHolder
import drawcache.CacheScope
import drawctx.DrawContext
import drawing.DrawParams
import drawing.DrawStyle
import drawing.DrawingScope
import drawing.FillStyle
import drawing.ImageDrawScope
import drawing.StrokeStyle
import drawresult.DrawResult
import errors.MissingBranchException
import geometry.Bounds
import geometry.CornerRect
import geometry.PackedPoint
import geometry.SizeMath
import graphics.BitmapImage
import graphics.CanvasWrapper
import graphics.ColorMath
import graphics.GenericOutline
import graphics.Graphics
import graphics.ImageConfig
import graphics.Outline
import graphics.RectOutline
import graphics.RoundedOutline
import graphics.ShapePath
import graphics.TintFilter
import app.session.SessionIdleManager
import app.log.Logger2
import app.events.GlobalEventBus
import inputfilter.EventPredicate
import inputfilter.PredicateHolder
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import layoutinfo.LayoutCoords
import mathutil.FloatClamp
import prefdata.EditablePrefs
import prefdata.PrefKey
import qrscan.ScannerDialog
import retrytask.ReconnectTask
import scatter.MutableItemSet
import scatter.ObjectIntCounts
import scrolling.OffsetSource
import scrolling.ScrollLogic
import scrolling.ScrollableContainer
import kotlinx.serialization.descriptors.SerialDescriptor
import shapes.RoundRectChecks
import snapshotobserve.ReadableState
import snapshotobserve.StateObserver
import transform.Transformer
import transition.AnimConverters
import transition.AnimatedValue
import transition.DrawContentCallback
import androidx.compose.animation.core.Transition
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction as TraversalDecision
import uikit.BorderCache
import uikit.BorderDrawNode
import uikit.BorderMath
import uikit.CachedImageDraw
import uikit.RectBorderDraw
import uikit.RoundRectBorderDraw
import uikit.ScrollPosition
import units.DpMath
import units.PackedOffset

/** Several lambda bodies merged into one class; [classId] selects the body that [invoke] runs. */
class w_2(@JvmField val capture: Any?, @JvmField val classId: Int) : (Any?) -> Any? {

    /**
     * Cases 0 through 28 each have a branch, and any other id, including a negative one, runs the
     * final branch. Most cases return Unit, case 26 returns null, and the rest return the value
     * they build.
     */
    override fun invoke(arg: Any?): Any? {
        when (classId) {
            0 -> {
                val holder = capture as ItemContentEntry
                // The argument is ignored; the result is x_2 built from the captured holder with
                // selector 0.
                return x_2(holder, 0)
            }
            1 -> {
                val holder = capture as PinnedItem
                return x_2(holder, 2)
            }
            2 -> {
                // A null predicate accepts every argument, so the result is true; otherwise the
                // predicate's test decides.
                val predicate = capture as EventPredicate?
                return if (predicate != null) predicate.test(arg) else true
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val collected = capture as Ref.ObjectRef<MutableList<PrefetchState>?>
                // Collects the PrefetchState of each visited node into a list held in the shared
                // Ref. The list is created at the first node, so a traversal that visits nothing
                // leaves the element null rather than an empty list.
                val node = arg as TraversableNode
                val prefetchState = (node as PrefetchStateNode).o
                var list = collected.element
                if (list != null) {
                    list.add(prefetchState)
                } else {
                    list = mutableListOf(prefetchState)
                }
                collected.element = list
                // Skipping the subtree means a node nested under a collected node is not visited,
                // while its siblings still are.
                return TraversalDecision.SkipSubtreeAndContinueTraversal
            }
            4 -> {
                (capture as StateAccessRecord).z(arg)
                return Unit
            }
            5 -> {
                val recomposer = capture as RecomposerSharedState
                // The cause is null when the effect job ended normally; it becomes the cause of a
                // new CancellationException, so the original error stays reachable from the
                // shutdown reason.
                val cause = arg as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed")
                cancellation.initCause(cause)
                // Reading the job and changing the status happen under the captured lock, so code
                // that synchronizes on the same lock never sees one without the other.
                synchronized(recomposer.c) {
                    val job = recomposer.d
                    // With a job present, ShuttingDown is published, the job is cancelled, and a
                    // d_2 completion handler finishes the shutdown once the job ends. Without a
                    // job, the cancellation is stored and ShutDown is set at once.
                    if (job != null) {
                        recomposer.u.value = RecomposerStatus.ShuttingDown
                        job.cancel(cancellation)
                        recomposer.r = null
                        job.invokeOnCompletion(d_2(4, recomposer, cause)::invoke)
                    } else {
                        recomposer.e = cancellation
                        recomposer.u.value = RecomposerStatus.ShutDown
                    }
                }
                return Unit
            }
            6 -> {
                val items = capture as MutableItemSet
                // recordRead runs only for ReadableState values. Every argument, including null
                // and non-state values, is then added to the captured set.
                if (arg is ReadableState) {
                    arg.recordRead(4)
                }
                items.add(arg)
                return Unit
            }
            7 -> {
                // The library's migration of all keys of the same-named shared preferences.
                val spec = capture as ContactStore
                val context = arg as Context
                // Returns a one-element migration list for the given context, keyed by the store
                // name from the captured spec.
                return listOf(SharedPreferencesMigration(context, spec.storeName))
            }
            8 -> {
                // The session idle manager (SessionIdleManagerImpl in its log lines).
                val manager = capture as SessionIdleManager
                val choice = arg as String
                // Any open idle dialog is dismissed and cleared before the choice is examined,
                // whatever the choice is.
                val dialog = manager.dialog
                if (dialog != null) {
                    dialog.dismiss()
                }
                manager.dialog = null
                // Only the exact string "logout" ends the session: it marks the manager inactive,
                // logs, and dispatches "logoutAction". Any other string, including an unexpected
                // one, counts as staying signed in.
                if (choice == "logout") {
                    manager.active = false
                    Logger2.debug("SessionIdleManagerImpl: user clicked logout", arrayOfNulls<Any>(0), null, 12)
                    GlobalEventBus.instance.dispatch("logoutAction")
                } else {
                    // dialog was cleared just above, so only active decides whether
                    // lastActiveMillis is refreshed from the clock; the timer restarts either way.
                    if (manager.active && manager.dialog == null) {
                        manager.lastActiveMillis = (manager.currentTime.invoke() as Number).toLong()
                    }
                    manager.restartTimer()
                }
                return Unit
            }
            9 -> {
                // The audio manager's retry callback (AudioEventFunction kind 1 hands it to the
                // player listener); its event slots hold the retry count and the events.
                val handler = capture as AudioPlaybackManager
                val shouldRetry = arg as Boolean
                val retryState = handler.eventQueue
                // A false argument clears both stored slots and resets the count to zero.
                if (!shouldRetry) {
                    retryState.c = null
                    retryState.d = null
                    retryState.b = 0
                } else {
                    var attempts = retryState.b
                    // The count caps reconnect launches at two per run. For example, starting at
                    // 0, the first true sets 1 and launches, the second sets 2 and launches, and
                    // the third finds 2 and resets everything to 0 without launching.
                    if (attempts < 2) {
                        attempts++
                        retryState.b = attempts
                        handler.scope.launch(block = ReconnectTask(handler, null, 5))
                    } else {
                        retryState.c = null
                        retryState.d = null
                        retryState.b = 0
                    }
                }
                return Unit
            }
            10 -> {
                val handler = capture as FilePickerHandler
                val fileUri = arg as Uri
                // Reports the picked file to the JS callback as the Uri's string form.
                handler.callbackContext.success(fileUri.toString())
                return Unit
            }
            11 -> {
                val handler = capture as QrScanHandler
                val qrCode = arg as String
                (handler.scanner as ScannerDialog).close()
                val callback = handler.callback
                if (callback != null) {
                    callback.success(qrCode)
                }
                return Unit
            }
            // Delegates to the token manager's static dismissPopup with the chosen string and
            // returns its result unchanged.
            12 -> return BaseLongLiveTokenManager.dismissPopup(capture as BaseLongLiveTokenManager, arg as String)
            13 -> {
                val holder = capture as DatabaseHolder
                val db = arg as SupportSQLiteDatabase
                // Stores the opened database on the holder; a later call replaces the stored
                // reference.
                holder.database = db
                return Unit
            }
            14 -> {
                val params = capture as UrlConfigParams
                val webView = arg as WebView
                // Loads the configured URL only when the view is showing a different one, so
                // repeated updates with the same params do not reload the page.
                if (webView.url != params.url) {
                    webView.loadUrl(params.url)
                }
                return Unit
            }
            15 -> {
                val descriptor = capture as SerialDescriptor
                // Produces "name: serialName" for the element at index.
                val index = arg as Int
                // For example, an element named "id" whose descriptor's serial name is
                // "kotlin.Int" yields "id: kotlin.Int".
                return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            16 -> {
                // The modal web view's close confirmation (WebViewModalFragment.showCloseConfirm).
                val fragment = capture as WebViewModalFragment
                val result = arg as String
                // The confirmation dialog is dismissed and cleared before the result is checked,
                // so the same dialog is never shown or dismissed twice.
                val dialog = fragment.closeConfirmDialog
                if (dialog != null) {
                    dialog.dismiss()
                }
                fragment.closeConfirmDialog = null
                // Only "YES" runs onDismiss and closes the fragment; dismissAllowingStateLoss
                // also works after the state has been saved. Any other result leaves the fragment
                // open.
                if (result == "YES") {
                    fragment.onDismiss.invoke()
                    fragment.dismissAllowingStateLoss()
                }
                return Unit
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = capture as Function2<Any?, Any?, Any?>
                val converter = AnimConverters.fallbackConverter
                val animated = arg as AnimatedValue
                // Passes the current value from the animated state and the raw value converted by
                // the fallback converter to the captured two-argument callback.
                callback.invoke((animated.state as z2_2).value, converter.convert.invoke(animated.rawValue))
                return Unit
            }
            18 -> {
                val holder = capture as Transition<*>
                // Like case 0, but builds x_2 from the captured transition with selector 4.
                return x_2(holder, 4)
            }
            19 -> {
                val heightState = capture as u2_2
                val coordinates = arg as LayoutCoords
                // Keeps only the lower 32 bits of the packed size and hands them to the captured
                // state as an Int.
                heightState.n((coordinates.size() and 0xffffffffL).toInt())
                return Unit
            }
            20 -> {
                val source = capture as OffsetSource
                // Packs a zero high half with the rounded offset in the low half. For example, an
                // offset of 12.6 packs as 13, and -3 becomes 0xFFFFFFFD in the low half while the
                // mask keeps the high half at zero.
                val packed = (0L shl 32) or (source.offset().roundToInt().toLong() and 0xffffffffL)
                return PackedOffset(packed)
            }
            21 -> {
                val view = capture as View
                // Switches the captured view to a software layer before returning x_2 built from
                // the view with selector 5.
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                return x_2(view, 5)
            }
            22 -> {
                val player = capture as ExoPlayer
                val context = arg as Context
                // Builds a player view bound to the captured player, with controls enabled,
                // fast-forward and rewind shown, and previous and next hidden.
                val view = PlayerView(context, null)
                view.player = player
                view.useController = true
                view.setShowFastForwardButton(true)
                view.setShowRewindButton(true)
                view.setShowPreviousButton(false)
                view.setShowNextButton(false)
                // The settings button is hidden only when the inflated layout contains it; a
                // layout without that id is left unchanged.
                val settingsButton = view.findViewById<View>(R.id.exo_settings)
                if (settingsButton != null) {
                    settingsButton.visibility = View.GONE
                }
                return view
            }
            23 -> {
                val borderNode = capture as BorderDrawNode
                val cacheScope = arg as CacheScope
                // Turns the node's width, shape and brush into a cached draw: it works out a pixel
                // stroke, then picks a drawing path by outline type (generic path, rounded
                // rectangle or plain rectangle).
                val width = borderNode.width
                val drawResult: DrawResult
                // A border is drawn only when the pixel width is non-negative and the smaller side
                // is positive; otherwise only the content is drawn.
                if (cacheScope.density() * width >= 0.0f && SizeMath.minDimension(cacheScope.drawParams.size()) > 0.0f) {
                    val strokeWidth: Float
                    if (DpMath.same(borderNode.width, 0.0f)) {
                        // A zero width still draws a hairline
                        strokeWidth = 1.0f
                    } else {
                        val currentWidth = borderNode.width
                        // Rounds up to whole pixels. For example, 1.5dp at density 2 gives 3px,
                        // and 1dp at density 2.5 gives ceil(2.5) = 3px.
                        strokeWidth = ceil(cacheScope.density() * currentWidth)
                    }
                    val minSide = SizeMath.minDimension(cacheScope.drawParams.size())
                    val two = 2f
                    // Caps the inset at half the smaller side, rounded up. For example, a 10px
                    // stroke on a 12x30 area gives min(10, 6) = 6.
                    val inset = min(strokeWidth, ceil(minSide / two))
                    val halfInset = inset / two
                    // A stroke is centered on its line, so offsetting by half the inset and
                    // shrinking by the full inset keeps the stroke inside. For example, 100x40
                    // with inset 4 gives a top-left of (2, 2) and an inner size of 96x36.
                    val topLeft = (halfInset.toRawBits().toLong() shl 32) or (halfInset.toRawBits().toLong() and 0xffffffffL)
                    val innerWidth = Float.fromBits((cacheScope.drawParams.size() shr 32).toInt()) - inset
                    val innerHeight = Float.fromBits((cacheScope.drawParams.size() and 0xffffffffL).toInt()) - inset
                    val innerSize = (innerWidth.toRawBits().toLong() shl 32) or (innerHeight.toRawBits().toLong() and 0xffffffffL)
                    val doubledInset = inset * two
                    // The stroke covers the whole area, so it is drawn as a fill
                    val fillsArea: Boolean
                    // For example, an inset of 6 on a 12px side gives 12 > 12, which is false, so
                    // the border is stroked. An 11px side gives ceil(5.5) = 6 and 12 > 11, which
                    // is true, so the area is filled.
                    if (doubledInset > SizeMath.minDimension(cacheScope.drawParams.size())) {
                        fillsArea = true
                    } else {
                        fillsArea = false
                    }
                    val outline = borderNode.shape.createOutline(cacheScope.drawParams.size(), cacheScope.drawParams.layoutDirection, cacheScope)
                    if (outline is GenericOutline) {
                        val brush = borderNode.brush
                        val pathOutline = outline
                        val outlinePath = pathOutline.path
                        if (fillsArea) {
                            // When the stroke would cover everything, the work passes to d_2 with
                            // the outline and brush instead of building an offscreen image.
                            drawResult = cacheScope.onDrawWithContent(d_2(18, pathOutline, brush))
                        } else {
                            // Render the border of an arbitrary path into a cached offscreen image
                            val imageConfig: Int
                            val tint: TintFilter?
                            if (brush != null) {
                                val tintColor = ColorMath.withAlpha(brush.color, 1.0f)
                                tint = TintFilter(tintColor, 5)
                                imageConfig = 1
                            } else {
                                imageConfig = 0
                                tint = null
                            }
                            val bounds: Bounds = outlinePath.bounds()
                            val boundsTop = bounds.top
                            val boundsLeft = bounds.left
                            // The cache and its path are created lazily on the node and reused
                            // across calls; reset clears the previous contents before the path is
                            // rebuilt.
                            if (borderNode.cache == null) {
                                borderNode.cache = BorderCache()
                            }
                            val cache = borderNode.cache!!
                            var borderPath = cache.path
                            if (borderPath == null) {
                                borderPath = Graphics.newPath()
                                cache.path = borderPath
                            }
                            borderPath.reset()
                            val left = bounds.left
                            val bottom = bounds.bottom
                            val right = bounds.right
                            val top = bounds.top
                            // NaN bounds are reported through Graphics.fail before the rectangle
                            // is set.
                            if (left.isNaN() || top.isNaN() || right.isNaN() || bottom.isNaN()) {
                                Graphics.fail("Invalid rectangle, make sure no value is NaN")
                            }
                            if (borderPath.rect == null) {
                                borderPath.rect = RectF()
                            }
                            val rect = borderPath.rect!!
                            rect.set(left, top, right, bottom)
                            val androidPath = borderPath.path
                            val addedRect = borderPath.rect!!
                            // The path becomes the bounds rectangle, combined with the outline
                            // path using operation 0, and the result is written back into
                            // borderPath.
                            androidPath.addRect(addedRect, Path.Direction.CCW)
                            borderPath.combine(borderPath, outlinePath, 0)
                            val cachedImage = Ref.ObjectRef<BitmapImage>()
                            // The image size is each bounds span rounded up. For example, a left
                            // of 0.5 and a right of 10.2 give ceil(9.7) = 10 pixels wide.
                            val imageSize = (ceil(bounds.right - boundsLeft).toInt().toLong() shl 32) or
                                (ceil(bounds.bottom - boundsTop).toInt().toLong() and 0xffffffffL)
                            val borderCache = borderNode.cache!!
                            var image = borderCache.image
                            var canvas = borderCache.canvas
                            val currentConfig: ImageConfig? = if (image != null) ImageConfig(image.config()) else null
                            val configCompatible: Boolean
                            // Traced: with no image, both configs are null and the result is
                            // false; an image of config 0 is compatible with any request; any
                            // other image config must equal the requested one.
                            if (currentConfig == null || currentConfig.value != 0) {
                                val existingConfig: ImageConfig? = if (image != null) ImageConfig(image.config()) else null
                                configCompatible = !(existingConfig == null || imageConfig != existingConfig.value)
                            } else {
                                configCompatible = true
                            }
                            var reuseImage = false
                            if (image != null && canvas != null) {
                                val drawWidth = Float.fromBits((cacheScope.drawParams.size() shr 32).toInt())
                                val bitmap = image.bitmap
                                // An image is reused only if it and its canvas exist, the draw
                                // size fits within the bitmap in both dimensions, and the config
                                // is compatible.
                                if (!(drawWidth > bitmap.width) &&
                                    !(Float.fromBits((cacheScope.drawParams.size() and 0xffffffffL).toInt()) > bitmap.height) &&
                                    configCompatible
                                ) {
                                    reuseImage = true
                                }
                            }
                            if (!reuseImage) {
                                // Otherwise a new image of the rounded bounds size is made, with a
                                // fresh canvas wrapping its bitmap, and both are stored in the
                                // cache for later calls.
                                image = Outline.createImage((imageSize shr 32).toInt(), (imageSize and 0xffffffffL).toInt(), imageConfig)
                                borderCache.image = image
                                canvas = CanvasWrapper()
                                val bitmap = image.bitmap
                                canvas.canvas = Canvas(bitmap)
                                borderCache.canvas = canvas
                            }
                            val targetImage = image!!
                            val targetCanvas = canvas!!
                            var drawScope = borderCache.drawScope
                            if (drawScope == null) {
                                drawScope = ImageDrawScope()
                                borderCache.drawScope = drawScope
                            }
                            val drawContext: DrawContext = drawScope.context
                            val drawParams: DrawParams = drawScope.params
                            val targetSize = com.bumptech.glide.SizeConversions.C(imageSize)
                            val layoutDirection = cacheScope.drawParams.layoutDirection
                            // The scope's density, direction, canvas and size are saved and then
                            // pointed at the offscreen canvas; the saved values are put back after
                            // drawing.
                            val previousDensity = drawParams.density
                            val previousDirection = drawParams.layoutDirection
                            val scope: DrawingScope = drawScope
                            val previousCanvas = drawParams.canvas
                            val previousSize = drawParams.size
                            drawParams.density = cacheScope
                            drawParams.layoutDirection = layoutDirection
                            drawParams.canvas = targetCanvas
                            drawParams.size = targetSize
                            targetCanvas.save()
                            // The offscreen target is first filled with black over its full size.
                            DrawingScope.drawRectDefault(scope, ColorMath.BLACK, targetSize, 0.0f, 58)
                            // Translating by the negative bounds origin maps the path's top-left
                            // corner to the image origin; the finally block undoes the translation
                            // even if drawing throws.
                            val dx = -boundsLeft
                            val dy = -boundsTop
                            (drawContext.transform as Transformer).translate(dx, dy)
                            try {
                                // The stroke width is twice the inset, so the centered stroke
                                // reaches exactly one inset on each side of the outline.
                                DrawingScope.drawPathDefault(scope, pathOutline.path, brush, 0.0f, StrokeStyle(doubledInset, 0.0f, 0, 0, 30), 52)
                                val scopeWidth = Float.fromBits((scope.size() shr 32).toInt())
                                val one = 1f
                                // These factors grow the drawing by one pixel in each dimension
                                // about the center. For example, a width of 100 gives 101/100 =
                                // 1.01.
                                val scaleX = (scopeWidth + one) / Float.fromBits((scope.size() shr 32).toInt())
                                val scaleY = (Float.fromBits((scope.size() and 0xffffffffL).toInt()) + one) /
                                    Float.fromBits((scope.size() and 0xffffffffL).toInt())
                                val pivot = scope.center()
                                val savedSize = drawContext.size()
                                drawContext.canvas().save()
                                try {
                                    (drawContext.transform as Transformer).scale(scaleX, scaleY, pivot)
                                    DrawingScope.drawPathDefault(scope, borderPath, brush, 0.0f, null, 28)
                                } finally {
                                    // Restoring inside finally keeps the scale and the changed
                                    // size from leaking into later draws when the path draw
                                    // throws.
                                    drawContext.canvas().restore()
                                    drawContext.setSize(savedSize)
                                }
                            } finally {
                                (drawContext.transform as Transformer).translate(-dx, -dy)
                            }
                            targetCanvas.restore()
                            drawParams.density = previousDensity
                            drawParams.layoutDirection = previousDirection
                            drawParams.canvas = previousCanvas
                            drawParams.size = previousSize
                            // The bitmap is prepared for drawing and then handed, with the bounds,
                            // size and tint, to CachedImageDraw through the Ref.
                            targetImage.bitmap.prepareToDraw()
                            cachedImage.element = targetImage
                            drawResult = cacheScope.onDrawWithContent(CachedImageDraw(bounds, cachedImage, imageSize, tint))
                        }
                    } else if (outline is RoundedOutline) {
                        val brush = borderNode.brush
                        val roundRect = outline.roundRect
                        // With uniform corners, the top-left radius stands for all four, and
                        // RoundRectBorderDraw draws directly without building a path.
                        if (RoundRectChecks.isUniform(roundRect)) {
                            val radius = roundRect.topLeft
                            val stroke = StrokeStyle(inset, 0.0f, 0, 0, 30)
                            drawResult = cacheScope.onDrawWithContent(
                                RoundRectBorderDraw(fillsArea, brush, radius, halfInset, inset, topLeft, innerSize, stroke)
                            )
                        } else {
                            if (borderNode.cache == null) {
                                borderNode.cache = BorderCache()
                            }
                            val cache = borderNode.cache!!
                            var borderPath = cache.path
                            if (borderPath == null) {
                                borderPath = Graphics.newPath()
                                cache.path = borderPath
                            }
                            borderPath.reset()
                            // For mixed radii, the outer round rectangle goes into the cached path
                            // first.
                            ShapePath.appendRoundRect(borderPath, roundRect)
                            if (!fillsArea) {
                                val innerPath = Graphics.newPath()
                                // The inner rectangle runs from (inset, inset) to (width - inset,
                                // height - inset), with each radius shrunk by the inset. For
                                // example, 100x40 with inset 4 gives 4,4 to 96,36.
                                val innerRight = roundRect.width() - inset
                                val innerBottom = roundRect.height() - inset
                                val innerTopLeft = BorderMath.shrinkRadius(roundRect.topLeft, inset)
                                val innerTopRight = BorderMath.shrinkRadius(roundRect.topRight, inset)
                                val innerBottomLeft = BorderMath.shrinkRadius(roundRect.bottomLeft, inset)
                                val innerBottomRight = BorderMath.shrinkRadius(roundRect.bottomRight, inset)
                                ShapePath.appendRoundRect(
                                    innerPath,
                                    CornerRect(inset, inset, innerRight, innerBottom, innerTopLeft, innerTopRight, innerBottomRight, innerBottomLeft)
                                )
                                // The inner shape is combined into the outer path with operation
                                // 0; when filling, the outer shape is drawn as it is.
                                borderPath.combine(borderPath, innerPath, 0)
                            }
                            drawResult = cacheScope.onDrawWithContent(d_2(17, borderPath, brush))
                        }
                    } else {
                        // Only generic, rounded and rectangle outlines are handled; any other
                        // outline type throws.
                        if (outline !is RectOutline) {
                            throw MissingBranchException()
                        }
                        val brush = borderNode.brush
                        // Filling draws the whole size from the origin. Otherwise an inset-wide
                        // stroke follows the inner rectangle from the half-inset top-left.
                        val rectTopLeft = if (fillsArea) 0L else topLeft
                        val rectSize = if (fillsArea) cacheScope.drawParams.size() else innerSize
                        val style: DrawStyle = if (fillsArea) FillStyle.DEFAULT else StrokeStyle(inset, 0.0f, 0, 0, 30)
                        drawResult = cacheScope.onDrawWithContent(RectBorderDraw(brush, rectTopLeft, rectSize, style))
                    }
                } else {
                    // With a negative width or an empty area, only the content callback is drawn
                    // and no border is drawn.
                    drawResult = cacheScope.onDrawWithContent(DrawContentCallback(10))
                }
                return drawResult
            }
            24 -> {
                val found = capture as Ref.BooleanRef
                val node = arg as TraversableNode
                var stop = false
                // The traversal stops at the first enabled ScrollableContainer. That node sets the
                // flag and returns false, every later node returns false, and disabled nodes
                // return true so the search goes on.
                if (!found.element) {
                    if ((node as ScrollableContainer).enabled) {
                        stop = true
                    }
                } else {
                    stop = true
                }
                found.element = stop
                return !stop
            }
            25 -> {
                val scroll = capture as ScrollPosition
                val delta = arg as Float
                // The accumulator carries the fraction lost to earlier rounding, and the target is
                // clamped between 0 and the maximum.
                val target = scroll.value() + delta + scroll.accumulator
                val clamped = FloatClamp.clamp(target, 0.0f, scroll.maxValue.m().toFloat())
                val withinBounds = target == clamped
                val consumed = clamped - scroll.value()
                // For example, a value of 10, an accumulator of 0.3, a delta of 2.4 and a max of
                // 100 give a target of 12.7, a consumed 2.7 and a rounded 3, so the value becomes
                // 13, the accumulator -0.3, and the full 2.4 is returned.
                val rounded = Math.round(consumed)
                val newValue = scroll.value() + rounded
                scroll.valueState.n(newValue)
                // Keep the fractional remainder for the next delta
                scroll.accumulator = consumed - rounded
                // At the edge only the clamped part counts as consumed. For example, a value of
                // 99, a delta of 5 and a max of 100 return 1.
                return if (!withinBounds) consumed else delta
            }
            26 -> {
                val store = capture as prefusage.DailyUsageStore
                val prefs = arg as EditablePrefs
                val counterKey = prefusage.DailyUsageStore.counterKey
                var count = 0L
                // Keep only today's entry in each set-valued key and count the keys kept
                for (entry in prefs.asMap().entries) {
                    if (entry.value is Set<*>) {
                        val key = entry.key as PrefKey
                        val value = entry.value as Set<*>
                        val today = store.dayStamp(System.currentTimeMillis())
                        if (value.contains(today)) {
                            val elements = arrayOf<Any?>(today)
                            val set = HashSet<Any>(1)
                            val element = elements[0]
                            Objects.requireNonNull(element)
                            if (!set.add(element!!)) {
                                val message = "duplicate element: $element"
                                throw IllegalArgumentException(message)
                            }
                            // A set containing today is replaced by an unmodifiable set holding
                            // only today; a set without today has its key removed entirely.
                            prefs.set(key, Collections.unmodifiableSet(set))
                            count += 1L
                            continue
                        }
                        prefs.remove(key)
                    }
                }
                // The counter key stores the number of set keys kept and is removed when none were
                // kept, so it never holds zero.
                if (count == 0L) {
                    prefs.remove(counterKey)
                } else {
                    prefs.set(counterKey, count)
                }
                return null
            }
            27 -> {
                val logic = capture as ScrollLogic
                val offset = arg as PackedPoint
                // Scrolls by the packed offset with the logic's own source and mode, and wraps the
                // packed result.
                val result = logic.performScroll(logic.source, offset.packed, logic.mode)
                return PackedPoint(result)
            }
            28 -> {
                // Unlike case 2, the predicate is read from the holder at each call, so replacing
                // it on the holder takes effect on the next argument.
                val predicate = (capture as PredicateHolder).predicate
                return if (predicate != null) predicate.test(arg) else true
            }
            else -> {
                val observer = capture as StateObserver
                // Records the argument as read in the observer's current scope under the
                // observer's lock; both the current map and its scope must be set, or the non-null
                // assertions throw.
                synchronized(observer.lock) {
                    val scopeMap = observer.currentMap!!
                    val scope = scopeMap.currentScope!!
                    val token = scopeMap.currentToken
                    var counts = scopeMap.counts
                    // The per-scope count table is created on the first read and registered for
                    // that scope, so later reads in the same scope reuse it.
                    if (counts == null) {
                        counts = ObjectIntCounts()
                        scopeMap.counts = counts
                        scopeMap.scopeCounts.put(scope, counts)
                    }
                    scopeMap.recordRead(arg, token, scope, counts)
                }
                return Unit
            }
        }
    }
}
