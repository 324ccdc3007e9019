/*
 * Builds a custom action bar from the action_bar_default_v2 layout. It has a title or logo in the
 * centre, a left ViewSwitcher and a right ViewFlipper for the side controls, and a container for a
 * custom right view. Colours come from the OrgBranding singleton: the nav foreground colour when
 * nav customization is enabled, and the branding colour otherwise. That rule is applied again
 * wherever a button is re-enabled. Setters pick which child of the switcher or flipper is
 * displayed and toggle visibility. One listener set through setOnClickListener serves the bar and
 * all its buttons, and callers tell clicks apart by view or tag.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.MXTypefaceUtils;
import com.belrazo.binder.ui.util.UIDevice;

public class ActionBarView extends LinearLayout {
    /**
     * inflate is given this view as its root, so the layout is attached here and rootView is this
     * view itself; the findViewById lookups search its children.
     */
    public View rootView;
    public Button leftTextButton;
    public ImageButton leftImageButton;
    public Button rightTextButton;
    public ImageButton rightImageButton;
    public TextView titleView;
    public ViewSwitcher leftSwitcher;
    public ViewFlipper rightFlipper;
    /**
     * True only after setLeftChevronButton; setLeftButtonText and hideLeftButton clear it.
     */
    public boolean leftChevronShown;
    public ImageView logoView;
    public FrameLayout rightCustomizeContainer;
    public View headerView;

    public ActionBarView(Context context) {
        super(context);
        initViews(context);
    }

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Both constructors call this, and every view field is assigned here, so all setters assume it
     * has already run.
     */
    public final void initViews(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.action_bar_default_v2, this);
        leftTextButton = (Button) rootView.findViewById(R.id.btn_left_text);
        leftImageButton = (ImageButton) rootView.findViewById(R.id.btn_left_image);
        rightTextButton = (Button) rootView.findViewById(R.id.btn_right_text);
        rightImageButton = (ImageButton) rootView.findViewById(R.id.btn_right_image);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        MXTypefaceUtils.applyBoldFont(context, titleView);
        // One line with horizontal scrolling and an end ellipsis keeps a long title on a single
        // line and cuts it with an ellipsis.
        titleView.setHorizontallyScrolling(true);
        titleView.setLines(1);
        leftSwitcher = (ViewSwitcher) rootView.findViewById(R.id.vs_left);
        rightFlipper = (ViewFlipper) rootView.findViewById(R.id.vs_right);
        logoView = (ImageView) rootView.findViewById(R.id.iv_logo);
        headerView = rootView.findViewById(R.id.action_bar_header);
        // The header takes the nav background colour whether or not nav customization is enabled.
        headerView.setBackgroundColor(OrgBranding.getInstance().getNavBgColor());
        if(OrgBranding.getInstance().isNavCustomizeEnabled()) {
            leftTextButton.setTextColor(OrgBranding.getInstance().getNavFgColor());
            leftImageButton.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
            rightTextButton.setTextColor(OrgBranding.getInstance().getNavFgColor());
            rightImageButton.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
            titleView.setTextColor(OrgBranding.getInstance().getNavFgColor());
        }else{
            leftTextButton.setTextColor(OrgBranding.getInstance().getBrandingColor());
            leftImageButton.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
            rightTextButton.setTextColor(OrgBranding.getInstance().getBrandingColor());
            rightImageButton.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
        }
        rightCustomizeContainer = (FrameLayout) rootView.findViewById(R.id.right_customize_view_container);
    }

    public void setHeight(int height) {
        // A height of 0 is ignored and the current height stays. Other values are written into the
        // existing layout params without calling setLayoutParams, so they take effect on the next
        // layout pass.
        if (0 != height) {
            ViewGroup.LayoutParams param = getLayoutParams();
            param.height = height;
        }
    }

    /**
     * The logo and the title exclude each other: showing the logo hides the title, and both
     * setTitle overloads do the reverse.
     */
    public void setTitleImage(int resourceID) {
        logoView.setImageResource(resourceID);
        logoView.setVisibility(VISIBLE);
        titleView.setVisibility(GONE);
    }

    public void setHeaderbarBackgroundColor(int color) {
        headerView.setBackgroundColor(color);
    }

    public void setRightImageButtonPadding(int padding) {
        rightImageButton.setPadding(padding, padding, padding, padding);
    }

    /**
     * Disabled text here uses mxCommon4, while updateRightButtonEnabled uses mxCommon5. Enabled
     * text follows the same branding rule as initViews.
     */
    public void setRightButtonTextEnable(boolean enable) {
        if (rightTextButton != null) {
            rightTextButton.setEnabled(enable);
            if (enable) {
                if(OrgBranding.getInstance().isNavCustomizeEnabled()) {
                    rightTextButton.setTextColor(OrgBranding.getInstance().getNavFgColor());
                }else{
                    rightTextButton.setTextColor(OrgBranding.getInstance().getBrandingColor());
                }
            } else {
                rightTextButton.setTextColor(getResources().getColor(R.color.mxCommon4));
            }
        }
    }

    public void setTitle(int resourceId) {
        titleView.setText(resourceId);
        titleView.setVisibility(VISIBLE);
        logoView.setVisibility(GONE);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitle(CharSequence charSequence) {
        // If both sides were hidden with INVISIBLE, they are switched to GONE so they stop taking
        // up space in the layout.
        if (leftSwitcher.getVisibility() == View.INVISIBLE && rightFlipper.getVisibility() == View.INVISIBLE) {
            leftSwitcher.setVisibility(View.GONE);
            rightFlipper.setVisibility(View.GONE);
        }
        titleView.setText(charSequence);
        titleView.setVisibility(VISIBLE);
        logoView.setVisibility(GONE);
    }

    /**
     * Resets any chevron state so a button that was set up as a chevron shows as plain text again.
     * It then displays child 0 of the left switcher.
     */
    public final void setLeftButtonText(int resourceId, Object tag) {
        leftTextButton.setTypeface(null, Typeface.NORMAL);
        leftChevronShown = false;
        leftTextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        leftTextButton.setText(resourceId);
        leftTextButton.setTag(tag);

        leftSwitcher.setVisibility(VISIBLE);
        leftSwitcher.setDisplayedChild(0);
    }

    /**
     * INVISIBLE keeps the slot's space. setTitle(CharSequence) turns it into GONE only when the
     * right flipper is also invisible.
     */
    public final void hideLeftButton() {
        leftChevronShown = false;
        leftSwitcher.setVisibility(INVISIBLE);
    }

    public final void updateRightButtonEnabled(boolean enabled) {
        rightTextButton.setEnabled(enabled);
        if (!enabled) {
            rightTextButton.setTextColor(getContext().getColor(R.color.mxCommon5));
        } else {
            boolean isNavCustomizeEnabled = OrgBranding.getInstance().isNavCustomizeEnabled();
            if (isNavCustomizeEnabled) {
                rightTextButton.setTextColor(OrgBranding.getInstance().getNavFgColor());
            } else {
                rightTextButton.setTextColor(OrgBranding.getInstance().getBrandingColor());
            }
        }
    }

    public final void setLeftChevronButton(int resourceId, Object tag) {
        leftChevronShown = true;
        // The chevron drawable gets the same colour filter rule as the other buttons.
        Drawable drawable = getContext().getDrawable(R.drawable.ic_chevron_left);
        if (OrgBranding.getInstance().isNavCustomizeEnabled()) {
            drawable.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
        } else {
            drawable.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
        }
        leftTextButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // A resource id of 0 or below gives a chevron with empty text.
        if (resourceId > 0) {
            leftTextButton.setText(resourceId);
            leftTextButton.setCompoundDrawablePadding(UIDevice.dip2px(getContext(), 0));
        } else {
            leftTextButton.setText("");
        }
        leftTextButton.setTag(tag);

        leftSwitcher.setVisibility(VISIBLE);
        leftSwitcher.setDisplayedChild(0);
    }

    public final void setRightButtonText(int resourceId, Object tag) {
        rightTextButton.setTypeface(null, Typeface.NORMAL);
        rightTextButton.setText(resourceId);
        rightTextButton.setTag(tag);

        rightFlipper.setVisibility(VISIBLE);
        rightFlipper.setDisplayedChild(0);
    }

    /**
     * The bold variant clears the tag, so a click on it carries no tag to tell it apart from other
     * buttons.
     */
    public final void setRightButtonBoldText(int resourceId) {
        rightTextButton.setTypeface(null, Typeface.BOLD);
        rightTextButton.setText(resourceId);
        rightTextButton.setTag(null);

        rightFlipper.setVisibility(VISIBLE);
        rightFlipper.setDisplayedChild(0);
    }

    /**
     * Index 2 is selected even when the flipper is being hidden, and setRightCustomizeLayout
     * relies on this. If the flipper has fewer than three children, setDisplayedChild wraps to
     * child 0.
     */
    public final void setRightFlipperVisible(boolean visible) {
        rightFlipper.setVisibility(visible ? VISIBLE : INVISIBLE);
        rightFlipper.setDisplayedChild(2);
    }

    public void setLeftButtonTextColor(int color) {
        if (leftTextButton != null) {
            leftTextButton.setTextColor(color);
        }
    }

    public void setRightButtonTextColor(int color) {
        if (rightTextButton != null) {
            rightTextButton.setTextColor(color);
        }
    }

    /**
     * A null configuration leaves the bar unchanged; any other configuration applies itself to
     * this bar.
     */
    public void setActionBarConfiguration(SimpleBarConfiguration configuration) {
        if (configuration == null) {
            return;
        }
        configuration.configure(this);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The same listener goes to the bar and its five child views. Handlers tell clicks apart
        // by the view passed in or by the tag the button setters stored.
        super.setOnClickListener(listener);
        leftTextButton.setOnClickListener(listener);
        leftImageButton.setOnClickListener(listener);
        rightTextButton.setOnClickListener(listener);
        rightImageButton.setOnClickListener(listener);
        titleView.setOnClickListener(listener);
    }

    public void setRightCustomizeLayout(View view) {

        // A null view returns early, so any custom view added earlier stays in place.
        if (rightCustomizeContainer == null || view == null) {
            return;
        }
        // Any earlier custom view is replaced, and then the flipper is made visible at index 2.
        rightCustomizeContainer.removeAllViews();
        rightCustomizeContainer.addView(view);
        setRightFlipperVisible(true);
    }
}
