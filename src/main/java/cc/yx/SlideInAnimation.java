/*
 * Animation that slides the activity's history card in from the left while fading it in. On each
 * frame it sets alpha and X translation directly from the interpolated time.
 */
package cc.yx;

import ll.dy.MainActivity;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class SlideInAnimation extends Animation {
    final MainActivity activity;

    public SlideInAnimation(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // 设置透明度渐变
        MainActivity.getHistoryCard(this.activity).setAlpha(interpolatedTime);

        // 设置移动的水平偏移，实现从左至右移动
        float startX = -MainActivity.getHistoryCard(this.activity).getWidth(); // 起始位置在卡片左侧外部
        float endX = 0; // 结束位置在卡片原始位置

        // 计算当前的动画进度
        float translation = startX + (endX - startX) * interpolatedTime;

        // 设置卡片的X轴平移
        MainActivity.getHistoryCard(this.activity).setTranslationX(translation);
    }
}
