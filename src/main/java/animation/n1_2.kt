package animation

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.sc.next.android.R

/**
 * One-argument bodies the loading spinner (app.ui.sheet.ScreenContent) remembers, by kind: 9 makes
 * the spinner view, the standard spinner animation played in a loop (as the QR scanner's loading
 * view, w3.z_2, does with its own animation). Kind 8, the semantics block Spinner2 hands its
 * surface (t3.SemanticsModifiers.a), is not written: nothing shows what it sets. Kind 15 is the bottom sheet's slide
 * offset (androidx.compose.foundation.lazy.layout.v_2 slides the sheet in and out vertically): its
 * full height, so it comes in from below the screen and leaves the same way.
 */
class n1_2(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? =
        when (kind) {
            9 -> LottieAnimationView(arg as Context).apply {
                setAnimation(R.raw.standard_spinner)
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }
            15 -> arg as Int
            else -> throw UnsupportedOperationException("animation.n1_2 kind $kind")
        }
}
