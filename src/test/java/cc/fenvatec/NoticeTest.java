package cc.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import api.ApiStub;
import cc.fenvatec.ui.FeedbackAc;
import ll.dy.MainActivity;
import ll.dy.ui.dialog.NoticeDialog;

/** The notice screens, feedback and the start notice, from the mine tab and the main screen. */
public class NoticeTest extends StubTestBase {
    @Test
    public void theNoticeScreensShowTheNoticesAndTheUsersAnsweredRequests() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        JsonObject user = CollectionTest.logIn(stub, main);
        JsonObject newest = null, request = null;
        int unread = 0;
        for (JsonElement e : stub.data().getAsJsonArray("notices")) {
            if (newest == null || e.getAsJsonObject().get("create_time").getAsLong() > newest.get("create_time").getAsLong()) {
                newest = e.getAsJsonObject();
            }
        }
        for (JsonElement e : stub.data().getAsJsonArray("user_notices")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("user_id").equals(user.get("user_id")) && n.get("type").getAsString().equals("2")) {
                request = n;
                unread += !n.get("reply_content").getAsString().isEmpty() && !n.get("read").getAsBoolean() ? 1 : 0;
            }
        }
        Activity notices = CollectionTest.open(CollectionTest.shown(main, R.id.ll_notice), main);
        String findMsg = "您有" + unread + "个求片未读消息";
        assertTrue(Screens.pumpUntil(() -> Screens.texts(notices).containsAll(List.of("官方公告", findMsg, "反馈报错")), 20000));

        Activity appNotices = CollectionTest.open(notices, "官方公告");
        String title = newest.get("title").getAsString();
        assertTrue(Screens.pumpUntil(() -> Screens.texts(appNotices).contains(title), 20000));
        Activity detail = CollectionTest.open(appNotices, title);
        assertEquals(title, ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
        String content = newest.get("content").getAsString().replaceAll("<[^>]*>", "");
        assertTrue(Screens.texts(detail).stream().anyMatch(t -> t.contains(content)));

        Activity requests = CollectionTest.open(notices, "求片找片");
        assertEquals("求片找片", ((Toolbar) requests.findViewById(R.id.toolbar)).getTitle().toString());
        List<String> shown = List.of(request.get("title").getAsString(), request.get("reply_content").getAsString());
        assertTrue(Screens.pumpUntil(() -> Screens.texts(requests).containsAll(shown), 20000));
    }

    @Test
    public void feedbackWithItsCaptchaIsSentAndEmptyTextIsRefused() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        CollectionTest.logIn(stub, main);
        FeedbackAc feedback = (FeedbackAc) CollectionTest.open(CollectionTest.shown(main, R.id.ll_fk), main);
        EditText text = feedback.findViewById(R.id.ed_select);
        text.setText("");
        feedback.findViewById(R.id.text_submit).performClick();
        Screens.pumpUntil(() -> true, 0);
        assertEquals("请输入需要反馈的内容!!!", ShadowToast.getTextOfLatestToast());

        text.setText("第二集没有声音");
        Field key = FeedbackAc.class.getDeclaredField("uuid"); // the key of the captcha picture shown
        key.setAccessible(true);
        ((EditText) feedback.findViewById(R.id.et_verify_code)).setText(ApiStub.captchaCode((String) key.get(feedback)));
        feedback.findViewById(R.id.text_submit).performClick();
        assertTrue(Screens.pumpUntil(feedback::isFinishing, 20000));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        JsonArray sent = stub.data().getAsJsonArray("user_notices");
        assertEquals("第二集没有声音", sent.get(sent.size() - 1).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void theStartNoticeTickedNotToShowAgainStaysAwayOnTheNextStart() throws Exception {
        Screens.startToMain(stub);
        NoticeDialog notice = startNotice();
        String message = stub.data().getAsJsonObject("config").get("app_home_msg").getAsString();
        assertTrue(Screens.texts(notice.getWindow().getDecorView()).contains(message));
        notice.findViewById(R.id.ll_select_checkbox).performClick();
        notice.findViewById(R.id.tv_update).performClick();
        assertFalse(notice.isShowing());

        ShadowDialog.reset();
        Screens.startToMain(stub);
        assertNull(startNotice());
    }

    private static NoticeDialog startNotice() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof NoticeDialog && dialog.isShowing()) {
                return (NoticeDialog) dialog;
            }
        }
        return null;
    }
}
