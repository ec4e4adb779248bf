/*
 * Login screen that checks the typed account and password, plus a four-character captcha when the
 * home config turns it on, before calling apiLogin. apiLogin sends the credentials, device id and
 * captcha to QJHttpMethod.appLogin. On success it stores the user, posts UI_UPDATE_LOGIN_INFO and
 * closes the screen. The captcha image is fetched with a random UUID key, and that same uuid goes
 * out as "key", so the typed code is paired with the image last shown. A LOGIN message event,
 * carrying a RegistEvent, fills both fields and logs in straight away.
 */
package cc.fenvatec.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cc.fenvatec.R;
import app.AppConfig;
import app.App;
import app.BaseActivity;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.cms.CmsUserInfo;
import ll.dy.bean.event.RegistEvent;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import ll.dy.util.ImageLoader;

import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import ll.dy.ui.RegistAc;

import org.greenrobot.eventbus.EventBus;

public class LoginAc extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    @BindView(R.id.tv_update_pwd)
    TextView tv_update_pwd;
    @BindView(R.id.et_verify_code)
    EditText et_verify_code;
    @BindView(R.id.iv_get_verify_code)
    ImageView iv_get_verify_code;
    @BindView(R.id.ll_verify_code)
    LinearLayout ll_verify_code;

    String deviceId = "112233";
    /**
     * Read once in initData; it decides the captcha row's visibility, the four-character check and
     * whether "key" is sent.
     */
    boolean app_login_verify;
    /**
     * Stays null until a captcha image is requested; every tap on the image replaces it with a new
     * value.
     */
    String uuid = null;

    @Override
    protected int intView() {
        return R.layout.ac_login;
    }

    @Override
    protected void initSubViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }

    @Override
    protected void initData() {
        initImmersionBar();
        app_login_verify = App.getHomeConfig().getApp_page_setting().getApp_login_verify();
        if (app_login_verify) {
            ll_verify_code.setVisibility(View.VISIBLE);
            // A fresh key per image lets the server match the typed code to this image.
            uuid = UUID.randomUUID().toString();
            ImageLoader.load(this, AppConfig.apiHost + "//api.php/qijiappapi.verify/create?key=" + uuid, iv_get_verify_code);
        } else {
            ll_verify_code.setVisibility(View.GONE);
        }

        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The forgot-password text opens RegistAc with no extras.
                GoIntentSerializable(LoginAc.this, RegistAc.class, null);
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // length() counts the characters typed. Example: "12345" (5) is refused and
                // "123456" (6) passes.
                if (etPhone.length() < 6) {
                    toast("请输入6位数以上的账号或者11位的手机号码");
                    return;
                }
                // Passes with six or more characters: a five-character password is refused.
                if (etPassword.length() <= 5) {
                    toast("请输入大于6位数的密码");
                    return;
                }
                if (app_login_verify == true) {
                    // Applied only when verification is on; the code must be exactly four
                    // characters.
                    if (et_verify_code.length() != 4) {
                        toast("验证码格式不正确");
                        return;
                    }
                }
                // The fields are passed untrimmed; only the captcha is trimmed, inside apiLogin.
                apiLogin(etPhone.getText().toString(), etPassword.getText().toString());
            }
        });
        tv_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both links open ForgetAc and differ only in the "type" extra: "1" here and "0"
                // for tv_update_pwd.
                Map map = new HashMap();
                map.put("type", "1");
                GoIntentSerializable(LoginAc.this, ForgetAc.class, map);
            }
        });

        tv_update_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map map = new HashMap();
                map.put("type", "0");
                GoIntentSerializable(LoginAc.this, ForgetAc.class, map);
            }
        });
        iv_get_verify_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloading the image with a new uuid makes any earlier captcha code unusable with
                // the key sent next.
                uuid = UUID.randomUUID().toString();
                ImageLoader.load(LoginAc.this, AppConfig.apiHost + "//api.php/qijiappapi.verify/create?key=" + uuid, iv_get_verify_code);
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void getActivityMsgEvent(MessageEvent event) {
        if (event.message == MessageStatus.LOGIN) {
            // The cast assumes a LOGIN event always carries a RegistEvent. This path calls
            // apiLogin directly, so the length checks on the login button do not apply.
            RegistEvent registEvent = (RegistEvent) event.object;
            etPhone.setText(registEvent.account);
            etPassword.setText(registEvent.passWord);
            apiLogin(registEvent.account, registEvent.passWord);
        }

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    public void apiLogin(String account, String password) {

        HashMap params = new HashMap();

        params.put("password", password);
        // The trimmed captcha text is always sent, even when the row is hidden.
        params.put("code", et_verify_code.getText().toString().trim());
        params.put("device_id", deviceId);
        params.put("user_name", account);
        params.put("invite_code", "");
        params.put("is_emulator", "0");
        // The "key" entry is added only when verification is on, pairing the code with the latest
        // uuid.
        if (app_login_verify == true) {
            params.put("code", et_verify_code.getText().toString().trim());
            params.put("key", uuid);
        }

        // Every callback path below hides this progress dialog.
        progress("加载中...");
        QJHttpMethod.appLogin(params, new IHttpCallBack<QJHttpResult<CmsUserInfo>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsUserInfo> qjHttpResult) {
                // A null result and one marked unsuccessful both go to the else branch.
                if (qjHttpResult != null && qjHttpResult.isSuccessful()) {
                    hideProgress();
                    App.setUserInfo(qjHttpResult.data);
                    // Tells other screens that the stored user changed; the event carries no
                    // payload.
                    EventBus.getDefault().post(new MessageEvent(MessageStatus.UI_UPDATE_LOGIN_INFO, null));
                    toast("登录成功");
                    // Finishing returns to the previous screen only after the user info has been
                    // saved and broadcast.
                    finish();

                } else {
                    // This branch also runs when qjHttpResult is null, which has no msg to show.
                    toast("登录失败:" + (qjHttpResult == null ? "" : qjHttpResult.msg));
                    hideProgress();
                }
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                // Failure and error only hide the progress dialog and show no message.
                hideProgress();

            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                hideProgress();

            }
        });

    }
}
