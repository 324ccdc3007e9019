package drawer

import androidx.compose.ui.unit.dp

/**
 * The navigation drawer's values material3 keeps private: spec, the fling velocity past which a
 * released drawer settles in the fling's direction (app.supplier.DispatchingSupplier kind 23 takes
 * it in pixels).
 */
object DrawerDefaults {
    val spec = 400.dp
}
