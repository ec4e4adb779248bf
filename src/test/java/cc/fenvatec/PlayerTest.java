package cc.fenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.widget.ListView;

import com.nesp.android.cling.service.ClingUpnpService;
import com.nesp.android.cling.service.manager.ClingManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ll.dy.ui.video.ui.PlayerActivityJavaPip;

/** The player's jobs, each from a home item on the stub's own data. */
public class PlayerTest extends PlayerTestBase {

    @Test
    public void theDetailPlaysItsFirstEpisodeAndASourceSwitchHandsOverTheOtherSourcesAddress() throws Exception {
        PlayerActivityJavaPip player = openFromHome("长街旧事");
        assertTrue(plays(player, media(102, 0, 0)));
        assertTrue(Screens.texts(player).contains("长街旧事"));
        assertTrue(click(player, sourceName(102, 1)));
        assertTrue(plays(player, media(102, 1, 0)));
    }

    @Test
    public void parseSourcesOfEachKindEndAtTheEpisodesMedia() throws Exception {
        PlayerActivityJavaPip player = openFromHome("午夜列车");
        assertTrue(plays(player, media(103, 0, 0)));
        for (int source = 1; source <= 2; source++) {
            assertTrue(click(player, sourceName(103, source)));
            assertTrue(plays(player, media(103, source, 0)));
            assertTrue(pump(() -> prepareLog(player).contains("解析成功..."), 5000));
        }
    }

    @Test
    public void theCastPickersDeviceSearchRunsAndFindsNoDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ClingUpnpService service = Robolectric.setupService(ClingUpnpService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ClingUpnpService.class), service.onBind(null));
        PlayerActivityJavaPip player = openFromHome("长街旧事");
        assertTrue(click(player, "投屏"));
        assertTrue(pump(() -> ClingManager.getInstance().getRegistry() == service.getRegistry(), 3000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        ListView devices = shownDialog("投屏帮助").findViewById(R.id.device_list);
        assertEquals(0, devices.getCount());
    }
}
