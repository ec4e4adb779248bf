/*
 * Checks the splash screen's start against the shared stub. The host list address goes in the
 * system property cc.fenvatec.hosts; the splash should pick a host that answers, load the home
 * config and open the welcome or main screen, or else show a failure. Expected values are read
 * from the stub's own /api/data.json, so the checks follow the data the stub serves.
 */
package cc.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import app.App;
import app.AppConfig;
import cc.fenvatec.ui.WelcomeAc;
import ll.dy.MainActivity;
import ll.dy.ui.SplashAc;

public class SplashAcTest extends StubTestBase {
    private static JsonObject data;

    @BeforeClass
    public static void readData() throws Exception {
        // Read once per class, before any test has changed the stub's data.
        data = JsonParser.parseReader(new InputStreamReader(
                SplashAcTest.class.getResourceAsStream("/api/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void startFindsTheAnsweringHostLoadsTheHomeConfigAndOpensTheNextScreen() throws Exception {
        System.setProperty("cc.fenvatec.hosts", stub.base() + "/hosts.txt");
        SplashAc splash = Robolectric.setupActivity(SplashAc.class);
        Intent[] next = {null};

        assertTrue(Screens.pumpUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 30000));
        // The answering host becomes the app's API host.
        assertEquals(stub.base(), AppConfig.apiHost);
        assertEquals(data.getAsJsonArray("types").get(0).getAsJsonObject().get("type_name").getAsString(),
                App.getHomeConfig().getType_list().get(0).getType_name());
        // splash_status decides whether the welcome screen comes before the main screen.
        boolean welcome = data.getAsJsonObject("system_new_ad_config").getAsJsonObject("splash_banner_cd_config")
                .get("splash_status").getAsBoolean();
        assertEquals((welcome ? WelcomeAc.class : MainActivity.class).getName(), next[0].getComponent().getClassName());
        // The splash finishes itself once the next screen is started.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aHostListWithWindowsLineEndsBlankLinesAndSpacesStillReachesTheHost() throws Exception {
        JsonArray hosts = new JsonArray();
        // A host where nothing answers ends in \r, a blank line follows, and the stub's address
        // carries spaces and \r; the splash must trim these to reach the stub.
        hosts.add("http://127.0.0.1:9\r");
        hosts.add("");
        hosts.add("  " + stub.base() + " \r");
        stub.data().getAsJsonObject("hosts").add("windows", hosts);
        // The list query picks the list just added under the data's hosts key.
        System.setProperty("cc.fenvatec.hosts", stub.base() + "/hosts.txt?list=windows");
        SplashAc splash = Robolectric.setupActivity(SplashAc.class);

        assertTrue(Screens.pumpUntil(() -> shadowOf(splash).getNextStartedActivity() != null, 30000));
        assertEquals(stub.base(), AppConfig.apiHost);
    }

    @Test
    public void whenNoHostAnswersTheLabelShowsTheFailure() throws Exception {
        System.setProperty("cc.fenvatec.hosts", stub.base() + "/hosts.txt?list=dead");
        SplashAc splash = Robolectric.setupActivity(SplashAc.class);
        TextView label = splash.findViewById(R.id.tv_loading);

        assertTrue(Screens.pumpUntil(() -> "加载服务器失败".equals(label.getText().toString()), 30000));
        // When no host answers, no next screen may be started at all.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
