// kotlinx.serialization keeps its JSON tree reader and lexer internal, and their steps private
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.reader

import kotlinx.serialization.json.internal.JsonTreeReader as k
import kotlinx.serialization.json.JsonElement as j_2
import kotlin.DeepRecursiveScope
import app.wrapper.LibraryMembers
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.serialization.json.internal.AbstractJsonLexer

/**
 * ElementReader Current element reader
 *
 */

internal class ElementReader(val json: k) {
	suspend operator fun invoke(
		flowCollector: DeepRecursiveScope<Unit, j_2>,
		unit: Unit,
	): j_2 {
		// The code branches on the peeked token. Any token other than the four listed fails
		// reading.
		return when ((LibraryMembers.get(json, "lexer") as AbstractJsonLexer).peekNextToken()) {
			1.toByte() -> readValue(true)
			0.toByte() -> readValue(false)
			6.toByte() -> suspendCoroutineUninterceptedOrReturn { continuation -> LibraryMembers.call(json.javaClass, json, "readObject", arrayOf(DeepRecursiveScope::class.java, Continuation::class.java), flowCollector, continuation) }
			8.toByte() -> LibraryMembers.call(json.javaClass, json, "readArray", arrayOf<Class<*>>()) as j_2
			else -> (LibraryMembers.get(json, "lexer") as AbstractJsonLexer).fail("Can't begin reading element, unexpected token")
		}
	}

	// the tree reader's lexer and its value, object and array steps are private there: reached by name
	private fun readValue(isString: Boolean): j_2 =
		LibraryMembers.call(json.javaClass, json, "readValue", arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!), isString) as j_2

}
