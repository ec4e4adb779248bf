/*
 * Robolectric tests of the notice screens reached from the mine tab and the main screen. They
 * cover the notice hub and its lists, the notice detail, feedback with a captcha, the start notice
 * dialog, paging and failed refreshes, and host prefixes on relative picture paths. Tests log in
 * through CollectionTest.logIn, open screens with CollectionTest.open and poll text with
 * Screens.pumpUntil or AccountTest.waitFor. Two tests enlarge stub.data() arrays before starting
 * so their lists need a second page, and both share assertPagesOnAndFailedRefreshEnds for the
 * load-more and dead-host refresh checks.
 */
package cc.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import api.ApiStub;
import app.AppConfig;
import cc.fenvatec.ui.AppNoticeAc;
import cc.fenvatec.ui.AppNoticeDetailAc;
import cc.fenvatec.ui.FeedbackAc;
import cc.fenvatec.ui.HelpNoticeAc;
import ll.dy.MainActivity;
import ll.dy.bean.cms.AppNotice;
import ll.dy.ui.dialog.NoticeDialog;

/** The notice screens, feedback and the start notice, from the mine tab and the main screen. */
public class NoticeTest extends StubTestBase {
    @Test
    public void theNoticeScreensShowTheNoticesAndTheUsersAnsweredRequests() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        JsonObject user = CollectionTest.logIn(stub, main);
        JsonObject newest = null, request = null;
        int unread = 0;
        // Picks the notice with the largest create_time; the strict > keeps the first of equal
        // times.
        for (JsonElement e : stub.data().getAsJsonArray("notices")) {
            if (newest == null || e.getAsJsonObject().get("create_time").getAsLong() > newest.get("create_time").getAsLong()) {
                newest = e.getAsJsonObject();
            }
        }
        // Among this user's requests (type "2"), request ends as the last one listed, and unread
        // counts those with a non-empty reply not yet read. For example, two replied rows, one of
        // them read, give 1.
        for (JsonElement e : stub.data().getAsJsonArray("user_notices")) {
            JsonObject n = e.getAsJsonObject();
            // user_id is compared as JSON elements, so the two ids must also share the same JSON
            // type to match.
            if (n.get("user_id").equals(user.get("user_id")) && n.get("type").getAsString().equals("2")) {
                request = n;
                unread += !n.get("reply_content").getAsString().isEmpty() && !n.get("read").getAsBoolean() ? 1 : 0;
            }
        }
        Activity notices = CollectionTest.open(CollectionTest.shown(main, R.id.ll_notice), main);
        // The hub's request row must show the unread count computed above.
        String findMsg = "您有" + unread + "个求片未读消息";
        assertTrue(Screens.pumpUntil(() -> Screens.texts(notices).containsAll(List.of("官方公告", findMsg, "反馈报错")), 20000));

        Activity appNotices = CollectionTest.open(notices, "官方公告");
        String title = newest.get("title").getAsString();
        assertTrue(Screens.pumpUntil(() -> Screens.texts(appNotices).contains(title), 20000));
        Activity detail = CollectionTest.open(appNotices, title);
        assertEquals(title, ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
        // The regex drops every HTML tag, so the screen is checked against the notice body's plain
        // text.
        String content = newest.get("content").getAsString().replaceAll("<[^>]*>", "");
        assertTrue(Screens.texts(detail).stream().anyMatch(t -> t.contains(content)));

        Activity requests = CollectionTest.open(notices, "求片找片");
        assertEquals("求片找片", ((Toolbar) requests.findViewById(R.id.toolbar)).getTitle().toString());
        // The request kept above must show both its title and its reply on the requests screen.
        List<String> shown = List.of(request.get("title").getAsString(), request.get("reply_content").getAsString());
        assertTrue(Screens.pumpUntil(() -> Screens.texts(requests).containsAll(shown), 20000));
    }

    @Test
    public void feedbackWithItsCaptchaIsSentAndEmptyTextIsRefused() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        CollectionTest.logIn(stub, main);
        FeedbackAc feedback = (FeedbackAc) CollectionTest.open(CollectionTest.shown(main, R.id.ll_fk), main);
        EditText text = feedback.findViewById(R.id.ed_select);
        // An empty submit must be refused with a toast; one looper turn lets the toast post.
        text.setText("");
        feedback.findViewById(R.id.text_submit).performClick();
        Screens.pumpUntil(() -> true, 0);
        assertEquals("请输入需要反馈的内容!!!", ShadowToast.getTextOfLatestToast());

        text.setText("第二集没有声音");
        Field key = FeedbackAc.class.getDeclaredField("uuid"); // the key of the captcha picture shown
        // setAccessible lets the test read the screen's private captcha key.
        key.setAccessible(true);
        ((EditText) feedback.findViewById(R.id.et_verify_code)).setText(ApiStub.captchaCode((String) key.get(feedback)));
        // With text and ApiStub's code for that key, the submit must succeed and close the screen.
        feedback.findViewById(R.id.text_submit).performClick();
        assertTrue(Screens.pumpUntil(feedback::isFinishing, 20000));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // The sent feedback must appear as the last user_notices entry, carrying the typed text.
        JsonArray sent = stub.data().getAsJsonArray("user_notices");
        assertEquals("第二集没有声音", sent.get(sent.size() - 1).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void theStartNoticeTickedNotToShowAgainStaysAwayOnTheNextStart() throws Exception {
        Screens.startToMain(stub);
        NoticeDialog notice = startNotice();
        String message = stub.data().getAsJsonObject("config").get("app_home_msg").getAsString();
        assertTrue(Screens.texts(notice.getWindow().getDecorView()).contains(message));
        // Ticks the do-not-show-again box before closing with the dialog's button. The choice must
        // survive the dialog reset and the second start.
        notice.findViewById(R.id.ll_select_checkbox).performClick();
        notice.findViewById(R.id.tv_update).performClick();
        assertFalse(notice.isShowing());

        ShadowDialog.reset();
        Screens.startToMain(stub);
        assertNull(startNotice());
    }

    /**
     * Returns the first NoticeDialog still showing among those recorded since the last
     * ShadowDialog.reset, or null.
     */
    private static NoticeDialog startNotice() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof NoticeDialog && dialog.isShowing()) {
                return (NoticeDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void aSecondPageOfNoticesIsShownAndAFailedRefreshEnds() throws Exception {
        JsonArray notices = stub.data().getAsJsonArray("notices");
        // Copies the first notice until there are 12, each titled by its index, with create_time
        // one lower per copy. 公告11 is then the oldest and lands last, on the second page after the
        // first 10.
        while (notices.size() < 12) {
            JsonObject n = notices.get(0).getAsJsonObject().deepCopy();
            n.addProperty("title", "公告" + notices.size());
            n.addProperty("create_time", 1600000000 - notices.size());
            notices.add(n);
        }
        Screens.startToMain(stub);
        // The list screen is built directly instead of through the hub, once startToMain has
        // brought the app up.
        AppNoticeAc list = Robolectric.buildActivity(AppNoticeAc.class).setup().get();
        assertPagesOnAndFailedRefreshEnds(list, list, "公告11");
    }

    @Test
    public void aRequestsLinkOpensItselfASecondPageIsShownAndAFailedRefreshEnds() throws Exception {
        JsonArray requests = stub.data().getAsJsonArray("user_notices");
        // The copies share the first request's fields, user_id included. They are made before
        // reply_link is set, so only the original carries the link.
        JsonObject mine = requests.get(0).getAsJsonObject();
        while (requests.size() < 13) {
            JsonObject n = mine.deepCopy();
            n.addProperty("title", "求片" + requests.size());
            n.addProperty("create_time", 1600000000 - requests.size());
            requests.add(n);
        }
        mine.addProperty("reply_link", "https://example.com/notice");
        MainActivity main = Screens.startToMain(stub);
        CollectionTest.logIn(stub, main);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpNoticeAc.class).putExtra("type", "2").putExtra("title", "求片找片");
        HelpNoticeAc help = Robolectric.buildActivity(HelpNoticeAc.class, intent).setup().get();
        RecyclerView rows = help.findViewById(R.id.recyclerView);
        // The first row must be the one with the link, and clicking it must start an intent whose
        // data is that URL.
        AccountTest.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("https://example.com/notice", shadowOf(help).getNextStartedActivity().getDataString());
        assertPagesOnAndFailedRefreshEnds(help, help, "求片12");
    }

    /** Loads the list's second page, whose rows must be inserted and show last, then a refresh that fails must end. */
    private static void assertPagesOnAndFailedRefreshEnds(Activity screen, OnLoadMoreListener list, String last) throws Exception {
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        // The first page holds 10 rows, and the initial refresh must end before paging starts.
        AccountTest.waitFor(() -> rows.getAdapter().getItemCount() == 10 && !Screens.texts(screen).contains("Refreshing..."));
        List<List<Integer>> inserted = CollectionTest.insertions(rows.getAdapter());
        // onLoadMore is called directly on the screen, which is its own load-more listener, in
        // place of a pull-up gesture.
        list.onLoadMore(refresh);
        AccountTest.waitFor(() -> rows.getAdapter().getItemCount() > 10);
        // The recorded insertions must come to a single one at row 10 covering every new row, e.g.
        // [[10, 2]] for 12 items, so the second page is appended, not reloaded.
        assertEquals(List.of(List.of(10, rows.getAdapter().getItemCount() - 10)), inserted);
        // Scrolling to the end binds the last row so its text can be found.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AccountTest.waitFor(() -> Screens.texts(screen).contains(last));
        try {
            deadHost(true);
            refresh.autoRefresh();
            // autoRefresh must show the refreshing header at once, and with the host dead the
            // refresh must still end.
            assertTrue(Screens.texts(screen).contains("Refreshing..."));
            AccountTest.waitFor(() -> !Screens.texts(screen).contains("Refreshing..."));
        } finally {
            deadHost(false);
        }
    }

    @Test
    public void relativePicturesInANoticeGetTheHostOnce() throws Exception {
        Screens.startToMain(stub);
        String html = "<img src=\"/a.png\"><img src=\"/a.png\"><img src=\"/b/a.png\">";
        // Each relative src must get AppConfig.apiHost prefixed exactly once. The repeated /a.png
        // checks that its second occurrence is not prefixed twice.
        List<String> expected = List.of(AppConfig.apiHost + "/a.png", AppConfig.apiHost + "/a.png", AppConfig.apiHost + "/b/a.png");
        AppNotice.AppNoticeInfo info = new AppNotice.AppNoticeInfo();
        info.setTitle("图片");
        info.setContent(html);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppNoticeDetailAc.class).putExtra("appNoticeInfo", info);
        AppNoticeDetailAc detail = Robolectric.buildActivity(AppNoticeDetailAc.class, intent).setup().get();
        assertEquals(expected, pictures(detail.findViewById(R.id.tv_content)));

        // The same HTML passed to NoticeDialog.setContent after show must give the same sources.
        NoticeDialog dialog = new NoticeDialog(detail, 1);
        dialog.show();
        dialog.setContent(html);
        assertEquals(expected, pictures(dialog.findViewById(R.id.tv_update_msg)));
    }

    /**
     * Lists ImageSpan sources in the order getSpans returns them over the whole text; it casts the
     * TextView's text to Spanned.
     */
    private static List<String> pictures(TextView text) {
        List<String> sources = new ArrayList<>();
        Spanned shown = (Spanned) text.getText();
        for (ImageSpan span : shown.getSpans(0, shown.length(), ImageSpan.class)) {
            sources.add(span.getSource());
        }
        return sources;
    }

    @Test
    public void theNoticeRowsShowWhenTheUnreadCountFails() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        CollectionTest.logIn(stub, main);
        try {
            // With the host dead the unread count cannot load, yet the hub's three rows must still
            // appear.
            deadHost(true);
            Activity notices = CollectionTest.open(CollectionTest.shown(main, R.id.ll_notice), main);
            AccountTest.waitFor(() -> Screens.texts(notices).containsAll(List.of("官方公告", "求片找片", "反馈报错")));
        } finally {
            deadHost(false);
        }
    }
}
