/*
 * Robolectric tests of the mine tab for stub users 0 and 1, logged in through AccountTest's
 * helpers. They cover buying VIP plans and redeeming cards with points, the points and invite log
 * screens, the QR code on the share card, the screen or action each row starts, and behaviour
 * while the stub host is dead. Each test reads expected values from stub.data() first, then opens
 * screens from the tab's views with open and waits on text or toasts with waitFor and
 * waitForToast. Balances are checked on UserInfoAc's tvPoints label, whose text is the number, a
 * newline, a space and the points word.
 */
package cc.fenvatec;

import static cc.fenvatec.AccountTest.click;
import static cc.fenvatec.AccountTest.loggedIn;
import static cc.fenvatec.AccountTest.mineTab;
import static cc.fenvatec.AccountTest.open;
import static cc.fenvatec.AccountTest.user;
import static cc.fenvatec.AccountTest.waitFor;
import static cc.fenvatec.AccountTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.App;
import cc.fenvatec.ui.DownVideoInfoAc;
import cc.fenvatec.ui.FeedbackAc;
import cc.fenvatec.ui.HistoryAc;
import cc.fenvatec.ui.LoginAc;
import cc.fenvatec.ui.MyCollectionAc2;
import cc.fenvatec.ui.NoticeListAc;
import cc.fenvatec.ui.PointsAc;
import cc.fenvatec.ui.SettingAc;
import cc.fenvatec.ui.ShareAc;
import cc.fenvatec.ui.UserInfoAc;
import cc.fenvatec.ui.UserInviteLogsAc;
import cc.fenvatec.ui.UserPointsAc;
import ll.dy.MainActivity;
import ll.dy.fragement.MyFg;
import ll.dy.ui.video.ui.PlayerActivityJavaPip;

/** The mine tab's jobs for a logged-in user: VIP, cards, points and invite logs, the share card, and where its rows lead. */
public class MineTabTest extends StubTestBase {
    /** The list item at position, once the list shows it. */
    private static View item(RecyclerView list, int position) throws InterruptedException {
        // findViewHolderForAdapterPosition stays null until the row is bound and laid out, so the
        // wait must come before itemView is read.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String points(UserInfoAc info) {
        return ((TextView) info.findViewById(R.id.tvPoints)).getText().toString();
    }

    @Test
    public void vipIsBoughtWithEnoughPointsAndRefusedWithTooFew() throws Exception {
        JsonObject alice = user(stub, 0);
        int had = alice.get("user_points").getAsInt();
        JsonArray plans = stub.data().getAsJsonArray("vip_groups");
        JsonObject cheap = plans.get(0).getAsJsonObject(), dear = plans.get(plans.size() - 1).getAsJsonObject();
        // Precondition on the stub data, e.g. with 100 points, a 30-point first plan and an
        // 80-point last plan: 100 >= 30 lets the first buy succeed, and 70 < 80 makes the second
        // fail.
        assertTrue(had >= cheap.get("points").getAsInt() && had - cheap.get("points").getAsInt() < dear.get("points").getAsInt());
        MainActivity main = loggedIn(stub, 0);
        UserInfoAc info = open(main.findViewById(R.id.ll_user_info), UserInfoAc.class);
        RecyclerView plansList = info.findViewById(R.id.recyclerView);
        // Only waits for the plan list to bind its first row. The submit below goes out with no
        // row clicked, and the expected balance shows the first plan is the one bought.
        item(plansList, 0);

        info.findViewById(R.id.cv_vip_submit).performClick();
        // Submitting opens a confirmation dialog, and clicking its confirm button sends the
        // purchase.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitForToast("购买成功");
        assertEquals((had - cheap.get("points").getAsInt()) + "\n 积分", points(info));

        // Selecting the last row switches the purchase to the dearest plan, which the remaining
        // balance cannot cover.
        item(plansList, plans.size() - 1).performClick();
        info.findViewById(R.id.cv_vip_submit).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitForToast("购买失败:积分不足");
        // A refused purchase must leave the label at the balance left after the first buy.
        assertEquals((had - cheap.get("points").getAsInt()) + "\n 积分", points(info));
    }

    @Test
    public void aCardIsRedeemedForItsPoints() throws Exception {
        JsonObject card = stub.data().getAsJsonArray("cards").get(0).getAsJsonObject();
        // User 1 is used here, and the card's points are added to that user's starting balance,
        // e.g. 50 plus a 100-point card shows 150.
        int had = user(stub, 1).get("user_points").getAsInt();
        MainActivity main = loggedIn(stub, 1);
        UserInfoAc info = open(main.findViewById(R.id.ll_user_info), UserInfoAc.class);
        info.findViewById(R.id.tv_vip_exchange).performClick();
        // The card number and password go into the redemption dialog's fields, then the dialog's
        // own submit button sends them.
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) popup.findViewById(R.id.et_card_num)).setText(card.get("card_no").getAsString());
        ((EditText) popup.findViewById(R.id.et_card_pwd)).setText(card.get("card_pwd").getAsString());
        popup.findViewById(R.id.cv_vip_submit).performClick();

        waitForToast("兑换成功");
        assertEquals((had + card.get("points").getAsInt()) + "\n 积分", points(info));
    }

    @Test
    public void thePointsLogShowsThePointsAndTheirLog() throws Exception {
        JsonObject alice = user(stub, 0);
        MainActivity main = loggedIn(stub, 0);
        UserPointsAc log = open(main.findViewById(R.id.tv_user_integral), UserPointsAc.class);

        String remark = alice.getAsJsonArray("points_logs").get(0).getAsJsonObject().get("plog_remarks").getAsString();
        // The screen must show the stub's points total followed by the points word, and some row
        // must contain the remark of the user's first points log entry.
        waitFor(() -> Screens.texts(log).contains(alice.get("user_points").getAsInt() + " 积分")
                && Screens.texts(log).stream().anyMatch(t -> t.contains(remark)));
    }

    @Test
    public void theInviteLogShowsTheInvitedUsers() throws Exception {
        JsonObject alice = user(stub, 0);
        MainActivity main = loggedIn(stub, 0);
        UserInviteLogsAc log = open(main.findViewById(R.id.tv_user_invite), UserInviteLogsAc.class);

        String content = alice.getAsJsonArray("invite_logs").get(0).getAsJsonObject().get("content").getAsString();
        // The count line uses the size of the user's invite_logs array, so 3 entries give a line
        // with 3 in it. The first entry's content must also be shown.
        waitFor(() -> Screens.texts(log).contains("邀请 " + alice.getAsJsonArray("invite_logs").size() + " 人")
                && Screens.texts(log).contains(content));
    }

    @Test
    public void theShareCardsQrCodeCarriesTheShareText() throws Exception {
        MainActivity main = loggedIn(stub, 0);
        MyCollectionAc2 collection = open(main.findViewById(R.id.ll_sc), MyCollectionAc2.class);
        // Reaches the share card through the first favourite: the favourites list opens the
        // player, the player's share button opens a dialog, and that dialog's picture option opens
        // ShareAc.
        PlayerActivityJavaPip player = open(item(collection.findViewById(R.id.recyclerView), 0), PlayerActivityJavaPip.class);
        // The share button may be absent or hidden until the player has loaded, so the wait checks
        // both.
        waitFor(() -> player.findViewById(R.id.ll_share) != null && player.findViewById(R.id.ll_share).isShown());
        player.findViewById(R.id.ll_share).performClick();
        ShareAc share = open(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_pic), ShareAc.class);

        // The QR image is read back as ARGB pixels, turned into luminance, binarized and decoded
        // with ZXing. The decoded text must equal the config's app_share_text.
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.ivQrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(stub.data().getAsJsonObject("config").get("app_share_text").getAsString(), new QRCodeReader().decode(image).getText());
    }

    @Test
    public void theRowsOpenTheirScreensLoggedOutAndLoggedIn() throws Exception {
        // Rows pair a view id with either the activity class it must start or, for the share row,
        // the chooser action.
        Object[][] common = {{R.id.ll_history, HistoryAc.class}, {R.id.ll_notice, NoticeListAc.class}, {R.id.ll_fk, FeedbackAc.class},
                {R.id.ll_find, FeedbackAc.class}, {R.id.ll_version, DownVideoInfoAc.class}, {R.id.iv_user_setting, SettingAc.class},
                {R.id.ll_share, Intent.ACTION_CHOOSER}};
        Object[][] loggedOut = {{R.id.ll_user_info, LoginAc.class}, {R.id.ll_sc, LoginAc.class}, {R.id.ll_qd, LoginAc.class}};
        Object[][] loggedIn = {{R.id.ll_user_info, UserInfoAc.class}, {R.id.ll_sc, MyCollectionAc2.class},
                {R.id.tv_user_integral, UserPointsAc.class}, {R.id.tv_user_invite, UserInviteLogsAc.class}, {R.id.tv_user_sign, PointsAc.class}};
        MainActivity main = null;
        // Two passes. First, logged out: the 7 common rows plus 3 that lead to login, 10 clicks.
        // Then logged in: the same 7 plus 5 account rows, 12 clicks. The reference test on
        // state[1] picks how the tab is reached in each pass.
        for (Object[][][] state : new Object[][][][]{{common, loggedOut}, {common, loggedIn}}) {
            main = state[1] == loggedOut ? mineTab(stub) : loggedIn(stub, 0);
            for (Object[][] rows : state) {
                for (Object[] row : rows) {
                    assertOpens(main.findViewById(R.id.ll_root), (int) row[0], row[1]);
                }
            }
        }
        // After the loop main is the logged-in screen. The same single looper turn as in
        // assertOpens comes before the sign-in row's click, and that row must open the daily
        // sign-in dialog instead of starting an activity.
        Screens.pumpUntil(() -> true, 0);
        main.findViewById(R.id.ll_qd).performClick();
        waitFor(() -> Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("每日签到"));
    }

    /** Clicks the mine tab's row, which must start the screen (a class) or the action (a string). */
    private static void assertOpens(View mine, int row, Object screen) throws InterruptedException {
        Screens.pumpUntil(() -> true, 0); // ButterKnife takes the next click once the looper has run
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // Draining the application's queue of started intents first means the intent read after
        // the click was started by this row, not by an earlier one.
        mine.findViewById(row).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The row's resource entry name serves as the failure message for both asserts.
        String name = mine.getResources().getResourceEntryName(row);
        assertTrue(name, next != null);
        // A class is compared by name with the started component; a string is compared with the
        // intent's action.
        assertEquals(name, screen instanceof Class ? ((Class<?>) screen).getName() : screen,
                screen instanceof Class ? next.getComponent().getClassName() : next.getAction());
    }

    @Test
    public void whileTheServerIsDownTheUserStaysLoggedInAndTheLogsEndTheirRefresh() throws Exception {
        MainActivity main = loggedIn(stub, 0);
        try {
            // With deadHost set, each MyFg tab is resumed directly so it fetches the user again
            // while the stub is unreachable.
            deadHost(true);
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                if (tab instanceof MyFg) {
                    tab.onResume();
                }
            }
            // A condition that never holds makes this a plain 2000 ms run of the looper, giving
            // the failing requests time to finish.
            Screens.pumpUntil(() -> false, 2000);
            // A failed refresh must keep the stored user and the nickname on screen instead of
            // logging out.
            assertNotNull(App.getUserInfo());
            assertTrue(Screens.texts(main).contains(user(stub, 0).get("user_nick_name").getAsString()));

            UserPointsAc points = open(main.findViewById(R.id.tv_user_integral), UserPointsAc.class);
            UserInviteLogsAc invites = open(main.findViewById(R.id.tv_user_invite), UserInviteLogsAc.class);
            // Both log screens must leave their Refreshing... state even though their loads fail.
            waitFor(() -> !Screens.texts(points).contains("Refreshing...") && !Screens.texts(invites).contains("Refreshing..."));
        } finally {
            // deadHost is reset in finally so a failed assert does not leave the host dead.
            deadHost(false);
        }
    }
}
