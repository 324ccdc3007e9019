package app.tnc.ui

import androidx.compose.runtime.Composer

/**
 * The terms tab row's divider slot: empty, since configTabs draws its own divider, in its own
 * colour, right under the row.
 */
object ItemComparator : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = Unit
}
