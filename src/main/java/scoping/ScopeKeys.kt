package scoping

import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName
import org.koin.core.qualifier.TypeQualifier

/** The id and name Koin gives the scope of an Android component (its class and identity). */
object ScopeKeys {
    fun idOf(component: Any): String = component.getScopeId()

    fun nameOf(component: Any): TypeQualifier = component.getScopeName()
}
