/*
 * Binds the error panel of a web view screen to typed fields. The static bind method looks up four
 * required children of a given root view and throws if any is absent. Only the description,
 * refresh button and title are kept, beside the root itself.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sc.next.android.R;

public final class WebViewErrorBinding {
    public final ConstraintLayout root;

    public final TextView webviewErrorDesc;
    public final Button webviewErrorRefreshBtn;
    public final TextView webviewErrorTitle;

    public WebViewErrorBinding(ConstraintLayout constraintLayout, TextView textView, Button button, TextView textView2) {
        this.root = constraintLayout;
        this.webviewErrorDesc = textView;
        this.webviewErrorRefreshBtn = button;
        this.webviewErrorTitle = textView2;
    }

    /**
     * Lookups run in a fixed order: description, icon, refresh button, title. id always holds the
     * last one tried, so the exception names the first view missing; for example, if the
     * description is found but the icon is not, the message names webview_error_icon.
     */
    public static WebViewErrorBinding bind(View rootView) {
        int id = R.Ids.webview_error_desc;
        TextView textView = (TextView) m0.ViewBindings.findChildViewById(id, rootView);
        if (textView != null) {
            id = R.Ids.webview_error_icon;
            // The icon is required but not stored.
            if ((ImageView) m0.ViewBindings.findChildViewById(id, rootView) != null) {
                id = R.Ids.webview_error_refresh_btn;
                Button button = (Button) m0.ViewBindings.findChildViewById(id, rootView);
                if (button != null) {
                    id = R.Ids.webview_error_title;
                    TextView textView2 = (TextView) m0.ViewBindings.findChildViewById(id, rootView);
                    if (textView2 != null) {
                        // The root is cast to ConstraintLayout, so a root of another type throws
                        // ClassCastException even when all four children exist.
                        return new WebViewErrorBinding((ConstraintLayout) rootView, textView, button, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
