/*
 * Shows one header row for a single video inside a vlayout DelegateAdapter list: name, score,
 * class and blurb, plus share, collect, episode, extra and more actions. Binding the row asks the
 * server whether the logged-in user has already collected the video. The collect button then calls
 * the add or delete endpoint, chosen by the video's collect flag. Each endpoint method needs
 * App.user to be set, and only the network callbacks change the icon and the flag. Episode and
 * more taps are not handled here; they are posted on the default EventBus as MessageEvent codes
 * 2001 and 3003.
 */
package cc.fenvatec.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.R;
import app.App;
import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.response.VideoInfo;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.IResponse;
import cc.fenvatec.ui.dialog.PopupDialog;
import ll.dy.util.ShareUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lordavo.robot.core.net.RestClient;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VideoInforStickyTitleAdapter extends DelegateAdapter.Adapter {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Fixed at one, so the adapter always adds exactly one row to the combined list.
     */
    private int mCount = 1;
    /**
     * The video shown by the row: onBindViewHolder reads it, and the collect requests update its
     * collect flag, so binding and click handling share its state.
     */
    private VideoInfo homeVO;
    private MoreCallback moreCallback;

    public VideoInforStickyTitleAdapter(Context context, LayoutHelper layoutHelper, VideoInfo homeVO) {

        mContext = context;
        mLayoutHelper = layoutHelper;
        this.homeVO = homeVO;
    }
    public void setMoreCallback(MoreCallback moreCallback) {
        this.moreCallback = moreCallback;
    }
    /**
     * Sends a GET to the add-collect endpoint with the user id and the video's vDetailId. On a
     * success response it switches the button's top icon to the selected drawable and marks bean
     * as collected, so the next tap takes the delete path. With no logged-in user it shows a toast
     * and sends nothing.
     */
    public void addVideoCollectList(VideoInfo bean, TextView sc_tv) {
        if (App.user == null) {
            BaseApplication.showToast("未登录");
            return;
        }
        // setCompoundDrawables draws only within the bounds already set on a drawable, so the icon
        // is sized to its minimum width and height before the callback uses it.
        final Drawable sc_sel = mContext.getResources().getDrawable(R.drawable.ic_sc_1);
        sc_sel.setBounds(0, 0, sc_sel.getMinimumWidth(), sc_sel.getMinimumHeight());
        Map<String, Object> map = new HashMap<>();
        map.put("userId", App.user.id);
        map.put("vDetailId", bean.getvDetailId());
        RestClient.create()
                .url("webvip/v1/app/add/videoCollect")
                .params(map)
                .success(new IHttpCallBack<IResponse<List<VideoInfo>>>() {
                    @Override
                    public void onSuccess(IResponse<List<VideoInfo>> response) {
                        // A response that arrives but does not report success leaves the icon and
                        // flag unchanged and shows no toast; only the failure and error callbacks
                        // show one.
                        if (response.isSuccess()) {
                            sc_tv.setCompoundDrawables(null, sc_sel, null, null);
                            bean.setCollect(true);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        BaseApplication.showToast("收藏失败");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        BaseApplication.showToast("收藏失败");
                    }
                })
                .build()
                .get();
    }

    /**
     * Removes the video from the collection. As on the add path, the icon and bean flag change
     * only when the response reports success; no toast is shown when no user is logged in.
     */
    public void deleteVideoCollectList(VideoInfo bean, TextView sc_tv) {
        if (App.user == null) {
            return;
        }
        final Drawable sc_no = mContext.getResources().getDrawable(R.drawable.ic_sc_0);
        sc_no.setBounds(0, 0, sc_no.getMinimumWidth(), sc_no.getMinimumHeight());
        Map<String, Object> map = new HashMap<>();
        map.put("userId", App.user.id);
        map.put("vDetailId", bean.getvDetailId());
        RestClient.create()
                .url("webvip/v1/app/delete/videoCollect")
                .params(map)
                .success(new IHttpCallBack<IResponse<Integer>>() {
                    @Override
                    public void onSuccess(IResponse<Integer> response) {
                        if (response.isSuccess()) {
                            sc_tv.setCompoundDrawables(null, sc_no, null, null);
                            bean.setCollect(false);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        BaseApplication.showToast("加载失败");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        BaseApplication.showToast("加载失败");
                    }
                })
                .build()
                .get();
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    /**
     * Asks whether the current user has collected the video; a non-null, non-empty data list
     * counts as collected. It only moves the state toward collected: an empty answer leaves the
     * icon and flag as they were.
     */
    public void getVideoCollectList(VideoInfo bean, TextView sc_tv) {
        if (App.user == null) {
            return;
        }
        final Drawable sc_sel = mContext.getResources().getDrawable(R.drawable.ic_sc_1);
        sc_sel.setBounds(0, 0, sc_sel.getMinimumWidth(), sc_sel.getMinimumHeight());
        Map<String, Object> map = new HashMap<>();
        map.put("userId", App.user.id);
        map.put("vDetailId", bean.getvDetailId());
        RestClient.create()
                .url("webvip/v1/app/get/videoCollect")
                .params(map)
                .success(new IHttpCallBack<IResponse<List<VideoInfo>>>() {
                    @Override
                    public void onSuccess(IResponse<List<VideoInfo>> response) {
                        List<VideoInfo> data = response.data;
                        boolean collected = data != null && data.size() != 0;
                        if (collected) {
                            sc_tv.setCompoundDrawables(null, sc_sel, null, null);
                            // The flag is set on the homeVO field, not on the bean argument;
                            // onBindViewHolder passes homeVO, so the two are the same object on
                            // that path.
                            homeVO.setCollect(true);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        BaseApplication.showToast("加载失败");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        BaseApplication.showToast("加载失败");
                    }
                })
                .build()
                .get();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickyTitleViewHolder viewHolder = (StickyTitleViewHolder) holder;
        // For a live video (getIsLive() == 1) only the name is set and the detail is cleared;
        // score, collect state and click listeners are not set on this path.
        if (homeVO.getIsLive() == 1) {
            viewHolder.nameView.setText(homeVO.getVName());
            viewHolder.detailView.setText("");
        } else {
            viewHolder.nameView.setText(homeVO.getVName());
            // A null score shows as "0.0分  "; a score of 8.5 shows as "8.5分  ", with the two
            // trailing spaces kept in both cases.
            if (homeVO.getvScore() == null) {
                viewHolder.scoreView.setText("0.0分  ");
            } else {
                viewHolder.scoreView.setText(homeVO.getvScore() + "分  ");
            }
            // The detail joins class and blurb: class "动作" with blurb "Agent returns" gives "动作 丨
            // Agent returns". A null class drops the separator as well, and a null blurb with
            // class "动作" leaves "动作 丨 ".
            StringBuffer stringBuffer = new StringBuffer();
            if (homeVO.getvClass() != null) {
                stringBuffer.append(homeVO.getvClass() + " 丨 ");
            }
            if (homeVO.getvBlurb() != null) {
                stringBuffer.append(homeVO.getvBlurb());
            }
            // Each bind sends a new collect-state request, so rebinding the row queries the server
            // again.
            getVideoCollectList(homeVO, viewHolder.collectView);
            viewHolder.detailView.setText(stringBuffer.toString());
            viewHolder.episodeCountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new MessageEvent(2001,null));
                }
            });
            viewHolder.shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareUtil.shareText(mContext,homeVO.getVName());
                }
            });
            viewHolder.collectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The branch follows the local collect flag, which only a network callback
                    // changes, so a second tap before the reply arrives sends the same request
                    // again.
                    if (homeVO.isCollect()) {
                        deleteVideoCollectList(homeVO, viewHolder.collectView);
                    } else {
                        addVideoCollectList(homeVO, viewHolder.collectView);
                    }
                }
            });
            viewHolder.extraView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new dialog is created on every tap.
                    new PopupDialog(mContext).show();
                }
            });
            viewHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new MessageEvent(3003,homeVO));
                }
            });
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the item view itself.
        return new StickyTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.video_infor_sticky,
                viewGroup, false));
    }

    /**
     * Caches the views of video_infor_sticky that onBindViewHolder sets.
     */
    static class StickyTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView, detailView, scoreView, episodeCountView, shareView, collectView;
        private TextView extraView;
        private LinearLayout moreLayout;
        public StickyTitleViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_v_name);
            detailView = itemView.findViewById(R.id.tv_v_detail);
            collectView = itemView.findViewById(R.id.tv_v_collect);
            shareView = itemView.findViewById(R.id.tv_v_share);
            collectView = itemView.findViewById(R.id.tv_v_collect);
            scoreView = itemView.findViewById(R.id.tv_score);
            episodeCountView = itemView.findViewById(R.id.tv_jushu);
            TextView lineView = itemView.findViewById(R.id.tv_line);
            extraView = itemView.findViewById(R.id.tv_tq);
            moreLayout = itemView.findViewById(R.id.hc_v_info);
        }
    }
    public interface MoreCallback{

    }
}
