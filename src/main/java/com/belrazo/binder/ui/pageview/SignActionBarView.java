/*
 * A custom action bar that inflates the sign_action_bar layout into itself and exposes the
 * inflated child views as public fields. At construction it tints those views from the
 * organization branding. It has two title modes. The plain titleView is shown by setTitle. The
 * signing title container is shown by setSignTitle, which hides titleView. A single click listener
 * is fanned out to the bar and its buttons, so the receiver tells them apart by view id.
 */
package com.belrazo.binder.ui.pageview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.BrandingStateImageView;
import com.belrazo.binder.ui.util.MXTypefaceUtils;

public class SignActionBarView extends LinearLayout {

    public View actionBarView;
    public Button leftTextButton;
    public ImageButton leftImageButton;
    public TextView titleView;
    public Button rightTextButton;
    public ImageButton rightImageButton;
    public BrandingStateImageView bookmarkView;
    public TextView signingTitleView;
    public View signTitleContainer;
    public boolean signed;
    public boolean signing;

    public SignActionBarView(Context context) {
        super(context);
        initViews(context);
    }

    public SignActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Both constructors call this during construction; it is final, so a subclass cannot override
     * it and run before its own fields are set.
     */
    public final void initViews(Context context) {
        // Because a non-null root is passed, inflate attaches the layout to this bar and returns
        // the bar itself, so actionBarView refers to this same view.
        actionBarView = LayoutInflater.from(context).inflate(R.layout.sign_action_bar, this);
        leftTextButton = (Button) actionBarView.findViewById(R.id.btn_left_text);
        rightTextButton = (Button) actionBarView.findViewById(R.id.btn_right_text);
        leftImageButton = (ImageButton) actionBarView.findViewById(R.id.btn_left_image);
        rightImageButton = (ImageButton) actionBarView.findViewById(R.id.btn_right_image);
        titleView = (TextView) actionBarView.findViewById(R.id.tv_signed_title);
        signingTitleView = (TextView) actionBarView.findViewById(R.id.tv_signing_title);
        // End ellipsizing, combined with horizontal scrolling and a single line, keeps long titles
        // on one line truncated with an ellipsis instead of wrapping.
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        bookmarkView = (BrandingStateImageView) actionBarView.findViewById(R.id.iv_flow_book_mark);
        MXTypefaceUtils.applyBoldFont(context, titleView);
        titleView.setHorizontallyScrolling(true);
        titleView.setLines(1);
        signTitleContainer = actionBarView.findViewById(R.id.sign_title_container);
        // With nav customization on, the title also takes the nav foreground color. Otherwise only
        // the four buttons are tinted with the branding color, and the title keeps the color from
        // the layout.
        if (OrgBranding.getInstance().isNavCustomizeEnabled()) {
            leftTextButton.setTextColor(OrgBranding.getInstance().getNavFgColor());
            leftImageButton.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
            rightTextButton.setTextColor(OrgBranding.getInstance().getNavFgColor());
            rightImageButton.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
            titleView.setTextColor(OrgBranding.getInstance().getNavFgColor());
        } else {
            leftTextButton.setTextColor(OrgBranding.getInstance().getBrandingColor());
            rightTextButton.setTextColor(OrgBranding.getInstance().getBrandingColor());
            rightImageButton.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
            leftImageButton.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
        }
    }

    public void setBookmarkActivated(boolean isActivated) {
        // This setter tolerates a layout without the bookmark view.
        if (bookmarkView != null ) {
            bookmarkView.setActivated(isActivated);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        leftTextButton.setOnClickListener(l);
        leftImageButton.setOnClickListener(l);
        rightTextButton.setOnClickListener(l);
        rightImageButton.setOnClickListener(l);
        bookmarkView.setOnClickListener(l);
        titleView.setOnClickListener(l);
    }

    /**
     * Switches to the signing title. setTitle makes titleView visible again but does not change
     * the container's visibility.
     */
    public void setSignTitle(String title) {
        titleView.setVisibility(GONE);
        signTitleContainer.setVisibility(View.VISIBLE);
        signingTitleView.setText(title);
    }

    public void setSignTitleOnClickListener(OnClickListener listener) {
        if(signTitleContainer != null) {
            signTitleContainer.setOnClickListener(listener);
        }
    }

    /**
     * Resets any bold typeface, compound drawable and tag left from earlier use, then shows the
     * text button and hides the image button.
     */
    public final void setLeftText(int resId) {

        leftTextButton.setTypeface(null, Typeface.NORMAL);
        leftTextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        leftTextButton.setText(resId);
        leftTextButton.setTag(null);
        leftTextButton.setVisibility(View.VISIBLE);
        leftImageButton.setVisibility(View.GONE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setTitleOnClickListener(OnClickListener listener) {
        if(titleView != null) {
            titleView.setOnClickListener(listener);
        }
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }
}
