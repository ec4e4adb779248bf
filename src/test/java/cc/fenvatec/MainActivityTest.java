/*
 * Robolectric tests of the main screen against the stub server's JSON data. Each bottom tab must
 * show a label taken from that data, two back presses must finish the activity, a saved history
 * entry must fill the continue-watching card, and the update dialog must appear only for a higher
 * version code. Each test starts the app through Screens.startToMain and polls the UI with
 * Screens.pumpUntil, so expected values come from stub.data(). The update test edits stub.data()
 * in place between two starts, so the second start sees the changed version code.
 */
package cc.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ll.dy.MainActivity;
import ll.dy.bean.cms.CmsVodInfo;
import ll.dy.dao.HistoryDao;
import ll.dy.ui.dialog.UpdateDialog;
import ll.dy.ui.video.ui.PlayerActivityJavaPip;

public class MainActivityTest extends StubTestBase {
    /**
     * Returns the index-th object of the named array in the stub data; it throws if the array is
     * missing or shorter than index + 1.
     */
    private static JsonObject data(String name, int index) {
        return stub.data().getAsJsonArray(name).get(index).getAsJsonObject();
    }

    @Test
    public void eachTabShowsItsFirstItemFromTheServer() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        BottomNavigationView navigation = main.findViewById(R.id.nav_view);
        JsonObject firstType = data("types", 0);
        // Scans every video for the most-hit one of the first type. The strict > keeps the earlier
        // video on a tie, and starting topHits at -1 lets a video with 0 hits still be picked.
        String topOfFirstType = null;
        long topHits = -1;
        for (JsonElement e : stub.data().getAsJsonArray("videos")) {
            JsonObject video = e.getAsJsonObject();
            if (video.get("type_id").getAsInt() == firstType.get("type_id").getAsInt() && video.get("vod_hits").getAsLong() > topHits) {
                topHits = video.get("vod_hits").getAsLong();
                topOfFirstType = video.get("vod_name").getAsString();
            }
        }
        // Each row pairs a tab's menu id with a text that tab must show. The id is kept as a
        // string so the array stays String[][], and it is parsed back before the tab is selected.
        String[][] tabs = {
                {String.valueOf(R.id.navigation_home), firstType.get("type_name").getAsString()},
                {String.valueOf(R.id.navigation_dashboard), topOfFirstType},
                {String.valueOf(R.id.navigation_week), stub.data().getAsJsonArray("week_names").get(0).getAsString()},
                {String.valueOf(R.id.navigation_topic), data("topics", 0).get("topic_name").getAsString()},
                {String.valueOf(R.id.navigation_notifications), "登录/注册"}};
        for (String[] tab : tabs) {
            navigation.setSelectedItemId(Integer.parseInt(tab[0]));
            // The expected text doubles as the failure message, and each tab gets up to 20000 ms
            // to show it.
            assertTrue(tab[1], Screens.pumpUntil(() -> Screens.texts(main).contains(tab[1]), 20000));
        }
    }

    @Test
    public void backPressedTwiceLeavesTheApp() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        // The first press must leave the activity running; only the second press finishes it.
        main.onBackPressed();
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theContinueWatchingCardShowsTheLatestHistoryAndOpensThePlayer() throws Exception {
        System.setProperty("cc.fenvatec.hosts", stub.base() + "/hosts.txt");
        JsonObject video = data("videos", 1);
        CmsVodInfo entry = new CmsVodInfo();
        entry.setVodId(video.get("vod_id").getAsLong());
        entry.setTypeId(video.get("type_id").getAsInt());
        entry.setVodName(video.get("vod_name").getAsString());
        // The entry is saved with the current time before the main screen starts, so the card has
        // it on its first load.
        entry.setDataTime(System.currentTimeMillis());
        HistoryDao.INSTANCE.save(entry);

        MainActivity main = Screens.startToMain(stub);
        View card = main.findViewById(R.id.cv_video_content);
        TextView name = main.findViewById(R.id.tv_history_name);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(name.getText().toString().contains(entry.getVodName()));

        // Pressing play must start the player activity and also hide the card.
        main.findViewById(R.id.tv_history_play).performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivityJavaPip.class.getName(), player.getComponent().getClassName());
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void theUpdateCheckOffersANewerVersionAndIsSilentOnTheSame() throws Exception {
        JsonObject update = stub.data().getAsJsonObject("update");
        int current = update.get("version_code").getAsInt();
        // Raising the stub's version_code by one makes the server offer a newer build. It is set
        // back below so the second start sees the installed version again.
        update.addProperty("version_code", current + 1);
        Screens.startToMain(stub);
        Dialog dialog = updateDialog(20000);
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains(update.get("content").getAsString()));
        update.addProperty("version_code", current);
        // Clearing the shadow's record of shown dialogs keeps the first start's update dialog from
        // being found after the second start.
        ShadowDialog.reset();
        Screens.startToMain(stub);
        // The negative check waits only 2000 ms, and for that whole time no update dialog may
        // appear.
        assertNull(updateDialog(2000));
    }

    /** The update dialog, once the main screen has shown it (waiting up to ms), or null. */
    private static Dialog updateDialog(long ms) throws InterruptedException {
        // A one-element array holds the match because the lambda can only capture effectively
        // final locals. If several update dialogs are listed, the last one wins, and null is
        // returned if none shows within ms.
        Dialog[] found = {null};
        Screens.pumpUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof UpdateDialog) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        }, ms);
        return found[0];
    }
}
