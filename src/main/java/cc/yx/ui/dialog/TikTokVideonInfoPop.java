/*
 * Read-only bottom sheet showing one video's details from a VodBean: title, year, area, language,
 * cast, director, score and synopsis, with a close button.
 */
package cc.yx.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cc.yx.R;
import ll.dy.bean.cms.VodBean;

import com.lxj.xpopup.core.BottomPopupView;

public class TikTokVideonInfoPop extends BottomPopupView {
    /**
     * Must not be null, because onCreate reads it without a check.
     */
    private VodBean homeVO;
    public TikTokVideonInfoPop(@NonNull Context context, VodBean homeVO) {
        super(context);
        this.homeVO = homeVO;
    }

    @Override
    protected int getImplLayoutId() {
        // 将布局文件返回
        return R.layout.pop_wind_tiktok_video_info;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Each text is built by string concatenation, so a null getter value shows as the word
        // null; the synopsis gets a four-space indent in place of a label.
        TextView title = findViewById(R.id.tv_pop_video_info_title);
        TextView area = findViewById(R.id.tv_pop_video_info_area);
        TextView lang = findViewById(R.id.tv_pop_video_info_lang);
        TextView actor = findViewById(R.id.tv_pop_video_info_actor);
        TextView director = findViewById(R.id.tv_pop_video_info_director);
        TextView score = findViewById(R.id.tv_pop_video_info_score);
        TextView intro = findViewById(R.id.tv_pop_video_info_intro);
        TextView year = findViewById(R.id.tv_pop_video_info_year);
        ((ImageView) findViewById(R.id.im_diss)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // 地区
        area.setText("地区: " + homeVO.getVod_area());
        // 语言
        lang.setText("语言: " + homeVO.getVod_lang());
        // 演员
        actor.setText("演员: " + homeVO.getVod_actor());
        // 导演
        director.setText("导演: " + homeVO.getVod_director());
        // 评分
        score.setText("评分: " + homeVO.getVod_score() + "分");
        // 简介
        intro.setText("    " + homeVO.getVod_content());
        // 标题
        title.setText(homeVO.getVodName());
        // 年代
        year.setText("年代: " + homeVO.getVod_year());

    }


}
