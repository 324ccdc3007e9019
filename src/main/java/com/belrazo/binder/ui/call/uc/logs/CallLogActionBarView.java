/*
 * Builds the call log screen's action bar by inflating a layout into this LinearLayout and keeping
 * references to its title, left and right buttons, right progress bar, voicemail button and badge.
 * Both constructors run bindViews, so every field is set before any other method is used. The left
 * slot holds a text button or an image button, and the right slot also holds a progress bar. Each
 * show method makes one child visible and hides the others. Colors come from the org branding
 * settings when the views are bound.
 */
package com.belrazo.binder.ui.call.uc.logs;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.MXTypefaceUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.BadgeView;

public class CallLogActionBarView extends LinearLayout {

    public TextView titleText;

    public Button leftTextButton;
    public ImageButton leftImageButton;
    public Button rightTextButton;
    public ImageButton rightImageButton;
    public ImageButton voiceMailButton;
    public ProgressBar rightProgressBar;
    public BadgeView badgeView;
    /**
     * Oval drawn in the danger color and set as the badge indicator's background; it is created
     * once and reused if bindViews runs again.
     */
    public ShapeDrawable badgeDrawable;
    public View badgeIndicator;

    public View actionBarView;

    /**
     * Wrappers around the left and right slots, so hiding one hides the whole slot whichever
     * button inside it is visible.
     */
    public View leftContainer, rightContainer;

    public CallLogActionBarView(Context context) {
        super(context);
        bindViews(context);
    }

    public CallLogActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews(context);
    }

    /**
     * Being final, it cannot be overridden, so the constructor call never reaches subclass code.
     * Each call inflates the layout into this view again, so it should run once per instance.
     */
    public final void bindViews(Context context) {
        // Inflating with this as the root attaches the layout's views to this LinearLayout and
        // returns it, so actionBarView is the bar itself.
        actionBarView = LayoutInflater.from(context).inflate(R.layout.calllog_action_bar, this);

        leftTextButton = (Button) actionBarView.findViewById(R.IdResources.btn_left_text);
        rightTextButton = (Button) actionBarView.findViewById(R.IdResources.btn_right_text);
        leftImageButton = (ImageButton) actionBarView.findViewById(R.IdResources.btn_left_image);
        rightImageButton = (ImageButton) actionBarView.findViewById(R.IdResources.btn_right_image);
        voiceMailButton = (ImageButton) actionBarView.findViewById(R.IdResources.btn_voice_mail);
        badgeView = (BadgeView) actionBarView.findViewById(R.IdResources.tv_badge);
        badgeIndicator = actionBarView.findViewById(R.IdResources.badge_indicator);

        int failedColor = ApplicationDelegate.getColor(R.color.mxColorDanger);
        // The field starts null, so this runs on the first call only; later calls keep the
        // existing drawable and its color.
        if (badgeDrawable == null) {
            OvalShape shape = new OvalShape();
            badgeDrawable = new ShapeDrawable(shape);
            // 9 dp is converted to pixels so the dot keeps the same physical size across screen
            // densities.
            int size = UIDevice.dip2px(getContext(), 9.0F);
            badgeDrawable.setIntrinsicWidth(size);
            badgeDrawable.setIntrinsicHeight(size);
            badgeDrawable.getPaint().setColor(failedColor);
        }
        badgeIndicator.setBackgroundDrawable(badgeDrawable);

        rightProgressBar = (ProgressBar) actionBarView.findViewById(R.IdResources.btn_right_progressbar);

        leftContainer = actionBarView.findViewById(R.IdResources.view_left);
        rightContainer = actionBarView.findViewById(R.IdResources.view_right);

        titleText = (TextView) actionBarView.findViewById(R.IdResources.tv_title);
        // Ellipsize END, horizontal scrolling and a single line together keep a long title on one
        // line, cut with a trailing ellipsis instead of wrapping.
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        MXTypefaceUtils.applyBoldFont(context, titleText);
        titleText.setHorizontallyScrolling(true);
        titleText.setLines(1);

        /* set header to branding navigation background color */
        View actionBarHeader = actionBarView.findViewById(R.IdResources.action_bar_header);
        actionBarHeader.setBackgroundColor(OrgBranding.getInstance().getNavBgColor());

        // With customization on, the navigation foreground color tints both text buttons, both
        // image buttons and the title. Otherwise the branding color tints the four buttons and the
        // title keeps its layout color. The voicemail button is tinted in neither case.
        boolean shouldCustomizeNav = OrgBranding.getInstance().isNavCustomizeEnabled();
        //set navigator item text color
        if (shouldCustomizeNav) {
            leftTextButton.setTextColor(OrgBranding.getInstance().getNavFgColor());
            rightTextButton.setTextColor(OrgBranding.getInstance().getNavFgColor());
            leftImageButton.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
            rightImageButton.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
            titleText.setTextColor(OrgBranding.getInstance().getNavFgColor());
        } else {
            leftTextButton.setTextColor(OrgBranding.getInstance().getBrandingColor());
            rightTextButton.setTextColor(OrgBranding.getInstance().getBrandingColor());
            rightImageButton.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
            leftImageButton.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
        }
    }

    public void hideLeftButton() {
        // INVISIBLE keeps the slot's space, so the rest of the bar does not shift; showLeftButton
        // reverses it.
        leftContainer.setVisibility(INVISIBLE);
    }

    public void hideRightButton() {
        rightContainer.setVisibility(INVISIBLE);
    }

    public void hideRightProgressBar() {
        rightProgressBar.setVisibility(GONE);
    }

    /**
     * One listener serves the bar itself and five buttons, and the handler tells them apart by
     * view id, as CallLogsFragment.onClick does. The progress bar and title get no listener.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        leftTextButton.setOnClickListener(l);
        leftImageButton.setOnClickListener(l);
        rightTextButton.setOnClickListener(l);
        rightImageButton.setOnClickListener(l);
        voiceMailButton.setOnClickListener(l);
    }

    public void setTitle(int resource) {
        titleText.setText(resource);
        titleText.setVisibility(VISIBLE);
    }

    public void setTitle(CharSequence text) {
        titleText.setText(text);
        titleText.setVisibility(VISIBLE);
    }

    public void setTitleTextColor(int color) {
        titleText.setTextColor(color);
    }

    /**
     * A count of 0 or above 9 clears the text and shows the indicator dot. Any other value,
     * including a negative one, goes to the badge count and hides the dot. For example, 3 shows
     * the number and 12 shows only the dot. showVoiceMailButton also sets the dot's visibility, so
     * whichever of the two runs last decides it.
     */
    public void setVoiceMailBadge(int unreadCount) {
        if (unreadCount > 9 || unreadCount == 0) {
            badgeView.setText("");
            badgeIndicator.setVisibility(View.VISIBLE);
        } else {
            badgeView.setBadgeCount(unreadCount);
            badgeIndicator.setVisibility(View.GONE);
        }
    }

    public void showLeftButton() {
        leftContainer.setVisibility(VISIBLE);
    }

    /**
     * Swaps the left slot to the image button but does not touch leftContainer, so after
     * hideLeftButton the slot stays hidden until showLeftButton is called.
     */
    public void showLeftButtonAsImage(int resource) {
        leftImageButton.setImageResource(resource);
        leftImageButton.setVisibility(VISIBLE);
        leftTextButton.setVisibility(GONE);
        rightProgressBar.setVisibility(GONE);
    }

    public void showLeftButtonAsNormal(int resource) {
        // Clears the bold style, compound drawables and tag a prior use may have left, so the
        // button shows only the given text.
        leftTextButton.setTypeface(null, Typeface.NORMAL);
        leftTextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        leftTextButton.setText(resource);
        leftTextButton.setTag(null);
        leftTextButton.setVisibility(VISIBLE);
        leftImageButton.setVisibility(GONE);
    }

    /**
     * Also shows rightContainer, so the spinner appears even after hideRightButton.
     */
    public void showRightAsProgressBar() {
        rightProgressBar.setVisibility(View.VISIBLE);
        rightTextButton.setVisibility(View.GONE);
        rightImageButton.setVisibility(View.GONE);
        rightContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Delegates text, bold style and a null tag to the two-argument overload, then makes the text
     * button the only visible child of the right slot.
     */
    public void showRightButtonAsBold(int resource) {
        showRightButtonAsBold(resource, null);
        rightTextButton.setVisibility(VISIBLE);
        rightImageButton.setVisibility(GONE);
        rightProgressBar.setVisibility(GONE);
        rightContainer.setVisibility(VISIBLE);
    }

    /**
     * Changes only text, style and tag; the caller must make the text button visible, as the
     * one-argument overload does.
     */
    public void showRightButtonAsBold(int resource, Object tag) {
        rightTextButton.setTypeface(null, Typeface.BOLD);
        rightTextButton.setText(resource);
        rightTextButton.setTag(tag);
    }

    public void showRightButtonAsImage(int resId) {
        rightImageButton.setImageResource(resId);
        rightImageButton.setVisibility(VISIBLE);
        rightTextButton.setVisibility(GONE);
        rightProgressBar.setVisibility(GONE);
        rightContainer.setVisibility(VISIBLE);
    }

    public void showRightButtonAsNormal(int resource) {
        rightTextButton.setTypeface(null, Typeface.NORMAL);
        rightTextButton.setText(resource);
        rightTextButton.setTag(null);
        rightTextButton.setVisibility(VISIBLE);
        rightImageButton.setVisibility(GONE);
        rightProgressBar.setVisibility(GONE);
        rightContainer.setVisibility(VISIBLE);
    }

    /**
     * Toggles the badge text, the dot and the button together, overriding the dot state set by
     * setVoiceMailBadge.
     */
    public void showVoiceMailButton(boolean show) {
        badgeView.setVisibility(show ? View.VISIBLE : View.GONE);
        badgeIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        voiceMailButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
