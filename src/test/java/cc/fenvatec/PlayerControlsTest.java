/*
 * Drives the player screen's control bar under Robolectric. Each test starts from playing(), which
 * opens a home item, waits until the VideoView reports STATE_PLAYING and taps the picture so the
 * controls are on screen. Buttons are found and clicked by their shown text. Results are read from
 * the activity, the shadow main looper's fake clock, the latest toast, the PipManager singleton
 * and, by reflection, the render view inside BaseVideoView. The picture-in-picture test stops and
 * resets PipManager at its end, because that singleton outlives the test.
 */
package cc.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ll.dy.ui.floating.pip.PipManager;
import ll.dy.ui.video.ui.PlayerActivityJavaPip;
import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;

/** The player's control view: picture-in-picture, the sleep timer, mirror and orientation lock. */
public class PlayerControlsTest extends PlayerTestBase {

    @Test
    public void pictureInPictureAsksForTheOverlayThenGoesOnPlayingInTheFloatWindow() throws Exception {
        PlayerActivityJavaPip player = playing("长街旧事");
        VideoView video = videoView(player);
        // With overlay drawing denied, the tap must start the system overlay-permission screen for
        // a result instead of opening the float window, and the player must stay open.
        ShadowSettings.setCanDrawOverlays(false);
        assertTrue(click(player, "画中画"));
        Intent ask = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertFalse(player.isFinishing());

        // The permission is granted before the result is delivered. When the result arrives, the
        // player hands its video to the float window and finishes.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(player).receiveResult(ask, 0, null);
        assertTrue(player.isFinishing());
        assertTrue(PipManager.getInstance().isFloatWindowShown());
        // The VideoView must sit in a parent that is itself attached to something, which is the
        // float window's layout, and must still be playing there.
        assertTrue(video.getParent() != null && ((View) video.getParent()).getParent() != null);
        assertEquals(VideoView.STATE_PLAYING, video.getCurrentPlayState());
        // PipManager is a singleton, so its window is stopped and its state is reset here;
        // otherwise later tests would see this test's float window.
        PipManager.getInstance().stopFloatWindow();
        PipManager.getInstance().reset();
    }

    @Test
    public void theSleepTimersChoiceClosesThePlayerWhenItEnds() throws Exception {
        PlayerActivityJavaPip player = playing("长街旧事");
        assertTrue(click(player, "定时"));
        // After the 15-minute choice the label "定时30分" is shown. The test then expects the player
        // to still be open after 29 minutes and closed after one more minute.
        assertTrue(click(player, "定时15分"));
        assertTrue(Screens.texts(player).contains("定时30分"));
        // idleFor moves the main looper's fake clock forward and runs the delayed messages that
        // fall due, so whole minutes pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        assertFalse(player.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(player.isFinishing());
        assertEquals("定时关闭", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mirrorTurnsThePictureAndTheLockKeepsTheOrientationUntilLetGo() throws Exception {
        PlayerActivityJavaPip player = playing("长街旧事");
        VideoView video = videoView(player);
        assertTrue(click(player, "镜像"));
        // Mirroring is read as the render view's horizontal scale: -1 while flipped, and back to 1
        // after a second tap.
        assertEquals(-1f, renderView(video).getScaleX(), 0f);
        assertTrue(click(player, "镜像"));
        assertEquals(1f, renderView(video).getScaleX(), 0f);

        player.findViewById(R.id.fullscreen).performClick();
        BaseVideoController controller = viewOf(player.getWindow().getDecorView(), BaseVideoController.class);
        // Orientation readings are fed straight to the controller. After the fullscreen button, a
        // turn to 90 degrees and back to 0 leaves the video in full screen.
        controller.onOrientationChanged(90);
        controller.onOrientationChanged(0);
        assertTrue(video.isFullScreen());
        // With the lock on, the same 90-then-0 turn must leave the video out of full screen and
        // the activity asking for portrait.
        assertTrue(click(player, "锁定"));
        controller.onOrientationChanged(90);
        controller.onOrientationChanged(0);
        assertFalse(video.isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
    }

    /** The home item's player, playing, with its controls shown. */
    private PlayerActivityJavaPip playing(String name) throws Exception {
        PlayerActivityJavaPip player = openFromHome(name);
        assertTrue(pump(() -> videoView(player).getCurrentPlayState() == VideoView.STATE_PLAYING, 10000));
        showControls(player);
        return player;
    }

    private static View renderView(VideoView video) {
        try {
            // mRenderView is private to BaseVideoView, so it is read by reflection. A missing or
            // renamed field fails the test with an AssertionError instead of a checked exception.
            java.lang.reflect.Field f = BaseVideoView.class.getDeclaredField("mRenderView");
            f.setAccessible(true);
            return ((IRenderView) f.get(video)).getView();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
