/*
 * Groups the views of a screen built around a WebView: two LinearLayouts, two ImageButtons, two
 * Buttons, a ProgressBar and a ConstraintLayout. It also nests an ItemLayoutBinding and a
 * WebViewErrorBinding, so callers reach those views through the nested objects. Every reference is
 * set once in the constructor, and nothing is looked up here.
 */
package ui.binding;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebViewActivityBinding {
    public final ImageButton secondImageButton;
    public final ConstraintLayout constraintLayout;
    public final WebViewErrorBinding webViewErrorBinding;

    public final LinearLayout rootLayout;
    public final LinearLayout contentLayout;
    public final ImageButton firstImageButton;
    public final WebView webView;
    public final ItemLayoutBinding itemLayoutBinding;
    public final ProgressBar progressBar;
    public final Button firstButton;
    public final Button secondButton;

    /**
     * The arguments follow layout order, not field order; for example the ninth argument, not the
     * third, becomes secondImageButton.
     */
    public WebViewActivityBinding(LinearLayout linearLayout, LinearLayout linearLayout2, ImageButton imageButton, WebView webView, ItemLayoutBinding itemLayoutBinding, ProgressBar progressBar, Button button, Button button2, ImageButton imageButton2, ConstraintLayout constraintLayout, WebViewErrorBinding webViewErrorBinding) {
        this.rootLayout = linearLayout;
        this.contentLayout = linearLayout2;
        this.firstImageButton = imageButton;
        this.webView = webView;
        this.itemLayoutBinding = itemLayoutBinding;
        this.progressBar = progressBar;
        this.firstButton = button;
        this.secondButton = button2;
        this.secondImageButton = imageButton2;
        this.constraintLayout = constraintLayout;
        this.webViewErrorBinding = webViewErrorBinding;
    }
}
