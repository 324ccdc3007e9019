/*
 * Runs one camera-preview action on a shared CameraHandler, chosen by mode. Mode 0 builds a
 * QR-only BarcodeView, adds it beside the web view in the same parent, raises the web view and
 * starts the camera. The other modes pause, detach, stop decoding, make the web view background
 * transparent or resume, and each updates the host's flags (showPending, scanning, busy,
 * previewing, lightOn) next to the view call. Every mode but 0 and 3 reaches the view null-safely,
 * so its view call is skipped when no view exists.
 */
package app.barcode

import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.journeyapps.barcodescanner.camera.CameraSettings

class CameraActionTask(
    val host: CameraHandler,
    val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val bridge = host.bridge
                host.barcodeView = BarcodeView(bridge.context)
                val formats = ArrayList<BarcodeFormat>()
                formats.add(BarcodeFormat.QR_CODE)
                val barcodeView = host.barcodeView!!
                // The decoder is limited to QR codes by the format list it is built with.
                val decoderFactory = DefaultDecoderFactory(formats)
                barcodeView.setDecoderFactory(decoderFactory)
                val settings = CameraSettings()
                settings.requestedCameraId = 0
                host.barcodeView!!.setCameraSettings(settings)
                // WRAP_CONTENT in both directions sizes the preview to its own content.
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                )
                (bridge.hostWebView.parent as ViewGroup).addView(host.barcodeView, params)
                host.showPending = true
                // Raises the web view above the preview that was just added to the same parent.
                bridge.hostWebView.bringToFront()
                host.barcodeView!!.resume()
            }
            1 -> host.barcodeView?.pause()
            2 -> {
                (host.barcodeView?.parent as? ViewGroup)?.removeView(host.barcodeView)
                host.showPending = false
            }
            3 -> host.bridge.hostWebView?.setBackgroundColor(Color.TRANSPARENT)
            4 -> {
                host.scanning = false
                host.barcodeView?.stopDecoding()
            }
            5 -> {
                host.barcodeView?.let { (it.parent as? ViewGroup)?.removeView(host.barcodeView) }
                host.showPending = false
            }
            6 -> {
                host.scanning = false
                host.barcodeView?.stopDecoding()
            }
            7 -> {
                host.barcodeView?.pause()
                // The busy flag is cleared only after pause() runs.
                host.busy = false
            }
            else -> {
                // Any mode below 0 or above 7 lands here and resumes an existing view.
                val barcodeView = host.barcodeView
                if (barcodeView != null) {
                    barcodeView.resume()
                    host.previewing = true
                    // The light is switched on only when a view was found and resumed and a light
                    // was requested.
                    if (host.lightRequested) host.lightOn = true
                }
            }
        }
    }
}
