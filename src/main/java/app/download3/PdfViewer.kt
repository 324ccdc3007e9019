package app.download3

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.overscroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import app.dialog.ContentLambda
import kotlinx.coroutines.flow.distinctUntilChanged
import pdf.PdfDocumentState

/**
 * The PDF viewer of the terms and notice dialogs: loads the state's document while shown
 * (DownloadEffect kind 0; with closeOnDispose the state is closed when the viewer leaves), shows its
 * pages, zoomed and panned by the state's gestures, or its load error (ContentLambda kind 1), and
 * tells onReadToEnd whether the last page's end is in view each time that changes. fitToScreen, when
 * given, sets whether taps and pinches zoom; overscrollEffect, when given, is drawn on the viewer.
 */
@Composable
fun PdfViewer(
    state: PdfDocumentState,
    overscrollEffect: OverscrollEffect? = null,
    fitToScreen: Boolean? = null,
    onReadToEnd: (Boolean) -> Unit,
    closeOnDispose: Boolean = true,
) {
    DisposableEffect(state) { DownloadEffect(state, closeOnDispose).invoke(this) as DisposableEffectResult }
    if (fitToScreen != null) {
        LaunchedEffect(state, fitToScreen) { state.fitToScreen.value = fitToScreen }
    }
    val onRead by rememberUpdatedState(onReadToEnd)
    LaunchedEffect(state) {
        snapshotFlow { state.isNearEnd() }.distinctUntilChanged().collect { onRead(it) }
    }
    val content = remember(state) { ContentLambda(state, 1) }
    val modifier = if (overscrollEffect != null) Modifier.fillMaxSize().overscroll(overscrollEffect) else Modifier.fillMaxSize()
    BoxWithConstraints(modifier) {
        content.c(this, currentComposer, 0)
    }
}
