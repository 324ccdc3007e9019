package animation

import android.content.Context
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.sc.next.android.R

/**
 * One-argument bodies the loading spinner (app.ui.sheet.Spinner2, ScreenContent) remembers, by
 * kind: 8 is the spinner surface's graphics layer, drawn offscreen; 9 makes the spinner view, the
 * standard spinner animation played in a loop (as the QR scanner's loading view, w3.z_2, does with
 * its own animation).
 */
class n1_2(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? =
        when (kind) {
            8 -> {
                (arg as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
                Unit
            }
            9 -> LottieAnimationView(arg as Context).apply {
                setAnimation(R.raw.standard_spinner)
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }
            else -> throw UnsupportedOperationException("animation.n1_2 kind $kind")
        }
}
