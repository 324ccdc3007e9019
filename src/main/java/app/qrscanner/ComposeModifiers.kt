@file:JvmName("ComposeModifiers")

package app.qrscanner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/*
 * The Dp- and click-taking Compose calls of the QR scanner's screens (ScanViewKt) in a form Java
 * can call: Java can't name the served functions that take Dp or Role values.
 */

/** [modifier] made clickable: a click runs [onClick]. */
fun clickable(modifier: Modifier, onClick: es.a_2): Modifier = modifier.clickable { onClick.invoke() }

/** A shape with all four corners rounded by [radius] dp. */
fun roundedShape(radius: Float): Shape = RoundedCornerShape(radius.dp)
