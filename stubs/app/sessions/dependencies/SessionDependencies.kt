// Stands in for Firebase Sessions' dependencies (firebase-sessions is not served): the SDKs that
// subscribe to sessions. None of them is in this build, so none is registered.
package app.sessions.dependencies

object SessionDependencies {
    interface Subscriber {
        fun isDataCollectionEnabled(): Boolean
    }

    class Dependency(val subscriber: Subscriber)

    private val subscribers = LinkedHashMap<String, Dependency>()

    @JvmStatic
    fun registeredSubscribers(): Map<String, Dependency> = subscribers
}
