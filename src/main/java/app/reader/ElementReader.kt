package app.reader

import androidx.media3.session.k
import ft.j_2
import qr.b_2

/**
 * ElementReader Current element reader
 *
 */

class ElementReader(val json: k) {
	suspend operator fun invoke(
		flowCollector: b_2,
		unit: Unit,
	): j_2 {
		// The code branches on the peeked token. Any token other than the four listed fails
		// reading.
		return when (json.c.peekToken()) {
			1.toByte() -> json.q(true)
			0.toByte() -> json.q(false)
			6.toByte() -> json.b(flowCollector)
			8.toByte() -> json.n()
			else -> json.c.fail("Can't begin reading element, unexpected token")
		}
	}

}
