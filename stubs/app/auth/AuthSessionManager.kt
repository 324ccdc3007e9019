// Stands in for the soft-token SDK's session (com.sc.next.softtoken, outside code that can't be had
// here): refresh reloads the SDK's state before its token store is read. With no SDK there is no
// state to reload.
package app.auth

object AuthSessionManager {
    @JvmStatic
    fun refresh() {
    }
}
