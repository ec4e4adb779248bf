/*
 * Supplies one vlayout section item: the home_recommend row showing homeModelBean.modelName,
 * placed by the LayoutHelper given at construction. A tap on its more view asks moreCallback, read
 * at tap time, to handle that same HomeModelBean. CmsDetailInfo and its nested types only carry
 * data. They consist of private fields with getters, a few setters, and some public mutable fields
 * kept alongside.
 */
package ll.dy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

import ll.dy.bean.cms.VodBean;
import ll.dy.bean.qiji.http.config.CustomAdvert;
import ll.dy.bean.response.HomeModelBean;

/**
 * Section title of one HomeModelBean with a "more" link; it also holds CmsDetailInfo, the video
 * detail that vodDetail3 answers (the video, its play sources with episodes, comments, the same-type
 * list and the detail page adverts).
 */
public class StickyTitleAdapter extends DelegateAdapter.Adapter {
    /**
     * Used only to get the LayoutInflater for the row.
     */
    private final Context mContext;
    private final LayoutHelper mLayoutHelper;
    /**
     * The bean whose modelName titles the row and which the more tap passes back.
     */
    private final HomeModelBean homeModelBean;
    /**
     * Null until setMoreCallback is called; taps while it is null do nothing.
     */
    private MoreCallback moreCallback;

    public StickyTitleAdapter(Context context, LayoutHelper layoutHelper, HomeModelBean homeModelBean) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.homeModelBean = homeModelBean;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout places this section with the helper given at construction, unchanged.
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; true would return parent
        // instead of the row view.
        return new StickyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only StickyViewHolder.
        StickyViewHolder stickyViewHolder = (StickyViewHolder) holder;
        stickyViewHolder.titleView.setText(homeModelBean.modelName);
        // Each bind installs a fresh listener that reads moreCallback when tapped, so a callback
        // set after binding still works.
        stickyViewHolder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreCallback != null) {
                    moreCallback.clickMore(homeModelBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Exactly one row, the title, so the position passed to onBindViewHolder is ignored.
        return 1;
    }

    public void setMoreCallback(MoreCallback moreCallback) {
        this.moreCallback = moreCallback;
    }

    public interface MoreCallback {
        void clickMore(HomeModelBean homeModelBean);
    }

    static class StickyViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView, moreView;

        StickyViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in home_recommend, else findViewById gives null and binding
            // throws.
            titleView = itemView.findViewById(R.id.valyout_sticky_title);
            moreView = itemView.findViewById(R.id.tv_more);
        }
    }

    /**
     * Every nested type also implements Serializable, which Java serialization of a CmsDetailInfo
     * needs from each object it reaches, VodBean and CustomAdvert included. Fields have no setters
     * here, so unset ones read as null, 0 or false.
     */
    public static class CmsDetailInfo implements Serializable {
        private VodBean vod;
        private List<VodPlayList> vod_play_list;
        private List<VodBean> same_list;
        /**
         * Read through isIs_collect and false by default.
         */
        private boolean is_collect;
        /**
         * Held apart from comment_list, so it need not equal that list's size.
         */
        private int comment_count;
        private List<CommentList> comment_list;
        private CustomAdvert advert;
        private CustomAdvert detail_advert;
        private CustomAdvert comment_advert;

        public VodBean getVod() {
            return vod;
        }

        public List<VodPlayList> getVod_play_list() {
            return vod_play_list;
        }

        public List<VodBean> getSame_list() {
            return same_list;
        }

        public boolean isIs_collect() {
            return is_collect;
        }

        public int getComment_count() {
            return comment_count;
        }

        public List<CommentList> getComment_list() {
            return comment_list;
        }

        public CustomAdvert getAdvert() {
            return advert;
        }

        public CustomAdvert getDetail_advert() {
            return detail_advert;
        }

        public CustomAdvert getComment_advert() {
            return comment_advert;
        }

        /**
         * The four public fields are mutable state that callers write directly, independent of the
         * private fields.
         */
        public static class VodPlayList implements Serializable {
            private PlayerInfo player_info;
            private List<Url> urls;
            private boolean order_by_source;
            public int currentPosition;
            /**
             * Boxed Long, so it can be null; unboxing it to long then throws NullPointerException.
             */
            public Long currentVoidPosition;
            public int vodPlayListPosition;
            public boolean isSelect;

            public PlayerInfo getPlayer_info() {
                return player_info;
            }

            public List<Url> getUrls() {
                return urls;
            }

            public boolean isOrder_by_source() {
                return order_by_source;
            }

            /**
             * Flipping this flag does not reorder urls; nothing here reads it besides the getter.
             */
            public void setOrder_by_source(boolean order_by_source) {
                this.order_by_source = order_by_source;
            }
        }

        /**
         * One episode; itemType picks its layout in the episode list (0 unless the data says
         * otherwise).
         */
        public static class Url implements Serializable, MultiItemEntity {
            private String name;
            private String url;
            private String token;
            private boolean vIp;
            private boolean adSuccess;
            private int itemType;
            public boolean isSelect;

            @Override
            public int getItemType() {
                // MultiItemEntity lets a multi-type list adapter pick this episode's layout from
                // the returned value.
                return itemType;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getToken() {
                return token;
            }

            public boolean isVIp() {
                return vIp;
            }

            public boolean isAdSuccess() {
                return adSuccess;
            }

            /**
             * Within this class, adSuccess and isSelect are the only Url values that can change
             * after creation.
             */
            public void setAdSuccess(boolean adSuccess) {
                this.adSuccess = adSuccess;
            }
        }

        /**
         * Holds its values as received: string fields are not parsed here, and headers and
         * link_features may be null.
         */
        public static class PlayerInfo implements Serializable {
            private String show;
            private String parse;
            private String parse_type;
            private String player_parse_type;
            private String player_kernel_type;
            private String user_agent;
            /**
             * Name and value pairs kept in list order; duplicate names are not merged.
             */
            private List<Headers> headers;
            private List<String> link_features;
            private int vip_type;
            private boolean vip_type_adv_in;
            private int ad_type;
            private int ad_position;
            private int ad_h;
            private String ad_a;

            public String getShow() {
                return show;
            }

            public String getParse() {
                return parse;
            }

            public String getParse_type() {
                return parse_type;
            }

            public String getPlayer_parse_type() {
                return player_parse_type;
            }

            public String getPlayer_kernel_type() {
                return player_kernel_type;
            }

            public String getUser_agent() {
                return user_agent;
            }

            public List<Headers> getHeaders() {
                return headers;
            }

            public List<String> getLink_features() {
                return link_features;
            }

            public int getVip_type() {
                return vip_type;
            }

            public boolean getVip_type_adv_in() {
                return vip_type_adv_in;
            }

            public int getAd_type() {
                return ad_type;
            }

            public int getAd_position() {
                return ad_position;
            }

            public int getAd_h() {
                return ad_h;
            }

            public String getAd_a() {
                return ad_a;
            }
        }

        /**
         * Serializable like its parent, so a PlayerInfo can be serialized together with its
         * headers.
         */
        public static class Headers implements Serializable {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }

        public static class CommentList implements Serializable {
            /**
             * Boxed, so a comment with no id reads as null rather than 0.
             */
            private Long comment_id;
            private String comment_name;
            private String comment_content;
            private int comment_reply;
            /**
             * Kept as text; no date parsing happens here.
             */
            private String create_time;
            private String user_name;
            private String user_avatar;
            private boolean user_is_vip;
            private String child_user_name;
            private String child_comment_content;

            public Long getComment_id() {
                return comment_id;
            }

            public String getComment_name() {
                return comment_name;
            }

            public String getComment_content() {
                return comment_content;
            }

            /**
             * The setters for content, user name and avatar let display code replace those three
             * values in place; the other comment fields are read-only.
             */
            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public int getComment_reply() {
                return comment_reply;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public boolean isUser_is_vip() {
                return user_is_vip;
            }

            public String getChild_user_name() {
                return child_user_name;
            }

            public String getChild_comment_content() {
                return child_comment_content;
            }
        }
    }
}
