/*
 * Exercises the player screen's features end to end under Robolectric, against the stub's data.
 * Each test opens a video from the home list, logged in where the server side must know the user,
 * and then checks what the screen and the stub's data show. Expected addresses and names are
 * derived from data.json through media, sourceName and episodeName rather than written out.
 * Waiting goes through pump, which runs the main looper in 50 ms steps until a condition holds or
 * a real-time limit passes. Some tests edit the stub's video data or save a watch history entry
 * before the player opens. drawnTexts reads the danmaku by drawing the view onto a recording
 * canvas.
 */
package cc.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.nesp.android.cling.service.ClingUpnpService;
import com.nesp.android.cling.service.manager.ClingManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import api.ApiStub;
import cc.fenvatec.ui.FeedbackAc;
import cc.fenvatec.ui.ShareAc;
import ll.dy.bean.cms.CmsVodInfo;
import ll.dy.dao.HistoryDao;
import master.flame.danmaku.ui.widget.DanmakuView;

import ll.dy.ui.video.ui.PlayerActivityJavaPip;

/** The player's jobs, each from a home item on the stub's own data. */
public class PlayerTest extends PlayerTestBase {

    @Test
    public void theDetailPlaysItsFirstEpisodeAndASourceSwitchHandsOverTheOtherSourcesAddress() throws Exception {
        PlayerActivityJavaPip player = openFromHome("长街旧事");
        // The detail starts at video 102's first source and first episode. A click on the second
        // source's shown name must hand that source's first episode address to the VideoView.
        assertTrue(plays(player, media(102, 0, 0)));
        assertTrue(Screens.texts(player).contains("长街旧事"));
        assertTrue(click(player, sourceName(102, 1)));
        assertTrue(plays(player, media(102, 1, 0)));
    }

    @Test
    public void parseSourcesOfEachKindEndAtTheEpisodesMedia() throws Exception {
        PlayerActivityJavaPip player = openFromHome("午夜列车");
        assertTrue(plays(player, media(103, 0, 0)));
        // For each of sources 1 and 2, the player must reach that source's first-episode media
        // address. The preparation log list must also come to hold "解析成功...", polled for up to 5
        // s.
        for (int source = 1; source <= 2; source++) {
            assertTrue(click(player, sourceName(103, source)));
            assertTrue(plays(player, media(103, source, 0)));
            assertTrue(pump(() -> prepareLog(player).contains("解析成功..."), 5000));
        }
    }

    @Test
    public void theCastPickersDeviceSearchRunsAndFindsNoDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The UPnP service is built by Robolectric and its binder is registered for its component
        // name. The cast picker's bindService therefore connects to this very instance.
        ClingUpnpService service = Robolectric.setupService(ClingUpnpService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ClingUpnpService.class), service.onBind(null));
        PlayerActivityJavaPip player = openFromHome("长街旧事");
        assertTrue(click(player, "投屏"));
        // The bind is known to have gone through once the ClingManager singleton holds this
        // service's registry.
        assertTrue(pump(() -> ClingManager.getInstance().getRegistry() == service.getRegistry(), 3000));
        // 2.5 s of fake looper time lets the picker's device search run. Its device list is then
        // expected to hold no rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        ListView devices = shownDialog("投屏帮助").findViewById(R.id.device_list);
        assertEquals(0, devices.getCount());
    }

    @Test
    public void nextEpisodeFromTheControlsAndAnEpisodeFromTheListPlay() throws Exception {
        PlayerActivityJavaPip player = openFromHome("山河笑谈");
        assertTrue(plays(player, media(201, 0, 0)));
        showControls(player);
        // From episode 0, the controls' next button must play episode 1. A tap on episode 3's name
        // in the list must then play episode 3.
        assertTrue(click(player, "下一集"));
        assertTrue(plays(player, media(201, 0, 1)));
        assertTrue(click(player, episodeName(201, 0, 3)));
        assertTrue(plays(player, media(201, 0, 3)));
        // The controls are brought up again after the switch. With episode 3 playing, the test
        // expects them to show no "下一集".
        showControls(player);
        assertFalse(Screens.texts(player).contains("下一集"));
    }

    @Test
    public void collectAndUncollect() throws Exception {
        PlayerActivityJavaPip player = openLoggedInFromHome("长街旧事");
        // user is the element inside the stub's data, read in place. Its "collects" array
        // therefore shows the stub's change on each poll.
        JsonObject user = user();
        assertTrue(pump(() -> Screens.texts(player).contains("收藏"), 5000));
        assertTrue(click(player, "收藏"));
        // Collecting must both turn the label into "已收藏" and put id 102 into the user's
        // "collects". The uncollect step below must undo both.
        assertTrue(pump(() -> Screens.texts(player).contains("已收藏") && user.getAsJsonArray("collects").contains(new JsonPrimitive(102)), 5000));
        assertTrue(click(player, "已收藏"));
        assertTrue(pump(() -> Screens.texts(player).contains("收藏") && !user.getAsJsonArray("collects").contains(new JsonPrimitive(102)), 5000));
    }

    @Test
    public void askingForTheNextEpisodesCountsOncePerUser() throws Exception {
        PlayerActivityJavaPip player = openLoggedInFromHome("长街旧事");
        assertTrue(pump(() -> Screens.texts(player).contains("催更"), 5000));
        assertTrue(click(player, "催更"));
        // The first request is counted as one. A second request from the same user gets the
        // refusal toast instead of a count of two.
        assertTrue(toasts("催更成功，已有1人催更"));
        assertTrue(click(player, "催更"));
        assertTrue(toasts("您已催更过了，请耐心等待"));
    }

    @Test
    public void shareSendsTheNameAsTextAndThePosterAsAPicture() throws Exception {
        PlayerActivityJavaPip player = openFromHome("长街旧事");
        assertTrue(pump(() -> Screens.texts(player).contains("分享"), 5000));
        assertTrue(click(player, "分享"));
        assertTrue(clickInDialogs("分享文字"));
        // The text is sent through a wrapping intent. The send intent itself is read from the
        // started intent's EXTRA_INTENT.
        Intent text = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("长街旧事", text.getStringExtra(Intent.EXTRA_TEXT));

        assertTrue(click(player, "分享"));
        assertTrue(clickInDialogs("分享海报"));
        // The poster option starts ShareAc, which is built here from the recorded intent. The test
        // waits until the poster ImageView holds a BitmapDrawable before tapping the share-down
        // button.
        ShareAc share = open(shadowOf(player).getNextStartedActivity());
        ImageView poster = share.findViewById(R.id.iv_share_pic);
        assertTrue(pump(() -> poster.getDrawable() instanceof BitmapDrawable, 10000));
        share.findViewById(R.id.tv_share_down).performClick();
        assertTrue(pump(() -> shadowOf(share).peekNextStartedActivity() != null, 10000));
        Intent picture = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the presence of EXTRA_STREAM is checked, not what it points at.
        assertTrue(picture.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    @Test
    public void feedbackFromThePlayerNamesTheEpisodeAndReachesTheServer() throws Exception {
        PlayerActivityJavaPip player = openLoggedInFromHome("长街旧事");
        assertTrue(plays(player, media(102, 0, 0)));
        assertTrue(click(player, "反馈"));
        FeedbackAc feedback = open(shadowOf(player).getNextStartedActivity());
        EditText text = feedback.findViewById(R.id.ed_select);
        assertTrue(text.getText().toString().contains("长街旧事"));
        // FeedbackAc keeps its captcha key in the private field uuid. Reading that field by
        // reflection lets ApiStub.captchaCode give the matching code, so the submit passes the
        // check.
        Field key = FeedbackAc.class.getDeclaredField("uuid");
        key.setAccessible(true);
        ((EditText) feedback.findViewById(R.id.et_verify_code)).setText(ApiStub.captchaCode((String) key.get(feedback)));
        feedback.findViewById(R.id.text_submit).performClick();
        assertTrue(toasts("反馈成功"));
        JsonArray notices = stub.data().getAsJsonArray("user_notices");
        // The last entry of the stub's user_notices must hold exactly the prefilled text, which
        // was checked above to name the video.
        assertEquals(text.getText().toString(), notices.get(notices.size() - 1).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void commentsListTheirRepliesAndAReport() throws Exception {
        PlayerActivityJavaPip player = openLoggedInFromHome("山河笑谈");
        // The comment tab's title is polled until it reads "评论(3)", since the count appears only
        // after loading.
        assertTrue(pump(() -> Screens.find(player.getWindow().getDecorView(), "评论(3)") != null, 5000));
        assertTrue(click(player, "评论(3)"));
        assertTrue(pump(() -> Screens.texts(player).contains("太好笑了，追！") && Screens.texts(player).contains("第三集节奏有点慢"), 5000));
        assertTrue(click(player, "查看1条回复"));
        assertTrue(pump(() -> shownDialogHas("同感，男主太逗了"), 5000));
        player.onBackPressed();
        // The same comment is reported twice. The first report must get "举报成功" and the second
        // "您已举报过该评论".
        for (String answer : new String[]{"举报成功", "您已举报过该评论"}) {
            // findViewById gives the first view with this id in the activity's tree, so both
            // rounds report the same comment.
            player.findViewById(R.id.iv_jb).performClick();
            assertTrue(pump(() -> shownDialogHas("确定"), 3000));
            assertTrue(clickInDialogs("确定"));
            assertTrue(toasts(answer));
        }
    }

    @Test
    public void aCommentIsSentAndShownAndAnEmptyOneIsRefused() throws Exception {
        PlayerActivityJavaPip player = openLoggedInFromHome("长街旧事");
        assertTrue(pump(() -> Screens.find(player.getWindow().getDecorView(), "评论(0)") != null, 5000));
        assertTrue(click(player, "评论(0)"));
        assertTrue(pump(() -> Screens.texts(player).contains("写下你的评论…"), 5000));
        assertTrue(click(player, "写下你的评论…"));
        assertTrue(pump(() -> shownDialogHas("发送"), 3000));
        // Sending with the field empty must be refused with a toast. The dialog stays showing, so
        // the same dialog is filled in and sent next.
        assertTrue(clickInDialogs("发送"));
        assertTrue(toasts("评论内容不能为空"));
        ((EditText) shownDialog("发送").findViewById(R.id.et_review_content)).setText("旧案拍得真好");
        assertTrue(clickInDialogs("发送"));
        assertTrue(toasts("评论成功"));
        assertTrue(pump(() -> Screens.texts(player).contains("旧案拍得真好"), 5000));
    }

    /** Under the graphics mode that the start command draws with, where text has its width and fills a line. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void danmakuOfTheEpisodeShowOneIsSentAndTheToggleHidesThem() throws Exception {
        PlayerActivityJavaPip player = openLoggedInFromHome("山河笑谈");
        assertTrue(plays(player, media(201, 0, 0)));
        // The DanmakuView is found anywhere under the decor view. Its drawn text is polled,
        // because the episode's danmaku appear only as playback and drawing go on.
        DanmakuView danmaku = viewOf(player.getWindow().getDecorView(), DanmakuView.class);
        assertTrue(pump(() -> drawnTexts(danmaku).contains("开播了！"), 10000));

        assertTrue(click(player, "发条弹幕吧~"));
        assertTrue(pump(() -> shownDialogHas("发送"), 3000));
        ((EditText) shownDialog("发送").findViewById(R.id.et_danmu_input)).setText("前排");
        assertTrue(clickInDialogs("发送"));
        assertTrue(toasts("发送弹幕成功"));
        assertTrue(pump(() -> drawnTexts(danmaku).contains("前排"), 10000));
        // The sent danmaku must also be the last entry of the stub's "danmus" array, stored with
        // the exact text.
        JsonArray sent = stub.data().getAsJsonArray("danmus");
        assertEquals("前排", sent.get(sent.size() - 1).getAsJsonObject().get("text").getAsString());

        // The toggle must hide the send hint, and afterwards the danmaku view must draw no text at
        // all.
        player.findViewById(R.id.im_player_dm).performClick();
        assertFalse(Screens.texts(player).contains("发条弹幕吧~"));
        assertTrue(drawnTexts(danmaku).isEmpty());
    }

    /** The texts that a view draws now, as the canvas is handed them (layouts draw theirs as runs). */
    static List<String> drawnTexts(View view) {
        List<String> texts = new ArrayList<>();
        // Width and height are at least 1 because createBitmap rejects a zero size, which is what
        // a view not yet laid out reports.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)) {
            // Every drawText and drawTextRun overload records its span instead of painting it, so
            // text is captured whichever route a view's drawing takes.
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }

            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                texts.add(text.subSequence(start, end).toString());
            }

            @Override
            public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
                texts.add(new String(text, index, count));
            }

            @Override
            public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
                // Only start to end is recorded; the surrounding context range of a run is
                // ignored.
                texts.add(text.subSequence(start, end).toString());
            }

            @Override
            public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, Paint paint) {
                texts.add(new String(text, index, count));
            }
        };
        // draw runs the view's whole draw pass, children included, into the recording canvas. The
        // list therefore holds only what this one frame draws.
        view.draw(canvas);
        return texts;
    }

    /**
     * Every source fails and its error asks for the next: the retries go through the sources by their place in the list
     * (scrolled as it is) and end with a toast.
     */
    @Test
    public void whenEverySourceFailsTheRetriesTryEachAndEndWithTheirToast() throws Exception {
        // Video 102's source list is replaced by 24 copies that alternate its first two sources.
        // Each copy's first episode points at an address that fails, so every source fails.
        JsonArray sources = vod(102).getAsJsonArray("vod_play");
        JsonArray failing = new JsonArray();
        for (int i = 0; i < 24; i++) { // more than the row shows at once
            // deepCopy lets the copy's address change without touching the original source object.
            // i % 2 alternates sources 0 and 1, so i = 5 copies source 1.
            JsonObject source = sources.get(i % 2).getAsJsonObject().deepCopy();
            source.getAsJsonArray("urls").get(0).getAsJsonObject().addProperty("url", "self/media/102/none.mp4");
            failing.add(source);
        }
        vod(102).add("vod_play", failing);
        PlayerActivityJavaPip player = openFromHome("长街旧事");
        String allFailed = "全部播放源已重试失败,请稍后再试或联系客服";
        // On each looper step the switch-source button is clicked whenever it is shown, since each
        // failure offers the next source. The wait ends once the latest toast is the all-failed
        // message, or after 30 s of real time.
        assertTrue(pump(() -> {
            View switchSource = player.findViewById(R.id.tv_switch_source);
            if (switchSource.isShown()) {
                switchSource.performClick();
            }
            return allFailed.equals(ShadowToast.getTextOfLatestToast());
        }, 30000));
    }

    /** The episode and offset in the history are where the player starts; the next episode starts at its own start. */
    @Test
    public void theNextEpisodeAfterAResumedOneStartsAtItsStart() throws Exception {
        // A history entry for video 201, source 0, episode 0 at 3000 ms is saved before opening,
        // so playback is expected to resume at or past 3000 ms.
        history(201, 0, 0, 3000L);
        PlayerActivityJavaPip player = openFromHome("山河笑谈");
        assertTrue(plays(player, media(201, 0, 0)));
        assertTrue(videoView(player).getCurrentPosition() >= 3000);
        showControls(player);
        assertTrue(click(player, "下一集"));
        assertTrue(plays(player, media(201, 0, 1)));
        // The next episode must start below 3000 ms, not at the offset carried over from the
        // resumed one.
        assertTrue(videoView(player).getCurrentPosition() < 3000);
    }

    /**
     * The expanded list sorted last first stays so and picks the episode tapped in it after an episode tap in the row and
     * after a switch (from the history's fourth episode) to a source of two episodes, which goes on at the same episode.
     */
    @Test
    public void theReversedExpandedListAndASourceSwitchKeepToTheTappedEpisodes() throws Exception {
        // An extra two-episode source is appended to video 201. Its episodes reuse source 0's
        // first two names, and i = 1 and 2 point at 201's media 2 and 3 through i + 1.
        JsonObject shorter = new JsonObject();
        shorter.addProperty("from", "mp4");
        JsonArray urls = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            JsonObject url = new JsonObject();
            url.addProperty("name", episodeName(201, 0, i - 1));
            url.addProperty("url", "self/media/201/" + (i + 1) + ".m3u8");
            urls.add(url);
        }
        shorter.add("urls", urls);
        vod(201).getAsJsonArray("vod_play").add(shorter);
        // History puts the player at source 0, episode 3, with a null position, meaning no saved
        // offset.
        history(201, 0, 3, null);
        PlayerActivityJavaPip player = openFromHome("山河笑谈");
        assertTrue(plays(player, media(201, 0, 3)));
        assertTrue(click(player, "展开"));
        // The expanded list is the application's latest popup window. Its sort button reverses the
        // list's order.
        View expanded = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        expanded.findViewById(R.id.im_sort).performClick();

        // Both the episode tapped in the row and the one tapped in the reversed popup must play
        // exactly what was tapped.
        assertTrue(click(player, episodeName(201, 0, 0)));
        assertTrue(plays(player, media(201, 0, 0)));
        assertTrue(click(expanded, episodeName(201, 0, 1)));
        assertTrue(plays(player, media(201, 0, 1)));

        // The switch keeps the episode: episode 1 plays before it, and episode 1 of the new source
        // after it. A tap in the still-reversed popup then picks that source's episode 0.
        assertTrue(click(player, sourceName(201, 1)));
        assertTrue(plays(player, media(201, 1, 1)));
        assertTrue(click(expanded, episodeName(201, 1, 0)));
        assertTrue(plays(player, media(201, 1, 0)));
    }

    /** A watch history entry for the video, as the player leaves one. */
    private static void history(long vodId, int source, int episode, Long position) {
        // The entry carries the video id, source index, episode index and position. A null
        // position stands for no saved offset, and HistoryDao stores the entry.
        CmsVodInfo info = new CmsVodInfo();
        info.setVodId(vodId);
        info.setVodPlayListPosition(source);
        info.setUrlPosition(episode);
        info.setCurrentPosition(position);
        HistoryDao.INSTANCE.save(info);
    }
}
