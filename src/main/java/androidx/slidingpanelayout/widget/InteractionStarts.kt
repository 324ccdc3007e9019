package androidx.slidingpanelayout.widget

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.datastore.preferences.core.Preferences
import androidx.window.layout.WindowLayoutInfo

/* The start interaction an end interaction refers to (a), as c_2 reads it. */
internal val PressInteraction.Release.a: PressInteraction.Press get() = press
internal val PressInteraction.Cancel.a: PressInteraction.Press get() = press
internal val HoverInteraction.Exit.a: HoverInteraction.Enter get() = enter
internal val FocusInteraction.Unfocus.a: FocusInteraction.Focus get() = focus
internal val DragInteraction.Stop.a: DragInteraction.Start get() = start
internal val DragInteraction.Cancel.a: DragInteraction.Start get() = start

/** The stored value of [key] (Preferences.get), as c_2 reads it. */
internal fun Preferences.c(key: Preferences.Key<*>): Any? = this[key]

/** The layout's display features, as c_2 reads them. */
internal val WindowLayoutInfo.a: List<*> get() = displayFeatures
