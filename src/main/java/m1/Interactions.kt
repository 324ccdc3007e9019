package m1

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction

/* Compose's interactions under the short names the app's Kotlin code uses. */
typealias h_2 = Interaction
typealias m_2 = PressInteraction
typealias k = PressInteraction.Press
typealias l_2 = PressInteraction.Release
typealias j_2 = PressInteraction.Cancel
typealias f_2 = HoverInteraction.Enter
typealias g_2 = HoverInteraction.Exit
typealias d_2 = FocusInteraction.Focus
typealias e_2 = FocusInteraction.Unfocus
typealias b_2 = DragInteraction.Start
typealias c_2 = DragInteraction.Stop
typealias a_2 = DragInteraction.Cancel
