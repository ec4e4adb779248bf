package cc.fenvatec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.App;
import cc.fenvatec.ui.LoginAc;
import ll.dy.MainActivity;
import ll.dy.dao.HistoryDao;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * What the player's tests share: one stub for the class, the host told of its media, the screens opened from a home
 * item (on a tall screen, as the home's advert picture takes room) and closed after each test, and ways to read the player.
 */
@Config(qualifiers = "w360dp-h1280dp")
public abstract class PlayerTestBase extends StubTestBase {
    final List<ActivityController<?>> opened = new ArrayList<>();

    /** The host told of the stub's media; no watch history from an earlier test (each starts at a video's start). */
    @Before
    public void tellTheHostOfTheStubsMedia() {
        StubMedia.register(stub);
        HistoryDao.INSTANCE.deleteAll();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    /** Opens the home item of that name from the main screen, as the program joins them, and the screen it starts. */
    <T extends Activity> T openFromHome(String name) throws Exception {
        return openFromHome(name, false);
    }

    /** The same, with the data's first user logged in once the main screen is there. */
    <T extends Activity> T openLoggedInFromHome(String name) throws Exception {
        return openFromHome(name, true);
    }

    private <T extends Activity> T openFromHome(String name, boolean logIn) throws Exception {
        MainActivity main = Screens.startToMain(stub);
        if (logIn) {
            logIn();
        }
        assertTrue(name, Screens.pumpUntil(() -> Screens.texts(main).contains(name), 20000));
        assertTrue(name, click(main, name));
        Intent next = shadowOf(main).getNextStartedActivity();
        return open(next);
    }

    /** Builds and shows the screen that an intent starts. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T open(Intent intent) throws Exception {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        opened.add(c);
        return (T) c.get();
    }

    /** The name of a video's episode in a source. */
    String episodeName(int vodId, int source, int episode) {
        return vod(vodId).getAsJsonArray("vod_play").get(source).getAsJsonObject().getAsJsonArray("urls").get(episode).getAsJsonObject().get("name").getAsString();
    }

    /** The name that a video's source shows: its player's. */
    String sourceName(int vodId, int source) {
        String from = vod(vodId).getAsJsonArray("vod_play").get(source).getAsJsonObject().get("from").getAsString();
        return stub.data().getAsJsonObject("players").getAsJsonObject(from).get("show").getAsString();
    }

    JsonObject vod(int vodId) {
        for (JsonElement v : stub.data().getAsJsonArray("videos")) {
            if (v.getAsJsonObject().get("vod_id").getAsInt() == vodId) {
                return v.getAsJsonObject();
            }
        }
        throw new AssertionError("no video " + vodId);
    }

    /** The preparation log's lines. */
    static List<?> prepareLog(Activity player) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) player.findViewById(R.id.rv_prepare_log)).getAdapter()).getData();
    }

    /** The address that data.json gives a video's source and episode, on this stub. */
    String media(int vodId, int source, int episode) {
        JsonArray urls = vod(vodId).getAsJsonArray("vod_play").get(source).getAsJsonObject().getAsJsonArray("urls");
        JsonObject url = urls.get(episode).getAsJsonObject();
        return stub.base() + url.get(url.has("media") ? "media" : "url").getAsString().substring(4);
    }

    /** The data's first user. */
    static JsonObject user() {
        return stub.data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** The data's first user, logged in through the login screen (its account and password). */
    private void logIn() throws Exception {
        JsonObject user = user();
        ActivityController<LoginAc> login = Robolectric.buildActivity(LoginAc.class).setup();
        opened.add(login);
        AccountTest.logIn(login.get(), user.get("user_name").getAsString(), user.get("password").getAsString());
        assertTrue(pump(() -> App.getUserInfo() != null, 5000));
    }

    /** Shows the player's controls, as a tap on the picture does. */
    static void showControls(Activity player) throws InterruptedException {
        View video = videoView(player);
        long t = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, video.getWidth() / 2f, video.getHeight() / 2f, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, video.getWidth() / 2f, video.getHeight() / 2f, 0));
        assertTrue(pump(() -> Screens.texts(player).contains("画中画"), 3000));
    }

    /** Whether the toast comes to be shown. */
    static boolean toasts(String text) throws InterruptedException {
        return pump(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /** Runs the main looper with its clock going on (delayed steps are due), until done holds or ms have passed. */
    static boolean pump(BooleanSupplier done, long ms) throws InterruptedException {
        for (long end = System.nanoTime() + ms * 1_000_000; System.nanoTime() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** The screen's player. */
    static VideoView videoView(Activity player) {
        return viewOf(player.getWindow().getDecorView(), VideoView.class);
    }

    /** The first view of that type under view, shown or not. */
    static <T> T viewOf(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = viewOf(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The address last handed to the player. */
    static String url(VideoView view) {
        try {
            Field f = BaseVideoView.class.getDeclaredField("mUrl");
            f.setAccessible(true);
            return (String) f.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the player comes to play this address. */
    static boolean plays(Activity player, String url) throws InterruptedException {
        return pump(() -> videoView(player) != null && url.equals(url(videoView(player))) && videoView(player).getCurrentPlayState() == VideoView.STATE_PLAYING, 10000);
    }

    /** Whether a shown dialog (a popup) shows the text. */
    static boolean shownDialogHas(String text) {
        return shownDialog(text) != null;
    }

    /** The shown dialog (popup) that shows the text, or null. */
    static View shownDialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && Screens.find(d.getWindow().getDecorView(), text) != null) {
                return d.getWindow().getDecorView();
            }
        }
        return null;
    }

    /** Clicks the text in the shown dialog (popup) that shows it. */
    static boolean clickInDialogs(String text) {
        View dialog = shownDialog(text);
        return dialog != null && click(dialog, text);
    }

    /** Clicks the clickable view that holds the shown text. */
    static boolean click(Activity activity, String text) {
        return click(activity.getWindow().getDecorView(), text);
    }

    static boolean click(View root, String text) {
        for (View v = Screens.find(root, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners() || v.isClickable()) {
                return v.performClick();
            }
        }
        return false;
    }
}
