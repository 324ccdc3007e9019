package e4

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.dialog.BottomDialogKt
import app.dialog.DialogButtonContent
import app.dialog.Nitro6BottomDialogConfig
import app.ui.theme.AppTextStyles

/**
 * The Nitro6 bottom dialog's sheet (kind 1, the column DialogLambda kind 0 puts in the anchored
 * sheet): the config's icon in its colour, its title in the title colour and its text, then one
 * dialog button per entry of its buttons (labelled by the entry's value, DialogButtonContent). A
 * button hands [onSelect] the click, which the sheet runs once it is hidden: the config's own
 * onSelect with the entry's key.
 */
class BottomDialogSheetContent(
    private val config: Nitro6BottomDialogConfig,
    private val onSelect: Function1<Any?, Any?>,
    @Suppress("unused") private val kind: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        if (changed and 0x11 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val body: @Composable () -> Unit = {
            val icon = config.icon
            if (icon != null) {
                val tint = config.iconColor?.resolve(currentComposer)
                Icon(
                    painterResource(icon),
                    contentDescription = null,
                    modifier = with(scope) { Modifier.align(Alignment.CenterHorizontally).padding(top = 24.dp) },
                    tint = if (tint != null) Color(tint.toULong()) else Color.Unspecified,
                )
            }
            val title = config.title
            if (title != null) {
                val titleColor = config.titleColor?.resolve(currentComposer)
                Text(
                    title,
                    Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                    color = if (titleColor != null) Color(titleColor.toULong()) else Color.Unspecified,
                    style = AppTextStyles.titleMedium,
                )
            }
            val text = config.content
            if (text != null) {
                Text(text, Modifier.padding(horizontal = 24.dp, vertical = 8.dp), style = AppTextStyles.bodyLarge)
            }
            for (entry in (config.buttons as Map<*, *>).entries) {
                val click = es.Action { config.onSelect.invoke(entry.key) }
                BottomDialogKt.DialogButton(
                    Modifier,
                    app.functions.Action { onSelect.invoke(click) },
                    composableLambdaInstance(entry.hashCode(), true, DialogButtonContent(entry)),
                    currentComposer,
                    0,
                )
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
