// Stands in for the soft-token SDK's component (com.sc.next.softtoken, outside code that can't be
// had here): it hands out the SDK's one token store.
package app.softtoken.di

import app.softtoken.SoftTokenStore

object SoftTokenComponent {
    private val store = SoftTokenStore()

    @JvmStatic
    fun store(): Any = store
}
