/*
 * A single FlowCollector whose emit runs one of several unrelated behaviours, chosen by caseIndex
 * when the object is built. Depending on the case, it forwards values after a side action,
 * captures the first match, or forwards values only while a condition holds. Other cases resolve
 * and save a device id, run a callback once an activity appears, track open events into a state
 * flag, show a settings dialog, pick a layout feature, or drive a ripple node's state layer. No
 * state is shared beyond primary and secondary, which each case casts to its own types.
 */
package androidx.slidingpanelayout.widget

import android.content.Context
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.e1_2
import androidx.compose.runtime.z1_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.sc.next.android.pushNotification.NotificationEvent
import com.sc.next.android.pushNotification.PushComposableLambda
import com.sc.next.android.pushNotification.PushLifecycleObserver
import com.sc.next.android.pushNotification.PushSuspendLambda
import app.device.DeviceComponent
import device.deviceDataStore
import app.dialog.BottomDialogFragment
import app.dialog.Nitro6BottomDialogConfig
import animation.StateLayerAlphaAnimation
import animation.FloatTween
import app.settings2.I18nHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.supplier.f1_2
import app.log.Logger2
import app.ui.theme.DialogIcon
import java.util.UUID

/**
 * Flow collector whose [emit] behaviour is selected by [caseIndex];
 * [primary] and [secondary] hold the values each case works on.
 */
class c_2(
    @JvmField val caseIndex: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
) : FlowCollector<Any?> {

    /**
     * Fixes case 7: primary is the downstream collector and secondary is the action invoked before
     * each forward.
     */
    constructor(collector: FlowCollector<*>, action: Function2<*, *, *>) : this(7, collector, action)

    /**
     * Fixes case 5 and swaps the argument order, so primary holds the collector and secondary the
     * predicate, matching how case 5 reads them.
     */
    constructor(predicate: z1_2, collector: FlowCollector<*>) : this(5, collector, predicate)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // All casts are unchecked, so a case paired with the wrong primary or secondary fails with
        // ClassCastException at the first emission, not at construction; any caseIndex not listed
        // here falls to the else branch.
        when (caseIndex) {
            7 -> {
                // Runs the action, then forwards the value downstream.
                val collector = primary as FlowCollector<Any?>
                (secondary as suspend (Any?) -> Any?).invoke(value)
                // The action is awaited first, so if it throws, the value never reaches the
                // downstream collector.
                collector.emit(value)
            }
            6 -> {
                // Stores the first value matching the predicate and aborts the flow.
                val pushModelParse = primary as suspend (Any?) -> Boolean
                if (pushModelParse.invoke(value)) {
                    (secondary as Ref.ObjectRef<Any?>).element = value
                    // Throwing ends collection, so only the first matching value is stored and
                    // later values are never tested.
                    throw us.AbortFlowException(this)
                }
            }
            5 -> {
                // Forwards values while the predicate holds, then aborts the flow.
                if ((secondary as suspend (Any?) -> Boolean).invoke(value)) {
                    (primary as FlowCollector<Any?>).emit(value)
                } else {
                    // The first value that fails the predicate is not forwarded, and no value
                    // after it is seen.
                    throw us.AbortFlowException(this)
                }
            }
            4 -> {
                val lazyContext = (secondary as DeviceComponent).lazyDependencies as Lazy<*>
                val flowCollector = primary as FlowCollector<String?>
                // A stored id is emitted as it is, without reading the system setting again.
                var id = (value as u5.a_2).c(DeviceComponent.appDeviceIdKey) as String?
                if (id == null) {
                    // runCatching turns any failure in reading the Context or the secure setting
                    // into null, which then takes the random-id fallback.
                    id = runCatching {
                        val contentResolver = (lazyContext.value as Context).contentResolver
                        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                    }
                        .getOrNull()
                    // Blank or all-zero ids are not usable, fall back to a random one.
                    if (id == null || id.isBlank() || id.all { it == '0' }) {
                        // A fresh UUID is made on each emission that finds no stored id, so the id
                        // stays stable across emissions only after it has been saved.
                        id = UUID.randomUUID().toString()
                    }
                    val context = lazyContext.value as Context
                    // Only the path that found no stored id reaches this call, passing the new id
                    // to g_2.k with the device data store.
                    android.support.v4.media.session.g_2.k(
                        context.deviceDataStore,
                        PushSuspendLambda(id, null, 9),
                    )
                }
                // Emits either the stored id or the one just created.
                flowCollector.emit(id)
            }
            3 -> {
                // A null activity is skipped without cancelling, so collection goes on until a
                // non-null activity arrives.
                val appCompatActivity = value as AppCompatActivity?
                if (appCompatActivity != null) {
                    val lifecycleScope = appCompatActivity.lifecycleScope
                    val function2 = primary as Function2<Any?, Any?, Any?>
                    val coroutineScope = secondary as CoroutineScope
                    function2.invoke(lifecycleScope, appCompatActivity)
                    // The callback receives the activity's lifecycleScope, not secondary;
                    // cancelling secondary afterwards ends this collection, so the callback runs
                    // once per scope.
                    coroutineScope.cancel()
                }
            }
            2 -> {
                val event = value as m1.h_2
                // The list persists across emissions. For example, after an m1.k event and then an
                // m1.l_2 whose a is that same event, the list is empty and the state flag becomes
                // false.
                val arraylist = primary as ArrayList<Any?>
                if (event is m1.k) {
                    // m1.k events are appended, while m1.l_2 and m1.j_2 remove the object held in
                    // their field a; removing an entry that is absent changes nothing.
                    arraylist.add(event)
                } else if (event is m1.l_2) {
                    arraylist.remove(event.a)
                } else if (event is m1.j_2) {
                    arraylist.remove(event.a)
                }
                (secondary as e1_2<Any?>).value = !arraylist.isEmpty()
            }
            1 -> {
                val notificationEvent = value as NotificationEvent
                val activity = primary as AppCompatActivity
                // Every event is logged, including those that show no dialog.
                Logger2.debug(
                    "SoftTokenMainViewModel==>needShowSettingsOrDisabledDialog:$notificationEvent",
                    arrayOfNulls<Any>(0),
                    null,
                    12,
                )
                when (notificationEvent) {
                    NotificationEvent.SETTINGS_REQUIRED -> {
                        // The check is compareTo against RESUMED being zero or more, so only a
                        // resumed activity shows the dialog; in earlier states the event is
                        // dropped, not queued.
                        if (
                            activity.lifecycle.currentState.compareTo(Lifecycle.State.RESUMED) >= 0
                        ) {
                            val observer = secondary as PushLifecycleObserver
                            val i18n = I18nHolder.manager
                            val areYouSure = i18n.translate("notification.areYouSure")
                            val content = i18n.translate("notification.settingsOrDisableDialog.content")
                            val firstBtnText = i18n.translate("common.button.settings")
                            // mutableMapOf keeps insertion order, so SETTINGS is placed before
                            // SKIP.
                            val buttons = mutableMapOf(Pair("SETTINGS", firstBtnText))
                            buttons["SKIP"] = i18n.translate("common.button.skip")
                            val icon = DialogIcon.WarningCircleBlue.iconRes
                            val action = androidx.compose.foundation.lazy.layout.d_2(7, observer, activity)
                            val showNotificationSettingDialog = Nitro6BottomDialogConfig(
                                icon,
                                areYouSure,
                                content,
                                buttons,
                                "showNotificationSettingDialog",
                                action,
                                2,
                            )
                            // Only one settings dialog is shown at a time.
                            val previousDialog = observer.sessionState
                            if (previousDialog != null) {
                                // The old dialog is dismissed and the field cleared before the new
                                // one is stored, so at most one dialog is tracked.
                                previousDialog.dismissAllowingStateLoss()
                                observer.sessionState = null
                            }
                            val bottomSheetFragment = BottomDialogFragment(
                                false,
                                h2.e_2(
                                    -1777547591,
                                    true,
                                    PushComposableLambda(showNotificationSettingDialog, 0, 0.toByte()),
                                ),
                            )
                            // The field is set before show, so a later SETTINGS_REQUIRED finds
                            // this dialog and replaces it.
                            observer.sessionState = bottomSheetFragment
                            bottomSheetFragment.show(activity.supportFragmentManager, "showSettingDialog")
                        }
                    }
                    else -> {}
                }
            }
            0 -> {
                val collector = primary as FlowCollector<Any?>
                val layoutInfo = value as ba.i_2
                // The search takes the first element of layoutInfo.a that is non-null; the cast to
                // ba.c_2 throws if that element has another type.
                val feature = (layoutInfo.a as Iterable<*>)
                    .firstOrNull { (it as ba.c_2?) != null } as? ba.c_2
                if (feature == null) {
                    // Nothing is emitted when no element is found, so downstream receives only
                    // values that have a feature.
                    return
                }
                collector.emit(feature)
            }
            else -> {
                val interaction = value as m1.h_2
                val node = primary as z1.RippleNode
                // m1.m_2 interactions skip the state layer entirely; node.w chooses whether they
                // go to node.w0 or to node.x.a.
                if (interaction is m1.m_2) {
                    if (node.w) {
                        node.w0(interaction)
                    } else {
                        node.x.a(interaction)
                    }
                } else {
                    val scope = secondary as CoroutineScope
                    var layer = node.t
                    var target = 0.0f
                    // The layer is created lazily on the first non-press interaction.
                    if (layer == null) {
                        val bounded = node.p
                        val alphaProvider = node.s
                        layer = g3.StateLayer()
                        layer.a = bounded
                        layer.b = alphaProvider
                        layer.c = h1.Animatables.a(0.0f)
                        layer.d = ArrayList<Any?>()
                        m3.DrawInvalidation.j(node)
                        node.t = layer
                    }
                    // m1.f_2, m1.d_2 and m1.b_2 are appended, while m1.g_2, m1.e_2, m1.c_2 and
                    // m1.a_2 remove the object in their field a; any other type returns before any
                    // animation starts.
                    val interactions = layer.d as ArrayList<Any?>
                    when (interaction) {
                        is m1.f_2 -> interactions.add(interaction)
                        is m1.g_2 -> interactions.remove(interaction.a)
                        is m1.d_2 -> interactions.add(interaction)
                        is m1.e_2 -> interactions.remove(interaction.a)
                        is m1.b_2 -> interactions.add(interaction)
                        is m1.c_2 -> interactions.remove(interaction.a)
                        is m1.a_2 -> interactions.remove(interaction.a)
                        else -> return
                    }
                    // The newest remaining entry decides the layer's target. layer.e holds the
                    // last one animated to, so an event that leaves the top entry unchanged starts
                    // no animation.
                    val current = interactions.lastOrNull() as m1.h_2?
                    if ((layer.e as m1.h_2?) != current) {
                        if (current != null) {
                            // An m1.f_2 takes alpha.c, an m1.d_2 takes alpha.b, and an m1.b_2
                            // takes alpha.a. Only these three types are ever appended, so one of
                            // them always applies.
                            val alpha = (layer.b as x1.ValueSupplier).invoke() as z1.b_2
                            val isFirstKind = current is m1.f_2
                            if (isFirstKind) {
                                target = alpha.c
                            } else if (current is m1.d_2) {
                                target = alpha.b
                            } else if (current is m1.b_2) {
                                target = alpha.a
                            }
                            // m1.f_2 keeps the default spec z1.StateLayerAnimation.a, while m1.d_2
                            // and m1.b_2 both use FloatTween(45, h1.Easings.b, 2).
                            var spec = z1.StateLayerAnimation.a
                            if (!isFirstKind) {
                                if (current is m1.d_2) {
                                    spec = FloatTween(45, h1.Easings.b, 2)
                                } else if (current is m1.b_2) {
                                    spec = FloatTween(45, h1.Easings.b, 2)
                                }
                            }
                            // The animation is launched in scope rather than awaited, so emit
                            // returns at once.
                            scope.launch(
                                block = StateLayerAlphaAnimation(layer, target, spec, null) as suspend CoroutineScope.() -> Unit,
                            )
                        } else {
                            // When the list is empty, the spec depends on the previous top entry:
                            // only an m1.b_2 gets FloatTween(150, h1.Easings.b, 2), and every
                            // other case keeps the default.
                            val previous = layer.e as m1.h_2?
                            var spec = z1.StateLayerAnimation.a
                            if (previous !is m1.f_2 && previous !is m1.d_2 && previous is m1.b_2) {
                                spec = FloatTween(150, h1.Easings.b, 2)
                            }
                            scope.launch(
                                block = f1_2(layer, spec, null, 22) as suspend CoroutineScope.() -> Unit,
                            )
                        }
                        // layer.e is updated only when the top entry changed, so it always holds
                        // the entry behind the last launched animation.
                        layer.e = current
                    }
                }
            }
        }
    }
}
