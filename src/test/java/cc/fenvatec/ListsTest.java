/*
 * Exercises the list screens reached from MainActivity against the stub server on a tall screen.
 * It covers filters, loading the next page, ranking order, the week and topic tabs, and what
 * happens to spinners when a load fails. Most tests change stub.data() before Screens.startToMain,
 * so the first load already sees the change. They then drive touches through HomeTest's helpers
 * and poll the visible texts. Failures come from removing keys from the stub data or from
 * deadHost(true), which the test turns off again afterwards. CollectionTest.insertions records an
 * adapter's insertions to check where a next page lands.
 */
package cc.fenvatec;

import static cc.fenvatec.HomeTest.addVideo;
import static cc.fenvatec.HomeTest.await;
import static cc.fenvatec.HomeTest.drag;
import static cc.fenvatec.HomeTest.find;
import static cc.fenvatec.HomeTest.open;
import static cc.fenvatec.HomeTest.pull;
import static cc.fenvatec.HomeTest.row;
import static cc.fenvatec.HomeTest.see;
import static cc.fenvatec.HomeTest.seen;
import static cc.fenvatec.HomeTest.started;
import static cc.fenvatec.HomeTest.shown;
import static cc.fenvatec.HomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import cc.fenvatec.adapter.AllVideoInfoAdapterNew;
import cc.fenvatec.ui.HuYaTypeInfoAc;
import cc.fenvatec.ui.TopicListAc;
import cc.yx.ui.VodInfoAc;
import ll.dy.MainActivity;
import ll.dy.bean.response.VideoInfo;
import ll.dy.ui.SearchAc;

/** The lists a user reaches from the main screen: a category page, the hot list, ranking, the week and topic tabs. */
@Config(qualifiers = "w360dp-h1600dp-normal")
public class ListsTest extends StubTestBase {
    @Test
    public void aCategoryFilterShowsOnlyTheMatchingVideos() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        View page = shown(main, R.id.viewPager);
        // The tab is tapped inside tb_layout, and later checks look only under the pager, so texts
        // on other parts of the main screen do not count.
        tap(shown(main, R.id.tb_layout), "电视剧");
        see(page, "日本", "山河笑谈", "东京夜雨");
        tap(page, "日本");
        // Once the "日本" filter is on, 东京夜雨 stays while 山河笑谈 and 南城往事 must both leave the page.
        await(page, seen -> seen.contains("东京夜雨") && !seen.contains("山河笑谈") && !seen.contains("南城往事"));
    }

    @Test
    public void loadingMoreOnACategoryPageAppendsTheNextPage() throws Exception {
        MainActivity main = tvTabWithSixMoreVideos();
        View page = shown(main, R.id.viewPager);
        // The category's three videos and 老剧1 to 老剧3 fill the first page of six, so 老剧4 belongs to
        // the next page.
        see(page, "山河笑谈", "东京夜雨", "南城往事", "老剧1", "老剧3");
        assertFalse(seen(page).contains("老剧4"));
        // An upward drag of 300 pixels from the last row reaches the list's end and starts loading
        // more. Seeing 老剧1 afterwards shows that the page was appended, not replaced.
        drag(find(page, "老剧3"), -300);
        see(page, "老剧4", "老剧6", "老剧1");
    }

    @Test
    public void theHotListLoadsItsNextPage() throws Exception {
        for (int i = 1; i <= 7; i++) {
            addVideo(stub, 402, 920 + i, "冷门片" + i).addProperty("vod_level", 9);
        }
        MainActivity main = Screens.startToMain(stub);
        tap(row(shown(main, R.id.rv), "热播剧"), "更多");
        VodInfoAc hot = open(main, VodInfoAc.class);
        see(hot, "重生之我是总裁", "冷门片1");
        // A 3000-pixel upward drag flings the hot list to its end, so the next page with 冷门片6 and
        // 冷门片7 is requested.
        drag(find(hot, "冷门片1"), -3000);
        see(hot, "冷门片6", "冷门片7");
    }

    @Test
    public void theRankingShowsTheChosenTypesVideosByHits() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        tap(main, "排行榜");
        see(main, "星海归途", "长街旧事", "午夜列车");
        tap(main, "短剧");
        // Tapping the "短剧" type must drop the other type's 星海归途 and rank 重生之我是总裁 above 千金归来.
        await(main.getWindow().getDecorView(), seen -> !seen.contains("星海归途") && before(seen, "重生之我是总裁", "千金归来"));
    }

    @Test
    public void theRankingsDayAndMonthModesRankByThoseHits() throws Exception {
        // Set before start, so the ranking page is built in this mode, which shows the 日榜, 周榜 and
        // 月榜 tabs checked below.
        stub.data().getAsJsonObject("app_page_setting").addProperty("app_page_rank_list_type", "0");
        MainActivity main = Screens.startToMain(stub);
        tap(main, "排行榜");
        see(main, "日榜", "周榜", "月榜");
        await(main.getWindow().getDecorView(), seen -> before(seen, "千金归来", "灵剑少年"));
        tap(main, "月榜");
        // The month tab must reverse the order seen before it: 灵剑少年 now above 千金归来.
        await(main.getWindow().getDecorView(), seen -> before(seen, "灵剑少年", "千金归来"));
    }

    @Test
    public void theWeekTabShowsADaysTitlesAndATitleOpensItsSearch() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        tap(main, "追剧周表");
        see(main, "周五");
        tap(main, "周五");
        await(main.getWindow().getDecorView(), seen -> seen.containsAll(List.of("东京夜雨", "声音之旅")) && !seen.contains("山河笑谈"));
        tap(main, "东京夜雨");
        // The name travels as a serializable extra, and a String equals the expected text
        // directly.
        assertEquals("东京夜雨", started(main, SearchAc.class).getSerializableExtra("name"));
    }

    @Test
    public void aTopicOpensItsVideoList() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        tap(main, "专题");
        see(main, "暑期必看", "高分经典");
        tap(main, "高分经典");
        TopicListAc topic = open(main, TopicListAc.class);
        see(topic, "评分8.5以上的好片。", "南城往事", "猫咪侦探社", "星海归途");
        assertFalse(seen(topic).contains("山河笑谈"));
    }

    /** Whether first shows above second. */
    /** Adds six videos (老剧1 to 老剧6) to the 电视剧 category, then opens its tab. */
    private MainActivity tvTabWithSixMoreVideos() throws Exception {
        for (int i = 1; i <= 6; i++) {
            addVideo(stub, 202, 910 + i, "老剧" + i);
        }
        MainActivity main = Screens.startToMain(stub);
        tap(shown(main, R.id.tb_layout), "电视剧");
        return main;
    }

    /**
     * An example: with seen [A, B], before(A, B) is true and before(B, A) is false. If second is
     * missing, indexOf gives -1 and the result is false, so both texts must be shown.
     */
    private static boolean before(List<String> seen, String first, String second) {
        return seen.contains(first) && seen.indexOf(first) < seen.indexOf(second);
    }

    @Test
    public void aFailedLoadOfTheHotListOrARoomListEndsItsSpinner() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        tap(row(shown(main, R.id.rv), "热播剧"), "更多");
        VodInfoAc hot = open(main, VodInfoAc.class);
        see(hot, "重生之我是总裁");
        stub.data().remove("config"); // the hot list's answer is an error
        refreshEnds(hot, "重生之我是总裁");
        // From here no server answers, so the same pull must still end its spinner.
        deadHost(true);
        refreshEnds(hot, "重生之我是总裁");
        // The other hot list and a category's rooms, opened while no server answers.
        refreshEnds(Robolectric.buildActivity(cc.fenvatec.ui.VodInfoAc.class).setup().get(), null);
        refreshEnds(Robolectric.buildActivity(HuYaTypeInfoAc.class, new Intent().putExtra("id", "1")).setup().get(), null);
        deadHost(false);
    }

    @Test
    public void aTopicsNextPageFollowsItsRowsAndAFailedLoadEndsItsSpinner() throws Exception {
        JsonArray ids = stub.data().getAsJsonArray("topics").get(1).getAsJsonObject().getAsJsonArray("vod_ids"); // 高分经典's
        for (int i = 1; i <= 5; i++) {
            addVideo(stub, 202, 940 + i, "经典续集" + i);
            // The copies' ids join the topic's vod_ids, making eight videos, six on the first
            // page.
            ids.add(940 + i);
        }
        MainActivity main = Screens.startToMain(stub);
        tap(main, "专题");
        tap(main, "高分经典");
        TopicListAc topic = open(main, TopicListAc.class);
        see(topic, "南城往事", "经典续集3");
        assertFalse(seen(topic).contains("经典续集4"));
        List<List<Integer>> inserted = CollectionTest.insertions(((RecyclerView) topic.findViewById(R.id.recyclerView)).getAdapter());
        drag(find(topic, "经典续集3"), -300);
        await(topic.getWindow().getDecorView(), seen -> before(seen, "经典续集3", "经典续集4"));
        // Each entry is a start position and a count. With a header at 0 and six rows at 1 to 6,
        // the two remaining videos go in at 7.
        assertEquals(List.of(List.of(7, 2)), inserted); // after the header and the first page's six rows

        stub.data().add("topics", new JsonArray()); // the topic is gone: an unsuccessful answer
        refreshEnds(topic, "猫咪侦探社");
        stub.data().remove("topics"); // an error
        refreshEnds(topic, "猫咪侦探社");
        deadHost(true);
        refreshEnds(topic, "猫咪侦探社");
        deadHost(false);
    }

    /** Pulls the screen's list down at the row showing row and waits for the spinner to go (or, if null, for its first load to end). */
    private static void refreshEnds(Activity screen, String row) throws InterruptedException {
        // A screen opened while no server answers has no row to pull, so the test waits for its
        // first load to report "Refresh finished".
        if (row == null) {
            await(screen.getWindow().getDecorView(), seen -> seen.contains("Refresh finished"));
            return;
        }
        // A 1000-pixel downward drag pulls to refresh. The spinner must then drop its
        // "Refreshing..." text.
        drag(find(screen, row), 1000);
        await(screen.getWindow().getDecorView(), seen -> !seen.contains("Refreshing..."));
    }

    @Test
    public void aCategorysNextPageIsInsertedAfterItsRows() throws Exception {
        MainActivity main = tvTabWithSixMoreVideos();
        View page = shown(main, R.id.viewPager);
        see(page, "老剧3");
        // The recorder is attached before the drag, so it sees only the next page's insertion.
        List<List<Integer>> inserted = CollectionTest.insertions(((RecyclerView) shown(main, R.id.rv)).getAdapter());
        drag(find(page, "老剧3"), -300);
        see(page, "老剧4", "老剧6");
        // after the one header row and the first six videos
        assertEquals(List.of(List.of(7, 3)), inserted);
    }

    @Test
    public void aCategorysFailedLoadMoreStopsLoading() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        View page = shown(main, R.id.viewPager);
        tap(shown(main, R.id.tb_layout), "电视剧");
        see(page, "东京夜雨");
        // This drops an entry from the stub's types. The toast checked below shows that the next
        // load then reports the category missing.
        stub.data().getAsJsonArray("types").remove(1);
        drag(find(page, "东京夜雨"), -300);
        assertTrue(PlayerTestBase.toasts("分类不存在"));
        // Besides the toast, the footer must stop showing "Loading...", or a later load more could
        // not start.
        await(page, seen -> !seen.contains("Loading..."));
        deadHost(true);
        try {
            drag(find(page, "东京夜雨"), -300);
            assertTrue(PlayerTestBase.toasts("加载失败"));
            await(page, seen -> !seen.contains("Loading..."));
        } finally {
            deadHost(false);
        }
    }

    @Test
    public void aFilterTappedWhileMoreLoadsShowsOnlyItsVideos() throws Exception {
        MainActivity main = tvTabWithSixMoreVideos();
        View page = shown(main, R.id.viewPager);
        see(page, "日本", "老剧3");
        // pull lifts the finger without running the looper, so the load more has been sent but its
        // answer is not yet handled.
        pull(find(page, "老剧3"), -300);
        // 日本 is tapped right after the lift's load of more goes out, before its answer is taken.
        new Handler(Looper.getMainLooper()).post(find(page, "日本")::performClick);
        // The filtered list must show only 日本 videos. The unfiltered page's 老剧4 must not be
        // appended to it, and no spinner may be left.
        await(page, seen -> seen.contains("东京夜雨") && !seen.contains("山河笑谈") && !seen.contains("老剧4")
                && !seen.contains("Loading..."));
    }

    @Test
    public void moreTopicsAreInsertedAndAFailedLoadStopsLoading() throws Exception {
        // With the stub's two topics and these ten copies there are twelve, so the first page of
        // ten leaves two for the next.
        for (int i = 1; i <= 10; i++) {
            JsonObject topic = stub.data().getAsJsonArray("topics").get(0).getAsJsonObject().deepCopy();
            topic.addProperty("topic_id", 100 + i);
            topic.addProperty("topic_name", "专题" + i);
            stub.data().getAsJsonArray("topics").add(topic);
        }
        MainActivity main = Screens.startToMain(stub);
        tap(main, "专题");
        see(main, "暑期必看");
        RecyclerView topics = (RecyclerView) shown(main, R.id.recyclerView);
        List<List<Integer>> inserted = CollectionTest.insertions(topics.getAdapter());
        drag(find(main, "暑期必看"), -3000);
        // The next page may come after the fling has stopped, so the list is brought to its end once it is in.
        await(main.getWindow().getDecorView(), seen -> !inserted.isEmpty());
        // Scrolls to the last item so that 专题10 is on screen for the text check.
        topics.scrollToPosition(topics.getAdapter().getItemCount() - 1);
        see(main, "专题10");
        // The two topics of the next page are inserted at position 10, right after the first ten.
        assertEquals(List.of(List.of(10, 2)), inserted);
        deadHost(true);
        try {
            drag(find(main, "专题10"), -3000);
            assertTrue(PlayerTestBase.toasts("加载失败"));
            await(main.getWindow().getDecorView(), seen -> !seen.contains("Loading..."));
        } finally {
            deadHost(false);
        }
    }

    @Test
    public void videoRowsWithoutARemakeBindWithAnEmptyOne() {
        // The row layouts are inflated with the app's theme, not with the bare application
        // context.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        List<VideoInfo> videos = List.of(new VideoInfo());
        // Each adapter gets one VideoInfo with no fields set. The two GridLayoutAdapter classes
        // come from different packages, hence the full names, and each uses a grid helper of three
        // spans.
        RecyclerView.Adapter<?>[] adapters = {new AllVideoInfoAdapterNew(videos),
                new cc.fenvatec.adapter.GridLayoutAdapter(context, new GridLayoutHelper(3), videos, 1, 0),
                new ll.dy.adapter.GridLayoutAdapter(context, new GridLayoutHelper(3), videos, 1, 0)};
        for (RecyclerView.Adapter<?> adapter : adapters) {
            TextView remake = bind(adapter, parent).findViewById(R.id.tv_remake);
            // A missing remake must bind as empty text on every adapter.
            assertEquals("", remake.getText().toString());
        }
    }

    /** The adapter's first row, made for parent and bound. */
    private static <H extends RecyclerView.ViewHolder> View bind(RecyclerView.Adapter<H> adapter, RecyclerView parent) {
        // The type variable captures the wildcard adapter's holder type, so bindViewHolder accepts
        // the holder that createViewHolder returned. View type 0 and position 0 give the first
        // row.
        H row = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(row, 0);
        return row.itemView;
    }
}
