package com.belrazo.binder.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A voice feed playing in an audio list shows how far it has played. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AudioListPlaybackTest {

    @Test
    public void playingVoiceFeedShowsItsProgress() throws Exception {
        BinderFeed feed = new BinderFeed(true);
        feed.setType(102);
        BinderComment comment = new BinderComment(true);
        comment.setHasMedia(true);
        feed.setBinderComment(comment);
        AudioListAdapter adapter = new AudioListAdapter() {
            public int getCount() { return 1; }
            public Object getItem(int position) { return playingItem; }
            public long getItemId(int position) { return position; }
            public View getView(int position, View view, ViewGroup parent) { return view; }
        };
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("voice.m4a"), new ShadowMediaPlayer.MediaInfo(10000, 0));
        adapter.mediaPlayer = new MediaPlayer();
        adapter.mediaPlayer.setDataSource("voice.m4a");
        adapter.mediaPlayer.prepare();
        adapter.mediaPlayer.start();
        shadowOf(adapter.mediaPlayer).setCurrentPosition(3000);
        adapter.playingItem = new DecoratedFeed(feed);

        adapter.progressHandler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(30, adapter.playingItem.getCommentItem().position);
        assertEquals(7000f, adapter.playingItem.getCommentItem().progress, 0f);
    }
}
