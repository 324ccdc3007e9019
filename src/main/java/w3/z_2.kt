package w3

import android.content.Context
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.sc.next.android.R

/**
 * One-argument bodies the QR scanner frame remembers, by kind: 17 is the overlay's graphics
 * layer, drawn offscreen so the scan window the canvas clears out of the dimmed overlay shows
 * through; 18 makes the loading indicator over the frame, the scan-loading animation played in a
 * loop.
 */
class z_2(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? =
        when (kind) {
            17 -> {
                (arg as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
                Unit
            }
            18 -> LottieAnimationView(arg as Context).apply {
                setAnimation(R.raw.qr_scan_loading)
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }
            else -> throw UnsupportedOperationException("w3.z_2 kind $kind")
        }
}
