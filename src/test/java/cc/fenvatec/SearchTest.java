/*
 * Drives the search screen end to end against the shared API stub. Each test starts the app to its
 * main screen with Screens.startToMain, opens search through the home tab's rolling hot word, and
 * checks what is listed after a hot-word tap, a typed keyword, a history tag, a captcha answer or
 * a failing request. Stub data is edited before the screen asks for it, and StubTestBase puts it
 * back after each test. Tapping, scrolling and reading shown texts go through helpers shared with
 * HomeTest.
 */
package cc.fenvatec;

import static cc.fenvatec.HomeTest.addVideo;
import static cc.fenvatec.HomeTest.await;
import static cc.fenvatec.HomeTest.drag;
import static cc.fenvatec.HomeTest.find;
import static cc.fenvatec.HomeTest.open;
import static cc.fenvatec.HomeTest.see;
import static cc.fenvatec.HomeTest.seen;
import static cc.fenvatec.HomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.lordavo.robot.core.app.ProjectInit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import api.ApiStub;
import ll.dy.MainActivity;
import ll.dy.dao.SearchTagDao;
import ll.dy.ui.SearchAc;
import ll.dy.ui.dialog.SliderCaptchaDialog;

/** The search screen, opened from the rolling hot word on the home tab. */
@Config(qualifiers = "w360dp-h1600dp-normal")
public class SearchTest extends StubTestBase {
    /** No search words from an earlier test. */
    @Before
    public void noSearchWords() {
        // JUnit runs StubTestBase's own @Before first, so the stub data is already saved when the
        // stored words are wiped.
        SearchTagDao.INSTANCE.deleteAll();
    }

    @Test
    public void theHotWordsShowAndATappedOneIsSearched() throws Exception {
        SearchAc search = openSearch(Screens.startToMain(stub));
        View hotWords = search.findViewById(R.id.search_tagfl);
        // The hot words come from the stub's data, so no edit is needed before opening the screen.
        see(hotWords, "星海归途", "长街旧事", "山河笑谈");
        tap(hotWords, "山河笑谈");
        see(search.findViewById(R.id.recyclerView), "山河笑谈", "分类:古装,喜剧");
        // A tapped hot word must also be copied into the search box, not only searched.
        assertEquals("山河笑谈", ((EditText) search.findViewById(R.id.ed_select)).getText().toString());
    }

    @Test
    public void aKeywordFindsItsVideosPageByPage() throws Exception {
        // Adds six videos to type 102 with ids 931 to 936, each titled with 旧事, so the keyword
        // matches more than one page: 长街旧事 and sequels 1 to 5 come first and sequel 6 only after
        // scrolling.
        for (int i = 1; i <= 6; i++) {
            addVideo(stub, 102, 930 + i, "旧事续集" + i);
        }
        SearchAc search = openSearch(Screens.startToMain(stub));
        View results = search.findViewById(R.id.recyclerView);
        searchFor(search, "旧事");
        see(results, "长街旧事", "旧事续集5");
        assertFalse(seen(results).contains("旧事续集6"));
        // Dragging from the fifth sequel scrolls toward the end of the list, which should fetch
        // the next page.
        drag(find(results, "旧事续集5"), -300);
        see(results, "旧事续集5", "旧事续集6");
    }

    @Test
    public void aSearchIsKeptAsAHistoryTagThatSearchesAgainAndCanBeCleared() throws Exception {
        MainActivity main = Screens.startToMain(stub);
        SearchAc search = openSearch(main);
        searchFor(search, "午夜");
        see(search, "午夜列车");
        // Leaving with 取消 and opening search again shows whether the word was kept beyond this
        // screen.
        tap(search, "取消");

        search = openSearch(main);
        see(search.findViewById(R.id.tagfl), "午夜");
        tap(search.findViewById(R.id.tagfl), "午夜");
        see(search.findViewById(R.id.recyclerView), "午夜列车");

        tap(search.findViewById(R.id.im_del_ed));
        tap(search.findViewById(R.id.im_del));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        // Checking a newly opened screen as well shows the history was deleted from storage, not
        // only hidden.
        assertFalse(seen(search).contains("午夜"));
        assertFalse(seen(openSearch(main)).contains("午夜"));
    }

    @Test
    public void aWrongCaptchaIsAskedAgainAndARightOneSearches() throws Exception {
        // With this config flag on, a search first asks for a captcha.
        stub.data().getAsJsonObject("config").addProperty("system_search_verify_status", true);
        SearchAc search = openSearch(Screens.startToMain(stub));
        searchFor(search, "午夜");
        Dialog wrong = answerCaptcha(null, false);
        // The second answer waits for a dialog other than the wrong one, so it passes only if a
        // fresh captcha was shown.
        answerCaptcha(wrong, true);
        see(search.findViewById(R.id.recyclerView), "午夜列车");
    }

    @Test
    public void aSearchThatFailsOrKeepsAParameterErrorEndsItsSpinner() throws Exception {
        SearchAc search = openSearch(Screens.startToMain(stub));
        stub.data().getAsJsonObject("box").addProperty("signature_value", ""); // every search answers 参数错误
        searchFor(search, "午夜");
        assertTrue(PlayerTestBase.toasts("参数错误: sign"));
        // Both the failing answer and the failing request must stop the list's refresh spinner,
        // whose label is Refreshing....
        await(search.getWindow().getDecorView(), seen -> !seen.contains("Refreshing..."));
        // Points the app at a host where nothing answers, so the next search fails to load at all.
        ProjectInit.init(RuntimeEnvironment.getApplication()).withApiHost("http://127.0.0.1:9").configure();
        searchFor(search, "旧事");
        assertTrue(PlayerTestBase.toasts("加载失败"));
        await(search.getWindow().getDecorView(), seen -> !seen.contains("Refreshing..."));
        // Points back at the stub so later tests in the class reach it.
        ProjectInit.init(RuntimeEnvironment.getApplication()).withApiHost(stub.base()).configure();
    }

    /** Taps the hot word rolling in the home tab's search box, which opens the search screen. */
    private static SearchAc openSearch(MainActivity main) {
        tap(main.findViewById(R.id.ad_select));
        return open(main, SearchAc.class);
    }

    private static void searchFor(SearchAc search, String words) {
        ((EditText) search.findViewById(R.id.ed_select)).setText(words);
        tap(search, "搜索");
    }

    /** Answers the captcha dialog shown after before (the first if null) with its right code or a wrong one. */
    private static Dialog answerCaptcha(Dialog before, boolean right) throws InterruptedException {
        // One-element array because the lambda may only write to an effectively final holder.
        Dialog[] shown = {null};
        assertTrue(Screens.pumpUntil(() -> (shown[0] = ShadowDialog.getLatestDialog()) != before
                && shown[0] instanceof SliderCaptchaDialog && shown[0].isShowing(), 20000));
        // Reads the dialog's private captchaKey and asks the stub which code belongs to it.
        String code = ApiStub.captchaCode(ReflectionHelpers.getField(shown[0], "captchaKey"));
        ((EditText) shown[0].findViewById(R.id.et_verify_code)).setText(right ? code : code.equals("0000") ? "1111" : "0000");
        tap(shown[0].findViewById(R.id.tv_update_ok));
        return shown[0];
    }
}
