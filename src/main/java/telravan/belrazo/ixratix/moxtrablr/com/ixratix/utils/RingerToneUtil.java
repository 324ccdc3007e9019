/*
 * Plays a looping ring tone through a SoundPool. setRingToneStart must run first: it builds the
 * pool, loads the tone and keeps the returned sound id in firstMusicFile. playRing then stops the
 * previous stream and starts an endless loop, and setOffRingTone releases the pool. The pool is
 * static, so all instances share it, and a new start replaces a pool that another instance
 * created.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public class RingerToneUtil {
    /**
     * Shared across instances; null until a create method succeeds.
     */
    private static SoundPool mSoundPool;
    private Context context;
    private boolean startDone = false;
    private boolean setUpSoundConfig = false;
    private boolean createSouldPool = false;
    private static final int MAX_STREAM = 10;
    private static final int SRC_QULITY = 0;
    private static final int PRIORITY = 1;

    public RingerToneUtil(Context context) {
        this.context = context;
    }

    @TargetApi(21)
    public boolean createNewSoundPool() {
        try {
            AudioAttributes attrs = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            mSoundPool = new SoundPool.Builder().setAudioAttributes(attrs).build();
            if (mSoundPool != null)
                createSouldPool = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createSouldPool;
    }
//SoundPool Create
    public boolean createOldSoundPool() {
        try {
            // Uses the older constructor: up to MAX_STREAM streams at once on the music stream,
            // with quality 0.
            mSoundPool = new SoundPool(MAX_STREAM, AudioManager.STREAM_MUSIC, SRC_QULITY);
            createSouldPool = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createSouldPool;
    }

    public boolean createSoundPool() {
        // Only the builder path, which needs API 21, is used here.
        setUpSoundConfig = createNewSoundPool();
        return setUpSoundConfig;
    }

    /**
     * The sound id returned by load; it stays 0 until a load has been started.
     */
    int firstMusicFile = 0;
    int ringStreamId = 0;
/*Play the loaded sound in a loop*/
    public void playRing() {
        try {
            // Stopping the previous stream first keeps repeated calls from layering rings;
            // stopping stream 0 has no effect.
            mSoundPool.stop(ringStreamId);
            // A loop value of -1 repeats until stopped, at full volume on both channels and normal
            // rate. If this runs before setRingToneStart, the null pool throws and the exception
            // is only printed.
            ringStreamId = mSoundPool.play(firstMusicFile, 1.0f, 1.0f, PRIORITY, -1, 1f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Stop the sound and release the pool*/
    public void setOffRingTone() {
        try {
            if (mSoundPool != null) {
                mSoundPool.stop(firstMusicFile);
                // After release the pool cannot play; call setRingToneStart again to rebuild it.
                mSoundPool.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


   /*Create the sound pool and load the ring tone*/
    public boolean setRingToneStart() {
        try {
            startDone = createSoundPool();
            if (startDone) {
                // SoundPool loads asynchronously, so a playRing issued right away may start before
                // the sample is ready.
                firstMusicFile = mSoundPool.load(context, R.raw.meetcalling, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startDone;
    }


}
