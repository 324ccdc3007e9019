package drawer

import androidx.compose.runtime.RecomposeScope

/**
 * Keeps a drawer's listeners in step with its composition: while it has an owner,
 * app.supplier.DispatchingSupplier kind 24 keeps only the listeners still there
 * (filters.FilterLambdas kind 15) and has the recompose scope recomposed.
 */
class DrawerSync {
    @JvmField var owner: Any? = null
    @JvmField val listeners: MutableList<Any?> = ArrayList()
    @JvmField var scope: RecomposeScope? = null
}
