/*
 * Plays short dramas in TikTokActivity against the API stub. Tests open video 501 from the home
 * tab, check which stub media the player gets, and drive the episode, speed, source and sort
 * choices, the comment and reply popups with their paging and failed loads, collecting, and the
 * warnings for missing episodes. Stub data is changed before a screen reads it and restored after
 * each test by StubTestBase. A failed load is made by pointing the app at a host where nothing
 * answers and then back at the stub. PlaybackShadow stands in for Robolectric's MediaPlayer so a
 * speed that was set can be read back.
 */
package cc.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lordavo.robot.core.app.ProjectInit;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Method;
import java.util.List;

import cc.yx.ui.video.ui.TikTokView;
import ll.dy.adapter.StickyTitleAdapter;
import ll.dy.ui.video.ui.TikTokActivity;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The short-drama player: a home item of the config's system_type_id opens it. The host's MediaPlayer keeps no
 * playback speed, so the tests do that part of the host (PlaybackShadow).
 */
@Config(shadows = ShortDramaTest.PlaybackShadow.class)
public class ShortDramaTest extends PlayerTestBase {

    /** Robolectric's MediaPlayer with the playback parameters (speed) that a device's keeps. */
    @Implements(MediaPlayer.class)
    public static class PlaybackShadow extends ShadowMediaPlayer {
        /**
         * Starts as a fresh PlaybackParams, so reading before any set gives an object rather than
         * null; each shadowed player keeps its own.
         */
        private PlaybackParams params = new PlaybackParams();

        /**
         * Replaces the player's method and keeps the given object as it is, so the speed the app
         * sets is what getPlaybackParams returns.
         */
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
        // A swipe up pages the player to the next episode of the same source.
        swipeUp(player.findViewById(R.id.rv));
        assertTrue(plays(player, media(501, 0, 1)));
    }

    @Test
    public void anEpisodePickedInTheEpisodeListPlays() throws Exception {
        TikTokActivity player = openFromHome("重生之我是总裁");
        assertTrue(plays(player, media(501, 0, 0)));
        assertTrue(click(player, "选集"));
        String third = episodeName(501, 0, 2);
        // The episode name may show on the player screen or in a popup, so either counts, for up
        // to 3 s.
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
        // The speed is read back through VideoView, which works only because PlaybackShadow keeps
        // the params.
        assertTrue(pump(() -> videoView(player).getSpeed() == 1.5f, 3000));
    }

    @Test
    public void aSortPickedAfterLoadingMoreShowsTheFirstPage() throws Exception {
        addComments();
        View comments = commentPop(openFromHome("重生之我是总裁"));
        // Twelve top-level comments give 11 rows on the first load and 13 once a second page is
        // added.
        assertEquals(11, rows(comments));
        loadMore(comments);
        assertTrue(pump(() -> rows(comments) == 13, 5000));
        assertTrue(click(comments, "按热度"));
        // Choosing a sort after paging must drop back to the 11 rows of the first page instead of
        // keeping the loaded ones.
        assertTrue(pump(() -> rows(comments) == 11, 5000));
    }

    @Test
    public void aCommentLoadThatFailsEndsAndIsAskedAgain() throws Exception {
        addComments();
        View comments = commentPop(openFromHome("重生之我是总裁"));
        JsonObject video = vod(501);
        // With the video gone from the stub, the comment request gets an answer it cannot use, and
        // the refresh must still end.
        stub.data().getAsJsonArray("videos").remove(video);
        assertTrue(refreshEnds(comments));
        stub.data().getAsJsonArray("videos").add(video);
        ProjectInit.init(RuntimeEnvironment.getApplication()).withApiHost("http://127.0.0.1:9").configure();
        // This refresh fails at the network instead, against the dead host.
        assertTrue(refreshEnds(comments));
        loadMore(comments);
        // A failed load must end too, shown by its Loading... footer going away.
        assertTrue(pump(() -> Screens.find(comments, "Loading...") == null, 5000));
        ProjectInit.init(RuntimeEnvironment.getApplication()).withApiHost(stub.base()).configure();
        loadMore(comments);
        // After a failure the same next page can still be loaded, reaching 13 rows.
        assertTrue(pump(() -> rows(comments) == 13, 5000));
    }

    @Test
    public void repliesPageOnAndALoadThatFailsEnds() throws Exception {
        addComments();
        View comments = commentPop(openFromHome("重生之我是总裁"));
        // The button's count comes from the twelve replies that addComments gives comment 9012.
        assertTrue(click(comments, "查看12条回复"));
        assertTrue(pump(() -> shownDialogHas("第1条回复"), 5000));
        View replies = shownDialog("第1条回复");
        // Twelve replies give 10 rows first and 12 after one more page.
        assertEquals(10, rows(replies));
        loadMore(replies);
        assertTrue(pump(() -> rows(replies) == 12, 5000));
        JsonArray all = stub.data().getAsJsonArray("comments");
        // The comments array ends with the 24 that addComments added, so size minus 13 is the
        // twelfth of them: with n earlier comments the added ones sit at n to n + 23, and n + 11
        // holds id 9012.
        all.remove(all.size() - 13); // the comment replied to (9012) is gone
        assertTrue(refreshEnds(replies));
        ProjectInit.init(RuntimeEnvironment.getApplication()).withApiHost("http://127.0.0.1:9").configure();
        assertTrue(refreshEnds(replies));
        ProjectInit.init(RuntimeEnvironment.getApplication()).withApiHost(stub.base()).configure();
    }

    @Test
    public void aSourcePickedInReversedOrderKeepsTheEpisode() throws Exception {
        // Adds a second source whose three episodes are named 第01集 to 第03集 and point at stub media
        // under self/media/201.
        JsonObject source = new JsonObject();
        source.addProperty("from", "mp4");
        JsonArray urls = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            JsonObject url = new JsonObject();
            url.addProperty("name", "第0" + i + "集");
            url.addProperty("url", "self/media/201/" + i + ".m3u8");
            urls.add(url);
        }
        source.add("urls", urls);
        vod(501).getAsJsonArray("vod_play").add(source);
        TikTokActivity player = openFromHome("重生之我是总裁");
        assertTrue(plays(player, media(501, 0, 0)));
        assertTrue(click(player, "选集"));
        assertTrue(pump(() -> shownDialogHas("正序"), 3000));
        // Tapping 正序 turns the list to reversed order; the popup is then found by its 反序 label.
        assertTrue(clickInDialogs("正序"));
        assertTrue(clickInDialogs(sourceName(501, 1)));
        List<?> shown = ((BaseQuickAdapter<?, ?>) ((RecyclerView) shownDialog("反序").findViewById(R.id.rv_video_infor_url)).getAdapter()).getData();
        // In reversed order the first row is the new source's third episode.
        assertEquals(episodeName(501, 1, 2), ((StickyTitleAdapter.CmsDetailInfo.Url) shown.get(0)).getName());
        // Only the episode being played, the source's first, is marked selected.
        for (Object url : shown) {
            assertEquals(((StickyTitleAdapter.CmsDetailInfo.Url) url).getName().equals(episodeName(501, 1, 0)), ((StickyTitleAdapter.CmsDetailInfo.Url) url).isSelect);
        }
        // The picked source plays the same episode index the player was on.
        assertTrue(plays(player, media(501, 1, 0)));
    }

    @Test
    public void aCollectTapHoldsOnTheNextEpisode() throws Exception {
        // Collecting is tried with a signed-in user.
        TikTokActivity player = openLoggedInFromHome("重生之我是总裁");
        assertTrue(plays(player, media(501, 0, 0)));
        assertTrue(click(player, "收藏"));
        assertTrue(toasts("收藏成功"));
        swipeUp(player.findViewById(R.id.rv));
        assertTrue(plays(player, media(501, 0, 1)));
        // The next episode shows 已收藏, so the collected state belongs to the video, not to one
        // episode; tapping again removes it.
        assertTrue(click(player, "已收藏"));
        assertTrue(toasts("取消收藏成功"));
    }

    @Test
    public void anErrorWhileBufferingHidesTheSpinner() throws Exception {
        TikTokActivity player = openFromHome("重生之我是总裁");
        assertTrue(plays(player, media(501, 0, 0)));
        TikTokView view = viewOf(player.getWindow().getDecorView(), TikTokView.class);
        // Calls the state callbacks directly: buffering first shows the spinner avi_loding, then
        // the error must hide it.
        view.onPlayStateChanged(VideoView.STATE_BUFFERING);
        view.onPlayStateChanged(VideoView.STATE_ERROR);
        assertEquals(View.GONE, view.findViewById(R.id.avi_loding).getVisibility());
    }

    @Test
    public void aVideoWithoutEpisodesWarns() throws Exception {
        JsonObject empty = new JsonObject();
        empty.addProperty("from", "m3u8");
        empty.add("urls", new JsonArray());
        // Leaves one source whose url list is empty, which gives the 无播放地址 warning.
        vod(501).add("vod_play", new JsonArray());
        vod(501).getAsJsonArray("vod_play").add(empty);
        TikTokActivity player = openFromHome("重生之我是总裁");
        assertTrue(toasts("无播放地址"));
        // With no source at all, the player opened directly by vId 501 warns 无播放源 and keeps
        // avi_view hidden.
        vod(501).add("vod_play", new JsonArray());
        TikTokActivity again = open(new Intent(player, TikTokActivity.class).putExtra("vId", "501"));
        assertTrue(toasts("无播放源"));
        assertEquals(View.GONE, again.findViewById(R.id.avi_view).getVisibility());
    }

    /** Twelve comments on 501, the newest with twelve replies (第1条回复 ... oldest first). */
    private static void addComments() {
        JsonArray all = stub.data().getAsJsonArray("comments");
        for (int i = 1; i <= 24; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("comment_id", 9000 + i);
            c.addProperty("vod_id", 501);
            c.addProperty("user_id", 1);
            // Ids run 9001 to 9024; the first twelve are top-level with parent 0, and the rest
            // reply to 9012, so i 13 is id 9013 with text 第1条回复.
            c.addProperty("parent_id", i <= 12 ? 0 : 9012);
            c.addProperty("comment_content", i <= 12 ? "评论" + i : "第" + (i - 12) + "条回复");
            // Times rise with i, which makes 9012 the newest top-level comment and the replies
            // come oldest first.
            c.addProperty("create_time", 1720000000 + i);
            all.add(c);
        }
    }

    /** The comments popup of the playing episode, opened from its comment button. */
    private View commentPop(TikTokActivity player) throws InterruptedException {
        assertTrue(plays(player, media(501, 0, 0)));
        player.findViewById(R.id.tv_reviewnfo).performClick();
        // The popup counts as open once a shown dialog has the 按热度 sort label, and that dialog's
        // view is returned.
        assertTrue(pump(() -> shownDialogHas("按热度"), 3000));
        return shownDialog("按热度");
    }

    /** The rows of a popup's list. */
    private static int rows(View popup) {
        // Counts the adapter's items, so rows scrolled off screen are counted too.
        return viewOf(popup, RecyclerView.class).getAdapter().getItemCount();
    }

    /** Loads more at the end of a popup's list, as pulling up there does. */
    private static void loadMore(View popup) throws ReflectiveOperationException {
        // startLoadMore is reached by reflection with setAccessible, because it can't be called
        // from here otherwise.
        Method start = SmartRefreshLayout.class.getDeclaredMethod("startLoadMore");
        start.setAccessible(true);
        start.invoke(viewOf(popup, SmartRefreshLayout.class));
    }

    /** Whether a refresh of a popup's list, as pulling down starts it, comes to an end. */
    private static boolean refreshEnds(View popup) throws InterruptedException {
        // autoRefresh starts a refresh as a pull down would; it has ended once the Refreshing...
        // label is gone, waiting up to 5 s.
        viewOf(popup, SmartRefreshLayout.class).autoRefresh();
        return pump(() -> Screens.find(popup, "Refreshing...") == null, 5000);
    }

    /** A finger drawn up the pager, as a user pages to the next episode. */
    private static void swipeUp(View pager) throws InterruptedException {
        // The finger goes down at 80% of the height and moves up 6% every 10 ms in ten steps, to
        // 20% at 100 ms, lifting at 110 ms; on a 1000 px pager that is 800, 740 and so on to 200.
        float x = pager.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, pager.getHeight() * 0.8f, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, pager.getHeight() * (0.8f - i * 0.06f), 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, pager.getHeight() * 0.2f, 0));
    }
}
