/*
 * Frame layout for one video tile that holds a render view group, a default avatar image and a
 * progress spinner. onLayout gives the whole area to the render group when one is set and to the
 * avatar otherwise, then centres the spinner. setZOrderOnTop applies the stacking choice to each
 * SurfaceView directly inside the render group.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.meet.video.main.MXVideoSurfaceContainerView$OnSurfaceContainerViewListener;
import com.belrazo.meetsdk.RenderViewGroup;

public final class VideoSurfaceContainer extends FrameLayout {
    public final ImageView avatarView;
    /**
     * Public and not set anywhere in this class; while it is null, layout falls back to the
     * avatar.
     */
    public RenderViewGroup renderViewGroup;
    public final ProgressBar progressBar;
    public MXVideoSurfaceContainerView$OnSurfaceContainerViewListener surfaceListener;

    public VideoSurfaceContainer(Context context) {
        super(context);
        this.avatarView = new ImageView(getContext());
        // The avatar fills the container, centred.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // The avatar is added before the progress bar, so the bar draws above it.
        addView(this.avatarView);
        this.avatarView.setLayoutParams(layoutParams);
        this.avatarView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.avatarView.setImageResource(R.drawable.video_default_avatar);
        this.progressBar = new ProgressBar(getContext());
        this.progressBar.setMinimumHeight(30);
        addView(this.progressBar);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER;
        this.progressBar.setLayoutParams(layoutParams2);
        this.progressBar.setIndeterminate(false);
        // The spinner starts hidden.
        this.progressBar.setVisibility(View.GONE);
    }

    public RenderViewGroup getRenderView() {
        return this.renderViewGroup;
    }

    public void setHorizontalFlip(boolean flip) {
    }

    public void setOnSurfaceContainerViewListener(MXVideoSurfaceContainerView$OnSurfaceContainerViewListener mXVideoSurfaceContainerView$OnSurfaceContainerViewListener) {
        this.surfaceListener = mXVideoSurfaceContainerView$OnSurfaceContainerViewListener;
    }

    public void setZOrderOnTop(boolean onTop) {
        getChildCount();
        RenderViewGroup renderViewGroup = this.renderViewGroup;
        // Only direct SurfaceView children change, and both z-order-on-top and media-overlay take
        // the same flag.
        if (renderViewGroup != null && renderViewGroup.getChildCount() > 0) {
            for (int i = 0; i < this.renderViewGroup.getChildCount(); i++) {
                View childAt = this.renderViewGroup.getChildAt(i);
                if (childAt instanceof SurfaceView) {
                    ((SurfaceView) childAt).setZOrderOnTop(onTop);
                    ((SurfaceView) childAt).setZOrderMediaOverlay(onTop);
                }
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        RenderViewGroup renderViewGroup = this.renderViewGroup;
        if (renderViewGroup != null) {
            // When a render group exists, only it gets the full bounds and the avatar keeps its
            // previous layout. Both are placed at 0,0 in the container's own coordinates.
            renderViewGroup.layout(0, 0, width, height);
        } else {
            this.avatarView.layout(0, 0, width, height);
        }
        // The spinner is a centred square a quarter of the height, capped at 120 pixels. In a
        // 640x480 container, 480/4 = 120, so it spans (260,180) to (380,300). At 640x800, 200 is
        // capped to 120 and it spans (260,340) to (380,460).
        int spinnerSize = height / 4;
        if (spinnerSize > 120) {
            spinnerSize = 120;
        }
        int spinnerLeft = (width - spinnerSize) / 2;
        int spinnerTop = (height - spinnerSize) / 2;
        this.progressBar.layout(spinnerLeft, spinnerTop, spinnerLeft + spinnerSize, spinnerTop + spinnerSize);
    }
}
