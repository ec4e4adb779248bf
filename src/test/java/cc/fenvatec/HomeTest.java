package cc.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import api.ApiStub;
import cc.fenvatec.base.BaseFragment;
import cc.yx.ui.VodInfoAc;
import ll.dy.MainActivity;
import ll.dy.ui.SearchAc;
import ll.dy.ui.video.ui.PlayerActivityJavaPip;

/** The home tab's recommend page, as a user goes through it from the main screen (a tall phone: a page fits on it). */
@Config(qualifiers = "w360dp-h1600dp-normal")
public class HomeTest extends StubTestBase {
    @Test
    public void aBannerAndAGridItemOpenThePlayerWithTheirVideo() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        tap(main, "山河笑谈 热播中");
        assertEquals("201", started(main, PlayerActivityJavaPip.class).getStringExtra("VID"));
        tap(main, "午夜列车");
        assertEquals("103", started(main, PlayerActivityJavaPip.class).getStringExtra("VID"));
    }

    @Test
    public void theHotRowsMoreOpensTheHotList() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        tap(row(main.getWindow().getDecorView(), "热播剧"), "更多");
        VodInfoAc hot = open(main, VodInfoAc.class);
        see(hot, "重生之我是总裁", "山河笑谈", "灵剑少年", "星海归途");
        assertFalse(seen(hot).contains("长街旧事"));
    }

    @Test
    public void aGridsMoreSwitchesToItsTab() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        tap(row(shown(main, R.id.rv), "综艺"), "更多");
        ViewPager pager = (ViewPager) shown(main, R.id.viewPager);
        assertEquals(3, pager.getCurrentItem());
        await(main.getWindow().getDecorView(), seen -> seen.contains("真人秀") && !seen.contains("热播剧"));
    }

    @Test
    public void pullingTheRecommendPageShowsAVideoAddedOnTheServer() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        addVideo(stub, 501, 901, "新上架的剧").addProperty("vod_hits", 99999);
        assertFalse(seen(main).contains("新上架的剧"));
        drag(find(main, "热播剧"), 600);
        see(main, "新上架的剧");
    }

    @Test
    public void aFailedPullOnTheRecommendPageStopsRefreshing() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        // Past the second after the first load, whose end also closes a refresh then running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        deadHost(true);
        try {
            drag(find(main, "热播剧"), 600);
            assertTrue(PlayerTestBase.toasts("加载失败 "));
            await(main.getWindow().getDecorView(), seen -> !seen.contains("Refreshing..."));
        } finally {
            deadHost(false);
        }
    }

    @Test
    public void aFragmentsGoIntentPassesEachExtra() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        BaseFragment home = (BaseFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BaseFragment).findFirst().get();
        home.GoIntent(main, SearchAc.class, Map.of("name", "东京夜雨", "from", "home"));
        Intent search = started(main, SearchAc.class);
        assertEquals("东京夜雨", search.getStringExtra("name"));
        assertEquals("home", search.getStringExtra("from"));
    }

    // ---- helpers, also used by ListsTest and SearchTest ----

    /** Adds to the stub's data a copy of video from with another id and name, and gives it back to be changed. */
    static JsonObject addVideo(ApiStub stub, int from, int id, String name) {
        for (JsonElement e : stub.data().getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("vod_id").getAsInt() == from) {
                JsonObject video = e.getAsJsonObject().deepCopy();
                video.addProperty("vod_id", id);
                video.addProperty("vod_name", name);
                stub.data().getAsJsonArray("videos").add(video);
                return video;
            }
        }
        throw new AssertionError("no video " + from);
    }

    /** The intent of the screen that from started next, which must be a cls. */
    static Intent started(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The screen of class cls that from started next, started as the program asks. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    static void see(Activity activity, String... texts) throws InterruptedException {
        see(activity.getWindow().getDecorView(), texts);
    }

    /** Waits until the user sees all these texts under root. */
    static void see(View root, String... texts) throws InterruptedException {
        await(root, seen -> seen.containsAll(Arrays.asList(texts)));
    }

    /** Waits until what the user sees under root passes check, letting time run on and the screen draw. */
    static void await(View root, Predicate<List<String>> check) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !check.test(seen(root)); Thread.sleep(10)) {
            assertTrue("not so: " + seen(root), System.currentTimeMillis() < end);
            frame(root);
        }
    }

    /** Lets 20 ms of the program's time pass and the screen of view draw a frame (which moves scrolls on). */
    private static void frame(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View screen = view.getRootView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Lets the screen of view settle after a touch: 800 ms of frames, longer than its scrolls and pages take. */
    private static void settle(View view) {
        for (int i = 0; i < 40; i++) {
            frame(view);
        }
    }

    static List<String> seen(Activity activity) {
        return seen(activity.getWindow().getDecorView());
    }

    /** The texts the user sees: shown text views that lie on the screen, in layout order. */
    static List<String> seen(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : onScreen(root)) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** The row (parent view) of the text view on screen under root that shows label. */
    static View row(View root, String label) {
        return (View) find(root, label).getParent();
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        tap(find(root, text));
    }

    /** A finger's tap on the middle of view. */
    static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(view);
    }

    /** A finger dragged dy pixels over the middle of v: down pulls to refresh, up at the end loads more. */
    static void drag(View v, int dy) {
        pull(v, dy);
        settle(v);
    }

    /** The finger of drag, lifted without letting time run on: what the lift starts has not run yet. */
    static void pull(View v, int dy) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = v.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The view on the activity's screen with this id (other screens may hold views with the same id). */
    static View shown(Activity activity, int id) {
        for (View view : onScreen(activity.getWindow().getDecorView())) {
            if (view.getId() == id) {
                return view;
            }
        }
        throw new AssertionError("not on screen: " + activity.getResources().getResourceName(id));
    }

    /** The text view on screen under root that shows text. */
    static View find(View root, String text) {
        for (View view : onScreen(root)) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("not on screen: " + text + " in " + seen(root));
    }

    private static List<View> onScreen(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        return views;
    }

    private static void collect(View view, List<View> views) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }
}
