/*
 * Frames a video surface container with a thin coloured border. A full-size inner FrameLayout's
 * background serves as the border, and the surface container sits inside it, inset by BORDER_SIZE
 * pixels on each side. onLayout positions both by hand. The border is gray, turns to the branding
 * meet colour when selected, and can also be set directly through setSurfaceFrameColor.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.meet.video.main.MXVideoSurfaceContainerView$OnSurfaceContainerViewListener;

public final class VideoSurfaceFrameLayout extends FrameLayout
{
    /**
     * Kept here and also registered on the surface container in the constructor.
     */
    public final MXVideoSurfaceContainerView$OnSurfaceContainerViewListener surfaceListener;
    public final FrameLayout container;
    public final VideoSurfaceContainer surfaceContainer;

    /**
     * Used as raw pixels, not dp, both in the margins and in onLayout.
     */
    private static final int BORDER_SIZE = 2;

    public VideoSurfaceFrameLayout(Context context, MXVideoSurfaceContainerView$OnSurfaceContainerViewListener listener)
    {
        super(context);
        this.surfaceListener = listener;
        setBackgroundResource(android.R.color.background_dark);
        LayoutParams containerLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container = new FrameLayout(getContext());
        addView(container);
        container.setLayoutParams(containerLayoutParams);

        surfaceContainer = new VideoSurfaceContainer(getContext());
        surfaceContainer.setOnSurfaceContainerViewListener(listener);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The margins take part in FrameLayout's measuring, while the actual positions come from
        // onLayout below, which applies the same inset.
        layoutParams.setMargins(BORDER_SIZE,BORDER_SIZE,BORDER_SIZE,BORDER_SIZE);
        layoutParams.gravity = Gravity.CENTER;
        container.addView(surfaceContainer);
        // Gray is the unselected border colour, the same one setSelected(false) restores.
        container.setBackgroundColor(Color.GRAY);
        surfaceContainer.setLayoutParams(layoutParams);
    }

    public VideoSurfaceContainer getSurfaceContainer() { return surfaceContainer; }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // For a 320x240 view the container gets 0,0,320,240 and the surface gets 2,2,318,238,
        // which is 316x236; super.onLayout is not called, so only these two views are positioned.
        int width = right - left;
        int height = bottom - top;
        container.layout(0, 0, width, height);
        surfaceContainer.layout(BORDER_SIZE, BORDER_SIZE, width-BORDER_SIZE, height-BORDER_SIZE);
    }

    @Override
    public void setSelected(boolean isSelected)
    {
        // Skips the change while container is still unset. Only the border colour changes, because
        // super.setSelected is not called.
        if(container != null)
        {
            if(isSelected)
                container.setBackgroundColor(OrgBranding.getInstance().getMeetColor());
            else
                container.setBackgroundColor(Color.GRAY);
        }
    }

    /**
     * The colour stays until the next setSelected call replaces it.
     */
    public void setSurfaceFrameColor(int color){
        container.setBackgroundColor(color);
    }
}
