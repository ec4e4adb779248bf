/*
 * Animation listener that sets the activity's history card to GONE once an animation finishes;
 * start and repeat events do nothing.
 */
package cc.yx;

import ll.dy.MainActivity;
import android.view.View;
import android.view.animation.Animation;

 public class HideOnAnimationEndListener implements Animation.AnimationListener {
     final MainActivity activity;

     public HideOnAnimationEndListener(MainActivity activity) {
         this.activity = activity;
     }

     @Override
     public void onAnimationStart(Animation animation) {
         // 动画开始时调用
     }

     @Override
     public void onAnimationRepeat(Animation animation) {
         // 动画重复时调用
     }

     @Override
     public void onAnimationEnd(Animation animation) {
         // 动画结束时调用，隐藏卡片
         MainActivity.getHistoryCard(this.activity).setVisibility(View.GONE);
     }
 }
