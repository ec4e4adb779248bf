/*
 * Bottom sheet offering six fixed playback speeds in a three-column grid, with 1.00X selected at
 * the start. A tap moves the single selection to the tapped entry and posts its numeric speed on
 * EventBus as a PLAY_SPEED_MESSAGE.
 */
package cc.yx.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.yx.R;
import cc.fenvatec.adapter.cms.CmsSpeedAdapter;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.util.DensityUtil;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.SpeedBean;
import ll.dy.util.CmsSpacesItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TikTokSpeedPop extends BottomPopupView {
    private RecyclerView recyclerView;
    private CmsSpeedAdapter cmsSpeedAdapter;
    private boolean initialized;
    public TikTokSpeedPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The guard stops the list and the listener from being built a second time if onCreate
        // runs again.
        if (initialized) return;
        initialized = true;
        recyclerView = findViewById(R.id.rv_speed);
        // Every label ends in X so that the click handler can strip it and parse the number.
        List<SpeedBean> speeds = new ArrayList<>();
        speeds.add(new SpeedBean("2.0X"));
        speeds.add(new SpeedBean("1.5X"));
        speeds.add(new SpeedBean("1.25X"));
        speeds.add(new SpeedBean("1.00X", true));
        speeds.add(new SpeedBean("0.75X"));
        speeds.add(new SpeedBean("0.5X"));

        cmsSpeedAdapter = new CmsSpeedAdapter(speeds, 1);

        // Three columns with 8dp spacing put the six speeds in two rows.
        GridLayoutManager gridManager = new GridLayoutManager(getContext(), 3);
        recyclerView.addItemDecoration(new CmsSpacesItemDecoration(DensityUtil.dpToPx(getContext(), 8.0F)));
        recyclerView.setLayoutManager(gridManager);
        recyclerView.setAdapter(cmsSpeedAdapter);
        cmsSpeedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 调整播放速度
                SpeedBean speedBean = (SpeedBean)adapter.getData().get(position);
                // Clearing every entry before setting the tapped one leaves exactly one selected,
                // and notifyDataSetChanged redraws all cells because any of them may have changed.
                for (SpeedBean s: (List<SpeedBean>) adapter.getData()){
                    s.isSelected = false;
                }

                speedBean.isSelected = true;
                adapter.notifyDataSetChanged();

                // "1.25X" becomes 1.25f; a label without a valid number would throw
                // NumberFormatException, which none of the six fixed labels do.
                float speed = Float.valueOf(speedBean.speedName.replace("X", ""));
                EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_SPEED_MESSAGE, speed));
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.tik_speed;
    }


}
