package ba

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo

/* The window library's layout info and folding feature under the short names the app's code uses. */
typealias i_2 = WindowLayoutInfo
typealias c_2 = FoldingFeature

