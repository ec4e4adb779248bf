/*
 * Drives two download scenarios through the app against the stub server. The first picks a shown
 * video whose first play source has parse_type "0". It starts that video's first episode from the
 * player's download sheet and waits until a rebuilt download manager reports the task as SUCCESS.
 * It then saves the episode to the album from the finished list. The second starts a task
 * directly, deletes its file and expects the save to fail. Saved tasks outlive a run, so each test
 * first deletes any task with its title.
 */
package cc.fenvatec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.jeffmony.downloader.VideoDownloadManager;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.jeffmony.downloader.model.VideoTaskState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import ll.dy.MainActivity;

/** A download from the player's download sheet, the finished list and saving to the album. */
public class DownloadTest extends StubTestBase {
    @Test
    public void anEpisodeFromTheDownloadSheetStaysFinishedAfterANewStartAndSavesToTheAlbum() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        JsonObject video = null, source = null;
        for (JsonObject v : CollectionTest.shownVideos(stub, main)) {
            String from = v.getAsJsonArray("vod_play").get(0).getAsJsonObject().get("from").getAsString();
            JsonObject player = stub.data().getAsJsonObject("players").getAsJsonObject(from);
            // Only the first match is kept, because the null check stops later matches from
            // replacing it. The stub data must hold such a video, or video stays null and the test
            // stops at the next dereference.
            if (video == null && player.get("parse_type").getAsString().equals("0")) { // downloaded as it is, not parsed
                video = v;
                source = player;
            }
        }
        String name = video.get("vod_name").getAsString();
        JsonObject episode = CollectionTest.episodes(video).get(0).getAsJsonObject();
        String episodeName = episode.get("name").getAsString();
        // This must equal the task title the app writes, separators included: name, "|", the
        // player's show text, " | ", then the episode name. The second test's fixed title
        // "长街旧事|备用线路 | 已删的文件" has the same shape.
        String title = name + "|" + source.get("show").getAsString() + " | " + episodeName;
        VideoDownloadManager downloads = newStartOfTheDownloadManager();
        for (VideoTaskItem task : downloads.getVideoTaskItemList()) {
            if (title.equals(task.getTitle())) {
                downloads.deleteVideoTask(task, true); // an earlier run's (the tasks are kept under java.io.tmpdir)
            }
        }

        Activity player = CollectionTest.open(main, name);
        assertTrue(Screens.pumpUntil(() -> Screens.texts(player).contains("下载"), 20000));
        CollectionTest.click(player.findViewById(R.id.tv_dwon_info));
        // The sheet is a dialog with its own window, so the episode is looked for under that
        // dialog's decor view, not the player's.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.pumpUntil(() -> Screens.find(sheet, episodeName) != null, 20000));
        CollectionTest.click(Screens.find(sheet, episodeName));
        // Each poll builds a new manager, so SUCCESS must come from the state the manager saved,
        // not from a task object held in memory.
        assertTrue(Screens.pumpUntil(() -> newStartOfTheDownloadManager().getVideoTaskItemList().stream()
                .anyMatch(task -> title.equals(task.getTitle()) && task.getTaskState() == VideoTaskState.SUCCESS), 20000));

        CollectionTest.tab(main, R.id.navigation_notifications);
        // The finished list is reached from the notifications tab through the view shown with id
        // ll_version.
        Activity finished = CollectionTest.open(CollectionTest.shown(main, R.id.ll_version), main);
        assertTrue(Screens.pumpUntil(() -> Screens.texts(finished).contains(title), 20000));
        // In the row showing the title, the tv_dwon_exo view starts the save to the album.
        CollectionTest.click(CollectionTest.row(Screens.find(finished.getWindow().getDecorView(), title)).findViewById(R.id.tv_dwon_exo));
        assertTrue(Screens.pumpUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
    }

    /** The download manager as a new start of the app makes it, from the tasks that it saved. */
    private static VideoDownloadManager newStartOfTheDownloadManager() {
        try {
            // sInstance holds the manager's singleton, and clearing it makes getInstance build a
            // new one, as a new start of the app would. A missing field ends the test with an
            // AssertionError.
            Field instance = VideoDownloadManager.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return VideoDownloadManager.getInstance();
    }

    /** A finished download whose file has gone since: saving it to the album says it failed and takes the loading away. */
    @Test
    public void savingAFinishedDownloadWhoseFileIsGoneSaysSoAndHidesTheLoading() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        String title = "长街旧事|备用线路 | 已删的文件";
        VideoDownloadManager downloads = VideoDownloadManager.getInstance();
        for (VideoTaskItem task : downloads.getVideoTaskItemList()) {
            if (title.equals(task.getTitle())) {
                downloads.deleteVideoTask(task, true);
            }
        }
        VideoTaskItem task = new VideoTaskItem(stub.base() + "/media/102/1.mp4", "", title, "group-2", "102");
        downloads.startDownload(task);
        assertTrue(Screens.pumpUntil(() -> task.getTaskState() == VideoTaskState.SUCCESS, 20000));
        // This leaves a SUCCESS task whose file is gone. The assertTrue also proves the file was
        // at getFilePath.
        assertTrue(new File(task.getFilePath()).delete());

        CollectionTest.tab(main, R.id.navigation_notifications);
        Activity finished = CollectionTest.open(CollectionTest.shown(main, R.id.ll_version), main);
        assertTrue(Screens.pumpUntil(() -> Screens.texts(finished).contains(title), 20000));
        CollectionTest.click(CollectionTest.row(Screens.find(finished.getWindow().getDecorView(), title)).findViewById(R.id.tv_dwon_exo));
        // String.valueOf turns a missing toast into "null", which lacks the "保存失败:" prefix, so the
        // poll keeps waiting instead of throwing.
        assertTrue(Screens.pumpUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存失败:"), 20000));
        // The latest dialog is the loading shown during the save, and it must be hidden after the
        // failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        downloads.deleteVideoTask(task, true);
    }
}
