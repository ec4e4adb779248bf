package cc.fenvatec;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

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
}
