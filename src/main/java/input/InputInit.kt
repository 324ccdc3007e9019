package input

import android.view.View
import android.view.inputmethod.BaseInputConnection
import androidx.media3.session.legacy.x_2

/** The text-input kind's lazily built input connection (kind 1): a plain one on its view. */
class InputInit(private val owner: x_2, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = BaseInputConnection(owner.primary as View, false)
}
