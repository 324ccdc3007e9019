package app.support3;

import androidx.media3.common.Player;

/** The play and pause actions of a media notification. */
public final class MediaNotificationActions {
    private MediaNotificationActions() {
    }

    /** Plays: an idle player is prepared first, an ended one restarts from its default position. */
    public static void play(Player player) {
        int state = player.getPlaybackState();
        if (state == Player.STATE_IDLE && player.isCommandAvailable(Player.COMMAND_PREPARE)) {
            player.prepare();
        } else if (state == Player.STATE_ENDED && player.isCommandAvailable(Player.COMMAND_SEEK_TO_DEFAULT_POSITION)) {
            player.seekToDefaultPosition();
        }
        if (player.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) {
            player.play();
        }
    }

    public static void pause(Player player) {
        if (player.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) {
            player.pause();
        }
    }
}
