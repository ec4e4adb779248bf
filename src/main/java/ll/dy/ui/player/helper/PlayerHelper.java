package ll.dy.ui.player.helper;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Player settings applied before each episode of the short-video pager starts.
 */
public class PlayerHelper {

    /**
     * Each episode plays once (its end moves the pager on) and takes the audio focus.
     */
    public static void applySettings(VideoView videoView) {
        videoView.setLooping(false);
        videoView.setEnableAudioFocus(true);
    }
}
