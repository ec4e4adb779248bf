/*
 * Runs the app by hand against a fresh stub: it launches the launcher activity, then follows each
 * screen it opens, for at most five screens. For every screen it prints the class name and shown
 * texts and saves a PNG drawn by Robolectric's native graphics under target/screens. It ends early
 * when a screen starts no other within 8 s, then stops the stub.
 */
package cc.fenvatec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import api.ApiStub;
import ll.dy.ui.SplashAc;

/**
 * The start command (see README): starts the API stub on this machine, launches the launcher activity and
 * follows the screens it opens, printing each screen's name and texts and saving its picture under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void run() throws Exception {
        ApiStub stub = ApiStub.start(0);
        // Lets Robolectric's MediaPlayer play the media that the stub's data names.
        StubMedia.register(stub);
        System.setProperty("cc.fenvatec.hosts", stub.base() + "/hosts.txt");
        Intent intent = new Intent().setClassName("cc.fenvatec", SplashAc.class.getName());
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            Intent[] next = {null};
            // The result is not checked: if nothing starts, next[0] stays null and the loop ends.
            Screens.pumpUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 8000);
            // Numbers the pictures in the order shown, e.g. target/screens/1-SplashAc.png.
            File picture = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
            System.out.println("== " + activity.getClass().getName());
            for (String text : Screens.texts(activity)) {
                System.out.println("   " + text);
            }
            Screens.screenshot(activity, picture);
            System.out.println("   picture: " + picture);
            intent = next[0];
        }
        stub.stop();
    }
}
