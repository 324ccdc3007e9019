/*
 * A single tab view for a vertical tab layout that renders the tab item it holds. updateTab
 * reconciles the children with that item. A custom view supplied by the item replaces the default
 * icon and text views; otherwise those defaults are inflated on demand, styled from the owning
 * layout and filled by updateTextAndIcon. onMeasure caps the width at the layout's maximum and
 * adjusts text size or line count to fit. A click selects the tab in its layout, and a long click
 * toasts the subtitle when the title is empty.
 */
package com.belrazo.binder.internal;

import android.annotation.SuppressLint;
import android.content.Context;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.R;
import com.google.android.material.tabs.VerticalTabLayout;

public final class TabView extends LinearLayout implements View.OnLongClickListener {
    public final VerticalTabLayout tabLayout;
    @Nullable
    public VerticalTabItem tab;
    /**
     * Custom view taken from the tab item, or null while the default icon and text views are in
     * use.
     */
    public View customView;
    /**
     * Children with ids android.R.id.text1 and android.R.id.icon inside the custom view. When both
     * are missing, the custom view's contents are left exactly as supplied.
     */
    public TextView customTextView;
    public ImageView customIconView;
    /**
     * Line limit for the title. It starts at 2 and is then taken from whichever text view was last
     * bound. onMeasure applies it unless an icon is showing.
     */
    public int maxLines;
    @Nullable
    public ImageView iconView;
    @Nullable
    public TextView textView;

    /**
     * Takes its look from the owning layout: a background drawable when that resource id is
     * nonzero, and relative padding passed to setPaddingRelative in start, top, end, bottom order.
     */
    public TabView(VerticalTabLayout tabLayout, Context context) {
        super(context);
        this.maxLines = 2;
        this.tabLayout = tabLayout;
        if (tabLayout.l != 0) {
            Drawable drawable = AppCompatResources.getDrawable(context, tabLayout.l);
            this.setBackground(drawable);
        }

        this.setPaddingRelative(tabLayout.d, tabLayout.e, tabLayout.f, tabLayout.g);
        this.setGravity(Gravity.CENTER);
        this.setOrientation(VERTICAL);
        this.setClickable(true);
        // Sets a system pointer icon shown when a mouse hovers over this clickable tab.
        this.setPointerIcon(PointerIcon.getSystemIcon(this.getContext(), 1002));
    }

    /**
     * Brings the children in line with the current tab item. The fields it sets are the ones later
     * read by setSelected, onMeasure and updateTextAndIcon.
     */
    public void updateTab() {
        View custom = (this.tab != null ? this.tab.customView : null);
        if (custom != null) {
            // A view can have only one parent, so the custom view is detached from any other
            // parent before being added. If it is already a child here, it is not added again.
            ViewParent customParent = custom.getParent();
            if (customParent != this) {
                if (customParent != null) {
                    ((ViewGroup)customParent).removeView(custom);
                }

                this.addView(custom);
            }

            this.customView = custom;
            // The default views are hidden rather than removed, so they are reused if the tab
            // later drops its custom view.
            if (this.textView != null) {
                this.textView.setVisibility(View.GONE);
            }

            if (this.iconView != null) {
                this.iconView.setVisibility(View.GONE);
                this.iconView.setImageDrawable(null);
            }

            this.customTextView = custom.findViewById(android.R.id.text1);
            if (this.customTextView != null) {
                // Adopts the custom text view's own line limit.
                this.maxLines = this.customTextView.getMaxLines();
            }

            this.customIconView = custom.findViewById(android.R.id.icon);
        } else {
            // The tab has no custom view. Any custom view added earlier is removed and its inner
            // views forgotten, so the defaults below take over.
            if (this.customView != null) {
                this.removeView(this.customView);
                this.customView = null;
            }

            this.customTextView = null;
            this.customIconView = null;
        }

        if (this.customView == null) {
            if (this.iconView == null) {
                // The icon is inflated without attaching and inserted at index 0, so it sits above
                // the text in this vertical layout.
                ImageView iconView = (ImageView) LayoutInflater.from(this.getContext()).inflate(R.layout.design_layout_tab_icon, this, false);
                this.addView(iconView, 0);
                this.iconView = iconView;
            }

            if (this.textView == null) {
                TextView textView = (TextView)LayoutInflater.from(this.getContext()).inflate(R.layout.design_layout_tab_text, this, false);
                this.addView(textView);
                this.textView = textView;
                // A freshly inflated text view replaces the starting limit of 2 with its own max
                // lines.
                this.maxLines = textView.getMaxLines();
            }

            // Styling from the owning layout is reapplied on every update. A non-null color list
            // from the layout is set after the appearance, so it overrides the appearance's color.
            this.textView.setTextAppearance(this.tabLayout.h);
            if (this.tabLayout.i != null) {
                this.textView.setTextColor(this.tabLayout.i);
            }

            this.updateTextAndIcon(this.textView, this.iconView);
        } else if (this.customTextView != null || this.customIconView != null) {
            this.updateTextAndIcon(this.customTextView, this.customIconView);
        }

        boolean selected = false;
        if (this.tab != null) {
            // Throws IllegalArgumentException when the item has no layout, because the selected
            // position can only be read from it.
            if (this.tab.tabLayout == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }

            // Selected only when the layout's selected position equals this item's position. For
            // example, positions 2 and 2 select the tab, while 1 and 2 clear it.
            if (this.tab.tabLayout.getSelectedTabPosition() == this.tab.position) {
                selected = true;
            }
        }

        this.setSelected(selected);
    }

    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Reports the ActionBar.Tab class name so accessibility services present this view as a
        // tab.
        event.setClassName(ActionBar.Tab.class.getName());
    }

    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(ActionBar.Tab.class.getName());
    }

    /**
     * Toasts the subtitle near the tab. The horizontal offset starts at the tab's on-screen center
     * x. In left-to-right layout it becomes a distance from the right screen edge, to suit the END
     * gravity below. For example, a 100 px wide tab at x 400 on a 1080 px screen gives center 450
     * and offset 630.
     */
    public boolean onLongClick(View v) {
        int[] screenPos = new int[2];
        Rect displayFrame = new Rect();
        this.getLocationOnScreen(screenPos);
        this.getWindowVisibleDisplayFrame(displayFrame);
        Context context = this.getContext();
        int width = this.getWidth();
        int height = this.getHeight();
        int screenWidth = screenPos[0] + width / 2;
        if (v.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels - screenWidth;
        }

        Toast cheatSheet = Toast.makeText(context, this.tab.subtitle, Toast.LENGTH_SHORT);
        // When the tab's vertical center lies within the visible frame's height, the toast goes
        // just below the tab, with y measured from the frame's top. For example, y 300, height 80
        // and frame top 50 give 330. Otherwise it falls back to bottom-center, raised by the tab's
        // height.
        if (screenPos[1] + height / 2 < displayFrame.height()) {
            cheatSheet.setGravity(Gravity.END | Gravity.TOP, screenWidth, screenPos[1] + height - displayFrame.top);
        } else {
            cheatSheet.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, height);
        }

        cheatSheet.show();
        return true;
    }

    /**
     * Measures in up to two passes. The first uses the possibly capped width, and the second runs
     * only when the text size or line limit had to change.
     */
    @Override
    public void onMeasure(int origWidthMeasureSpec, int origHeightMeasureSpec) {
        int specWidthSize = MeasureSpec.getSize(origWidthMeasureSpec);
        int specWidthMode = MeasureSpec.getMode(origWidthMeasureSpec);
        int maxWidth = tabLayout.getTabMaxWidth();
        int widthMeasureSpec = origWidthMeasureSpec;
        // With a positive max width, an UNSPECIFIED spec or one wider than the max is replaced by
        // an AT_MOST spec using tabLayout.m. For example, max 300 replaces an EXACTLY 500 spec but
        // keeps EXACTLY 200.
        if (maxWidth > 0 && (specWidthMode == MeasureSpec.UNSPECIFIED || specWidthSize > maxWidth)) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    tabLayout.m, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, origHeightMeasureSpec);
        if (this.textView != null) {
            // The line count checked below comes from the first measure pass, so the size choice
            // reflects the width just applied.
            float textSize = tabLayout.j;
            int maxLines = this.maxLines;
            if (this.iconView != null && this.iconView.getVisibility() == View.VISIBLE) {
                // If the icon view is being displayed, we limit the text to 1 line
                maxLines = 1;
            } else if (this.textView != null && this.textView.getLineCount() > 1) {
                // Otherwise when we have text which wraps we reduce the text size
                textSize = tabLayout.k;
            }

            final float curTextSize = this.textView.getTextSize();
            final int curLineCount = this.textView.getLineCount();
            final int curMaxLines = this.textView.getMaxLines();

            // When both values already match, nothing is changed and the second measure pass is
            // skipped.
            if (textSize != curTextSize || (curMaxLines >= 0 && maxLines != curMaxLines)) {
                // We've got a new text size and/or max lines...
                boolean updateTextView = true;

                // When tabLayout.r equals 1, growing single-line text is checked against the width
                // left after padding. The text view keeps its old values when no Layout exists yet
                // or the scaled first line would not fit. For example, 12 px text 180 px wide
                // growing to 14 px scales to 210 px, which is skipped if only 200 px remain.
                if (tabLayout.r == 1 && textSize > curTextSize && curLineCount == 1) {
                    // When a single line grows, skip the update if the larger text would not fit
                    final Layout layout = this.textView.getLayout();
                    if (layout == null || textSize / layout.getPaint().getTextSize() * layout.getLineWidth(0)
                            > getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) {
                        updateTextView = false;
                    }
                }

                if (updateTextView) {
                    this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    this.textView.setMaxLines(maxLines);
                    // Measures again so the new text size and line limit show up in this view's
                    // measured size.
                    super.onMeasure(widthMeasureSpec, origHeightMeasureSpec);
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean performClick() {
        // The base click runs first so any click listener fires. The click sound is played here
        // only when no listener handled the click, because the base call already plays it when a
        // listener runs.
        boolean handled = super.performClick();

        if (this.tab != null) {
            if (!handled) {
                this.playSoundEffect(SoundEffectConstants.CLICK);
            }
            VerticalTabItem tab = this.tab;
            if (tab.tabLayout == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            // select this tab in its layout
            tab.tabLayout.i(tab, true);
            // Whenever a tab item is present, the click counts as consumed, even if no listener
            // handled it.
            return true;
        } else {
            return handled;
        }
    }

    /**
     * Passes the selected state down to every child this view manages, so children styled by
     * selected state follow the tab.
     */
    @Override
    public void setSelected(final boolean selected) {
        super.setSelected(selected);

        if (this.textView != null) {
            this.textView.setSelected(selected);
        }

        if (this.iconView != null) {
            this.iconView.setSelected(selected);
        }

        if (this.customView != null) {
            this.customView.setSelected(selected);
        }
    }

    /**
     * Fills the given views from the tab item: the icon drawable, the title as text, and the
     * subtitle as content description on both. A null view is skipped, and a null item clears both
     * views.
     */
    public void updateTextAndIcon(@Nullable final TextView textView,
                                  @Nullable final ImageView iconView) {
        final Drawable icon = tab != null ? tab.icon : null;
        final CharSequence text = tab == null ? null : tab.title;
        final CharSequence contentDesc = tab == null ? null : tab.subtitle;

        if (iconView != null) {
            if (icon != null) {
                iconView.setImageDrawable(icon);
                iconView.setVisibility(VISIBLE);
                // Content makes the whole tab visible again. Nothing in this method ever hides the
                // tab view itself.
                this.setVisibility(VISIBLE);
            } else {
                iconView.setVisibility(GONE);
                // The drawable is cleared as well as hidden, so a previous icon is no longer held.
                iconView.setImageDrawable(null);
            }

            iconView.setContentDescription(contentDesc);
        }

        final boolean hasText = !TextUtils.isEmpty(text);
        if (textView != null) {
            if (hasText) {
                textView.setText(text);
                textView.setVisibility(VISIBLE);
                this.setVisibility(VISIBLE);
            } else {
                textView.setVisibility(GONE);
                textView.setText(null);
            }

            textView.setContentDescription(contentDesc);
        }

        // The long-click toast is wired only when the title is empty but a subtitle exists. An
        // icon-only tab with a subtitle gets it, while a titled tab does not.
        // setOnLongClickListener also makes the view long-clickable.
        if (hasText || TextUtils.isEmpty(contentDesc)) {
            setOnLongClickListener(null);
            setLongClickable(false);
        } else {
            // Show toast if text is hidden
            setOnLongClickListener(this);
        }
    }
}
