/*
 * Screen that either changes a password (type "0") or recovers one by account name and phone
 * number (type "1"). The mode comes from a "type" extra read in initSubViews, which also shows or
 * hides the password group and the phone card to match. The button handler set up in initData
 * checks only the fields of the current mode and then calls forget. forget posts those fields to
 * the updatePwd endpoint and writes the outcome into tv_msg. type must be set before the button is
 * clicked, because the handler switches on it.
 */
package cc.fenvatec.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import cc.fenvatec.R;
import app.BaseActivity;
import ll.dy.bean.MessageEvent;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.IResponse;

import com.lordavo.robot.core.net.RestClient;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;

import java.util.HashMap;
import java.util.Map;

public class ForgetAc extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;
    @BindView(R.id.et_old_pwd)
    EditText et_old_pwd;
    @BindView(R.id.et_new_pwd_2)
    EditText et_new_pwd_2;
    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_msg)
    TextView tv_msg;

    /**
     * Mode string taken from the launching intent, read by the click handler; a value other than
     * "0" or "1" matches no case, so a click then does nothing.
     */
    String type;

    @BindView(R.id.ll_updata)
    LinearLayout ll_updata;

    @BindView(R.id.cv_phone)
    CardView cv_phone;

    @Override
    protected void initData() {
        initImmersionBar();
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each case validates only the fields visible in its mode; any failed check shows
                // a toast and returns before forget is called.
                switch (type) {
                    case "0":
                        // A length of 5 or less is rejected, so six characters is the minimum:
                        // "abcde" fails, "abcdef" passes.
                        if (et_account.getText().toString().length() <= 5) {
                            toast("请输入6位数以上的账号或者11位的手机号码");
                            return;
                        }
                        if (et_old_pwd.getText().toString().length() <= 5) {
                            toast("请输入6位数以上旧密码");
                            return;
                        }
                        if (et_new_pwd.getText().toString().length() <= 5) {
                            toast("请输入6位数以上新密码");
                            return;
                        }
                        // Compares the two new-password entries exactly as typed, before any
                        // trimming.
                        if (!et_new_pwd.getText().toString().equals(et_new_pwd_2.getText().toString())) {
                            toast("两次密码输入不一致,请重新输入");
                            return;
                        }
                        // Clears the previous result message before a new request starts.
                        tv_msg.setText("");
                        forget(0);
                        break;
                    case "1":
                        if (et_account.getText().toString().length() <= 5) {
                            toast("请输入6位数以上的账号或者11位的手机号码");
                            return;
                        }
                        // Requires exactly 11 characters; the content is not checked for digits.
                        if (et_phone.getText().toString().length() != 11) {
                            toast("请输入11位的手机号码");
                            return;
                        }
                        tv_msg.setText("");
                        forget(1);
                        break;
                }

            }
        });

    }

    /**
     * Empties the input fields; only the success branch of forget calls it.
     */
    private void clear() {
        et_account.setText("");
        et_phone.setText("");
        et_old_pwd.setText("");
        et_new_pwd.setText("");
        et_new_pwd_2.setText("");
        et_account.setText("");
    }

    /*
     * TYPE 0 修改 1 明码找回
     * */
    public void forget(int Type) {
        // Every exit path calls hideProgress.
        progress("加载中...");
        // The body always has type and user_name; Type 1 adds user_phone, and any other Type sends
        // the old and new passwords instead. All values are trimmed here.
        Map<String, Object> map = new HashMap<>();
        map.put("type", Type);
        if (Type == 1) {
            map.put("user_name", et_account.getText().toString().trim());
            map.put("user_phone", et_phone.getText().toString().trim());
        } else {
            map.put("user_name", et_account.getText().toString().trim());
            map.put("user_pwd", et_old_pwd.getText().toString().trim());
            map.put("user_pwd_new", et_new_pwd.getText().toString().trim());
        }
        // The path is relative to the base that RestClient is set up with. The three callbacks
        // cover a parsed response, an error with a code and message, and a failure with no detail.
        RestClient.create().url("lvdou_api.php/v1.auth/updatePwd").params(map)
                .success(new IHttpCallBack<IResponse<String>>() {
                    @Override
                    public void onSuccess(IResponse<String> response) {
                        hideProgress();
                        // Only an accepted request clears the fields. When data is present it
                        // holds the reset password and is shown inside the message; otherwise the
                        // server's message is shown as is.
                        if (response.isSuccess()) {
                            if (response.data == null) {
                                tv_msg.setText(response.message);
                            } else {
                                tv_msg.setText("重置密码成功,密码:【" + response.data + "】 请尽快修改");
                            }
                            clear();
                        } else {
                            // A rejected request leaves the inputs filled so they can be corrected
                            // and sent again.
                            tv_msg.setText(response.message);
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        tv_msg.setText("重置密码失败:" + code + " msg " + msg);
                        hideProgress();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        tv_msg.setText("重置密码失败");
                        hideProgress();
                    }
                }).build().post();
    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected void initSubViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The launching intent must carry a String "type" extra; it is read through
        // getSerializable and cast.
        Bundle bundle = this.getIntent().getExtras();
        type = (String) bundle.getSerializable("type");

        // Any value other than "1" is shown in change mode.
        if (type.equals("1")) {
            ll_updata.setVisibility(View.GONE);
            toolbar.setTitle("密码找回");
            cv_phone.setVisibility(View.VISIBLE);
        } else {
            ll_updata.setVisibility(View.VISIBLE);
            toolbar.setTitle("密码修改");
            cv_phone.setVisibility(View.GONE);
        }

    }

    @Override
    protected int intView() {
        return R.layout.ac_forget;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, and the event still passes on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void getActivityMsgEvent(MessageEvent messageEvent) {
    }
}
