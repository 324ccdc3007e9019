package app.player;

import android.view.View;

/** Renders playback into a view; a refresh redraws the view. */
public final class PlaybackRenderer {
    public final View view;

    public PlaybackRenderer(View view) {
        this.view = view;
    }

    public static void refresh(PlaybackRenderer renderer) {
        renderer.view.invalidate();
    }
}
