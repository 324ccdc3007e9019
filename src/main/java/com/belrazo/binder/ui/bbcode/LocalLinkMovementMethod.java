/*
 * Touch listener that makes ClickableSpans in a TextView respond to taps. On down and up events it
 * maps the touch point to a character offset and looks up spans there. On up it opens a URLSpan in
 * an in-app browser or web screen when the matching feature flag is on, and otherwise calls the
 * span's onClick. The shared instance from getInstance carries a long-click flag that setLongClick
 * sets, so the next up over a link is skipped and the flag is cleared.
 */
package com.belrazo.binder.ui.bbcode;

import android.os.Bundle;
import android.text.Layout;
import android.text.Selection;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.ToolbarOwner;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.util.Log;

public class LocalLinkMovementMethod implements View.OnTouchListener {

    /**
     * Shared instance, created on the first getInstance call.
     */
    public static LocalLinkMovementMethod instance;
    public boolean longClick = false;

    public static LocalLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new LocalLinkMovementMethod();
        }

        return instance;
    }

    public boolean isLongClick() {
        return longClick;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();

        TextView widget = (TextView) view;
        CharSequence text = widget.getText();
        SpannableString mSpannableString = new SpannableString(text);
        boolean result;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates into layout coordinates by removing padding and adding
            // scroll; a touch at x 120 with left padding 16 and no scroll maps to 104.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            // off is the character offset nearest x on the touched line; spans covering it are
            // returned, and links[0] is used when several overlap.
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] links = mSpannableString.getSpans(off, off,
                    ClickableSpan.class);

            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // make sure is it a long click action, if it is then return to not execute the click operation.
                    if (!isLongClick()) {
                        if (links[0] instanceof URLSpan) {
                            String url = ((URLSpan) links[0]).getURL();
                            // The embedded-browser flag is checked first; when neither flag is on,
                            // the tap falls through to the span's own onClick.
                            if (Flaggr.getInstance().isEnabled(R.bool.enable_embedded_web_browser)) {
                                Navigator.navigateToWebBrowser(ApplicationDelegate.getContext(), url);
                                return true;
                            } else if (Flaggr.getInstance().isEnabled(R.bool.enable_embedded_web_clip_browser)) {
                                Bundle bundle = new Bundle();
                                // An empty url ends handling and consumes the event without
                                // navigating.
                                if (TextUtils.isEmpty(url)) {
                                    Log.e("q61", "Web Url is empty!");
                                    return true;
                                }
                                bundle.putString("web_url", url);
                                bundle.putBoolean("extra_update_locale", false);
                                UIDevice.showAdaptiveUI(ApplicationDelegate.getContext(),
                                        Navigator.getActivity(8),
                                        ToolbarOwner.class.getName(), bundle);
                                return true;
                            }
                        }
                        // Returning true consumes the up event, so the view does not act on it
                        // further.
                        links[0].onClick(widget);
                        return true;
                    } else {
                        //reinit the long click status.
                        longClick = false;
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(mSpannableString,
                            mSpannableString.getSpanStart(links[0]),
                            mSpannableString.getSpanEnd(links[0]));
                }
                // Returning false leaves the down event, or an up after a long click, to the
                // view's own handling.
                return false;

            } else {
                Selection.removeSelection(mSpannableString);
                result = false;
            }

        } else {
            // Any other action, such as move or cancel, is not consumed.
            result = false;
        }
        return result;
    }

    public void setLongClick(boolean longClicked) {
        longClick = longClicked;
    }
}
