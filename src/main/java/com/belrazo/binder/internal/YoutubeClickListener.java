/*
 * Opens YoutubePlayActivity from the stored context on each click. It passes the video URL read
 * from the YoutubeView at click time, not when the listener was created.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.View;

import com.belrazo.binder.ui.bbcode.YoutubePlayActivity;
import com.belrazo.binder.ui.bbcode.YoutubeView;

public final class YoutubeClickListener implements View.OnClickListener {
    public final YoutubeView youtubeView;
    public final Context context;

    public YoutubeClickListener(YoutubeView youtubeView, Context context) {
        this.youtubeView = youtubeView;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        YoutubePlayActivity.open(this.context, this.youtubeView.videoUrl);
    }
}
