@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.gestures

import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.gestures.ScrollingLogic

/**
 * Compose's scrollable node (BranchingSuspendLambda kind 26 is its drag-stop coroutine); its
 * scrolling logic Compose keeps private, so it is read by name.
 */
internal typealias ScrollGestureNode = ScrollableNode

internal val ScrollGestureNode.scrollLogic: ScrollingLogic
    get() = javaClass.getDeclaredField("scrollingLogic")
        .also { it.isAccessible = true }.get(this) as ScrollingLogic
