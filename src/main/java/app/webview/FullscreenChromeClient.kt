/*
 * Drives a fullscreen web modal from WebView callbacks: it feeds load progress to the modal's
 * progress bar, records visited URLs and their titles, and shows HTML5 custom views (such as
 * fullscreen video) inside the dialog window. The custom view is drawn sideways, rotated 90
 * degrees. onShowCustomView saves the window's state into the private fields at the bottom, and
 * onHideCustomView reads that state back and clears it, so the two calls work as a pair. Bars and
 * orientation come back as soon as the view is hidden. The view is removed and the window layout
 * restored only in the end action of the 300 ms closing animation.
 */
package app.webview

import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Отвечает за переключение в фулскрин и обратно.
 *
 * @param fragment Родительская модалка.
 * @param rightPadding Отступ справа (отступ от края экрана) в пикселях.
 */
class FullscreenChromeClient(
    val fragment: WebViewModalFragment, private val rightPadding: Int
) : WebChromeClient() {

    /**
     * Прогресбар установки текущего веб-вью.
     */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)

        // If the binding is already null, the progress update is simply dropped.
        fragment.binding?.progressBar?.let { progressBar ->
            progressBar.progress = newProgress
        }
    }

    /**
     * Извлекает заголовок текущей страницы.
     */
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)

        fragment.run {
            val tracker = navigationTracker
            // With no pending URL nothing is recorded and the header is not changed.
            val pendingUrl = pendingUrl
                ?: return
            // Titles are handled only in fullscreen mode; an empty title or "about:blank" leaves
            // the tracker, extras and header as they were.
            if (isFullScreen && !title.isNullOrEmpty() && title != "about:blank") {
                // This appends only when the URL differs from the last entry, so reloads don't
                // stack duplicates. Nothing is appended once closing is confirmed.
                if (!closeConfirmed && pendingUrl != "about:blank" && (tracker.isEmpty() || tracker.last() != pendingUrl)) {
                    tracker.addLast(pendingUrl)
                }

                if (pendingUrl != "about:blank") {
                    // Each URL keeps its latest title, so a later title for the same URL replaces
                    // the earlier one.
                    extras[pendingUrl] = title
                }

                binding?.itemLayoutBinding?.textView?.text = resolveTitle(title)
            }
        }
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // A second show request while a view is already shown hides the current view and returns,
        // so the new view is never attached.
        if (customView != null) {
            onHideCustomView()
            return
        }

        customView = view

        fragment.dialog?.window?.run {
            // These values are taken before any change below, because onHideCustomView restores
            // exactly these.
            savedSystemUiVisibility = decorView.systemUiVisibility
            savedOrientation = fragment.requireActivity().requestedOrientation
            customViewCallback = callback
            // copyFrom fills a fresh LayoutParams, so the edits made through lp below do not reach
            // the saved copy.
            savedLayoutParams = WindowManager.LayoutParams().apply {
                copyFrom(attributes)
            }

            val container = decorView as FrameLayout
            val dm = fragment.resources.displayMetrics
            val width = dm.widthPixels
            val height = dm.heightPixels

            container.setPadding(0, 0, 0, 0) // Сбрасываем padding
            container.clipChildren = false // Разрешаем выход за границы контейнера

            val lp = attributes
            // Both sides are set to the screen height, which gives a square window; a 1080x2400
            // screen yields a 2400x2400 window, and FLAG_LAYOUT_NO_LIMITS lets it extend past the
            // screen.
            lp.width = height
            lp.height = height
            lp.gravity = Gravity.CENTER
            lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            attributes = lp

            // Добавляем View в контейнер
            val dialogLp = FrameLayout.LayoutParams(height, width).apply {
                gravity = Gravity.CENTER
            }

            container.addView(view, dialogLp)

            // The padding applies in the view's own unrotated coordinates.
            view.setPadding(0, 0, rightPadding, 0)
            // Настраиваем opening анимацию с поворотом на 90 градусов
            view.pivotX = height.toFloat() / 2
            // The pivot is the centre of the swapped-size view, so the rotation keeps the view
            // centred in the container.
            view.pivotY = width.toFloat() / 2
            view.rotation = 0f
            view.animate().rotation(90f)
                .setDuration(300L)
                .setInterpolator(DecelerateInterpolator()).start()

            // On API 30 and above the insets controller hides the bars, and a swipe shows them for
            // a moment; older versions use the legacy visibility flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.getInsetsController(this, decorView).apply {
                    hide(WindowInsetsCompat.Type.systemBars())
                    systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
                }
            } else {
                container.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
    }

    override fun onHideCustomView() {
        val view = customView
            ?: return
        // Clearing the view first makes a repeated call return early; the saved params are kept in
        // a local for the delayed end action.
        customView = null
        val layoutParams = savedLayoutParams
        savedLayoutParams = null

        // Настраиваем closing анимацию - возврат из 90 градусов в 0
        // Начальная позиция уже установлена в onShowCustomView()
        view.animate().rotation(0f)
            .setDuration(300L)
            .setInterpolator(DecelerateInterpolator()).withEndAction {
                // После завершения closing анимации удаляем View из структуры
                val activity = fragment.requireActivity()
                // If the dialog or its window is gone by the time the animation ends, the view
                // stays attached and nothing is restored.
                fragment.dialog?.let { dialog ->
                    dialog.window?.run {
                        // Удаляем customView из родительского контейнера
                        val parent = view.parent as? ViewGroup
                        parent?.removeView(view)

                        // Возвращаем оригинальные параметры окна из сохранённой копии
                        layoutParams?.run {
                            attributes = this
                        }

                        // Возвращаем исходную ориентацию
                        activity.requestedOrientation = savedOrientation

                        // Восстанавливаем padding контейнера
                        val container = decorView as FrameLayout
                        container.setPadding(0, 0, 0, 0)

                        // Восстанавливаем clipChildren
                        container.clipChildren = true
                    }
                }
            }.start()

        fragment.dialog?.window?.run {
            // Восстанавливаем системные UI флаги
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.getInsetsController(this, decorView)
                    .show(WindowInsetsCompat.Type.systemBars())
            } else {
                (decorView as? FrameLayout)?.systemUiVisibility = savedSystemUiVisibility
            }
        }

        // Возвращаем исходную ориентацию
        fragment.requireActivity().run {
            // savedOrientation is not reset, so the end action later writes the same value again.
            requestedOrientation = savedOrientation
        }

        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    /**
     * A non-null value means a custom view is currently shown; both show and hide check it before
     * doing anything.
     */
    private var customView: View? = null
    private var savedSystemUiVisibility = 0
    private var savedOrientation = 0
    private var savedLayoutParams: WindowManager.LayoutParams? = null
    private var customViewCallback: CustomViewCallback? = null

}
