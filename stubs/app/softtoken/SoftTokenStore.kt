// Stands in for the soft-token SDK's token store (com.sc.next.softtoken, outside code that can't be
// had here; LocalProvider kind 16 finds none of its classes). The SDK registers a token on the
// device; without it no token is ever registered, so the store holds none.
package app.softtoken

class SoftTokenStore {
    /** A registered soft token; its serial number is what the app checks for. */
    class Token(private val serial: String) {
        fun serialNumber(): String = serial
    }

    private var token: Token? = null

    fun currentToken(): Token? = token
}
