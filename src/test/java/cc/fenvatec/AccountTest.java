/*
 * Robolectric tests that drive the account screens against an ApiStub, whose JSON data holds the
 * users the tests log in as and keeps the changes the screens send. Screens are reached through
 * open or opened, which click a view, wait for the started intent, check its class and build that
 * activity. waitFor repeats Screens.pumpUntil steps until a condition holds, since most screens
 * answer only after network calls. Dark mode lives in AppCompat's static settings, so the tests
 * that change it reset it in finally.
 */
package cc.fenvatec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collection;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import api.ApiStub;
import app.App;
import cc.fenvatec.ui.ForgetAc;
import cc.fenvatec.ui.LoginAc;
import cc.fenvatec.ui.SettingAc;
import cc.fenvatec.ui.ThemeSettingAc;
import cc.fenvatec.ui.UpdataPwdAc;
import ll.dy.MainActivity;
import ll.dy.ui.RegistAc;
import ll.dy.util.SpUtil;

/** The account jobs from the mine tab: login, register, forgotten and changed password, rename, avatar, theme, logout. */
public class AccountTest extends StubTestBase {
    /**
     * Returns the stub's own JSON object for the user at index, so tests read names, phones and
     * passwords from the data the stub answers with.
     */
    static JsonObject user(ApiStub stub, int index) {
        return stub.data().getAsJsonArray("users").get(index).getAsJsonObject();
    }

    /**
     * Fails the test if the condition is still false after 20000 ms of pumping.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue(Screens.pumpUntil(done, 20000));
    }

    static void waitForToast(String text) throws InterruptedException {
        // Before any toast the latest text is null, which never equals text.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The main screen on its mine tab, nobody logged in. */
    static MainActivity mineTab(ApiStub stub) throws Exception {
        MainActivity main = Screens.startToMain(stub);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        // The login row's text shows only once the mine tab has drawn with nobody logged in.
        waitFor(() -> Screens.texts(main).contains("登录/注册"));
        return main;
    }

    /** Clicks the view, which must start a screen of class cls, and runs that screen. */
    static <T extends Activity> T open(View view, Class<T> cls) throws Exception {
        return opened(view, cls).get();
    }

    /** The same, as the controller that holds the screen when Android makes it anew. */
    static <T extends Activity> ActivityController<T> opened(View view, Class<T> cls) throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The loop just above drains the intents started earlier, so the first one seen after this
        // click is the one it started.
        view.performClick();
        Intent[] next = {null};
        // Polled, since some screens start the next one only after a network answer.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        // setup takes the new screen through create, start and resume with the started intent, as
        // a real launch would.
        return Robolectric.buildActivity(cls, next[0]).setup();
    }

    /**
     * setText fires the field's text watchers as typing would, without key events.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Types the account and password on the login screen and logs in. */
    static void logIn(LoginAc login, String account, String password) {
        type(login, R.id.et_phone, account);
        type(login, R.id.et_password, password);
        // Returns at once; callers wait for the toast or for the login screen to finish.
        login.findViewById(R.id.btn_login).performClick();
    }

    /** The main screen on its mine tab, with the data's user at index logged in by name through the login screen. */
    static MainActivity loggedIn(ApiStub stub, int index) throws Exception {
        JsonObject u = user(stub, index);
        MainActivity main = mineTab(stub);
        LoginAc login = open(main.findViewById(R.id.ll_user_info), LoginAc.class);
        logIn(login, u.get("user_name").getAsString(), u.get("password").getAsString());
        // Both must hold: the login screen closes and the mine tab shows the user's nickname from
        // the data.
        waitFor(() -> login.isFinishing() && Screens.texts(main).contains(u.get("user_nick_name").getAsString()));
        return main;
    }

    @Test
    public void aUserLogsInByPhoneAfterAWrongPasswordGetsTheServersMessage() throws Exception {
        JsonObject bob = user(stub, 1);
        MainActivity main = mineTab(stub);
        LoginAc login = open(main.findViewById(R.id.ll_user_info), LoginAc.class);

        // The server's error text reaches a toast, and the login screen stays open for another
        // try.
        logIn(login, bob.get("user_phone").getAsString(), "wrong-password");
        waitForToast("登录失败:账号或密码错误");
        assertFalse(login.isFinishing());

        // The same phone with the right password logs in, so either the name or the phone works as
        // the account.
        logIn(login, bob.get("user_phone").getAsString(), bob.get("password").getAsString());
        waitFor(() -> login.isFinishing() && Screens.texts(main).contains(bob.get("user_nick_name").getAsString()));
    }

    @Test
    public void aNewUserWithAChineseNameRegistersIsLoggedInAndLogsOut() throws Exception {
        MainActivity main = mineTab(stub);
        LoginAc login = open(main.findViewById(R.id.ll_user_info), LoginAc.class);
        // The registration screen opens from this view of the login screen.
        RegistAc regist = open(login.findViewById(R.id.tv_forget_password), RegistAc.class);
        type(regist, R.id.et_account, "测试用户二号");
        type(regist, R.id.et_password, "carol123");
        type(regist, R.id.et_password_2, "carol123");
        type(regist, R.id.et_phone, "13800000009");
        regist.findViewById(R.id.btn_regist).performClick();

        // A successful registration closes both screens and logs the new user in.
        waitFor(() -> regist.isFinishing() && login.isFinishing() && Screens.texts(main).contains("测试用户二号"));
        assertEquals("测试用户二号", App.getUserInfo().user.getUser_name());
        logOut(main);
    }

    @Test
    public void aForgottenPasswordIsResetThenChangedByPhoneAndTheNewOneLogsIn() throws Exception {
        JsonObject alice = user(stub, 0);
        String phone = alice.get("user_phone").getAsString();
        MainActivity main = mineTab(stub);
        LoginAc login = open(main.findViewById(R.id.ll_user_info), LoginAc.class);
        ForgetAc forget = open(login.findViewById(R.id.tv_forget), ForgetAc.class);
        type(forget, R.id.et_account, alice.get("user_name").getAsString());
        type(forget, R.id.et_phone, phone);
        // The reset's answer shows in tv_msg, with the new password after the 新密码: marker.
        forget.findViewById(R.id.btn_login).performClick();
        TextView msg = forget.findViewById(R.id.tv_msg);
        waitFor(() -> msg.getText().toString().contains("新密码:"));
        // The pattern drops everything up to and including the marker, e.g. a message ending in
        // 新密码:abc123 gives abc123.
        String reset = msg.getText().toString().replaceFirst(".*新密码:", "");
        forget.finish();

        // The password change uses the same ForgetAc class, opened from another view of the login
        // screen.
        ForgetAc change = open(login.findViewById(R.id.tv_update_pwd), ForgetAc.class);
        type(change, R.id.et_account, phone);
        // Five characters are too short, so the screen toasts at once before any server call,
        // which is why the toast is checked without waiting.
        type(change, R.id.et_old_pwd, "12345");
        type(change, R.id.et_new_pwd, "changed1");
        type(change, R.id.et_new_pwd_2, "changed1");
        change.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入6位数以上旧密码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_old_pwd, reset);
        change.findViewById(R.id.btn_login).performClick();
        TextView changed = change.findViewById(R.id.tv_msg);
        // The stub now holds the reset password, so the change made against it succeeds.
        waitFor(() -> changed.getText().toString().equals("密码修改成功"));
        change.finish();

        // The login screen is still open from the start of the test.
        logIn(login, alice.get("user_name").getAsString(), "changed1");
        waitFor(() -> login.isFinishing() && Screens.texts(main).contains(alice.get("user_nick_name").getAsString()));
    }

    @Test
    public void aChangedPasswordLogsOutAndThenLogsIn() throws Exception {
        JsonObject bob = user(stub, 1);
        String old = bob.get("password").getAsString();
        MainActivity main = loggedIn(stub, 1);
        SettingAc setting = open(main.findViewById(R.id.iv_user_setting), SettingAc.class);
        UpdataPwdAc change = open(setting.findViewById(R.id.ll_user_pwd), UpdataPwdAc.class);
        type(change, R.id.et_old_password, old);
        type(change, R.id.et_password, "changed1");
        type(change, R.id.et_password_2, "changed1");
        // A valid change logs the user out, so the button opens the login screen and App's user
        // info is already empty once it is set up.
        LoginAc login = open(change.findViewById(R.id.btn_updata), LoginAc.class);
        assertNull(App.getUserInfo());
        waitFor(() -> Screens.texts(main).contains("登录/注册"));

        logIn(login, bob.get("user_name").getAsString(), "changed1");
        waitFor(() -> login.isFinishing() && Screens.texts(main).contains(bob.get("user_nick_name").getAsString()));
    }

    @Test
    public void aRenameShowsTheNewNameOnTheMineTab() throws Exception {
        MainActivity main = loggedIn(stub, 0);
        SettingAc setting = open(main.findViewById(R.id.iv_user_setting), SettingAc.class);
        // The name row opens a dialog with one text field; its confirm button is found and clicked
        // by its text.
        setting.findViewById(R.id.ll_user_name).performClick();
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) Screens.find(popup, v -> v instanceof EditText)).setText("新名字");
        click(popup, "确定");

        waitFor(() -> Screens.texts(main).contains("新名字"));
        assertEquals("新名字", ((TextView) setting.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void aPickedAvatarIsCroppedAndUploaded() throws Exception {
        MainActivity main = loggedIn(stub, 0);
        SettingAc setting = open(main.findViewById(R.id.iv_user_setting), SettingAc.class);
        // Granted up front so the settings screen goes straight to its picker dialog without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setting.findViewById(R.id.ll_user_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_album).performClick();
        // The album choice starts a picker for a result, not a plain launch.
        Intent pick = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File picture = new File(setting.getCacheDir(), "picked.png");
        // A 300 by 200 PNG written to the cache is what the picker returns.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Receiving the picture makes the settings screen start the crop screen for a result.
        Intent cropRequest = shadowOf(setting).getNextStartedActivityForResult().intent;
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropRequest).setup().get();
        // The crop screen's result code and intent are read from its shadow and passed back to the
        // settings screen.
        shadowOf(setting).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // The avatar URL points into the stub's upload folder once the upload is done.
        waitFor(() -> App.getUserInfo().user.getUser_avatar().startsWith(stub.base() + "/upload/avatar/"));
        File cropped = new File(UCrop.getOutput(shadowOf(crop).getResultIntent()).getPath());
        try (InputStream served = new URL(App.getUserInfo().user.getUser_avatar()).openStream()) {
            // The stub serves back exactly the bytes of the crop output file.
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), served.readAllBytes());
        }
    }

    @Test
    public void darkModeOnAndOffReachesTheScreensThatAreOpen() throws Exception {
        // AppCompat makes anew every screen it knows; Robolectric destroys none that earlier tests left open.
        Field known = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The field is private, so reflection needs access turned on.
        known.setAccessible(true);
        ((Collection<?>) known.get(null)).clear();
        try {
            mineTab(stub);
            // The first pass turns dark mode on and the second turns it off; each pass checks the
            // screens before and after the switch.
            for (boolean dark : new boolean[]{true, false}) {
                MainActivity main = shown(MainActivity.class);
                ActivityController<SettingAc> setting = opened(main.findViewById(R.id.iv_user_setting), SettingAc.class);
                ActivityController<ThemeSettingAc> theme = opened(setting.get().findViewById(R.id.ll_user_theme), ThemeSettingAc.class);
                assertEquals(!dark, isDark(main));
                theme.get().findViewById(R.id.sw_mode_night_off).performClick();
                // The switch makes AppCompat recreate the open screens, so a new main screen
                // replaces the old one.
                waitFor(() -> shown(MainActivity.class) != main);
                assertEquals(dark, isDark(setting.get()));
                // Back twice; the controllers hold the screens as they were made anew.
                theme.pause().stop().destroy();
                setting.pause().stop().destroy();
                // After both are destroyed, the recreated main screen also shows the new mode.
                assertEquals(dark, isDark(shown(MainActivity.class)));
            }
        } finally {
            // Night mode is static in AppCompat, so it is reset even when an assertion fails.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        }
    }

    /** The screen of that class that is made and not yet finished, as Android makes screens anew. */
    private static <T extends Activity> T shown(Class<T> cls) {
        // Walks every lifecycle stage and returns the first screen of the class that is neither
        // finishing nor destroyed, or null.
        for (Stage stage : Stage.values()) {
            for (Activity screen : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                if (cls.isInstance(screen) && !screen.isFinishing() && stage != Stage.DESTROYED) {
                    return cls.cast(screen);
                }
            }
        }
        return null;
    }

    private static boolean isDark(Activity screen) {
        int color = ((ColorDrawable) screen.getWindow().getDecorView().getBackground()).getColor();
        // Dark when the luma, weighted 299, 587 and 114 per thousand, is below 128: black gives 0
        // and is dark, white gives 255000 and is not, and a grey of 127 gives 127000 and is dark.
        // The window background must be a ColorDrawable.
        return Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 < 128 * 1000;
    }

    @Test
    public void logoutShowsTheLoginRowAgain() throws Exception {
        logOut(loggedIn(stub, 0));
    }

    /** Logs out from the settings screen and sees the mine tab's login row again. */
    private static void logOut(MainActivity main) throws Exception {
        SettingAc setting = open(main.findViewById(R.id.iv_user_setting), SettingAc.class);
        // This view asks for confirmation first; the dialog's positive button logs out.
        setting.findViewById(R.id.cv_view_back).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The settings screen closes and the mine tab shows its login row again.
        waitFor(() -> setting.isFinishing() && Screens.texts(main).contains("登录/注册"));
        assertNull(App.getUserInfo());
    }

    /** Clicks the shown text view under root whose text is text. */
    static void click(View root, String text) {
        View found = Screens.find(root, text);
        assertTrue(text, found != null);
        found.performClick();
    }

    @Test
    public void darkModeChosenAfterFollowingTheSystemNoLongerFollowsIt() throws Exception {
        // Cleared for the same reason as in the dark-mode test above, so no screen left from
        // earlier tests is recreated.
        Field known = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        known.setAccessible(true);
        ((Collection<?>) known.get(null)).clear();
        try {
            MainActivity main = mineTab(stub);
            SettingAc setting = open(main.findViewById(R.id.iv_user_setting), SettingAc.class);
            ThemeSettingAc theme = open(setting.findViewById(R.id.ll_user_theme), ThemeSettingAc.class);
            theme.findViewById(R.id.sw_sys_off).performClick();
            // Following the system is stored under KEY_SYS_THEME_MODE.
            assertTrue(SpUtil.getBoolean(ThemeSettingAc.KEY_SYS_THEME_MODE));
            theme.findViewById(R.id.sw_mode_night_off).performClick();
            assertTrue(SpUtil.getBoolean(ThemeSettingAc.KEY_THEME_MODE));
            // Picking a night mode stores it and turns following the system off.
            assertFalse(SpUtil.getBoolean(ThemeSettingAc.KEY_SYS_THEME_MODE));
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        }
    }

    @Test
    public void aPasswordResetThatCannotReachTheServerHidesItsLoading() throws Exception {
        JsonObject alice = user(stub, 0);
        LoginAc login = open(mineTab(stub).findViewById(R.id.ll_user_info), LoginAc.class);
        ForgetAc forget = open(login.findViewById(R.id.tv_forget), ForgetAc.class);
        type(forget, R.id.et_account, alice.get("user_name").getAsString());
        type(forget, R.id.et_phone, alice.get("user_phone").getAsString());
        try {
            // Turned back off in finally whatever the outcome, so the setting does not carry into
            // later tests.
            deadHost(true);
            forget.findViewById(R.id.btn_login).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            // The loading dialog is up right after the click, before any answer.
            assertTrue(loading.isShowing());
            TextView msg = forget.findViewById(R.id.tv_msg);
            waitFor(() -> msg.getText().toString().equals("重置密码失败"));
            // The failed call still hides the dialog and writes the failure message.
            assertFalse(loading.isShowing());
        } finally {
            deadHost(false);
        }
    }
}
