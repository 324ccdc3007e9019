/*
 * Groups the views of a second web view screen layout: a LinearLayout root, two Buttons inside a
 * ConstraintLayout, a ComposeView and a WebView. It also nests an ImageTextBinding and a
 * WebViewErrorBinding, whose views are reached through those objects. Every reference is assigned
 * once in the constructor, and no lookup happens here.
 */
package ui.binding;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebViewScreenBinding {
    public final ImageTextBinding imageTextBinding;
    public final ComposeView composeView;
    public final WebView webView;
    public final WebViewErrorBinding webViewErrorBinding;

    public final LinearLayout rootLayout;
    public final Button firstButton;
    public final Button secondButton;
    public final ConstraintLayout buttonLayout;

    public WebViewScreenBinding(LinearLayout linearLayout, Button button, Button button2, ConstraintLayout constraintLayout, ImageTextBinding imageTextBinding, ComposeView composeView, WebView webView, WebViewErrorBinding webViewErrorBinding) {
        this.rootLayout = linearLayout;
        this.firstButton = button;
        this.secondButton = button2;
        this.buttonLayout = constraintLayout;
        this.imageTextBinding = imageTextBinding;
        this.composeView = composeView;
        this.webView = webView;
        this.webViewErrorBinding = webViewErrorBinding;
    }
}
