/*
 * Handles user registration: validates the form, optionally shows an image verification code keyed
 * by a random UUID, then encrypts the JSON payload with CryptoUtil and posts it as the single
 * "data" field. On a successful reply it posts a LOGIN event carrying the typed account and
 * password and closes. A failed reply toasts the server message. Network failure and error
 * callbacks only hide the progress dialog.
 */
package ll.dy.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cc.fenvatec.R;

import com.alibaba.fastjson.JSONObject;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;

import java.util.HashMap;
import java.util.UUID;

import app.App;
import app.AppConfig;
import app.BaseActivity;
import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.cms.CmsUserInfo;
import ll.dy.bean.event.RegistEvent;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import ll.dy.util.CryptoUtil;
import ll.dy.util.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class RegistAc extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_regist)
    TextView btnRegist;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_2)
    EditText etPassword2;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.iv_get_verify_code)
    ImageView iv_get_verify_code;
    @BindView(R.id.et_verify_code)
    EditText et_verify_code;
    @BindView(R.id.ll_verify_code)
    LinearLayout ll_verify_code;
    @BindView(R.id.et_invite_code)
    EditText et_invite_code;

    /**
     * Sent as device_id with every registration.
     */
    String deviceId = "112233";

    /**
     * Key of the most recently requested verification image. It is replaced on each image request,
     * so the key sent is always that of the last image loaded.
     */
    String uuid = null;

    /**
     * Read from the home config in initSubViews. It decides whether the verification row is shown,
     * validated and sent.
     */
    private boolean app_login_verify;

    @Override
    protected int intView() {
        return R.layout.ac_regist;
    }


    @OnClick({R.id.btn_regist})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_regist:
                // Checks run in order and the first failure toasts and returns. Because length()
                // <= 5 is rejected, six characters pass: "abcde" is rejected and "abcdef" is
                // accepted.
                if (etAccount.length() <= 5) {
                    toast("请输入大于6位数的账号");
                    return;
                } else if (etPassword.length() <= 5) {
                    toast("请输入大于6位数的密码");
                    return;
                } else if (!etPassword.getText().toString().equals(etPassword2.getText().toString())) {
                    toast("两次密码不一样");
                    return;
                } else if (et_phone.getText().toString().length() != 11) {

                    toast("请输入正确的手机号码,用于找回密码");
                    return;
                } else if (app_login_verify && et_verify_code.length() != 4) {
                    toast("验证码格式不正确");
                    return;
                } else if (!(et_invite_code.getText().toString().length() == 0 || et_invite_code.getText().toString().length() == 6)) {
                    toast("请输入6位邀请码,没有可不填");
                    return;
                }

                apiRegister();
                break;
            default:
                break;
        }
    }

    public void apiRegister() {
        progress("加载中...");
        JSONObject postData = new JSONObject();
        // code and key are added only when verification is on, matching the image shown.
        if (app_login_verify) {
            postData.put("code", et_verify_code.getText().toString().trim());
            postData.put("key", uuid);
        }
        postData.put("device_id", deviceId);
        postData.put("invite_code", et_invite_code.getText().toString().trim());
        // is_emulator is always sent as 0.
        postData.put("is_emulator", Integer.valueOf(0));
        postData.put("password", etPassword.getText().toString());
        postData.put("user_name", etAccount.getText().toString());
        postData.put("user_phone", et_phone.getText().toString());
        String postStr = postData.toString();
        HashMap map = new HashMap<>();
        try {
            // The encrypted result replaces the plain JSON string in postStr.
            postStr = CryptoUtil.encrypt(postStr, "YOUR_AES_KEY_HERE", "YOUR_AES_KEY_HERE");
        } catch (Exception e) {
            BaseApplication.showToast("注册失败：" + e.getMessage());
            e.printStackTrace();
        }
        // The server receives the whole payload as one "data" form field.
        map.put("data", postStr);
        QJHttpMethod.appRegisterV133(map, new IHttpCallBack<QJHttpResult<CmsUserInfo>>() {

            @Override
            public void onSuccess(QJHttpResult<CmsUserInfo> result) {
                // Each branch hides the progress dialog, on success before the toast and on
                // failure after it.
                if (result.isSuccessful()) {
                    hideProgress();
                    toast("注册成功");
                    // The login screen (event 3001) logs the new account in with what was typed.
                    RegistEvent registEvent = new RegistEvent();
                    registEvent.account = etAccount.getText().toString();
                    registEvent.passWord = etPassword.getText().toString();
                    EventBus.getDefault().post(new MessageEvent(MessageStatus.LOGIN, registEvent));
                    finish();
                } else {
                    toast("注册失败:" + result.msg);
                    hideProgress();
                }


            }
        }, new IFailure() {
            // Failure and error both close the dialog without a message.
            @Override
            public void onFailure() {
                hideProgress();

            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                hideProgress();

            }
        });
    }

    @Override
    protected void initEvent() {
    }


    @Override
    protected void initData() {
        initImmersionBar();
    }

    @Override
    public void getActivityMsgEvent(MessageEvent msg) {
    }

    @Override
    protected void initSubViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        iv_get_verify_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap makes a new key and reloads the image for it, so any code typed for the
                // previous image no longer matches the key sent.
                uuid = UUID.randomUUID().toString();
                ImageLoader.load(RegistAc.this, AppConfig.apiHost + "//api.php/qijiappapi.verify/create?key=" + uuid, iv_get_verify_code);
            }
        });
        app_login_verify = App.getHomeConfig().getApp_page_setting().getApp_login_verify();
        // When enabled, the first image is loaded immediately with its own fresh key.
        if (app_login_verify) {
            ll_verify_code.setVisibility(View.VISIBLE);
            uuid = UUID.randomUUID().toString();
            ImageLoader.load(this, AppConfig.apiHost + "//api.php/qijiappapi.verify/create?key=" + uuid, iv_get_verify_code);
        } else {
            ll_verify_code.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow closes the screen without registering.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
