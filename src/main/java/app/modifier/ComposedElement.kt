package app.modifier

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * A modifier built during composition: the factory gets the modifier, the composer and 0 and
 * returns the modifier to use (Compose's Modifier.composed).
 */
class ComposedElement(factory: (Any?, Any?, Any?) -> Any?) : Modifier by Modifier.composed(
    factory = { factory.invoke(this, currentComposer, 0) as Modifier },
)
