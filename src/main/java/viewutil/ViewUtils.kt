package viewutil

import android.view.View

/** View checks of the dialog helpers in PdfUtils. */
object ViewUtils {
    /** Shown: the view exists and its visibility is VISIBLE. */
    @JvmStatic
    fun isVisible(view: View?): Boolean = view != null && view.visibility == View.VISIBLE
}
