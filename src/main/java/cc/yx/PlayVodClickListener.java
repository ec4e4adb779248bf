/*
 * Starts playback of one video from the history card. It first cancels all pending delayed work on
 * the activity's history Handler and hides the card. It then opens TikTokActivity when the video's
 * type id equals the configured system type id. Otherwise it opens PlayerActivityJavaPip, which is
 * also used when no system type id is set (null or -1).
 */
package cc.yx;

import ll.dy.MainActivity;
import android.view.View;

import app.App;
import ll.dy.bean.cms.CmsVodInfo;
import ll.dy.ui.video.ui.PlayerActivityJavaPip;
import ll.dy.ui.video.ui.TikTokActivity;

 public class PlayVodClickListener implements View.OnClickListener {
     final MainActivity activity;
     final CmsVodInfo vodInfo;

     public PlayVodClickListener(MainActivity activity, CmsVodInfo vodInfo) {
         this.activity = activity;
         this.vodInfo = vodInfo;
     }

     @Override
     public void onClick(View v) {
         MainActivity.getHistoryHandler(this.activity).removeCallbacksAndMessages(null); // 移除所有延时任务
         MainActivity.getHistoryCard(this.activity).setVisibility(View.GONE);
         //判断如果是抖音的type_id 走抖音播放页面
         Integer systemTypeId = App.getHomeConfig().getConfig().getSystem_type_id();
         // Null is checked first because comparing a null Integer with -1 would unbox it and throw
         // a NullPointerException.
         if (systemTypeId == null || systemTypeId == -1) {
             PlayerActivityJavaPip.start(this.activity, vodInfo.getVodId(), this.vodInfo.getVodName(), false);
         } else {
             if (systemTypeId == this.vodInfo.getTypeId()) {
                 TikTokActivity.start(this.activity, "" + this.vodInfo.getVodId(), 0);
             } else {
                 PlayerActivityJavaPip.start(this.activity, this.vodInfo.getVodId(), this.vodInfo.getVodName(), false);
             }
         }
     }
 }
