/*
 * Renders one tab of a HorizontalTabLayout as a vertical, centred layout holding either built-in
 * icon and title views or the tab's custom view. updateTabViews syncs children, text, icon and
 * selected state with the current TabItem, so it must run after tab is set or changed;
 * updateTextAndIcon fills whichever text and icon views are in use. Clicking hands the tab to its
 * parent layout, and a long press on a tab with no title shows its content description in a toast.
 * onMeasure caps the width, then shrinks or limits the title text and measures again.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.PointerIcon;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.R;
import com.google.android.material.tabs.HorizontalTabLayout;

/**
 * A tab view is the view responsible for the delineation between tabs.
 */
public final class HorizontalTabView extends LinearLayout implements View.OnLongClickListener {
    /**
     * Owning layout; its background, padding, text appearance, colour, text sizes and width limits
     * are read when building and measuring this view.
     */
    public final HorizontalTabLayout tabLayout;
    /**
     * Tab currently shown; while null, clicks fall through to the plain view behaviour and
     * updateTabViews clears text, icon and selection.
     */
    public TabItem tab;
    public TextView titleView;
    public ImageView iconView;
    /**
     * The tab's custom view while it is a child here; customTextView and customIconView are its
     * text1 and icon children, when present.
     */
    public View customView;
    public TextView customTextView;
    public ImageView customIconView;

    /**
     * Line limit for the title when no icon is visible; replaced by the max lines of whichever
     * text view updateTabViews installs.
     */
    public int defaultMaxLines = 2;

    public HorizontalTabView(HorizontalTabLayout tabLayout, Context context) {
        super(context);
        this.tabLayout = tabLayout;

        // A zero resource leaves the default background in place.
        if (tabLayout.l != 0) {
            Drawable background = AppCompatResources.getDrawable(context, tabLayout.l);
            setBackground(background);
        }

        setPaddingRelative(tabLayout.d, tabLayout.e, tabLayout.f, tabLayout.g);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        setClickable(true);
        setPointerIcon(PointerIcon.getSystemIcon(this.getContext(), 1002));
    }

    @Override
    public boolean performClick() {
        // Listeners run first; the click sound is played here only when none handled the click, so
        // it is not played twice.
        final boolean handled = super.performClick();

        if (tab != null) {
            if (!handled) {
                playSoundEffect(SoundEffectConstants.CLICK);
            }
            // A tab without an owning layout is a usage error and throws; otherwise the tab is
            // passed to the parent and the click is reported as handled whatever the listeners
            // returned.
            final TabItem tab = this.tab;
            final HorizontalTabLayout parent = tab.tabLayout;
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            parent.l(tab, true);
            return true;
        } else {
            return handled;
        }
    }

    @Override
    public void setSelected(final boolean selected) {
        isSelected();

        super.setSelected(selected);

        // Pushes the state down to the children so their state-dependent colours and drawables
        // follow the tab.
        if (titleView != null) {
            titleView.setSelected(selected);
        }
        if (iconView != null) {
            iconView.setSelected(selected);
        }
        if (customView != null) {
            customView.setSelected(selected);
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Reported as an action bar tab so accessibility services treat the view as a tab.
        event.setClassName(ActionBar.Tab.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(final AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(ActionBar.Tab.class.getName());
    }

    @Override
    public boolean onLongClick(View v) {
        // Places a toast with the tab's content description relative to the tab. Example: a tab
        // 100 px wide at screen x 200 in an LTR layout on a 1080 px wide screen has its centre at
        // 250, so referenceX becomes 1080 - 250 = 830, an offset measured from the right edge, as
        // END gravity uses in LTR.
        final int[] screenPos = new int[2];
        final Rect displayFrame = new Rect();
        getLocationOnScreen(screenPos);
        getWindowVisibleDisplayFrame(displayFrame);

        final Context context = getContext();

        final int width = getWidth();
        final int height = getHeight();
        final int midy = screenPos[1] + height / 2;
        int referenceX = screenPos[0] + width / 2;
        if (v.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
            final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            referenceX = screenWidth - referenceX;
        }

        // Relies on tab being set; updateTextAndIcon installs this listener only when a tab has a
        // non-empty content description.
        Toast cheatSheet = Toast.makeText(context, tab.contentDescription,
                Toast.LENGTH_SHORT);
        // Compares the tab's vertical centre on screen with the height of the visible display
        // frame; a centre at or below it sends the toast to the bottom centre instead.
        if (midy < displayFrame.height()) {
            // Show cheat sheet above the view
            cheatSheet.setGravity(Gravity.TOP | Gravity.END, referenceX,
                    screenPos[1] + height - displayFrame.top);
        } else {
            // Show along the bottom center
            cheatSheet.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, height);
        }
        cheatSheet.show();
        return true;
    }

    @Override
    public void onMeasure(int origWidthMeasureSpec, int origHeightMeasureSpec) {
        final Layout layout;

        final int specWidthSize = MeasureSpec.getSize(origWidthMeasureSpec);
        final int specWidthMode = MeasureSpec.getMode(origWidthMeasureSpec);
        final int maxWidth = tabLayout.getTabMaxWidth();

        final int widthMeasureSpec;
        final int heightMeasureSpec = origHeightMeasureSpec;

        // Only a positive max width can cap: a spec of EXACTLY 500 with a max of 264 is replaced,
        // while one of AT_MOST 200 is kept as given.
        if (maxWidth > 0 && (specWidthMode == MeasureSpec.UNSPECIFIED || specWidthSize > maxWidth)) {
            // If we have a max width and a given spec which is either unspecified or
            // larger than the max width, update the width spec using the same mode
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(tabLayout.m, MeasureSpec.AT_MOST);
        } else {
            // Else, use the original width spec
            widthMeasureSpec = origWidthMeasureSpec;
        }

        // Now lets measure
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // We need to switch the text size based on whether the text is spanning 2 lines or not
        if (titleView != null) {
            getResources();

            // Targets before the icon and wrap checks below adjust them.
            float textSize = tabLayout.j;
            int maxLines = defaultMaxLines;

            if (iconView != null && iconView.getVisibility() == VISIBLE) {
                // If the icon view is being displayed, we limit the text to 1 line
                maxLines = 1;
            } else if (titleView != null && titleView.getLineCount() > 1) {
                // Otherwise when we have text which wraps to 2 lines, we want to use a
                // slightly smaller text size
                textSize = tabLayout.k;
            }

            // Read after the first measure pass, so the line count reflects the capped width.
            final float curTextSize = titleView.getTextSize();
            final int curLineCount = titleView.getLineCount();
            final int curMaxLines = titleView.getMaxLines();

            // A negative current max lines skips the line-limit comparison, so only a size change
            // can then trigger an update.
            if (textSize != curTextSize || (curMaxLines >= 0 && maxLines != curMaxLines)) {
                // We've got a new text size and/or max lines...

                boolean updateTextView = true;

                if (tabLayout.s == 1 && textSize > curTextSize && curLineCount == 1) {
                    // If we're in fixed mode, going up in text size and currently have 1 line
                    // then it's very easy to get into an infinite recursion.
                    // To combat that we check to see if the change in text size
                    // will cause a line count change. If so, abort the size change and stick
                    // to the smaller size.
                    layout = titleView.getLayout();
                    // Without a layout the wrap cannot be predicted, so the current size is kept.
                    if (layout == null) {
                        updateTextView = false;
                    } else {
                        // Scales the first line's width to the new size. Example: new size 16,
                        // current paint size 14, line width 140 gives 16 / 14 * 140 = 160; with
                        // 150 px available inside the padding, 160 > 150, so the update is
                        // skipped.
                        float threshold = textSize / layout.getPaint().getTextSize() * layout.getLineWidth(0);
                        if (threshold > getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) {
                            updateTextView = false;
                        }
                    }
                }

                if (updateTextView) {
                    // Applied in pixels, so the layout's stored sizes are taken as pixel values.
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    titleView.setMaxLines(maxLines);
                    // Re-measure with the new text size
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        }
    }

    /**
     * Adopts the tab's custom view when it has one, and otherwise inflates and styles the built-in
     * icon and title views once; then it refreshes text, icon and selected state.
     */
    public final void updateTabViews() {
        final TabItem tab = this.tab;
        View custom = tab != null ? tab.customView : null;
        if (custom != null) {
            final ViewParent customParent = custom.getParent();
            if (customParent != this) {
                // A view can have only one parent, so it is detached from its old parent before
                // addView, which would otherwise throw.
                if (customParent != null) {
                    ((ViewGroup) customParent).removeView(custom);
                }
                addView(custom);
            }
            this.customView = custom;
            if (titleView != null) {
                // Built-in views are hidden rather than removed, so they are reused if the custom
                // view is later cleared.
                titleView.setVisibility(GONE);
            }
            if (iconView != null) {
                iconView.setVisibility(GONE);
                iconView.setImageDrawable(null);
            }
            TextView customTextView = custom.findViewById(android.R.id.text1);
            this.customTextView = customTextView;
            if (this.customTextView != null) {
                // The custom text view's line limit becomes the default that onMeasure applies.
                this.defaultMaxLines = this.customTextView.getMaxLines();
            }
            this.customIconView = custom.findViewById(android.R.id.icon);
        } else {
            // Drops a previously adopted custom view once the tab no longer has one.
            if (this.customView != null) {
                removeView(this.customView);
                this.customView = null;
            }
            this.customTextView = null;
            this.customIconView = null;
        }

        if (tab == null || tab.customView == null) {
            // If there isn't a custom view, we'll us our own in-built layouts
            if (iconView == null) {
                ImageView iconView = (ImageView) LayoutInflater.from(getContext())
                        .inflate(R.layout.design_layout_tab_icon, this, false);
                // Icon inserted at index 0 and title appended, so the icon sits above the text in
                // this vertical layout.
                addView(iconView, 0);
                this.iconView = iconView;
            }
            if (titleView == null) {
                TextView titleView = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.design_layout_tab_text, this, false);
                addView(titleView);
                this.titleView = titleView;
                // Captured only when the title is inflated; later calls keep this value unless a
                // custom text view replaces it.
                defaultMaxLines = this.titleView.getMaxLines();
            }
            // Appearance is applied before the colour, so a non-null colour overrides the
            // appearance's text colour.
            titleView.setTextAppearance(tabLayout.h);
            final ColorStateList color = tabLayout.i;
            if (color != null) {
                titleView.setTextColor(color);
            }
            updateTextAndIcon(titleView, iconView);
        } else {
            // Else, we'll see if there is a TextView from the custom view
            if (customTextView != null || customIconView != null) {
                updateTextAndIcon(customTextView, customIconView);
            }
        }

        // Finally update our selected state
        boolean selected = false;
        // Selected only when the parent's selected position equals this tab's position; with no
        // tab the view is unselected.
        if (tab != null) {
            final HorizontalTabLayout parent = tab.tabLayout;
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            if (parent.getSelectedTabPosition() == tab.position) {
                selected = true;
            }
        }
        setSelected(selected);
    }

    /**
     * Fills the given text and icon views from the tab and hides each one whose value is missing.
     * It enables the long-press toast only for tabs with a content description but no title.
     */
    public final void updateTextAndIcon(final TextView textView,
                                        final ImageView iconView) {
        final Drawable icon = tab != null ? tab.icon: null;
        final CharSequence text = tab != null ? tab.title: null;
        final CharSequence contentDesc = tab != null ? tab.contentDescription: null;

        if (iconView != null) {
            if (icon != null) {
                iconView.setImageDrawable(icon);
                iconView.setVisibility(VISIBLE);
                // Showing either child also makes the tab view itself visible.
                setVisibility(VISIBLE);
            } else {
                iconView.setVisibility(GONE);
                iconView.setImageDrawable(null);
            }
            iconView.setContentDescription(contentDesc);
        }

        final boolean hasText = !TextUtils.isEmpty(text);

        if (textView != null) {
            if (hasText) {
                textView.setText(text);
                textView.setVisibility(VISIBLE);
                setVisibility(VISIBLE);
            } else {
                textView.setVisibility(GONE);
                textView.setText(null);
            }
            textView.setContentDescription(contentDesc);
        }

        if (!hasText && !TextUtils.isEmpty(contentDesc)) {
            // Without text, the content description is shown on long press
            setOnLongClickListener(this);
        } else {
            setOnLongClickListener(null);
            // Needed because setOnLongClickListener makes the view long-clickable even when given
            // null.
            setLongClickable(false);
        }
    }
}
