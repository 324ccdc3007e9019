package com.belrazo.binder.ui.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.belrazo.binder.internal.PlayerEventListener;
import com.belrazo.binder.internal.PlayerSingletons;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

/**
 * Plays a video or audio URI full screen on ExoPlayer: the item is built from the intent's data and
 * extras (PlayerSingletons.createMediaItem), and PlayerEventListener follows the player's state.
 */
public class PlayerActivity extends AppCompatActivity {

    /**
     * Flag the player's listeners read with each playback state change.
     */
    public static final int STATE_FLAG = 0;

    /**
     * The player in use; the player listeners cast it to their player type.
     */
    public Object player;
    /**
     * The last tracks reported, so the same tracks are not reported twice.
     */
    public Object lastTracks;
    public SurfaceView surfaceView;

    public static void doPlay(Context context, Uri uri) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.setData(uri);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        surfaceView = new SurfaceView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        setContentView(root);
        PlayerSingletons.initPlayer(this);
        ExoPlayer exoPlayer = new ExoPlayer.Builder(this)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(
                        new DefaultDataSource.Factory(this, PlayerSingletons.getHttpDataSourceFactory())))
                .build();
        exoPlayer.addListener(new PlayerEventListener(this));
        exoPlayer.setVideoSurfaceView(surfaceView);
        player = exoPlayer;
        Uri uri = getIntent().getData();
        if (uri != null) {
            exoPlayer.setMediaItem(PlayerSingletons.createMediaItem(uri, getIntent(), ""));
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.prepare();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            ((ExoPlayer) player).pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            ((ExoPlayer) player).release();
            player = null;
        }
        super.onDestroy();
    }
}
