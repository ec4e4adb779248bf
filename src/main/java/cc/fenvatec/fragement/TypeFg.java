/*
 * Shows a three-column grid of videos that can be filtered by four rows of tags (type, area,
 * class, year), placed in order as header views of the grid adapter. The type row is built with
 * one tag per entry of AllTypeTagBean.getData(). Choosing a type loads that entry's area, class
 * and year tags into the other three rows and clears those three filters. Every tag click stores
 * its filter, resets page_index to 1 and refetches. getVideoRecommendedNew builds the query from
 * the filter fields and page_index, then replaces or appends videoDeailBeans. count_index keeps
 * the last response size so load-more can stop at a short page. Tapping a video fetches its detail
 * into DataHolder while a loading dialog is shown.
 */
package cc.fenvatec.fragement;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.fenvatec.R;
import ll.dy.adapter.cms.CmsNewVideoAdapterNew;
import ll.dy.adapter.cms.VideoTypeAdapter;
import app.BaseApplication;
import cc.fenvatec.base.BaseFragment;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.AllBean;
import ll.dy.bean.cms.AllTypeTagBean;
import ll.dy.bean.cms.TypeTagBean;
import ll.dy.bean.cms.VodBean;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.IResponse;
import ll.dy.ui.SearchAc;
import ll.dy.util.CmsSpacesItemDecoration;
import ll.dy.util.DataHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lordavo.robot.core.net.RestClient;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;
import com.lordavo.robot.core.utils.file.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TypeFg extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.im_ok)
    ImageView im_ok;
    private CmsNewVideoAdapterNew videoAdapter;
    /**
     * Sent as the request limit and compared with count_index to decide whether more pages exist.
     */
    int page_size = 20; //每次加载的大小
    int load_size = 20;
    /**
     * Starts at 0, but onRefresh, fired by autoRefresh, sets it to 1 before the first request.
     */
    int page_index = 0;
    /**
     * Holds the item count of the last response, which the load-more guard in
     * getVideoRecommendedNew compares with the page size.
     */
    int count_index = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<VodBean> videoDeailBeans = new ArrayList<>();
    /**
     * A null filter is left out of the query; clzz is sent under the key "class".
     */
    private String clzz = null;
    private String area = null;
    private String year = null;
    private Integer type;
    /**
     * Source of the area, class and year tags. It is getData().get(0) at first and is replaced by
     * updataAdapterAll when a type is chosen.
     */
    private AllTypeTagBean allTypeTagBean;
    /**
     * The adapters are built over these lists, which are cleared and refilled in place so the
     * adapters keep showing the current contents.
     */
    List<TypeTagBean> typeTags = new ArrayList<>();
    List<TypeTagBean> areaTags = new ArrayList<>();
    List<TypeTagBean> classTags = new ArrayList<>();
    List<TypeTagBean> yearTags = new ArrayList<>();

    VideoTypeAdapter typeAdapter;
    VideoTypeAdapter areaAdapter;
    VideoTypeAdapter classAdapter;
    VideoTypeAdapter yearAdapter;

    /**
     * Fills typeTags in getData() order, so tag position i matches getData().get(i).
     * updataAdapterAll relies on this to find the chosen type's tags.
     */
    private View createTypeRow() {
        View rvType = LayoutInflater.from(context).inflate(R.layout.fg_type, null);
        RecyclerView rvPar = rvType.findViewById(R.id.rv_type);
        for (AllTypeTagBean bean : AllTypeTagBean.getData()) {
            typeTags.add(bean.typeTagBean);
        }
        typeAdapter = new VideoTypeAdapter(typeTags);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TypeTagBean bean = typeTags.get(position);
                // Single selection: every tag is unchecked before the tapped one is checked.
                for (TypeTagBean tagBeans : typeTags) {
                    tagBeans.ischecked = false;
                }
                bean.ischecked = true;
                page_index = 1;
                adapter.notifyDataSetChanged();

                type = bean.type;
                // The other rows are about to be swapped for this type's tags, so their old
                // filters are cleared.
                clzz = null;
                area = null;
                year = null;
                Log.e("tagType", "type :" + String.valueOf(type));

                // Refills the area, class and year rows from the getData() entry at the same
                // position as the tapped type tag.
                updataAdapterAll(position);
                getVideoRecommendedNew();
            }
        });
        rvPar.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvPar.setAdapter(typeAdapter);
        return rvType;
    }

    /**
     * Reads allTypeTagBean, so initAdapter must set it before this row is created.
     */
    private View createAreaRow() {
        View rvType = LayoutInflater.from(context).inflate(R.layout.fg_type, null);
        RecyclerView rvPar = rvType.findViewById(R.id.rv_type);
        areaTags.addAll(allTypeTagBean.allTypeTagBeanInfo.areaTags);
        areaAdapter = new VideoTypeAdapter(areaTags);
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TypeTagBean bean = areaTags.get(position);
                for (TypeTagBean tagBeans : areaTags) {
                    tagBeans.ischecked = false;
                }
                bean.ischecked = true;
                page_index = 1;
                // Only the area filter changes, so the chosen area combines with any type, class
                // and year already set.
                area = bean.area;
                Log.e("tagType", "area :" + area);
                adapter.notifyDataSetChanged();
                getVideoRecommendedNew();
            }
        });
        rvPar.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvPar.setAdapter(areaAdapter);
        return rvType;
    }

    private View createClassRow() {
        View rvType = LayoutInflater.from(context).inflate(R.layout.fg_type, null);
        RecyclerView rvPar = rvType.findViewById(R.id.rv_type);
        // Same pattern as the area row, using the class tags of the current allTypeTagBean.
        classTags.addAll(allTypeTagBean.allTypeTagBeanInfo.classTags);
        classAdapter = new VideoTypeAdapter(classTags);
        classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TypeTagBean bean = classTags.get(position);
                for (TypeTagBean tagBeans : classTags) {
                    tagBeans.ischecked = false;
                }
                bean.ischecked = true;
                page_index = 1;
                clzz = bean.clzz;
                Log.e("tagType", "clzz :" + clzz);
                adapter.notifyDataSetChanged();
                getVideoRecommendedNew();
            }
        });
        rvPar.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvPar.setAdapter(classAdapter);
        return rvType;
    }

    private View createYearRow() {
        View rvType = LayoutInflater.from(context).inflate(R.layout.fg_type, null);
        RecyclerView rvPar = rvType.findViewById(R.id.rv_type);
        // Same pattern again, using the year tags.
        yearTags.addAll(allTypeTagBean.allTypeTagBeanInfo.yearTags);
        yearAdapter = new VideoTypeAdapter(yearTags);
        yearAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TypeTagBean bean = yearTags.get(position);
                for (TypeTagBean tagBeans : yearTags) {
                    tagBeans.ischecked = false;
                }
                bean.ischecked = true;
                page_index = 1;
                year = bean.year;
                Log.e("tagType", "year :" + year);
                adapter.notifyDataSetChanged();
                getVideoRecommendedNew();
            }
        });
        rvPar.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvPar.setAdapter(yearAdapter);
        return rvType;
    }


    /**
     * The steps run in a fixed order: allTypeTagBean is set first because the row builders read
     * it, and the headers are added as type, area, class, year so they appear above the grid in
     * that order.
     */
    private void initAdapter() {
        allTypeTagBean = AllTypeTagBean.getData().get(0);

        videoAdapter = new CmsNewVideoAdapterNew(videoDeailBeans);


        GridLayoutManager manager = new GridLayoutManager(context, 3);
        // Spacing between grid cells is 8dp, converted to pixels; at density 3 that is 24.
        recyclerView.addItemDecoration(new CmsSpacesItemDecoration(dip2px(context, 8)));

        recyclerView.setLayoutManager(manager);
        videoAdapter.addHeaderView(createTypeRow());
        videoAdapter.addHeaderView(createAreaRow());
        videoAdapter.addHeaderView(createClassRow());
        videoAdapter.addHeaderView(createYearRow());
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VodBean bean = videoDeailBeans.get(position);
                // The loading dialog is shown here, and every callback of getVod hides it.
                DialogUtil.show(context);
                getVod(bean);
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.autoRefresh();

    }

    /**
     * Changes the row contents in place rather than creating new adapters, so the header views
     * stay where they are; each of the three adapters is then notified.
     */
    private void updataAdapterAll(int position) {

        allTypeTagBean = AllTypeTagBean.getData().get(position);
        areaTags.clear();
        classTags.clear();
        yearTags.clear();

        areaTags.addAll(allTypeTagBean.allTypeTagBeanInfo.areaTags);
        classTags.addAll(allTypeTagBean.allTypeTagBeanInfo.classTags);
        yearTags.addAll(allTypeTagBean.allTypeTagBeanInfo.yearTags);

        areaAdapter.notifyDataSetChanged();
        classAdapter.notifyDataSetChanged();
        yearAdapter.notifyDataSetChanged();

    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 8dp at density
     * 2.75 gives 22 + 0.5, which truncates to 22.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    public int initView() {
        return R.layout.ac_type;
    }

    @Override
    public void initData() {
        im_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoIntentSerializable(context, SearchAc.class, null);

            }
        });
        initImmersionBar();
        initAdapter();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Starts the first load through onRefresh, which sets page_index to 1.
        refreshLayout.autoRefresh();
    }

    public void getVideoRecommendedNew() {
        // Page 1 is always fetched. For later pages, load-more stops with a toast when the last
        // response held fewer items than a full page.
        if (page_index != 1) {
            // With page_size 20, a last response of 12 items stops here with a toast. A response
            // of exactly 20 lets the request go out, and if the next page is empty count_index
            // becomes 0.
            if (count_index < page_size) {
                BaseApplication.showToast("全部加载完成");
                refreshLayout.finishLoadMore(1000);
                return;
            }
        }
        HashMap<String, Object> param = new HashMap<>();
        // lang and by are always sent as empty strings.
        param.put("lang", "");
        param.put("by", "");
        param.put("limit", page_size + "");
        param.put("page", page_index + "");
        if (clzz != null)
            param.put("class", clzz);
        if (area != null)
            param.put("area", area);
        if (year != null)
            param.put("year", year);
        // type is put in as an Integer, because the map holds Object values.
        if (type != null)
            param.put("type", type);
        Log.e("tagType", "params :" + param.toString());


        RestClient.create().url("/lvdou_api.php/v1.vod")
                .params(param)
                .success(new IHttpCallBack<IResponse<AllBean>>() {
                    @Override
                    public void onSuccess(IResponse<AllBean> iResponse) {
                        // A failed or empty-bodied response stops both spinners as failed and
                        // returns before page_index changes.
                        if (!iResponse.isSuccess() || iResponse.data == null) {
                            BaseApplication.showToast(iResponse.message);
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                            return;
                        }
                        // Records the size of this response (0 for no list) for the guard at the
                        // top of the next load-more.
                        count_index = iResponse.data.getList() == null ? 0 : iResponse.data.getList().size();

                        // Taken before page 1 clears the list; it is only used as the insert
                        // offset for later pages.
                        int position_start = videoDeailBeans.size();
                        if (page_index == 1) {
                            videoDeailBeans.clear();
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }

                        // With no items returned, a toast asks the user to contact the
                        // administrator, but page_index still advances.
                        if (iResponse.data.getList() == null || iResponse.data.getList().size() == 0) {
                            BaseApplication.showToast("数据为空,请联系管理员！");
                        } else {
                            videoDeailBeans.addAll(iResponse.data.getList());
                        }


                        int position_end = videoDeailBeans.size();
                        Log.e("wwh---1", " start " + position_start + " end " + position_end);
                        if (page_index == 1)
                            videoAdapter.notifyDataSetChanged();
                        else
                            videoAdapter.notifyItemRangeInserted(videoAdapter.getHeaderLayoutCount() + position_start, position_end - position_start);
                        // Advances only after a successful response, so a failure retries the same
                        // page.
                        page_index++;

                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        BaseApplication.showToast("加载失败");
                        // The refresh or load-more spinner is stopped, and page_index is left
                        // unchanged.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore(false);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        BaseApplication.showToast("加载失败");
                        // Handled the same way as the failure callback above.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore(false);
                    }
                })
                .build()
                .get();


    }


    /**
     * Loads a video's detail with up to 10 related items and stores it in DataHolder under
     * "vdeoInfo". The caller shows the loading dialog, and every callback hides it.
     */
    public void getVod(VodBean videoInfo) {
        HashMap<String, Object> params = new HashMap<>();
        // rel_limit caps the related items returned with the detail at 10.
        params.put("vod_id", videoInfo.getVod_id());
        params.put("rel_limit", 10);

        RestClient.create().url("/lvdou_api.php/v1.vod/detail")
                .params(params)
                .success(new IHttpCallBack<IResponse<VodBean>>() {
                    @Override
                    public void onSuccess(IResponse<VodBean> iResponse) {
                        // The dialog is hidden first on every path, including an unsuccessful
                        // response.
                        DialogUtil.hide();

                        if (iResponse.isSuccess()) {
                            System.out.println("id------------------" + iResponse.data.getVod_id());
                            // Later readers of DataHolder must use this exact key, "vdeoInfo".
                            DataHolder.getInstance().put("vdeoInfo", iResponse.data);

                        } else
                            BaseApplication.showToast(iResponse.message);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        DialogUtil.hide();

                        BaseApplication.showToast("加载失败");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        DialogUtil.hide();

                        // Unlike the failure callback, this toast includes the error code and
                        // message.
                        BaseApplication.showToast("加载失败" + code + " msg" + msg);
                    }
                })
                .build()
                .get();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets the paging state so the next request is page 1 with a limit of 20.
        page_size = 20;
        load_size = 20;
        page_index = 1;
        getVideoRecommendedNew();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Goes through the short-page check at the top of getVideoRecommendedNew before any
        // request is made.
        getVideoRecommendedNew();
    }

    @Override
    public void getActivityMsgEvent(MessageEvent event) {

    }

}
