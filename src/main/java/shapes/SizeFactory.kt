package shapes

import androidx.compose.foundation.shape.CircleShape

/** Corner shapes as the app's Java composables take them. */
object SizeFactory {
    /** A circle: corners of half the size. */
    @JvmField
    val circle: CornerShape = CornerShape(CircleShape)
}
