/*
 * Bottom sheet for writing a comment on a video, or a reply to another comment when a non-zero
 * comment id is given. The send button refuses empty text, then sendComment posts the video id,
 * the text, and either the reply target id or an empty string. On success the sheet closes and a
 * UI_VOID_INFO event is posted so listeners can reload. A rejected result shows the server message
 * and keeps the sheet open.
 */
package cc.fenvatec.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cc.fenvatec.R;
import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.cms.CmsTopicListBean;
import ll.dy.bean.cms.VodBean;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;

import com.lxj.xpopup.core.BottomPopupView;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class ReviewnfoBottomPopup extends BottomPopupView implements View.OnClickListener {

    private TextView tv_send_review;
    private EditText et_review_content;
    private VodBean vodBean;
    /**
     * Zero means a top-level comment, and the two-argument constructor leaves it at zero. Any
     * other value makes the comment a reply.
     */
    private long comment_id;
    /**
     * Read only when comment_id is non-zero, to build the reply hint.
     */
    private String userName;

    public ReviewnfoBottomPopup(@NonNull Context context, VodBean vodBean) {
        super(context);
        this.vodBean = vodBean;
    }

    public ReviewnfoBottomPopup(@NonNull Context context, VodBean vodBean, long comment_id, String userName) {
        super(context);
        this.vodBean = vodBean;
        this.comment_id = comment_id;
        this.userName = userName;
    }

    @Override
    public void onClick(View view) {
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.reviewnfo_edittext_bottom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        et_review_content = findViewById(R.id.et_review_content);
        tv_send_review = findViewById(R.id.tv_send_review);
        tv_send_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Length is checked without trimming, so text made only of spaces passes and is
                // sent as typed.
                if (et_review_content.getText().toString().length() <= 0) {
                    BaseApplication.showToast("评论内容不能为空");
                    return;
                }
                sendComment();
            }
        });
        if (comment_id != 0) {
            // The hint names the user being replied to, as " 回复@" followed by userName and a
            // colon.
            et_review_content.setHint(" 回复@" + userName + ":");
        }

    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    public void sendComment() {
        HashMap params = new HashMap<>();
        params.put("vod_id", vodBean.getVod_id());
        params.put("comment", et_review_content.getText().toString());
        // The comment_id key is always sent: the reply target as a long, or an empty string for a
        // top-level comment.
        if (comment_id != 0) {
            params.put("comment_id", comment_id);
        } else {
            params.put("comment_id", "");
        }
        QJHttpMethod.sendComment(params, new IHttpCallBack<QJHttpResult<CmsTopicListBean>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsTopicListBean> result) {
                if (result.isSuccessful()) {
                    dismiss();
                    BaseApplication.showToast("评论成功");
                    EventBus.getDefault().post(new MessageEvent(MessageStatus.UI_VOID_INFO, null));
                } else {
                    BaseApplication.showToast(result.msg);
                }
            }
        }, new IFailure() {
            // Network failure and error do nothing here, so the sheet stays open with the typed
            // text still in place.
            @Override
            public void onFailure() {
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
