package di.android

import org.koin.core.scope.Scope
import org.koin.core.scope.ScopeCallback

/**
 * The callback an activity's Koin scope runs when it closes: it hands the close to the activity's
 * onCloseScope, which a ScopeActivity keeps as Koin's empty default, so nothing more is done.
 */
class ActivityScopeCallback : ScopeCallback {
    override fun onScopeClose(scope: Scope) {
    }
}
