/*
 * Runs a settings screen with two switches that choose the app's night mode: forced dark or follow
 * the system. When the screen opens, and on each configuration change, initThemeSwitches sets both
 * switches from AppCompatDelegate's current default mode with listeners detached. A user toggle
 * goes through onCheckedChanged to one handler, which updates the other switch silently, sets the
 * default night mode and stores boolean flags through SpUtil. The isManualChange flag is shared by
 * the handlers, onConfigurationChanged and onResume, so a change in progress is not handled twice.
 */
package cc.fenvatec.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MenuItem;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cc.fenvatec.R;
import app.BaseActivity;
import ll.dy.bean.MessageEvent;
import ll.dy.util.SpUtil;

import com.google.android.material.switchmaterial.SwitchMaterial;

public class ThemeSettingAc extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sw_sys_off)
    SwitchMaterial sw_sys_off;
    @BindView(R.id.sw_mode_night_off)
    SwitchMaterial sw_mode_night_off;

    // 添加一个标志位，用于标识是否正在手动更改设置
    private boolean isManualChange = false;

    @Override
    public void getActivityMsgEvent(MessageEvent messageEvent) {
        switch (messageEvent.message) {
        }
    }

    @Override
    protected int intView() {
        return R.layout.ac_theme_setting;
    }

    @Override
    protected void initData() {
        initImmersionBar();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initSubViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        initThemeSwitches();
    }

    /**
     * Listeners are removed first so that setChecked here does not call onCheckedChanged and start
     * writing preferences. MODE_NIGHT_NO and any other mode leave both switches off.
     */
    private void initThemeSwitches() {
        // 禁用监听器
        sw_mode_night_off.setOnCheckedChangeListener(null);
        sw_sys_off.setOnCheckedChangeListener(null);

        int currentMode = AppCompatDelegate.getDefaultNightMode();
        sw_mode_night_off.setChecked(currentMode == AppCompatDelegate.MODE_NIGHT_YES);
        sw_sys_off.setChecked(currentMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

        // 确保两个开关不会同时为开
        if (currentMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            sw_mode_night_off.setChecked(false);
        } else if (currentMode == AppCompatDelegate.MODE_NIGHT_YES) {
            sw_sys_off.setChecked(false);
        }

        // 重新启用监听器
        sw_mode_night_off.setOnCheckedChangeListener(this);
        sw_sys_off.setOnCheckedChangeListener(this);
    }

    /**
     * Switch events are sent to a handler by view id. While a handler is running, the flag makes
     * any nested event from that handler a no-op.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 如果标志位为真，则忽略事件
        if (isManualChange) return;
        switch (buttonView.getId()) {
            case R.id.sw_mode_night_off:
                handleDarkModeSwitch(isChecked);
                break;
            case R.id.sw_sys_off:
                handleSystemFollowSwitch(isChecked);
                break;
        }
    }

    /**
     * Checking dark mode forces the follow-system switch off without firing its listener, then
     * stores the choice under KEY_THEME_MODE and clears KEY_SYS_THEME_MODE. Unchecking selects
     * MODE_NIGHT_NO, not follow-system.
     */
    private void handleDarkModeSwitch(boolean isChecked) {
        // 设置标志位为真，表示正在手动更改
        isManualChange = true;

        if (isChecked) {
            // 如果开启深色模式，禁用跟随系统
            sw_sys_off.setOnCheckedChangeListener(null);
            sw_sys_off.setChecked(false);
            sw_sys_off.setOnCheckedChangeListener(this);

            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            SpUtil.putBoolean(KEY_THEME_MODE, true);
            SpUtil.putBoolean(KEY_SYS_THEME_MODE, false);
        } else {
            // Turning dark mode off selects light mode explicitly and leaves KEY_SYS_THEME_MODE
            // unchanged.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            SpUtil.putBoolean(KEY_THEME_MODE, false);
        }

        // 重置标志位，结束手动更改
        isManualChange = false;
    }

    /**
     * Checking follow-system clears the dark switch silently and stores follow-system. Unchecking
     * sets a fixed mode that matches what the system shows right now, so the screen looks the same
     * after the switch.
     */
    private void handleSystemFollowSwitch(boolean isChecked) {
        // 设置标志位为真，表示正在手动更改
        isManualChange = true;

        if (isChecked) {
            // 如果开启跟随系统，禁用深色模式开关
            sw_mode_night_off.setOnCheckedChangeListener(null);
            sw_mode_night_off.setChecked(false);
            sw_mode_night_off.setOnCheckedChangeListener(this);

            SpUtil.putBoolean(KEY_SYS_THEME_MODE, true);
            SpUtil.putBoolean(KEY_THEME_MODE, false); // 清除手动设置的主题模式
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else {
            // For example, if the device is in dark mode, mode becomes MODE_NIGHT_YES and the dark
            // switch is shown checked; otherwise MODE_NIGHT_NO and unchecked. KEY_THEME_MODE is
            // not written in this branch.
            int mode = isSystemInDarkMode(this) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
            AppCompatDelegate.setDefaultNightMode(mode);
            SpUtil.putBoolean(KEY_SYS_THEME_MODE, false);

            // 更新深色模式开关状态
            sw_mode_night_off.setOnCheckedChangeListener(null);
            sw_mode_night_off.setChecked(mode == AppCompatDelegate.MODE_NIGHT_YES);
            sw_mode_night_off.setOnCheckedChangeListener(this);
        }

        // 重置标志位，结束手动更改
        isManualChange = false;
    }
    public boolean isSystemInDarkMode(Context context) {
        // The mask keeps only the night bits of uiMode, so a normal-type device in night mode
        // gives UI_MODE_NIGHT_YES and true, while UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED give
        // false.
        int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 系统主题变化时更新UI
        if (!isManualChange) {
            initThemeSwitches();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 重置手动更改标志
        isManualChange = false;
    }

    public static final String PREFS_NAME = "ThemePrefs";
    /**
     * Preference keys written by the two handlers; both are public, so other code can read them.
     */
    public static final String KEY_THEME_MODE = "theme_mode";
    public static final String KEY_SYS_THEME_MODE = "sys_theme_mode";
}
