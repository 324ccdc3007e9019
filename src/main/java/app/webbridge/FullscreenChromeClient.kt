/*
 * Serves the pages of a SecureWebViewFragment. Camera capture and geolocation are granted at once
 * when the Android permission is already held; otherwise the request or callback is parked on the
 * fragment or its file chooser and a permission request is launched. File input opens a
 * non-cancelable choice dialog, and the tapped item becomes a FileSystemConfig on the file
 * chooser's resultState. Full-screen video is added to the activity's decor view with the system
 * bars hidden, and the saved UI flags and orientation are restored when it is hidden. A finished
 * load calls fragment.updateViews.
 */
package app.webbridge

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.core.content.PermissionChecker
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentResultListener
import app.webview.core.ComposeCallback
import app.webview.core.FileSystemConfig
import app.webview.core.FileSystemManager
import app.dialog2.SecureDialogFragment
import app.supplier.BoolCallback
import com.sc.securewebview.R
import com.sc.securewebview.SecureWebViewFragment
import java.util.ArrayList

class FullscreenChromeClient(private val fragment: SecureWebViewFragment) : WebChromeClient() {
    /**
     * Saved by onShowCustomView and written back by onHideCustomView only below API 30.
     */
    private var systemUiVisibility = 0
    /**
     * Non-null while a full-screen view is attached to the decor view; onShowCustomView checks it
     * to spot a second show.
     */
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null
    private var requestedOrientation = 0

    /**
     * Only a request that includes RESOURCE_VIDEO_CAPTURE is kept. For example, a request for
     * audio alone is denied, and a request for video plus audio is granted video only.
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        val fileSystemManager: FileSystemManager = fragment.fileChooser
        if (request != null) {
            val resources: Array<String>? = request.resources
            if (resources != null && resources.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                // Stored before the check so it is the pending request while the camera prompt is
                // open; the granted path clears it again at once.
                fileSystemManager.permissionRequest = request
                if (PermissionChecker.checkSelfPermission(
                        fileSystemManager.fragment.requireContext(),
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
                    fileSystemManager.permissionRequest = null
                    return
                }
                // Ask for the camera permission; the request is answered once it is granted
                fileSystemManager.galleryCallback?.launch(arrayOf(Manifest.permission.CAMERA), null)
                return
            }
        }
        // Reached for a null request or one without video capture, and also clears any request
        // still stored from before.
        request?.deny()
        fileSystemManager.permissionRequest = null
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        val fileSystemManager: FileSystemManager = fragment.fileChooser
        // A cancel for some other request leaves the stored one in place.
        if (fileSystemManager.permissionRequest == request) {
            fileSystemManager.permissionRequest = null
        }
    }

    /**
     * Always returns true, so WebView treats the chooser as handled. The page's callback reaches a
     * file only through the BoolCallback stored below.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        callback: ValueCallback<Array<Uri>>?,
        params: FileChooserParams?
    ): Boolean {
        val fileSystemManager: FileSystemManager = fragment.fileChooser

        var items: List<String>
        // The camera item is listed only when the device reports a camera, so indices shift:
        // without one, index 0 is the photo library. The listener therefore maps the index back
        // through this same list and matches on text.
        if ((fragment.requireContext().packageManager
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY))
        ) {
            items = listOf(
                fragment.getString(R.string.formView_fileItemDialog_openCameraText),
                fragment.getString(R.string.formView_fileItemDialog_photoLibraryText),
                fragment.getString(R.string.formView_fileItemDialog_fileText),
                fragment.getString(R.string.formView_fileItemDialog_cancelText)
            )
        } else {
            items = listOf(
                fragment.getString(R.string.formView_fileItemDialog_photoLibraryText),
                fragment.getString(R.string.formView_fileItemDialog_fileText),
                fragment.getString(R.string.formView_fileItemDialog_cancelText)
            )
        }

        // Replaces any earlier resultCallback, so only the latest chooser's callback is kept.
        val chooserCallback = BoolCallback(callback, 4)
        fileSystemManager.resultCallback = chooserCallback
        // The dialog reports the index of the tapped item: the chosen operation becomes the file
        // system's request, which the fragment's observer runs once its permissions are held (and
        // again after they are granted); the cancel item (and any other) hands the page no file.
        val listener = FragmentResultListener { _, result ->
            when (items.getOrNull(result.getInt("buttonIndex", -1))) {
                // A missing buttonIndex reads as -1, and getOrNull turns that into null, which
                // only the else branch matches.
                fragment.getString(R.string.formView_fileItemDialog_openCameraText) ->
                    fileSystemManager.resultState.value = FileSystemConfig(ComposeCallback.CAMERA, 4)
                fragment.getString(R.string.formView_fileItemDialog_photoLibraryText) ->
                    fileSystemManager.resultState.value = FileSystemConfig(ComposeCallback.GALLERY, 4)
                fragment.getString(R.string.formView_fileItemDialog_fileText) ->
                    fileSystemManager.resultState.value = FileSystemConfig(ComposeCallback.FILE_SYSTEM, 4)
                else -> chooserCallback.invoke(null)
            }
        }
        val FRAGMENT_MANAGER: FragmentManager = fragment.parentFragmentManager
        // Only one selection dialog is shown at a time. If one is already present, no dialog is
        // shown and no listener is registered.
        if (FRAGMENT_MANAGER.findFragmentByTag("SelectFileDialog") == null) {
            val dialogFragment: SecureDialogFragment = SecureDialogFragment()
            val args: Bundle = Bundle()
            args.putInt("icon", R.drawable.info)
            args.putString("title", null)
            args.putSerializable("messageInfo", null)
            args.putString("mode", "Default")
            args.putStringArrayList("buttonTitles", ArrayList(items))
            args.putString("tag", "SelectFileDialog")
            args.putBoolean("messageHasHyperlink", false)
            args.putInt("messageAlignment", 4)
            args.putBoolean("messageHasMaxHeight", true)
            args.putInt("messageMaxLine", 0)
            args.putInt("backgroundColor", 0)
            args.putBoolean("showSpinner", false)
            args.putInt("dialogLevel", 1)
            dialogFragment.setArguments(args)
            // Register the dialog's result listener for the lifetime of the fragment's view
            FRAGMENT_MANAGER.setFragmentResultListener("SelectFileDialog", fragment.viewLifecycleOwner, listener)

            // Back press or an outside tap cannot dismiss it, so the page is answered through a
            // button; the cancel item calls invoke(null).
            dialogFragment.setCancelable(false)
            dialogFragment.show(FRAGMENT_MANAGER, "SelectFileDialog")
        }
        return true
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Intermediate progress values are ignored.
        if (newProgress == 100) {
            fragment.updateViews()
        }
    }

    override fun onShowCustomView(paramView: View, paramCustomViewCallback: CustomViewCallback) {
        // A show while one is displayed ends the current view and drops the new one; its callback
        // is never stored.
        if (customView != null) {
            this.onHideCustomView()
            return
        }
        customView = paramView
        // Read before the bars are hidden so that onHideCustomView can put back the earlier flags.
        systemUiVisibility = fragment.requireActivity().window.decorView.systemUiVisibility
        requestedOrientation = fragment.requireActivity().requestedOrientation
        customViewCallback = paramCustomViewCallback
        (fragment.requireActivity().window.decorView as FrameLayout).addView(
            customView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // From API 30 the bars are hidden through the insets controller; older versions use the
        // system UI visibility flags.
        if (Build.VERSION.SDK_INT >= 30) {
            val window: Window = fragment.requireActivity().window
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            // Bars swiped in come back hidden, as the sticky immersive flags do below API 30.
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            // Content is laid out behind the bars, both bars are hidden, and the sticky immersive
            // flag hides them again after a swipe shows them.
            fragment.requireActivity().window.decorView.setSystemUiVisibility((View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY))
        }
    }

    /**
     * Also reached from onShowCustomView on a second show. From API 30 the bars are simply shown
     * again; the saved flags are used only on older versions.
     */
    override fun onHideCustomView() {
        (fragment.requireActivity().window.decorView as FrameLayout).removeView(this.customView)
        customView = null
        if (Build.VERSION.SDK_INT >= 30) {
            val window: Window = fragment.requireActivity().window
            WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
        } else {
            fragment.requireActivity().window.decorView.systemUiVisibility = systemUiVisibility
        }
        fragment.requireActivity().requestedOrientation =
            requestedOrientation
        // WebView is told the view is gone once, and the callback is then cleared so a later hide
        // does not repeat it.
        if (customViewCallback != null) {
            customViewCallback!!.onCustomViewHidden()
        }
        customViewCallback = null
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        // When the permission is missing, the callback and origin are kept on the fragment so that
        // the answer to the launched permission request can be passed to them.
        if (PermissionChecker.checkSelfPermission(
                fragment.requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            this.fragment.geolocationCallback = callback
            this.fragment.currentUrl = origin
            this.fragment.activityResultLauncher.launch(
                Manifest.permission.ACCESS_FINE_LOCATION,
                null
            )
        } else {
            // Allowed with retain set to false, so the grant is not remembered and later requests
            // from this origin come through this method again.
            callback?.invoke(origin, true, false)
        }
    }
}
