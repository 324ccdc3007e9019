/*
 * Names a Compose screen: it resets profiling registrations, sets the activity's page name, and
 * provides the name to content through `LocalPage`.
 */
package com.tortazo.threatmetrix.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import com.tortazo.threatmetrix.TMXProfiling

val LocalPage: ProvidableCompositionLocal<Page> = staticCompositionLocalOf { Page() }

@Composable
fun TMXPage(name: String, content: @Composable () -> Unit) {
    val ctx = LocalContext.current

    // Without an activity, nothing is composed, not even `content`.
    val activity = ctx.getActivity() ?: return

    // The Unit key runs this once on entry, not again when `name` changes.
    LaunchedEffect(Unit) {
        TMXProfiling.getInstance().jetpackComposeSupport.clearRegistrations(activity)
        TMXProfiling.getInstance().jetpackComposeSupport.setPageName(activity, name)
    }

    CompositionLocalProvider(LocalPage provides Page(name)) {
        content()
    }
}
