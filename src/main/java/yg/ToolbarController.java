package yg;

import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a toolbar clear of the system bars of the view it is attached to: the insets that view
 * was last given (app.bridge2.DelegatingHandler's insets listener sets them) become the toolbar's
 * top, left and right margins.
 */
public class ToolbarController {
    public final View toolbar;
    public int toolbarTopInset;
    public int toolbarRightInset;
    public int toolbarLeftInset;

    public ToolbarController(View toolbar) {
        this.toolbar = toolbar;
    }

    public void updateToolbarPosition() {
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.setMargins(toolbarLeftInset, toolbarTopInset, toolbarRightInset, margins.bottomMargin);
            toolbar.setLayoutParams(margins);
        }
    }
}
