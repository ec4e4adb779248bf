/*
 * Handles a change-password form. It checks the input locally and then sends the old and new
 * passwords to the server. On success the stored user is cleared, an event with code 8001 goes out
 * on the default EventBus, and the login screen opens.
 */
package cc.fenvatec.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cc.fenvatec.R;
import app.App;
import app.BaseActivity;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.CmsUserInfo;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;

import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class UpdataPwdAc extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_password_2)
    EditText etPassword2;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_old_password)
    EditText et_old_password;
    String deviceId = "112233";
    String uuid = null;

    @OnClick({R.id.btn_updata})
    public void OnClick(View v) {
        switch (v.getId()) {

            case R.id.btn_updata:
                // EditText.length counts the characters entered, so at least 6 are needed: "12345"
                // is rejected and "123456" passes.
                if (et_old_password.length() <= 5) {
                    toast("请输入大于6位数的密码");
                    return;
                }
                if (etPassword.length() <= 5) {
                    toast("请输入大于6位数的新密码");
                    return;
                }
                // The two new-password entries must match exactly; no trimming or case folding is
                // done.
                if (!etPassword.getText().toString().equals(etPassword2.getText().toString())) {
                    toast("两次新密码不一样");
                    return;
                }
                apiUpdata();
                break;
        }
    }

    @Override
    public void getActivityMsgEvent(MessageEvent messageEvent) {
    }

    @Override
    protected int intView() {
        return R.layout.ac_updata_pwd;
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
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void apiUpdata() {
        // The progress dialog opened here is closed on every callback path: success, rejection,
        // failure and error.
        progress("加载中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("password", et_old_password.getText().toString());
        map.put("new_password", etPassword.getText().toString());
        QJHttpMethod.modifyPassword(map, new IHttpCallBack<QJHttpResult<CmsUserInfo>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsUserInfo> result) {
                if (result.isSuccessful()) {
                    hideProgress();
                    toast("密码修改成功");
                    // Clearing the user info and posting event 8001 tell the rest of the app that
                    // the session is over before the login screen opens.
                    App.setUserInfo(null);
                    EventBus.getDefault().post(new MessageEvent(8001, null));
                    GoIntent(UpdataPwdAc.this, LoginAc.class,null);
                } else {
                    toast("密码修改失败:" + result.msg);
                    hideProgress();
                }
            }
        }, new IFailure() {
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
}
