package views

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** The input method manager of a view's window, looked up when first needed (legacy x_2's text-input kind). */
class ViewTracker(val view: View) {
    val inputMethodManager: InputMethodManager by lazy(LazyThreadSafetyMode.NONE) {
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
}
