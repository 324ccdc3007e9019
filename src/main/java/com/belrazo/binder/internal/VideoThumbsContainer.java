/*
 * Frame view that holds a thumbnail list filling its whole area, with two icon buttons on top:
 * collapse at the top-left and minimize at the top-right. The list reports scrolling back to this
 * view, which hides both buttons during a scroll and shows them again afterwards. onLayout places
 * the children itself, using a square icon size measured from the minimize drawable and cached for
 * every instance. Item change and click listeners are handed straight to the inner list, while the
 * thumb item listener is only stored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.video.thumbs.MXVideoThumbsListView$OnVideoThumbsListListener;
import com.belrazo.binder.ui.meet.video.thumbs.MXVideoThumbsListView$OnItemChangedListener;
import com.belrazo.binder.ui.meet.video.main.MXVideoThumbItem$OnVideoThumbItemListener;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.meet.video.main.MXVideoThumbItem;
import com.belrazo.binder.ui.meet.video.thumbs.MXVideoThumbsListView;

public final class VideoThumbsContainer extends FrameLayout implements MXVideoThumbsListView$OnVideoThumbsListListener {
    /**
     * 0 means not yet measured. It is filled on the first layout and shared by all instances;
     * layout runs on the UI thread.
     */
    public static int minimizeIconSize;
    public final ImageView collapseButton;
    public final ImageView minimizeButton;
    public MXVideoThumbItem$OnVideoThumbItemListener thumbItemListener;
    /**
     * Created in the field initializer, which runs after super(context) and before the constructor
     * body, so the constructor can add it.
     */
    public final VideoThumbsListView thumbsListView = new VideoThumbsListView(getContext());

    @Override // android.view.ViewGroup, android.view.View
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        this.thumbsListView.layout(0, 0, width, height);
        // The bitmap width is used for both sides of each button square.
        int iconSize = getMinimizeIconSize();
        this.collapseButton.layout(0, 0, iconSize, iconSize);
        this.minimizeButton.layout(width - iconSize, 0, width, iconSize);
    }

    /**
     * The drawable must be a BitmapDrawable, or the cast throws. Resources are read only on the
     * first call.
     */
    private static int getMinimizeIconSize() {
        if (minimizeIconSize == 0) {
            Drawable drawable = ApplicationDelegate.getDrawable(R.drawable.video_thumbs_minimize);
            minimizeIconSize = ((BitmapDrawable) drawable).getBitmap().getWidth();
        }
        return minimizeIconSize;
    }

    public VideoThumbsContainer(Context context) {
        super(context);
        FrameLayout.LayoutParams thumbsParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        thumbsParams.gravity = Gravity.CENTER;
        // The placement from these margins and this gravity is replaced by onLayout.
        thumbsParams.bottomMargin = 2;
        thumbsParams.topMargin = 2;
        // Added first, so the buttons added later draw above it.
        addView(this.thumbsListView);
        this.thumbsListView.setLayoutParams(thumbsParams);
        // This view becomes the list's scroll listener, which is how onScrollStarted and
        // onScrollEnded get called.
        this.thumbsListView.setOnVideoListViewListener(this);
        FrameLayout.LayoutParams collapseParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        collapseParams.gravity = Gravity.TOP | Gravity.LEFT;
        this.collapseButton = new ImageView(getContext());
        this.collapseButton.setId(R.id.iv_video_collapse);
        this.collapseButton.setImageResource(R.drawable.video_thumbs_collapse);
        addView(this.collapseButton);
        this.collapseButton.setLayoutParams(collapseParams);
        // Each click listener is built around this container.
        this.collapseButton.setOnClickListener(new CollapseClickListener(this));
        FrameLayout.LayoutParams minimizeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        this.minimizeButton = new ImageView(getContext());
        this.minimizeButton.setId(R.id.iv_video_minimize);
        this.minimizeButton.setImageResource(R.drawable.video_thumbs_minimize);
        addView(this.minimizeButton);
        // Set before setLayoutParams so it takes effect.
        minimizeParams.gravity = Gravity.TOP | Gravity.RIGHT;
        this.minimizeButton.setLayoutParams(minimizeParams);
        this.minimizeButton.setOnClickListener(new MinimizeClickListener2(this));
    }

    @Override // com.belrazo.binder.ui.meet.video.thumbs.MXVideoThumbsListView$OnVideoThumbsListListener
    public final void onScrollStarted() {
        // Buttons are GONE during a scroll and VISIBLE again in onScrollEnded.
        this.collapseButton.setVisibility(GONE);
        this.minimizeButton.setVisibility(GONE);
    }

    @Override // com.belrazo.binder.ui.meet.video.thumbs.MXVideoThumbsListView$OnVideoThumbsListListener
    public final void onScrollEnded() {
        this.collapseButton.setVisibility(VISIBLE);
        this.minimizeButton.setVisibility(VISIBLE);
    }

    public void setOnItemChangedListener(MXVideoThumbsListView$OnItemChangedListener changedListener) {
        if (this.thumbsListView == null) {
            return;
        }
        this.thumbsListView.setOnItemChangedListener(changedListener);
    }

    public void setOnItemListener(MXVideoThumbItem$OnVideoThumbItemListener thumbItemListener) {
        this.thumbItemListener = thumbItemListener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.thumbsListView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Exposes the inner list so callers can configure it directly.
     */
    public VideoThumbsListView getThumbsListView() {
        return this.thumbsListView;
    }
}
