package app.anim

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import functions.Action

/**
 * The round close button the media player draws over its content (MediaPlayerScreen, which gives
 * the modifier its corner, padding and translucent background): a cross that runs onClick. The
 * player passes false for darkIcon: a white cross on its dark backdrop; true draws it black.
 */
@Composable
fun CloseButton(onClick: Action, modifier: Modifier, darkIcon: Boolean) {
    IconButton(onClick = { onClick.invoke() }, modifier = modifier) {
        Icon(Icons.Filled.Close, contentDescription = "Close", tint = if (darkIcon) Color.Black else Color.White)
    }
}
