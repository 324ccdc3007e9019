package player;

import androidx.media3.common.Player;

/** The player a media notification controls. */
public interface MediaPlayerControl extends Player {
}
