/*
 * Bundles many unrelated one-argument functions into one Function1, picked by the kind fixed at
 * construction. Each invoke switches on that kind, casts the untyped param to the type its branch
 * expects, and returns that branch's result or Unit. Two branches restore saved state through
 * FetchStatusCoroutine's savers before building a selection. The others build a view model, walk
 * navigation or param parents, format a param, set semantics or layer properties, fill keyframe
 * timelines, or create a looping Lottie view.
 */
package app.ui2

import android.content.Context
import androidx.lifecycle.LifecycleScopes
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig as KeyframeTimeline
import app.anim.MotionDefaults
import app.anim.MotionInput
import app.anim.MotionTarget
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.internal.places.a_2
import com.sc.next.android.R
import androidx.lifecycle.viewmodel.CreationExtras as InitializerExtras
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope as LayerScope
import host.HostEntry
import params.ParamNode
import prefs.PreferenceKeys
import prefs.Preferences
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as PreferencesEditor
import androidx.navigation.NavDestination as Destination
import screen.ScreenViewModel
import selection.IndexState
import selection.PageSelection
import selection.PageState
import kotlin.jvm.functions.Function1

/**
 * The param must match the type the chosen branch casts to, or invoke throws a ClassCastException.
 */
class ViewFactory(val kind: Int) : Function1<Any?, Any?> {

    constructor(host: HostEntry) : this(19)

    override fun invoke(param: Any?): Any? {
        return when (kind) {
            0 -> {
                // The param is a two-element list: the saved bound state (false or null when
                // absent), then the before flag.
                val args = param as List<*>
                val before = args[0] as Boolean
                val stored = args[1]
                // A stored false or null means nothing was saved
                val state = if (stored == false || stored == null) null
                else FetchStatusCoroutine.boundStateSaver.restore.invoke(stored) as BoundState
                // When nothing was saved, state is null and the !! throws, so callers must pass a
                // stored value.
                BoundSelection(state!!.value, before)
            }

            1 -> BoundState(param as Int)
            2 -> IndexState(param as Int)
            3 -> {
                // The param is a two-element list: the saved page state, then the flag for the
                // selection.
                val args = param as List<*>
                val first = args[0]
                // A stored false or null means nothing was saved
                val page = if (first == false || first == null) null
                else FetchStatusCoroutine.pageStateSaver.restore.invoke(first) as PageState
                val me = page!!
                val index = me.index
                val n = args[1] as Boolean
                // Only the restored page's index is kept. A page at index 3 with flag true gives
                // PageSelection(3, true).
                PageSelection(index, n)
            }

            4 -> PageState(param as Int)
            5 -> {
                // Builds a ScreenViewModel from the creation extras passed in.
                val s = param as InitializerExtras
                val myscroll = LifecycleScopes.b(s)
                ScreenViewModel(myscroll)
            }

            // Returns the parent graph only when this destination is its start destination. A
            // parent whose start id is 5 is returned for destination id 5 and yields null for id
            // 7.
            6 -> {
                val raw = param as Destination
                val c = raw.parent
                if (c == null || c.startDestinationId != raw.id) null else c
            }

            // Same body as kind 6.
            7 -> {
                val raw = param as Destination
                val c = raw.parent
                if (c == null || c.startDestinationId != raw.id) null else c
            }

            8 -> {
                val remote = param as Destination
                remote.id
            }

            9 -> {
                val remote = param as ParamNode
                val parent = remote.parent
                // Yields null at the first parent that is not a ParamNode, which ends an upward
                // walk there.
                if (parent is ParamNode) parent else null
            }

            // Formats the node as name=value. Name q with value x gives "q=x".
            10 -> {
                val remote = param as ParamNode
                "${remote.name}=${remote.value}"
            }

            11 -> {
                val `$this$search` = param as PreferencesEditor
                PreferenceKeys.applyIndex(`$this$search`, 0)
                Unit
            }

            // Returns true whatever the input.
            12 -> {
                val `$this$sendRequest` = param as MotionInput
                MotionDefaults.threshold
                true
            }

            13 -> {
                val `$this$speedup` = param as KeyframeTimeline<Float>
                // 1332 ms cycle: rises from 0 to 290 in the first half
                `$this$speedup`.durationMillis = 1332
                // The easing on the 0 ms keyframe shapes the rise toward the 666 ms keyframe.
                with(`$this$speedup`) { 0f at 0 using FastOutSlowInEasing }
                with(`$this$speedup`) { 290f at 666 }
                Unit
            }

            14 -> {
                val `$this$speedup` = param as KeyframeTimeline<Float>
                // 1332 ms cycle: rises from 0 to 290 in the second half
                `$this$speedup`.durationMillis = 1332
                with(`$this$speedup`) { 0f at 666 using FastOutSlowInEasing }
                // durationMillis is read after it is set above, so this keyframe lands at 1332 ms.
                with(`$this$speedup`) { 290f at durationMillis }
                Unit
            }

            // Ignores the target and always returns true.
            15 -> {
                val anim = param as MotionTarget
                true
            }

            16 -> {
                val onoff = param as PreferencesEditor
                val enabled = Preferences.enabled
                // Stores true under Preferences.enabled on the semantics receiver.
                onoff[enabled] = true
                Unit
            }

            17 -> {
                val fromJpeg = param as LayerScope
                // Switch to strategy 1 (offscreen); the layer scope marks the change only when the
                // strategy differs
                fromJpeg.compositingStrategy = CompositingStrategy.Offscreen
                Unit
            }

            18 -> {
                val context = param as Context
                // A new view is built on every call, and the caller owns it.
                val view = LottieAnimationView(context)
                view.setAnimation(R.raw.qr_scan_loading)
                // A repeat count of -1 means infinite repeats, so the animation loops until it is
                // stopped.
                view.repeatCount = -1
                view.playAnimation()
                view
            }

            else -> throw a_2.h(param)
        }
    }
}
