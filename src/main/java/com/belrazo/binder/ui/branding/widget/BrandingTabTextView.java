package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;

/**
 * Tab label whose text is passed through getBrandingString and whose color follows the selected
 * state.
 */
public class BrandingTabTextView extends AppCompatTextView {

    /**
     * Built on first attach and then kept, so the branding color is captured at that point. Set
     * this before attach to use other colors.
     */
    public ColorStateList textColorList;

    /**
     * @param context A Context object used to access application assets.
     */
    public BrandingTabTextView(final Context context) {
        super(context);
    }

    /**
     * @param context       A Context object used to access application assets.
     * @param attributeSet  An AttributeSet passed to our parent.
     */
    public BrandingTabTextView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * @param context       A Context object used to access application assets.
     * @param attributeSet  An AttributeSet passed to our parent.
     * @param defStyleAttr  An attribute in the current theme that contains a
     *                      reference to a style resource that supplies default values for
     *                      the view. Can be 0 to not look for defaults.
     */
    public BrandingTabTextView(final Context context, final AttributeSet attributeSet,
                               final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, on the text as it stands then, so a view attached twice passes its
        // already converted text in again. Empty or null text is skipped.
        if( !TextUtils.isEmpty(getText()) ) {
            setText(OrgBranding.getInstance().getBrandingString(getText().toString()));
        }
        if( this.textColorList == null ) {
            final int[] colors = { ApplicationDelegate.getColor(R.color.clr_slide_text),
                                   OrgBranding.getInstance().getBrandingColor() };

            // The two sets are exclusive and together cover every state, so their order does not
            // matter and no catch-all entry is needed.
            final int[][] states = {{ -android.R.attr.state_selected },
                                    { android.R.attr.state_selected }};
            this.textColorList = new ColorStateList(states, colors);
        }
        super.setTextColor(this.textColorList);
    }
}
