/*
 * Linear layout that inflates a YouTube card into itself, loads the video thumbnail with Glide
 * when a video URL is known, and wires the play button to a YoutubeClickListener. Only the
 * constructor that takes a URL sets videoUrl before the views are built. The attribute
 * constructors leave it null, so they load no thumbnail.
 */
package com.belrazo.binder.ui.bbcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrazo.binder.R;
import com.belrazo.binder.internal.YoutubeClickListener;

/**
 * Shows a YouTube video thumbnail with a play button.
 */
public class YoutubeView extends LinearLayout {

    public ImageView thumbnailView;
    public ImageView playButton;

    public String videoUrl;

    public YoutubeView(final Context context, String videoUrl) {
        super(context);
        // This must be set before initViews, which reads it to build the thumbnail URL.
        this.videoUrl = videoUrl;
        initViews(this);
    }

    public YoutubeView(Context context, AttributeSet attrs) {
        // the three-argument constructor already builds the views
        this(context, attrs, 0);
    }

    public YoutubeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(this);
    }

    /**
     * The fields written here belong to this instance, while the context and the inflation parent
     * come from ytView; every constructor passes this.
     */
    public final void initViews(YoutubeView ytView) {
        final Context context = ytView.getContext();
        // attachToRoot is false, so the view only joins the layout through the addView call at the
        // end; layout params are still built against ytView.
        View rootView = LayoutInflater.from(context).inflate(R.layout.default_youtube_view, ytView, false);
        thumbnailView = rootView.findViewById(R.id.iv_video_src);
        playButton = rootView.findViewById(R.id.iv_video_play_btn);

        TextView titleView = rootView.findViewById(R.id.tv_video_title);

        // get thumbnail
        if (videoUrl != null) {
            // The parsed video id becomes the path segment between the fixed image-host prefix and
            // the sddefault.jpg file name.
            String thumbnailUrl = "https://img.youtube.com/vi/" +
                    YoutubePlayerView.parseIDfromVideoUrl(videoUrl) +
                    "/sddefault.jpg";
            Glide.with(ytView.getContext()).load(thumbnailUrl).into(thumbnailView);
        }

        // The listener gets this view and its context so a tap can act on this card's video.
        playButton.setOnClickListener(new YoutubeClickListener(this, context));
        addView(rootView);
    }

}
