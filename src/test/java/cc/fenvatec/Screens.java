package cc.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import api.ApiStub;
import cc.fenvatec.ui.WelcomeAc;
import ll.dy.MainActivity;
import ll.dy.ui.SplashAc;

/** What the tests and the start command do with screens: wait for them, read their texts, save a picture. */
final class Screens {
    private Screens() {
    }

    /** The program's start against the stub: splash, welcome, then the main screen, each opened by the one before. */
    static MainActivity startToMain(ApiStub stub) throws Exception {
        System.setProperty("cc.fenvatec.hosts", stub.base() + "/hosts.txt");
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(SplashAc.class).setup();
        for (Class<?> expected : new Class<?>[]{WelcomeAc.class, MainActivity.class}) {
            Activity from = screen.get();
            Intent[] next = {null};
            assertTrue(pumpUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 30000));
            assertEquals(expected.getName(), next[0].getComponent().getClassName());
            ActivityController<? extends Activity> finished = screen;
            screen = Robolectric.buildActivity(expected.asSubclass(Activity.class), next[0]).setup();
            // As Android does with a screen that has finished.
            finished.pause().stop().destroy();
        }
        return (MainActivity) screen.get();
    }

    /** Runs the main looper, while the app's network threads answer, until done holds or ms have passed. */
    static boolean pumpUntil(BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /** The texts of the shown text views, in layout order. */
    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The first shown view under view (itself included) that matches, or null. */
    static View find(View view, Predicate<View> match) {
        if (!view.isShown()) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown text view under root whose text is text, or null. */
    static TextView find(View root, String text) {
        return (TextView) find(root, view -> view instanceof TextView && ((TextView) view).getText().toString().equals(text));
    }

    static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
