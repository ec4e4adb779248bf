/*
 * Robolectric tests of the mine tab's collection and history lists and of two list screens'
 * toolbar titles, run against the same ApiStub as AccountTest on a 360 by 1600 dp screen. The
 * static helpers here open screens without waiting: a click, then the next intent the clicked
 * screen started, then that activity built and set up. Videos are chosen from the stub's data by
 * what the main screen shows, and the stub users' collects arrays are read and changed to check
 * what the screens send to it.
 */
package cc.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import api.ApiStub;
import app.App;
import cc.fenvatec.adapter.cms.CmsCollectAdapter;
import cc.fenvatec.ui.HistoryAc;
import cc.fenvatec.ui.LoginAc;
import cc.fenvatec.ui.MyCollectionAc2;
import ll.dy.MainActivity;
import ll.dy.bean.cms.CmsCollectList;
import ll.dy.bean.cms.CmsVodInfo;
import ll.dy.dao.HistoryDao;

/** The mine tab's lists: the collection and the watch history; the list screens' toolbar titles. */
@Config(qualifiers = "w360dp-h1600dp-normal")
public class CollectionTest extends StubTestBase {
    @Test
    public void twoCollectedInThePlayerAreListedThenOneIsDeletedAndAllAreCleared() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        // Read before logging in, while the home tab is showing.
        List<JsonObject> shown = shownVideos(stub, main);
        JsonObject user = logIn(stub, main);
        List<String> names = new ArrayList<>();
        for (JsonObject video : shown) {
            // Only videos the user has not collected yet, so each collect click starts from 收藏.
            if (names.size() < 2 && !user.getAsJsonArray("collects").contains(video.get("vod_id"))) {
                names.add(video.get("vod_name").getAsString());
            }
        }
        assertEquals(2, names.size());
        // logIn left the mine tab showing, and the players open from the home tab.
        tab(main, R.id.navigation_home);
        for (String name : names) {
            Activity player = open(main, name);
            // The player shows 收藏 once its video details have loaded, and 已收藏 after the collect
            // goes through.
            assertTrue(Screens.pumpUntil(() -> Screens.texts(player).contains("收藏"), 20000));
            click(player.findViewById(R.id.ll_collect));
            assertTrue(Screens.pumpUntil(() -> Screens.texts(player).contains("已收藏"), 20000));
        }

        tab(main, R.id.navigation_notifications);
        // shown picks the visible ll_sc, as the main screen's tabs reuse ids.
        Activity list = open(shown(main, R.id.ll_sc), main);
        assertEquals("我的收藏", ((Toolbar) list.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(Screens.pumpUntil(() -> Screens.texts(list).containsAll(names), 20000));

        click(list.findViewById(R.id.ll_edit));
        // Edit mode shows a delete icon on each row; this one belongs to the row with the first
        // name.
        click(row(Screens.find(list.getWindow().getDecorView(), names.get(0))).findViewById(R.id.iv_del));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.pumpUntil(() -> !Screens.texts(list).contains(names.get(0)), 20000));
        assertTrue(Screens.texts(list).contains(names.get(1)));

        // The stub's count before edit mode is cancelled, which must not change.
        int kept = user.getAsJsonArray("collects").size();
        click(list.findViewById(R.id.cv_view_diss));
        // A one-second wait on a condition that never holds, leaving time for any request the
        // cancel might send.
        Screens.pumpUntil(() -> false, 1000);
        assertEquals(View.GONE, list.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(kept, user.getAsJsonArray("collects").size());

        click(list.findViewById(R.id.ll_edit));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_bottom).getVisibility());
        // With edit mode back, this deletes all collected videos after the dialog's confirm.
        click(list.findViewById(R.id.cv_view_del));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.pumpUntil(() -> !Screens.texts(list).contains(names.get(1)), 20000));
        assertEquals(0, user.getAsJsonArray("collects").size());
    }

    @Test
    public void aWatchedEpisodeIsListedResumedInThePlayerAndCleared() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        JsonObject video = null;
        for (JsonObject v : shownVideos(stub, main)) {
            // Takes the first shown video with at least two episodes; the test fails if none has.
            if (video == null && episodes(v).size() > 1) {
                video = v;
            }
        }
        String name = video.get("vod_name").getAsString();
        String first = episodes(video).get(0).getAsJsonObject().get("name").getAsString();
        String second = episodes(video).get(1).getAsJsonObject().get("name").getAsString();
        Activity player = open(main, name);
        assertTrue(Screens.pumpUntil(() -> Screens.texts(player).contains(second), 20000));
        // Playing the second episode records it in the watch history.
        click(Screens.find(player.getWindow().getDecorView(), second));
        // The playing episode's chip shows a loading mark in place of its name.
        assertTrue(Screens.pumpUntil(() -> Screens.texts(player).contains(first) && !Screens.texts(player).contains(second), 20000));

        tab(main, R.id.navigation_notifications);
        Activity history = open(shown(main, R.id.ll_history), main);
        // The history row names the video and the episode last played.
        assertTrue(Screens.texts(history).containsAll(List.of(name, second)));
        Activity resumed = open(history, name);
        // Opening the row resumes the same episode, so its chip shows the loading mark again.
        assertTrue(Screens.pumpUntil(() -> Screens.texts(resumed).contains(first) && !Screens.texts(resumed).contains(second), 20000));

        // ll_del enters delete mode and cv_view_del asks to clear the whole history.
        click(history.findViewById(R.id.ll_del));
        click(history.findViewById(R.id.cv_view_del));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.pumpUntil(() -> true, 0);
        assertFalse(Screens.texts(history).contains(name));
        // With no rows left, the empty-list view shows.
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void theHotListAndATopicShowTheirTitlesOnTheToolbar() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        // The text's parent is the 热播剧 section header, so the 更多 found inside it belongs to that
        // section.
        View hotHeader = (View) Screens.find(main.getWindow().getDecorView(), "热播剧").getParent();
        Activity hot = open(Screens.find(hotHeader, "更多"), main);
        assertEquals("热播剧", ((Toolbar) hot.findViewById(R.id.toolbar)).getTitle().toString());

        tab(main, R.id.navigation_topic);
        // The topic tab lists the data's topics; the first one is opened by its name.
        String topic = stub.data().getAsJsonArray("topics").get(0).getAsJsonObject().get("topic_name").getAsString();
        assertTrue(Screens.pumpUntil(() -> Screens.texts(main).contains(topic), 20000));
        Activity topicList = open(main, topic);
        assertEquals(topic, ((Toolbar) topicList.findViewById(R.id.toolbar)).getTitle().toString());
    }

    /** Logs the data's first user in on the login screen opened from the mine tab; the stub's record of that user. */
    static JsonObject logIn(ApiStub stub, MainActivity main) throws Exception {
        JsonObject user = stub.data().getAsJsonArray("users").get(0).getAsJsonObject();
        tab(main, R.id.navigation_notifications);
        // The started screen must be the login screen, or the cast fails.
        LoginAc login = (LoginAc) open(shown(main, R.id.ll_user_info), main);
        AccountTest.logIn(login, user.get("user_name").getAsString(), user.get("password").getAsString());
        // Login counts as done once App holds user info, whatever the screens still show.
        assertTrue(Screens.pumpUntil(() -> App.getUserInfo() != null, 20000));
        return user;
    }

    static void tab(MainActivity main, int item) throws InterruptedException {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(item);
        Screens.pumpUntil(() -> true, 0);
    }

    /**
     * The data's videos whose names the screen shows and which open the player: not of the short-drama type, and
     * not named as a banner is (which opens its own link).
     */
    static List<JsonObject> shownVideos(ApiStub stub, Activity screen) {
        // Videos of the config's system_type_id type and videos that share a banner's name are
        // left out, since clicks on them do not open the player.
        JsonElement shortDrama = stub.data().getAsJsonObject("config").get("system_type_id");
        JsonArray bannerNames = new JsonArray();
        for (JsonElement banner : stub.data().getAsJsonArray("banners")) {
            bannerNames.add(banner.getAsJsonObject().get("vod_name"));
        }
        List<JsonObject> shown = new ArrayList<>();
        for (JsonElement e : stub.data().getAsJsonArray("videos")) {
            JsonObject video = e.getAsJsonObject();
            // equals compares JSON values, so the type ids match when their JSON is the same.
            if (!video.get("type_id").equals(shortDrama) && !bannerNames.contains(video.get("vod_name"))
                    && Screens.find(screen.getWindow().getDecorView(), video.get("vod_name").getAsString()) != null) {
                shown.add(video);
            }
        }
        return shown;
    }

    static JsonArray episodes(JsonObject video) {
        // Episodes are the urls of the first play source, and each entry has a name.
        return video.getAsJsonArray("vod_play").get(0).getAsJsonObject().getAsJsonArray("urls");
    }

    /** Clicks the shown text on the screen and sets up the screen that the click starts. */
    static Activity open(Activity screen, String text) {
        return open(Screens.find(screen.getWindow().getDecorView(), text), screen);
    }

    static Activity open(View view, Activity screen) {
        click(view);
        // Read right after the click with no wait, so the click must start the screen at once; a
        // null here fails the test.
        Intent next = shadowOf(screen).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            // A started class that is missing from the classpath fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    /** Clicks the view, or the nearest ancestor that listens for clicks. */
    static void click(View view) {
        // Climbs to the first ancestor with a click listener; some ancestor must have one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The list row that holds the view. */
    static View row(View view) {
        // The row is the ancestor whose parent is the list itself.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The shown view on the screen with the id (the main screen's tabs reuse some ids). */
    static View shown(Activity screen, int id) {
        return Screens.find(screen.getWindow().getDecorView(), view -> view.getId() == id);
    }

    @Test
    public void aSecondCollectionPageIsShownADeleteTakesItsRowAndAFailedRefreshEnds() throws Exception {
        // Collects every video in the data, so the list needs more than one page of 10.
        JsonArray collects = AccountTest.user(stub, 0).getAsJsonArray("collects");
        for (JsonElement video : stub.data().getAsJsonArray("videos")) {
            if (!collects.contains(video.getAsJsonObject().get("vod_id"))) {
                collects.add(video.getAsJsonObject().get("vod_id"));
            }
        }
        MainActivity main = AccountTest.loggedIn(stub, 0);
        MyCollectionAc2 list = AccountTest.open(main.findViewById(R.id.ll_sc), MyCollectionAc2.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = list.findViewById(R.id.info_smartrefresh);
        // The first page holds 10 rows; the observer registered next sees what the second page
        // adds.
        AccountTest.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        List<List<Integer>> inserted = insertions(rows.getAdapter());
        list.onLoadMore(refresh);
        AccountTest.waitFor(() -> rows.getAdapter().getItemCount() == collects.size());
        // The second page arrives as one insert after the first page: with 14 collects it is [[10,
        // 4]].
        assertEquals(List.of(List.of(10, collects.size() - 10)), inserted);
        rows.scrollToPosition(collects.size() - 1);
        // The stub's first collect id is the row shown last, so scrolling to the end must bring
        // its name on screen.
        String oldest = vodName(collects.get(0));
        AccountTest.waitFor(() -> Screens.texts(list).contains(oldest));

        // A row above is taken out of the list; the delete on the row below asks for that row's video.
        click(list.findViewById(R.id.ll_edit));
        rows.scrollToPosition(0);
        Screens.pumpUntil(() -> true, 0);
        // The adapter's own list is changed, so the row below moves to position 0 without being
        // bound again.
        List<CmsCollectList.CmsCollectListInfo> data = ((CmsCollectAdapter) rows.getAdapter()).getData();
        String second = data.get(1).vod.getVodName();
        data.remove(0);
        rows.getAdapter().notifyItemRemoved(0);
        // Half a second for the removal to settle in the layout.
        Screens.pumpUntil(() -> false, 500);
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del));
        // The dialog must name the video now at position 0, which was second before the removal.
        assertEquals("是否取消【" + second + "】收藏", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        try {
            deadHost(true);
            // A refresh that cannot reach the server must still end and take away the header's
            // Refreshing... text.
            refresh.autoRefresh();
            assertTrue(Screens.texts(list).contains("Refreshing..."));
            AccountTest.waitFor(() -> !Screens.texts(list).contains("Refreshing..."));
        } finally {
            // Turned back off in finally so the setting does not carry into later tests.
            deadHost(false);
        }
    }

    /**
     * Returns the name of the data's video with that id, or null when none has it.
     */
    private static String vodName(JsonElement id) {
        for (JsonElement video : stub.data().getAsJsonArray("videos")) {
            if (video.getAsJsonObject().get("vod_id").equals(id)) {
                return video.getAsJsonObject().get("vod_name").getAsString();
            }
        }
        return null;
    }

    @Test
    public void aSecondHistoryPageIsShown() throws Exception {
        Screens.startToMain(stub);
        // Starts from an empty history, so only the 12 saved entries count.
        HistoryDao.INSTANCE.deleteAll();
        for (int i = 0; i < 12; i++) {
            CmsVodInfo watched = new CmsVodInfo();
            watched.setVodId(9000L + i);
            watched.setVodName("看过" + i);
            // Each entry is one millisecond older than the one before, so 看过0 is the newest and
            // 看过11 the oldest.
            watched.setDataTime(1700000000000L - i);
            HistoryDao.INSTANCE.save(watched);
        }
        HistoryAc history = Robolectric.buildActivity(HistoryAc.class).setup().get();
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        // The screen shows the first page of 10 as soon as it is set up.
        assertEquals(10, rows.getAdapter().getItemCount());
        List<List<Integer>> inserted = insertions(rows.getAdapter());
        history.onLoadMore(history.findViewById(R.id.info_smartrefresh));
        // Loading more adds the remaining 2 at positions 10 and 11 before onLoadMore returns.
        assertEquals(List.of(List.of(10, 2)), inserted);
        rows.scrollToPosition(11);
        AccountTest.waitFor(() -> Screens.texts(history).contains("看过11"));
    }

    /** The ranges of rows that the adapter reports inserted from now on, each as its start and count. */
    static List<List<Integer>> insertions(RecyclerView.Adapter<?> adapter) {
        List<List<Integer>> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                // Zero-count inserts are left out so the list compares exactly.
                if (count > 0) {
                    inserted.add(List.of(start, count));
                }
            }
        });
        return inserted;
    }
}
