/*
 * Lists comments as one vlayout DelegateAdapter section. The constructor may put a pinned comment,
 * built from the home config, at the front of the caller's list. mCount caches the list size and
 * is the only count the section reports. Each row binds avatar, name, time, content, report icon
 * and reply preview, and forwards taps to two listener interfaces. Reporting goes through a
 * confirmation popup into commentTipOff.
 */
package cc.fenvatec.adapter.cms;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.R;
import ll.dy.adapter.StickyTitleAdapter;
import app.AppConfig;
import app.App;
import app.BaseApplication;
import ll.dy.bean.cms.CmsUserInviteLogs;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import ll.dy.util.TimeUtil;
import ll.dy.util.ImageLoader;
import ll.dy.util.NightModeUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ReviewnfoListLayoutAdapter extends DelegateAdapter.Adapter {
    private LayoutHelper mLayoutHelper;
    /**
     * getItemCount reads this cached size, not mCommentList.size(), so it has to be recomputed
     * whenever the list grows, as the constructor and setmCommentList do.
     */
    private int mCount = 0;
   Context mContext;
   /**
    * This is the caller's own list instance, so the pinned-comment insert and setmCommentList's
    * appends are visible to the caller too.
    */
   private List<StickyTitleAdapter.CmsDetailInfo.CommentList> mCommentList;
    private BannerClickListener mOnBannerClickListener;
    private ChildUserClickListener mOnChildUserClickListener;


    public ReviewnfoListLayoutAdapter(Context context, LayoutHelper layoutHelper, List<StickyTitleAdapter.CmsDetailInfo.CommentList> commentList) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        // A pinned comment is added only when the system ad config exists and its top-comment flag
        // is true.
        if (App.getHomeConfig().getSystem_ad_config() != null&&App.getHomeConfig().getSystem_ad_config().getSystem_config_top_comment_status()) {
            //是否开启置顶评论
            StickyTitleAdapter.CmsDetailInfo.CommentList topComment = new StickyTitleAdapter.CmsDetailInfo.CommentList();
            //评论人像 评论人姓名 评论人内容
            topComment.setComment_content(App.getHomeConfig().getSystem_ad_config().getSystem_config_top_comment_content());
            // Only content, name and avatar are set. setData hides the report icon when the
            // comment id is null, hides the time when it is null, and ignores info-area taps
            // without an id.
            topComment.setUser_name(App.getHomeConfig().getSystem_ad_config().getSystem_config_top_comment_name());
            //头像位置
            if (App.getHomeConfig().getSystem_ad_config().getSystem_config_top_comment_avtar().contains("upload/app/")) {
                topComment.setUser_avatar(AppConfig.apiHost + "/" + App.getHomeConfig().getSystem_ad_config().getSystem_config_top_comment_avtar());
            } else {
                topComment.setUser_avatar(App.getHomeConfig().getSystem_ad_config().getSystem_config_top_comment_avtar());

            }
            // Index 0 puts the pinned comment first, shifting every real comment down one
            // position.
            commentList.add(0, topComment);
            this.mCommentList = commentList;
        }else {
            this.mCommentList = commentList;
        }
        // Counted after the optional insert, so 5 comments plus a pinned one gives mCount 6.
        this.mCount = commentList.size();
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new CommentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_reviewnfo_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter position is used directly as the list index, which holds only while mCount
        // does not exceed the list size.
        setData((CommentViewHolder) holder, mCommentList.get(position), position);
    }

    /**
     * 评论内容填充
     */
    private void setData(final CommentViewHolder holder, final StickyTitleAdapter.CmsDetailInfo.CommentList commentList, final int position) {
        if (commentList.getUser_avatar() != null && !commentList.getUser_avatar().equals("")) {
            ImageLoader.loadAvatar(mContext, commentList.getUser_avatar(), holder.picView);
        } else {
            ImageLoader.loadResource(mContext, R.mipmap.icon_qw, holder.picView);
        }
        // A null comment id marks the pinned comment. Only the report icon's visibility differs
        // between the branches, and both cap content at 10 lines.
        if (commentList.getComment_id() == null) {
            holder.contentView.setMaxLines(10);
            holder.tipOffView.setVisibility(View.GONE);
        } else {
            holder.contentView.setMaxLines(10);
            holder.tipOffView.setVisibility(View.VISIBLE);
        }
        // The click listener is rebound on every bind so it captures this row's comment, not one
        // from an earlier binding of the recycled holder.
        holder.tipOffView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = "确定举报" + commentList.getUser_name() + ":" + commentList.getComment_content() + "？";
                new XPopup.Builder(mContext)
                        .isDestroyOnDismiss(true)
                        .asConfirm("提示", message, "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The icon is visible only when the id is non-null, so the id
                                // unboxed here into the long parameter comes from a real comment.
                                commentTipOff(commentList.getComment_id());
                            }
                        }, null, false)
                        .show();
            }
        });
        holder.contentView.setText(commentList.getComment_content());
        holder.userNameView.setText(commentList.getUser_name());
        if (commentList.isUser_is_vip()) {
            holder.userNameView.setSelected(true);
            holder.userNameView.setTextColor(Color.RED);
        } else {
            holder.userNameView.setSelected(false);
            // Non-VIP name colour follows the theme: white in night mode, black otherwise. VIP
            // names stay red in both modes.
            if (NightModeUtils.isNightMode(mContext)) {
                holder.userNameView.setTextColor(Color.WHITE);
            } else {
                holder.userNameView.setTextColor(Color.BLACK);
            }

        }
        // With no create time the time view is hidden. It is made visible again in the other
        // branch, because recycled rows may have hidden it.
        if (commentList.getCreate_time() == null) {
            holder.timeView.setVisibility(View.GONE);
        } else {
            holder.timeView.setVisibility(View.VISIBLE);
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = sdf.parse(commentList.getCreate_time());
                holder.timeView.setText(TimeUtil.format(date));
            } catch (ParseException e) {
                holder.timeView.setText(commentList.getCreate_time());
            }
        }

        // The reply preview appears only when the child content is non-empty. It shows the child
        // user name, a full-width colon and the content, plus a remark built from getComment_reply
        // as the reply count.
        if (commentList.getChild_comment_content() != null && !commentList.getChild_comment_content().equals("")) {
            holder.childUserView.setText(commentList.getChild_user_name() + "：" + commentList.getChild_comment_content());
            holder.childUserRemarkView.setText("查看" + commentList.getComment_reply() + "条回复");
            holder.childUserCard.setVisibility(View.VISIBLE);
        } else {
            holder.childUserCard.setVisibility(View.GONE);
        }

        //点击评论区域
        holder.infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBannerClickListener != null&&commentList.getComment_id()!=null) {
                    mOnBannerClickListener.onBannerClick(commentList, position);
                }
            }
        });
        // Unlike the info area, this tap is forwarded without checking the comment id, and only
        // the comment is passed.
        holder.childUserCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChildUserClickListener != null) {
                    mOnChildUserClickListener.onChildUserClick(commentList);
                }
            }
        });
    }

    /**
     * Looks up each child view once per inflated row, so binding only touches cached references.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {
        private TextView userNameView, contentView, timeView, childUserView, childUserRemarkView;
        private ImageView picView, tipOffView;
        private CardView childUserCard;
        private LinearLayout infoLayout;

        public CommentViewHolder(View itemView) {
            super(itemView);
            userNameView = itemView.findViewById(R.id.tv_reviewnfoti_user_name);
            picView = itemView.findViewById(R.id.iv_reviewnfoti_pic);
            contentView = itemView.findViewById(R.id.tv_reviewnfoti_content);
            timeView = itemView.findViewById(R.id.tv_reviewnfoti_time);
            childUserView = itemView.findViewById(R.id.tv_child_user);
            childUserRemarkView = itemView.findViewById(R.id.tv_child_user_remark);
            childUserCard = itemView.findViewById(R.id.cv_child_user);
            infoLayout = itemView.findViewById(R.id.ll_reviewnfoti_info);
            tipOffView = itemView.findViewById(R.id.iv_jb);
        }
    }

    /**
     * Returns the live list itself, so changes made by the caller affect what onBindViewHolder
     * reads.
     */
    public List<StickyTitleAdapter.CmsDetailInfo.CommentList> getmCommentList() {
        return mCommentList;
    }

    /**
     * Appends to the current list instead of replacing it, then recomputes mCount. No notify call
     * is made here, so the caller has to notify the adapter for the new rows to appear.
     */
    public void setmCommentList(List<StickyTitleAdapter.CmsDetailInfo.CommentList> mCommentList) {
        this.mCommentList.addAll(mCommentList);
        this.mCount = this.mCommentList.size();

    }

    /**
     * The listener may stay null, because the click handler checks for it before forwarding.
     */
    public void setmOnBannerClickListener(BannerClickListener mOnBannerClickListener) {
        this.mOnBannerClickListener = mOnBannerClickListener;
    }

    public void setmOnChildUserClickListener(ChildUserClickListener mOnChildUserClickListener) {
        this.mOnChildUserClickListener = mOnChildUserClickListener;
    }

    /**
     * Receives the tapped comment and its section-local position, and only for comments that have
     * an id.
     */
    public interface BannerClickListener {
        void onBannerClick(StickyTitleAdapter.CmsDetailInfo.CommentList commentList, int position);
    }

    public interface ChildUserClickListener {
        void onChildUserClick(StickyTitleAdapter.CmsDetailInfo.CommentList commentList);
    }

    /**
     * 评论举报
     */
    public void commentTipOff(long commentId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("comment_id", commentId);
        QJHttpMethod.commentTipOff(map, new IHttpCallBack<QJHttpResult<CmsUserInviteLogs>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsUserInviteLogs> result) {
                if (result.isSuccessful()) {
                    BaseApplication.showToast("举报成功");
                } else {
                    BaseApplication.showToast("" + result.msg);
                }
            }
        }, new IFailure() {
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
}
