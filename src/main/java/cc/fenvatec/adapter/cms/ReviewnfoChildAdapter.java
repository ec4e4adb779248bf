/*
 * Fills item_reviewnfo_new rows for a plain BaseQuickAdapter list of comments: avatar, name,
 * formatted time and content. The name is styled by VIP status, and the reply card is always
 * hidden. Tapping the report icon opens an XPopup confirmation. Confirming calls commentTipOff,
 * which sends the comment id through QJHttpMethod and shows a toast for each outcome.
 */
package cc.fenvatec.adapter.cms;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import cc.fenvatec.R;
import ll.dy.adapter.StickyTitleAdapter;
import app.BaseApplication;
import ll.dy.bean.cms.CmsUserInviteLogs;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import ll.dy.util.TimeUtil;
import ll.dy.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ReviewnfoChildAdapter extends BaseQuickAdapter<StickyTitleAdapter.CmsDetailInfo.CommentList, BaseViewHolder> {
    public ReviewnfoChildAdapter(@Nullable List<StickyTitleAdapter.CmsDetailInfo.CommentList> data) {
        super(R.layout.item_reviewnfo_new, data);

    }
    /**
     * 评论举报
     */
    public void commentTipOff(long commentId) {
        // The request body has a single key, comment_id, which holds the boxed long.
        HashMap<String,Object> map=new HashMap<>();
        map.put("comment_id",commentId);
        QJHttpMethod.commentTipOff(map, new IHttpCallBack<QJHttpResult<CmsUserInviteLogs>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsUserInviteLogs> result) {
                // A response that arrives but is not successful shows the server's msg.
                // Concatenating with an empty string turns it into a String for the toast.
                if (result.isSuccessful()){
                    BaseApplication.showToast("举报成功");
                }else {
                    BaseApplication.showToast(""+result.msg);
                }
            }
        }, new IFailure() {
            // A transport failure and a server error both produce the same failure toast, and the
            // error code and message are not shown.
            @Override
            public void onFailure() {
                BaseApplication.showToast("举报失败");
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                BaseApplication.showToast("举报失败");
            }
        });
    }
    @Override
    protected void convert( final BaseViewHolder helper, final StickyTitleAdapter.CmsDetailInfo.CommentList item) {
        ImageView imageView = helper.getView(R.id.iv_reviewnfoti_pic);
        ImageView tipOffView = helper.getView(R.id.iv_jb);
        // A null or empty avatar URL falls back to the icon_qw mipmap. Both branches load an
        // image, so a recycled row never keeps the previous user's picture.
        if (item.getUser_avatar() != null && !item.getUser_avatar().equals("")) {
            ImageLoader.loadAvatar(mContext, item.getUser_avatar(), imageView);
        }else {
            ImageLoader.loadResource(mContext, R.mipmap.icon_qw, imageView);
        }
        helper.setText(R.id.tv_reviewnfoti_user_name, item.getComment_name());
        TextView userNameView = helper.getView(R.id.tv_reviewnfoti_user_name);

        // VIP names are marked selected and shown in red. Other names are reset to unselected
        // black, because the view may come from a VIP row.
        if (item.isUser_is_vip()) {
            userNameView.setSelected(true);
            userNameView.setTextColor(Color.RED);
        } else {
            userNameView.setSelected(false);
            userNameView.setTextColor(Color.BLACK);
        }

        // create_time is parsed with the pattern yyyy-MM-dd HH:mm and then shown through
        // TimeUtil.format. If parsing throws ParseException, the raw string is shown instead.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = sdf.parse(item.getCreate_time());
            helper.setText(R.id.tv_reviewnfoti_time, TimeUtil.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
            helper.setText(R.id.tv_reviewnfoti_time, item.getCreate_time());
        }
        helper.setText(R.id.tv_reviewnfoti_content, item.getComment_content());
        CardView cardView = helper.getView(R.id.cv_child_user);
        // This adapter never shows the reply preview card, whatever the item holds.
        cardView.setVisibility(View.GONE);
        // The listener is replaced on every bind so it refers to the item now in this row. The
        // final parameters let the anonymous class capture it.
        tipOffView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = "确定举报" + item.getComment_name() +":"+ item.getComment_content()+"？";
                // isDestroyOnDismiss releases the popup once closed. The null cancel listener
                // means cancelling does nothing, and false keeps the cancel button visible.
                new XPopup.Builder(mContext)
                        .isDestroyOnDismiss(true)
                        .asConfirm("提示", message, "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                commentTipOff(item.getComment_id());
                            }
                        }, null, false)
                        .show();
            }
        });
    }
}
