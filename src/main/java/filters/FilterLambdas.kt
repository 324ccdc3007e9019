package filters

import java.lang.ref.Reference

/**
 * Small predicates under one name; kind selects the test. Kind 15: an entry that is still there,
 * neither null nor a reference whose object is gone (app.supplier.DispatchingSupplier kind 24
 * keeps those).
 */
class FilterLambdas(@JvmField val kind: Int) : (Any?) -> Boolean {
    override fun invoke(entry: Any?): Boolean = when (kind) {
        15 -> entry != null && (entry !is Reference<*> || entry.get() != null)
        else -> throw UnsupportedOperationException("no filter of kind $kind")
    }
}
