// OkHttp, Compose, Room and kotlinx keep some of the members these cases read internal
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.dispatch

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.core.splashscreen.R
import androidx.core.splashscreen.SplashViewHolder
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.savedStateHandlesVM
import androidx.media3.session.legacy.x_2
import androidx.compose.animation.core.durationScale
import app.device.DeviceContext
import app.dialog.BottomDialogConfig
import app.download.DownloadHandler
import app.imageanalysis.MiscUtils
import app.log2.LocalLogger
import app.log3.ResultPair
import app.network.UpdateChecker
import app.view.BridgeAdapter
import bridge.JsBridgeContext
import app.webview.BaseWebViewFragment
import app.webview.WebViewModalFragment
import app.webview.core.FileSystemManager
import async.IncompleteState
import async.PendingResult
import binding.BoundValue
import binding.SavingEntry
import androidx.core.os.bundleOf
import calls.BoundCall
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.sc.next.android.jshandler.LogBridgeHandler
import com.sc.next.android.jshandler.MediaSaveHandler
import com.sc.next.android.jshandler.mediaplayer.ui.MediaPlayerFragment
import convert.ValueAdapters
import di.android.ActivityScopeCallback
import org.koin.androidx.scope.ScopeHandlerViewModel as ScopeHolderViewModel
import di.android.ScopeLifecycleObserver
import functions.Producer
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.ShaderBrush
import insets.InsetSnapshot
import insets.InsetValues
import insets.InsetsLocals
import insets.InsetsNode
import java.io.IOException
import java.math.BigInteger
import java.util.Locale
import lookup.ValueLookup
import androidx.navigation.fragment.NavHostFragment
import observation.ChangeDispatcher
import observation.ScopeObserver
import org.koin.android.scope.ScopeService
import org.koin.androidx.scope.RetainedScopeActivity
import org.koin.androidx.scope.ScopeActivity
import prompt.ShowPromptTask
import promptflow.PromptRequest
import kotlinx.coroutines.CoroutineScope as u_2
import results.ResolvedValue
import pdfutil.appContext
import scoping.ScopeKeys
import settings.NotificationRepository
import androidx.compose.ui.text.platform.style.ShaderBrushSpan as SizedShaderSource
import state.OwnerLifecycleObserver
import state.StateOwner
import okhttp3.internal.http2.ErrorCode as StreamErrorCode
import okhttp3.internal.http2.Http2Connection as StreamConnection
import androidx.sqlite.SQLiteDriver
import androidx.window.core.Version
import pdfutil.getKoinInstance
import viewmodel.ViewModelResolver

/**
 * Wraps one deferred action as a Producer: the constructor stores a payload and a kind code, and
 * invoke() casts the payload to the type that kind expects and runs that kind's branch. The kinds
 * build objects such as scopes, handlers, shaders and adapters, read values, or run side effects
 * that return Unit. The fallback branch delivers queued change notifications. The size field is
 * read only by kind 10. Each invoke reruns its branch, so building kinds make a new object on
 * every call unless the branch first looks up an existing one, as kinds 2, 8 and 9 do.
 */
class SwitchThunk(@JvmField val payload: Any?, @JvmField val kind: Int) : Producer {
    /**
     * Set only by the secondary constructor; through the primary constructor it stays 0, so kind
     * 10 would then see a zero Size.
     */
    private var size = 0L

    /**
     * Kind 10: the shader of a brush at the size given.
     */
    constructor(payload: ShaderBrush, l: Long) : this(payload as Any?, 10) {
        size = l
    }

    /**
     * A payload of the wrong type for its kind throws ClassCastException. Any kind not matched
     * below, negative or above 28, falls into the else branch and is cast to ChangeDispatcher.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                // Packs the three parts into one number, 32 bits apart.
                val id = payload as Version
                // With major 1, minor 2 and patch 3 this gives 2^64 + 2·2^32 + 3 =
                // 18446744082299486211. BigInteger keeps bits above 64 that a Long would lose.
                val x = BigInteger.valueOf(id.major.toLong()).shiftLeft(32).or(BigInteger.valueOf(id.minor.toLong()))
                x.shiftLeft(32).or(BigInteger.valueOf(id.patch.toLong()))
            }
            // Read as a property each time, so the caller gets whatever that extension yields for
            // this owner on each invoke.
            1 -> (payload as ViewModelStoreOwner).savedStateHandlesVM
            2 -> {
                // Looks the scope up by the service's id first and creates one, with the service
                // as its source, only when none exists, so repeated invokes return the same scope.
                val service = payload as ScopeService
                val container = getKoinInstance(service)
                val s = ScopeKeys.idOf(service)
                (
                    container
                        .getScopeOrNull(s)
                        ?: container.createScope(
                            ScopeKeys.idOf(service),
                            ScopeKeys.nameOf(service),
                            service,
                        )
                    )
            }
            3 -> {
                val handler = payload as MediaSaveHandler
                // A new handler is built on every invoke from the bridge's context; nothing here
                // keeps or reuses it.
                DownloadHandler(handler.bridge.context)
            }
            4 -> {
                // Reading value forces the lazy logger delegate to initialize if it has not yet.
                // The result joins the upper-cased theme name and the label with a dash, so theme
                // "dark" and label "main" give "DARK-main".
                val value = ((payload as LogBridgeHandler).loggerDelegate as Lazy<*>).value
                val ctx = value as DeviceContext
                "${(ctx.config as NotificationRepository).getThemeName().uppercase(Locale.ROOT)}-${ctx.label}"
            }
            5 -> {
                (payload as FileSystemManager).launchGallery()
                // The branch exists for its side effect; invoke always yields Unit here.
                Unit
            }
            6 -> {
                val request = payload as PromptRequest
                ShowPromptTask.create(request, request.argument)
            }
            7 -> {
                val connection = payload as StreamConnection
                try {
                    // On IOException the connection is closed with PROTOCOL_ERROR passed as both
                    // error codes and the exception as cause; the branch returns Unit either way.
                    connection.writer.ping(false, 2, 0)
                } catch (e: IOException) {
                    val code = StreamErrorCode.PROTOCOL_ERROR
                    connection.close(code, code, e)
                }
                Unit
            }
            8 -> {
                val activity = payload as ScopeActivity
                val container = getKoinInstance(activity)
                val s = ScopeKeys.idOf(activity)
                (
                    container
                        .getScopeOrNull(s)
                        ?: run {
                            val scope = getKoinInstance(activity).createScope(
                                ScopeKeys.idOf(activity),
                                ScopeKeys.nameOf(activity),
                                activity,
                            )
                            val callback = ActivityScopeCallback()
                            scope.registerCallback(callback)
                            // The observer ties the new scope to the activity's lifecycle.
                            activity.lifecycle.addObserver(ScopeLifecycleObserver(scope))
                            scope
                        }
                    )
            }
            9 -> {
                val activity: ComponentActivity = payload as RetainedScopeActivity
                val modelClass = ScopeHolderViewModel::class
                val resolver = ViewModelResolver(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory,
                    activity.defaultViewModelCreationExtras,
                )
                // The key follows ViewModelProvider's default-key form, so the holder shares its
                // slot with one obtained through a plain ViewModelProvider for the same class.
                val s = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                val holder = resolver.resolve(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$s") as ScopeHolderViewModel
                // The holder lives in the activity's ViewModelStore, so a scope created once is
                // reused by later invokes on the same store; it is created with a null source.
                if (holder.scope == null) {
                    holder.scope = getKoinInstance(activity).createScope(
                        ScopeKeys.idOf(activity),
                        ScopeKeys.nameOf(activity),
                        null,
                    )
                }
                holder.scope!!
            }
            // The stored Long is read as a packed Size value.
            10 -> (payload as ShaderBrush).createShader(Size(size))
            11 -> {
                val context = payload as JsBridgeContext
                BridgeAdapter(context)
            }
            12 -> {
                val source = payload as SizedShaderSource
                // This local size shadows the class field; only the source's size is used in this
                // branch.
                val size = source.size
                // No shader when the size is unspecified or empty.
                if (size.isUnspecified || size.isEmpty()) {
                    null
                } else {
                    val paint = source.shaderBrush
                    paint.createShader(size)
                }
            }
            // Opens an in-memory database, which ends when its connection is closed.
            13 -> (payload as SQLiteDriver).open(":memory:")
            14 -> {
                val call = payload as BoundCall
                // Returns whatever the target returns for the stored argument.
                call.target.call(call.argument)
            }
            // Inflated with a null root, so the view is not attached to any parent; the cast
            // assumes the layout's root is a ViewGroup.
            15 ->
                View.inflate(
                    (payload as SplashViewHolder).a,
                    R.layout.splash_screen_view,
                    null,
                ) as ViewGroup
            // The CSS is injected into the fragment's own web view.
            16 -> {
                (payload as BaseWebViewFragment).injectSafeAreaCss(payload.webView)
                Unit
            }
            // Drops the fragment's reference to the confirm dialog; the dialog itself is not
            // dismissed here.
            17 -> {
                (payload as WebViewModalFragment).closeConfirmDialog = null
                Unit
            }
            // Reads the duration scale from the context of the given coroutine scope.
            18 -> (payload as u_2).coroutineContext.durationScale
            19 -> UpdateChecker(payload as x_2)
            20 -> {
                val owner = payload as StateOwner
                // Each invoke adds another observer, so invoking this twice registers two.
                owner.lifecycle.addObserver(OwnerLifecycleObserver(owner, 0))
                Unit
            }
            21 -> {
                val logger = payload as LocalLogger
                // The preferences file is resolved from the app context and the adapted logger.
                MiscUtils.getPreferencesFile(appContext, ValueAdapters.adapt(logger))
            }
            22 -> {
                val fragment = payload as MediaPlayerFragment
                // The pop's boolean result is discarded.
                NavHostFragment.findNavController(fragment).popBackStack()
                Unit
            }
            23 -> {
                val node = payload as InsetsNode
                // Reads the current inset values for the node; current and snapshot are updated
                // together, so both are null when nothing is found.
                val values = ValueLookup.read(node, InsetsLocals.key) as InsetValues?
                node.current = values
                node.snapshot = if (values != null) InsetSnapshot(values.first, values.second, values.third, values.fourth) else null
                Unit
            }
            24 -> {
                (payload as BottomDialogConfig).onDismiss.invoke()
                Unit
            }
            25 -> {
                // A sheet's fling velocity threshold: 125 dp in pixels at the density given.
                val density = payload as Density
                with(density) { 125.dp.toPx() }
            }
            26 -> {
                // A result still in an incomplete state yields null; any other state is cast to
                // ResolvedValue.
                val state = (payload as PendingResult).currentState()
                (if (state is IncompleteState) null else state) as ResolvedValue?
            }
            27 -> {
                // Throws IllegalArgumentException when the bound value is null; otherwise saves it
                // within the binder's scope.
                val bound = payload as BoundValue
                with(bound.binder) { bound.save(bound.value ?: throw IllegalArgumentException("Value should be initialized")) }
            }
            28 -> {
                val saver = (payload as SavingEntry).saver
                if (saver != null) {
                    // Starts from an empty Bundle that the saver fills.
                    val bundle = bundleOf(*arrayOf<Pair<String, Any?>>())
                    saver.saveTo(bundle)
                    // A saver that wrote nothing yields null rather than an empty Bundle.
                    if (!bundle.isEmpty) bundle else null
                } else {
                    null
                }
            }
            else -> {
                val dispatcher = payload as ChangeDispatcher
                // Repeats whole delivery passes as long as takePendingChanges reports more work.
                // Changes that arrive during a pass are therefore delivered by a later pass.
                do {
                    synchronized(dispatcher.lock) {
                        // The monitor is reentrant, so a callback that re-enters on the same
                        // thread finds sending already true and skips delivery rather than nesting
                        // a second pass. Other threads wait on the lock.
                        if (!dispatcher.sending) {
                            dispatcher.sending = true
                            try {
                                val vector = dispatcher.observers
                                val items = vector.content
                                val size = vector.size
                                for (i in 0 until size) {
                                    val observer = items[i] as ScopeObserver
                                    val set = observer.invalidated
                                    val callback = observer.onChanged
                                    val elements = set.elements
                                    val metadata = set.metadata
                                    // The scan covers metadata words 0 through size minus 2; with
                                    // fewer than two words nothing is delivered, but the set is
                                    // still cleared.
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        // Each metadata word covers eight slots; a byte below 0x80 marks a used slot.
                                        while (true) {
                                            var word = metadata[group]
                                            // The test has a byte's top bit set in the result only
                                            // when that byte has its top bit set and its low bit
                                            // clear. If all eight bytes match, none of them is a
                                            // used slot, and the whole word is skipped.
                                            if ((word.inv() shl 7) and word and -9187201950435737472L != -9187201950435737472L) {
                                                // Gives 8 for every word before the last and 7 for
                                                // the last. With lastGroup 2: group 0 gives -2,
                                                // inverted 1, shifted 0, so 8; group 2 gives 0,
                                                // inverted -1, shifted 1, so 7.
                                                val count = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until count) {
                                                    if ((word and 0xffL) < 128L) {
                                                        // Slot index is group times eight plus the byte
                                                        // position, so byte 3 of word 2 maps to element 19.
                                                        callback.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    // Shifting by one byte brings the next slot's
                                                    // metadata into the low byte.
                                                    word = word shr 8
                                                }
                                                // Only the last word has a count below 8, so this
                                                // ends the scan after it.
                                                if (count != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Clearing after the callbacks keeps a later pass from
                                    // delivering the same elements again.
                                    set.clear()
                                }
                            } finally {
                                // Reset in finally so that an exception from a callback does not
                                // leave delivery blocked for later calls.
                                dispatcher.sending = false
                            }
                        }
                    }
                } while (dispatcher.takePendingChanges())
                Unit
            }
        }
}
