/*
 * Bottom sheet that redeems a card number and password for membership. The submit button checks
 * both lengths, then apiUserBuyVip shows a progress dialog and sends the two trimmed values to the
 * server. On a successful result the returned user info is stored app-wide, the optional listener
 * receives the stored user, a login-info refresh event is posted and the sheet closes. A rejected
 * result only shows the server message. A network failure or error hides the progress dialog and
 * closes the sheet without a message.
 */
package cc.fenvatec.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import cc.fenvatec.R;
import app.App;
import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.cms.CmsUserInfo;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;

import com.lxj.xpopup.core.BottomPopupView;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;
import com.lordavo.robot.core.utils.file.DialogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class PointsShareBottomPopup extends BottomPopupView implements View.OnClickListener {

    private EditText et_card_num;
    private EditText et_card_pwd;
    private CardView cv_vip_submit;
    private CardView vodPic;
    /**
     * Optional callback set through setPointsSuccessful. It may stay null, which the success path
     * checks before calling it.
     */
    private OnPointsSuccessListener pointsSuccessful;

    public PointsShareBottomPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {

    }

    public interface OnPointsSuccessListener {
        void onPointsSuccess(CmsUserInfo.CmsUser cmsUser);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.points_share_bottom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        et_card_num = findViewById(R.id.et_card_num);
        et_card_pwd = findViewById(R.id.et_card_pwd);
        cv_vip_submit = findViewById(R.id.cv_vip_submit);
        cv_vip_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lengths are checked after trimming, so surrounding spaces do not count. The
                // number must be exactly 16 characters and the password exactly 8; the request is
                // sent only when both pass.
                if (!(et_card_num.getText().toString().trim().length() == 16)) {
                    BaseApplication.showToast("卡号格式错误,请输入16位卡号");
                    return;
                }
                if (!(et_card_pwd.getText().toString().trim().length() == 8)) {
                    BaseApplication.showToast("卡密格式错误,请输入8位卡密");
                    return;
                }
                apiUserBuyVip();
            }
        });
    }

    /**
     * Reads the fields again at send time, so the values sent are the trimmed text at that moment.
     * Each of the three callbacks calls DialogUtil.hide, which closes the progress dialog shown
     * here.
     */
    public void apiUserBuyVip() {
        DialogUtil.show(getContext());
        HashMap params = new HashMap<>();
        params.put("card_no", et_card_num.getText().toString().trim());
        params.put("card_pwd", et_card_pwd.getText().toString().trim());
        QJHttpMethod.userCardSale(params, new IHttpCallBack<QJHttpResult<CmsUserInfo>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsUserInfo> result) {
                DialogUtil.hide();
                if (result.isSuccessful()) {
                    BaseApplication.showToast("兑换成功");
                    // The response data is stored first, and the user is then read back from App,
                    // so the listener gets whatever App.getUserInfo returns after the store.
                    App.setUserInfo(result.data);
                    CmsUserInfo.CmsUser cmsUser = App.getUserInfo().user;
                    if (pointsSuccessful != null) {
                        pointsSuccessful.onPointsSuccess(cmsUser);
                    }
                    // The listener has already run by the time this refresh event is posted.
                    EventBus.getDefault().post(new MessageEvent(MessageStatus.UI_UPDATE_LOGIN_INFO, null));
                    dismiss();
                } else {
                    BaseApplication.showToast("兑换失败:" + result.msg);
                }
            }
        }, new IFailure() {
            // Failure and error both close the sheet without a message. A rejected result keeps
            // the sheet open, so the user can try again.
            @Override
            public void onFailure() {
                DialogUtil.hide();
                dismiss();
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                DialogUtil.hide();
                dismiss();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    public void setPointsSuccessful(OnPointsSuccessListener pointsSuccessful) {
        this.pointsSuccessful = pointsSuccessful;
    }
}
