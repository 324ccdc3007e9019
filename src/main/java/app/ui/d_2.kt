package app.ui

import androidx.compose.foundation.text.KeyboardOptions

/**
 * The keyboard type of a text field's options as its number, e.g. 7 for KeyboardType.Password and
 * 8 for KeyboardType.NumberPassword (a KeyboardType hashes to its number).
 */
class d_2(options: KeyboardOptions) {
    @JvmField
    val a: Int = options.keyboardType.hashCode()
}
