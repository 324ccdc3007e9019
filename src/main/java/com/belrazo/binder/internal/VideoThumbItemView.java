/*
 * Thumbnail tile for one video participant. A vertical LinearLayout holds a FrameLayout containing
 * the video surface, minimize and expand buttons in the top corners, and a name label at the
 * bottom. Sizes are pixel values scaled by IMXAVConfig.MX_DENSITY. The static getters return the
 * compact set while MeetFloatManager reports floating and the normal set otherwise, and the 1On1
 * variants use a portrait frame. setRoster feeds participant data in, refreshing the label,
 * presenter icon, selected state and progress-bar order.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.video.main.MXVideoThumbItem$OnVideoThumbItemListener;
import com.belrazo.binder.ui.meet.video.main.MXVideoSurfaceContainerView$OnSurfaceContainerViewListener;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.meet.video.main.MXVideoThumbItem;
import com.belrazo.mxvideo.IMXAVConfig;

import java.util.Objects;

public class VideoThumbItemView extends LinearLayout implements
        MXVideoSurfaceContainerView$OnSurfaceContainerViewListener {

    /**
     * Normal frame is 160 by 90 scaled units, which is 16:9; with MX_DENSITY of 2 it is 320 by 180
     * pixels.
     */
    public static final int normalFrameWidth = Math.round(160.0F * IMXAVConfig.MX_DENSITY);
    public static final int normalFrameHeight = Math.round(90.0F * IMXAVConfig.MX_DENSITY);
    /**
     * The one-on-one frame is portrait, 96 by 150 units.
     */
    public static final int normalFrameWidth1On1 = Math.round(96.0F * IMXAVConfig.MX_DENSITY);
    public static final int normalFrameHeight1On1 = Math.round(150.0F * IMXAVConfig.MX_DENSITY);
    /**
     * Added twice to each item height, once on each side of the frame.
     */
    public static final int borderWidth = Math.round(1.0F * IMXAVConfig.MX_DENSITY);
    /**
     * Added on both sides of the frame for the non-floating item width, and also indents the name
     * label.
     */
    public static final int horizontalPadding = Math.round(5.0F * IMXAVConfig.MX_DENSITY);
    /**
     * Read from a dimension resource rather than scaled by MX_DENSITY here.
     */
    public static final int textNameMargin =
            ApplicationDelegate.getDimen(R.dimen.video_text_name_margin);

    /**
     * Compact sizes used while floating: 48 by 27 units, still 16:9, and 45 by 80 for one-on-one.
     */
    public static final int expandedFrameWidth = Math.round(48.0F * IMXAVConfig.MX_DENSITY);
    public static final int expandedFrameHeight = Math.round(27.0F * IMXAVConfig.MX_DENSITY);
    public static final int expandedFrameWidth1On1 = Math.round(45.0F * IMXAVConfig.MX_DENSITY);
    public static final int expandedFrameHeight1On1 = Math.round(80.0F * IMXAVConfig.MX_DENSITY);
    /**
     * Replaces horizontalPadding on each side of the frame while floating.
     */
    public static final int expandedPadding = Math.round(2F * IMXAVConfig.MX_DENSITY);
    /**
     * Cached width of the collapse icon bitmap, where zero means it has not been loaded yet.
     */
    public static int collapseIconSize;
    public FrameLayout frameLayout;
    public VideoSurfaceFrameLayout surfaceView;
    public ImageView minimizeButton;
    public ImageView expandButton;
    public ParticipantNameView nameView;
    /**
     * Current participant; lastRoster holds the one it replaced.
     */
    public VideoRoster roster;
    public VideoRoster lastRoster;

    public MXVideoThumbItem$OnVideoThumbItemListener videoThumbItemListener;

    public VideoThumbItemView(Context context) {
        super(context);
        init();
    }

    /**
     * Loads the collapse drawable only on first use and caches its bitmap width. The drawable must
     * be a BitmapDrawable, or the cast throws.
     */
    private static int getCollapseIconSize() {
        if (collapseIconSize == 0) {
            BitmapDrawable btnCollapse =
                    (BitmapDrawable) ApplicationDelegate.getDrawable(R.drawable.video_thumbs_collapse);
            collapseIconSize = btnCollapse.getBitmap().getWidth();
        }
        return collapseIconSize;
    }

    /**
     * Returns the standard height of video layout item in pixels.
     */
    public static int getItemViewHeight() {
        int iconSize = getCollapseIconSize();
        int itemHeight;
        // Non-floating height adds half the collapse icon as extra room above the bottom-aligned
        // frame. For example, a frame of 180, a border of 2 and an icon of 40 give 180 + 4 + 20 =
        // 204 pixels. Floating drops the icon term.
        if (MeetFloatManager.getInstance().floating) {
            itemHeight = getVideoFrameHeight() + borderWidth * 2;
        } else {
            itemHeight = getVideoFrameHeight() + borderWidth * 2 + iconSize / 2;
        }
        return itemHeight;
    }

    /**
     * Returns the standard height of video layout item in pixels.
     */
    public static int getItemViewHeight1On1() {
        int iconSize = getCollapseIconSize();
        int itemHeight;
        // Same rule as getItemViewHeight, applied to the portrait one-on-one frame.
        if (MeetFloatManager.getInstance().floating) {
            itemHeight = getVideoFrameHeight1On1() + borderWidth * 2;
        } else {
            itemHeight = getVideoFrameHeight1On1() + borderWidth * 2 + iconSize / 2;
        }
        return itemHeight;
    }

    /**
     * Returns the standard width of video layout item in pixels.
     */
    public static int getItemViewWidth() {
        int itemWidth;
        // Adds padding on both sides of the frame. With MX_DENSITY of 2, the normal width is 320 +
        // 2 × 10 = 340 pixels.
        if (MeetFloatManager.getInstance().floating) {
            itemWidth = getVideoFrameWidth() + expandedPadding * 2;
        } else {
            itemWidth = getVideoFrameWidth() + horizontalPadding * 2;
        }
        return itemWidth;
    }

    /**
     * Returns the standard width of video layout item in pixels.
     */
    public static int getItemViewWidth1On1() {
        int itemWidth;
        if (MeetFloatManager.getInstance().floating) {
            itemWidth = getVideoFrameWidth1On1() + expandedPadding * 2;
        } else {
            itemWidth = getVideoFrameWidth1On1() + horizontalPadding * 2;
        }
        return itemWidth;
    }

    /**
     * Returns the standard height of thumb video frame in pixels.
     */
    public static int getVideoFrameHeight() {
        int frameHeight;
        // The floating flag is read on every call. init applies these sizes once at construction,
        // and onMeasure re-reads only the item width.
        if (MeetFloatManager.getInstance().floating) {
            frameHeight = expandedFrameHeight;
        } else {
            frameHeight = normalFrameHeight;
        }
        return frameHeight;
    }

    /**
     * Returns the standard height of thumb video frame in pixels.
     */
    public static int getVideoFrameHeight1On1() {
        int frameHeight;
        if (MeetFloatManager.getInstance().floating) {
            frameHeight = expandedFrameHeight1On1;
        } else {
            frameHeight = normalFrameHeight1On1;
        }
        return frameHeight;
    }

    /**
     * Returns the standard width of thumb video frame in pixels.
     */
    public static int getVideoFrameWidth() {
        int frameWidth;
        if (MeetFloatManager.getInstance().floating) {
            frameWidth = expandedFrameWidth;
        } else {
            frameWidth = normalFrameWidth;
        }
        return frameWidth;
    }

    /**
     * Returns the standard width of thumb video frame in pixels.
     */
    public static int getVideoFrameWidth1On1() {
        int frameWidth;
        if (MeetFloatManager.getInstance().floating) {
            frameWidth = expandedFrameWidth1On1;
        } else {
            frameWidth = normalFrameWidth1On1;
        }
        return frameWidth;
    }

    /**
     * Builds the expand button once, and a repeat call returns at once. frameLayout must already
     * exist. The button starts invisible at top-left, with an ExpandClickListener bound to this
     * view, until showExpandButton reveals it.
     */
    public final void initExpandButton() {

        if (expandButton != null)
            return;
        FrameLayout.LayoutParams expandBtnParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        //init expand button
        if (expandButton == null) {
            expandButton = new ImageView(getContext());
            expandButton.setId(R.IdResources.iv_video_expand);
        }
        expandButton.setImageResource(R.drawable.video_thumbs_expand);
        // Adding a view that already has a parent throws, so indexOfChild checks first.
        if (frameLayout.indexOfChild(expandButton) == -1) {
            frameLayout.addView(expandButton);
        }
        expandBtnParams.gravity = Gravity.TOP | Gravity.LEFT;
        expandButton.setLayoutParams(expandBtnParams);
        expandButton.setVisibility(INVISIBLE);
        expandButton.setOnClickListener(new ExpandClickListener(this));
    }

    /**
     * Mirror of initExpandButton for the minimize button at top-right, wired to
     * MinimizeClickListener. It also starts invisible and needs frameLayout set.
     */
    public final void initMinimizeButton() {
        if (minimizeButton != null)
            return;
        FrameLayout.LayoutParams minBtnLayoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        minBtnLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        //init minimize button
        if (minimizeButton == null) {
            minimizeButton = new ImageView(getContext());
            minimizeButton.setId(R.IdResources.iv_video_minimize);
        }
        minimizeButton.setImageResource(R.drawable.video_thumbs_minimize);
        if (frameLayout.indexOfChild(minimizeButton) == -1) {
            frameLayout.addView(minimizeButton);
        }
        minimizeButton.setLayoutParams(minBtnLayoutParams);
        minimizeButton.setVisibility(INVISIBLE);
        minimizeButton.setOnClickListener(new MinimizeClickListener(this));
    }

    /**
     * Builds children in draw order: the item-sized FrameLayout, then the surface at bottom
     * centre, then the buttons and the label. Later FrameLayout children draw over earlier ones,
     * so the buttons and label overlay the video.
     */
    public void init() {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(Color.TRANSPARENT);
        frameLayout = new FrameLayout(getContext());
        LayoutParams linearLayoutParams =
                new LayoutParams(VideoThumbItemView.getItemViewWidth(),
                        VideoThumbItemView.getItemViewHeight());
        addView(frameLayout);
        frameLayout.setLayoutParams(linearLayoutParams);

        surfaceView = new VideoSurfaceFrameLayout(getContext(), this);
        FrameLayout.LayoutParams finalFrameParams =
                new FrameLayout.LayoutParams(VideoThumbItemView.getVideoFrameWidth(),
                        VideoThumbItemView.getVideoFrameHeight());
        finalFrameParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        frameLayout.addView(surfaceView);
        surfaceView.setLayoutParams(finalFrameParams);
        //Minimize Button
        initMinimizeButton();
        //Expand Button
        initExpandButton();
        //Member Name Text
        nameView = new ParticipantNameView(getContext());
        FrameLayout.LayoutParams txtLayoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        frameLayout.addView(nameView);
        txtLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        // The label's left margin is the horizontal padding plus its own margin, which keeps it
        // inside the frame rather than at the item edge.
        txtLayoutParams.setMargins(horizontalPadding + textNameMargin, 0, 0, textNameMargin);
        nameView.setLayoutParams(txtLayoutParams);
    }

    /**
     * Restores the expand image and shows the button; does nothing before initExpandButton has
     * created it.
     */
    public final void showExpandButton() {
        Objects.toString(expandButton);
        if (expandButton != null) {
            expandButton.setImageResource(R.drawable.video_thumbs_expand);
            expandButton.setVisibility(VISIBLE);
        }
    }

    public VideoRoster getLastRoster() {
        return lastRoster;
    }

    public VideoRoster getRoster() {
        return roster;
    }

    public VideoSurfaceContainer getSurfaceContainer() {
        if (surfaceView != null) {
            return surfaceView.getSurfaceContainer();
        }
        return null;
    }

    @Override
    public final void onRenderViewAttached(ViewGroup parent) {

    }

    @Override
    public final void onRenderViewDeattched() {

    }

    /**
     * Width is forced EXACTLY to getItemViewWidth whatever the parent offers, while the height
     * spec is passed through unchanged.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = getItemViewWidth();
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                heightMeasureSpec);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        //consume touches that land on the visible minimize or expand button
        Rect rect = new Rect();
        // Only visible buttons are tested. A touch within one returns true and claims the event,
        // and any other touch returns false and passes on. Both buttons must exist, which init
        // guarantees.
        if (minimizeButton.getVisibility() == View.VISIBLE) {
            rect.set(minimizeButton.getLeft(),
                    minimizeButton.getTop(),
                    minimizeButton.getRight(),
                    minimizeButton.getBottom());
            if (rect.contains((int) event.getX(), (int) event.getY())) {
                return true;
            }
        }
        if (expandButton.getVisibility() == View.VISIBLE) {
            rect.set(expandButton.getLeft(),
                    expandButton.getTop(),
                    expandButton.getRight(),
                    expandButton.getBottom());
            if (rect.contains((int) event.getX(), (int) event.getY())) {
                return true;
            }
        }
        return false;
    }

    public void setOnVideoThumbItemListener(MXVideoThumbItem$OnVideoThumbItemListener listener) {
        this.videoThumbItemListener = listener;
    }

    /**
     * A null item is ignored and leaves both roster fields unchanged. Otherwise the previous
     * roster shifts into lastRoster, and the rest of the tile is refreshed from the new item.
     */
    public void setRoster(VideoRoster item) {
        if (item == null) {
            return;
        }
        lastRoster = roster;
        roster = item;
        // set name
        nameView.nameText.setText(roster.name);
        View presenterIcon = nameView.presenterIcon;
        if (roster.presenter) {
            presenterIcon.setVisibility(VISIBLE);
        } else {
            presenterIcon.setVisibility(GONE);
        }

        // update compose icon or aspect ratio
        if (expandButton != null && expandButton.getVisibility() == VISIBLE
                && minimizeButton != null && minimizeButton.getVisibility() == VISIBLE) {
            // Reached only when both buttons are visible, and then the tile is selected whatever
            // the audio state. Otherwise selection follows audioEnabled, so a muted participant
            // with hidden buttons is unselected.
            setSelected(true);
        } else {
            setSelected(roster.audioEnabled);
        }
        // A blocked participant raises and shows the progress bar, and any other participant hides
        // it.
        updateSurfaceViewOrder(item.blocked);
    }

    /**
     * Returns early when there is no surface container or progress bar. When onTop is false the
     * bar is only hidden, and its place among the children is left as it is.
     */
    public final void updateSurfaceViewOrder(boolean onTop) {
        if (surfaceView == null || surfaceView.getSurfaceContainer() == null) {
            return;
        }

        final VideoSurfaceContainer surfaceContainer = surfaceView.getSurfaceContainer();
        final View progressView = surfaceContainer.progressBar;
        if (progressView == null) {
            return;
        }
        if (onTop) {
            // re-add the progress view so it is drawn above the other children
            surfaceContainer.removeView(progressView);
            surfaceContainer.addView(surfaceContainer.progressBar);
            surfaceContainer.progressBar.setVisibility(VISIBLE);
        } else {
            progressView.setVisibility(GONE);
        }
    }
}
