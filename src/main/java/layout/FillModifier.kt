package layout

import androidx.compose.ui.Modifier

/** A fill modifier (foundation's fill element) under the type the app's composables hold it as. */
class FillModifier(modifier: Modifier) : Modifier by modifier
