/*
 * Shows a bottom action sheet: a dimmed full-screen backdrop with a vertical stack of option
 * buttons and a trailing cancel button. The views are built in code and attached directly to the
 * activity window's decor view, not returned as the fragment's view. onCreateView reads
 * backgrounds, colors and spacing from the actionSheetStyle theme into a DrawableStyleHolder,
 * builds the buttons from the "other_buttons" and "cancel_button_title" arguments, then animates
 * the sheet in. onClick ends the fragment and reports the chosen id to the SelectionListener.
 * onDestroyView animates the sheet out, notifies the listener and removes the views after a delay.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;

public class ActionSheetFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {

    public ViewGroup decorView;
    /**
     * Filled in onCreateView before any button is built; every button background, text color and
     * spacing is read from here.
     */
    public DrawableStyleHolder style;
    public FrameLayout rootLayout;
    public LinearLayout buttonContainer;
    public View backgroundView;
    /**
     * Optional; every call through it is null-checked.
     */
    public SelectionListener listener;
    /**
     * Guards the pop-and-remove in onClick: the flag is set before the back stack is touched, so a
     * second click cannot pop again.
     */
    public boolean dismissing = true;

    @Override
    public final void onClick(View view) {
        // Arguments must be set. A backdrop click counts only when "cancelable_ontouchoutside" is
        // true; clicks on any button always pass.
        if (view.getId() != R.id.BG_VIEW_ID || this.getArguments().getBoolean("cancelable_ontouchoutside")) {
            if (!this.dismissing) {
                this.dismissing = true;
                this.getFragmentManager().popBackStack();
                this.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }

            // Cancel and backdrop clicks only dismiss; any other id is a chosen option and goes to
            // the listener after dismissal has started.
            if (view.getId() != R.id.CANCEL_BUTTON_ID && view.getId() != R.id.BG_VIEW_ID && this.listener != null) {
                this.listener.onItemSelected(view.getId());
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides the soft keyboard first so it does not cover the sheet that slides up from the
        // bottom.
        InputMethodManager inputManager = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            View currentFocus = this.getActivity().getCurrentFocus();
            if (currentFocus != null) {
                inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }

        // Each theme attribute that is present overrides the holder's value; where one is missing,
        // the holder's existing drawable or size stays as the fallback.
        DrawableStyleHolder holder = new DrawableStyleHolder(this.getActivity());
        TypedArray attrs = this.getActivity().getTheme().obtainStyledAttributes(null, R.styleable.ActionSheet,
                R.attr.actionSheetStyle, 0);
        Drawable drawable = attrs.getDrawable(R.styleable.ActionSheet_actionSheetBackground);
        if (drawable != null) {
            holder.transparentDrawable = drawable;
        }

        drawable = attrs.getDrawable(R.styleable.ActionSheet_cancelButtonBackground);
        if (drawable != null) {
            holder.blackDrawable = drawable;
        }

        drawable = attrs.getDrawable(R.styleable.ActionSheet_otherButtonTopBackground);
        if (drawable != null) {
            holder.topButtonBackground = drawable;
        }

        drawable = attrs.getDrawable(R.styleable.ActionSheet_otherButtonMiddleBackground);
        if (drawable != null) {
            holder.middleButtonBackground = drawable;
        }

        drawable = attrs.getDrawable(R.styleable.ActionSheet_otherButtonBottomBackground);
        if (drawable != null) {
            holder.bottomButtonBackground = drawable;
        }

        drawable = attrs.getDrawable(R.styleable.ActionSheet_otherButtonSingleBackground);
        if (drawable != null) {
            holder.singleButtonBackground = drawable;
        }

        // Cancel text (whiteColor) and option text (blackColor) both take the branding color, so
        // all button labels share one color.
        holder.whiteColor = OrgBranding.getInstance().getBrandingColor();
        holder.blackColor = OrgBranding.getInstance().getBrandingColor();

        // getDimension is cast to int and truncates, e.g. 12.7 px becomes 12, while
        // getDimensionPixelSize below rounds to whole pixels.
        holder.iconSizePx = (int) attrs.getDimension(R.styleable.ActionSheet_actionSheetPadding, (float) holder.iconSizePx);
        holder.strokeWidthPx = (int) attrs.getDimension(R.styleable.ActionSheet_otherButtonSpacing, (float) holder.strokeWidthPx);
        holder.paddingPx = (int) attrs.getDimension(R.styleable.ActionSheet_cancelButtonMarginTop, (float) holder.paddingPx);
        holder.textSizePx = (float) attrs.getDimensionPixelSize(R.styleable.ActionSheet_actionSheetTextSize,
                (int) holder.textSizePx);
        // The TypedArray must be recycled only after the last read; reading it after this line is
        // not allowed.
        attrs.recycle();

        this.style = holder;
        FrameLayout root = new FrameLayout(this.getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.backgroundView = new View(this.getActivity());
        this.backgroundView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Alpha 136 of 255 gives a black dim of about 53% over the activity.
        this.backgroundView.setBackgroundColor(Color.argb(136, 0, 0, 0));
        // This id is how onClick tells a backdrop tap from a button tap.
        this.backgroundView.setId(R.id.BG_VIEW_ID);
        this.backgroundView.setOnClickListener(this);
        this.buttonContainer = new LinearLayout(this.getActivity());
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchors the button stack to the bottom edge while the backdrop fills the rest of the
        // screen.
        containerParams.gravity = Gravity.BOTTOM;
        this.buttonContainer.setLayoutParams(containerParams);
        // Buttons stack top to bottom.
        this.buttonContainer.setOrientation(LinearLayout.VERTICAL);

        // Leave room for an on-screen navigation bar when the device has no hardware keys
        Context activity = this.getActivity();
        // The extra padding is added only when the device has neither a permanent menu key nor a
        // back key.
        boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        int navigationBarHeight;
        if (!hasMenuKey && !hasBackKey) {
            Resources resources = activity.getResources();
            int orientation = this.getResources().getConfiguration().orientation;
            // Masking with 15 keeps the screen-size bits of screenLayout; 3 and above is Android's
            // large size class, which uses the landscape-height dimen instead of the side-bar
            // width.
            int screenSize = activity.getResources().getConfiguration().screenLayout & 15;
            int identifier;
            if (screenSize >= 3) {
                identifier = resources.getIdentifier(orientation == 1 ?
                        "navigation_bar_height" : "navigation_bar_height_landscape", "dimen", "android");
            } else {
                identifier = resources.getIdentifier(orientation == 1 ?
                        "navigation_bar_height" : "navigation_bar_width", "dimen", "android");
            }

            // getIdentifier returns 0 when the platform has no such dimen, and the padding then
            // stays 0.
            if (identifier > 0) {
                navigationBarHeight = this.getResources().getDimensionPixelSize(identifier);
            } else {
                navigationBarHeight = 0;
            }
        } else {
            navigationBarHeight = 0;
        }

        // Bottom padding lifts both the backdrop and the buttons above the on-screen navigation
        // bar.
        root.setPadding(0, 0, 0, navigationBarHeight);
        root.addView(this.backgroundView);
        root.addView(this.buttonContainer);
        this.rootLayout = root;
        this.decorView = (ViewGroup) this.getActivity().getWindow().getDecorView();
        ArrayList items = this.getArguments().getParcelableArrayList("other_buttons");
        if (items != null) {
            for (int i = 0; i < items.size(); ++i) {
                ActionItem item = (ActionItem) items.get(i);
                // Inflated with no parent; layout params are given when each button is added to
                // the container.
                Button button = (Button) this.getActivity().getLayoutInflater().inflate(R.layout.action_sheet_button, null);
                // The item's id becomes the button id that onClick reports, so it must not equal
                // BG_VIEW_ID or CANCEL_BUTTON_ID, or the click would only dismiss.
                button.setId(item.a);
                button.setOnClickListener(this);
                Drawable background;
                // Background depends on position: with 1 item it gets the single shape; with 2,
                // top then bottom; with 4, top, middle, middle, bottom.
                if (items.size() == 1) {
                    background = this.style.singleButtonBackground;
                } else if (items.size() == 2) {
                    if (i == 0) {
                        background = this.style.topButtonBackground;
                    } else if (i == 1) {
                        background = this.style.bottomButtonBackground;
                    } else {
                        background = null;
                    }
                } else if (items.size() > 2) {
                    if (i == 0) {
                        background = this.style.topButtonBackground;
                    } else if (i == items.size() - 1) {
                        background = this.style.bottomButtonBackground;
                    } else {
                        // Other drawable types are shared by every middle button as is. After the
                        // reload, style.middleButtonBackground holds the drawable last given to a button.
                        if (this.style.middleButtonBackground instanceof StateListDrawable) {
                            // Reload so each middle button gets its own drawable state
                            TypedArray middleAttrs = this.style.context.getTheme().obtainStyledAttributes(null,
                                    R.styleable.ActionSheet, R.attr.actionSheetStyle, 0);
                            this.style.middleButtonBackground = middleAttrs.getDrawable(R.styleable.ActionSheet_otherButtonMiddleBackground);
                            middleAttrs.recycle();
                        }

                        background = this.style.middleButtonBackground;
                    }
                } else {
                    background = null;
                }

                button.setBackgroundDrawable(background);

                int titleRes = item.b;
                // A title resource greater than zero sets the text; zero or a negative value
                // leaves the button blank.
                if (titleRes > 0) {
                    button.setText(titleRes);
                } else {
                    button.setText((CharSequence) null);
                }

                button.setTextColor(this.style.blackColor);
                // Every button after the first gets a top margin of strokeWidthPx, the
                // otherButtonSpacing value, so there is a gap between buttons and none above the
                // first.
                if (i > 0) {
                    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    buttonParams.topMargin = this.style.strokeWidthPx;
                    this.buttonContainer.addView(button, buttonParams);
                } else {
                    this.buttonContainer.addView(button);
                }
            }
        }

        Button cancelButton = (Button) this.getActivity().getLayoutInflater().inflate(R.layout.action_sheet_button, null);
        // Fake bold draws the cancel label thicker with the current typeface, without needing a
        // bold font.
        cancelButton.getPaint().setFakeBoldText(true);
        cancelButton.setId(R.id.CANCEL_BUTTON_ID);
        cancelButton.setBackgroundDrawable(this.style.blackDrawable);
        cancelButton.setText(this.getArguments().getString("cancel_button_title"));
        cancelButton.setTextColor(this.style.whiteColor);
        cancelButton.setOnClickListener(this);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // paddingPx carries cancelButtonMarginTop and separates the cancel button from the options
        // above it.
        cancelParams.topMargin = this.style.paddingPx;
        this.buttonContainer.addView(cancelButton, cancelParams);
        this.buttonContainer.setBackgroundDrawable(this.style.transparentDrawable);

        // iconSizePx carries actionSheetPadding and is applied on all four sides of the container.
        this.buttonContainer
                .setPadding(this.style.iconSizePx, this.style.iconSizePx, this.style.iconSizePx, this.style.iconSizePx);
        // Attached only once the tree is complete, so the sheet appears already filled.
        this.decorView.addView(this.rootLayout);
        Animation fadeIn = new AlphaAnimation(0.0F, 1.0F);
        fadeIn.setDuration(300L);
        this.backgroundView.startAnimation(fadeIn);

        // Type 1 is relative to the view's own size: the stack slides up from one full height
        // below its place in 200 ms, while the backdrop fades in over 300 ms.
        Animation slideIn = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
        slideIn.setDuration(200L);
        this.buttonContainer.startAnimation(slideIn);
        // The sheet already lives on the decor view, so the fragment returns only what the base
        // class gives.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        // Fill-after holds the stack off-screen and the backdrop transparent when the animations
        // end, so nothing flashes back before removal.
        Animation slideOut = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, 1.0F);
        slideOut.setDuration(200L);
        slideOut.setFillAfter(true);
        this.buttonContainer.startAnimation(slideOut);

        Animation fadeOut = new AlphaAnimation(1.0F, 0.0F);
        fadeOut.setDuration(300L);
        fadeOut.setFillAfter(true);
        this.backgroundView.startAnimation(fadeOut);

        // Delayed by 300 ms, the longer of the two animations, so the runnable runs after both
        // have finished; the listener is notified at once, before that.
        this.rootLayout.postDelayed(new RemoveViewRunnable(this), 300L);
        if (this.listener != null) {
            this.listener.onDismiss();
        }

        super.onDestroyView();
    }
}
