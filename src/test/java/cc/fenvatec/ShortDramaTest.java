package cc.fenvatec;

import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

import ll.dy.ui.video.ui.TikTokActivity;

/**
 * The short-drama player: a home item of the config's system_type_id opens it. The host's MediaPlayer keeps no
 * playback speed, so the tests do that part of the host (PlaybackShadow).
 */
@Config(shadows = ShortDramaTest.PlaybackShadow.class)
public class ShortDramaTest extends PlayerTestBase {

    /** Robolectric's MediaPlayer with the playback parameters (speed) that a device's keeps. */
    @Implements(MediaPlayer.class)
    public static class PlaybackShadow extends ShadowMediaPlayer {
        private PlaybackParams params = new PlaybackParams();

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }
    }

    @Test
    public void theFirstEpisodePlaysAndPagingPlaysTheNext() throws Exception {
        TikTokActivity player = openFromHome("重生之我是总裁");
        assertTrue(plays(player, media(501, 0, 0)));
        swipeUp(player.findViewById(R.id.rv));
        assertTrue(plays(player, media(501, 0, 1)));
    }

    @Test
    public void anEpisodePickedInTheEpisodeListPlays() throws Exception {
        TikTokActivity player = openFromHome("重生之我是总裁");
        assertTrue(plays(player, media(501, 0, 0)));
        assertTrue(click(player, "选集"));
        String third = episodeName(501, 0, 2);
        assertTrue(pump(() -> Screens.texts(player).contains(third) || shownDialogHas(third), 3000));
        assertTrue(clickInDialogs(third));
        assertTrue(plays(player, media(501, 0, 2)));
    }

    @Test
    public void aSpeedPickedAppliesToThePlayer() throws Exception {
        TikTokActivity player = openFromHome("重生之我是总裁");
        assertTrue(plays(player, media(501, 0, 0)));
        assertTrue(click(player, "倍速"));
        assertTrue(pump(() -> shownDialogHas("1.5X"), 3000));
        assertTrue(clickInDialogs("1.5X"));
        assertTrue(pump(() -> videoView(player).getSpeed() == 1.5f, 3000));
    }

    /** A finger drawn up the pager, as a user pages to the next episode. */
    private static void swipeUp(View pager) throws InterruptedException {
        float x = pager.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, pager.getHeight() * 0.8f, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, pager.getHeight() * (0.8f - i * 0.06f), 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, pager.getHeight() * 0.2f, 0));
    }
}
