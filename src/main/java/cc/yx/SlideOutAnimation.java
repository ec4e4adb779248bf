/*
 * Reverse of the slide-in animation: each frame fades the history card out and moves it left by a
 * share of its width, ending fully transparent one card width away.
 */
package cc.yx;

import ll.dy.MainActivity;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class SlideOutAnimation extends Animation {
    final MainActivity activity;

    public SlideOutAnimation(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // 设置透明度渐变
        MainActivity.getHistoryCard(this.activity).setAlpha(1 - interpolatedTime);

        // 设置移动的水平偏移，实现从右至左移动
        float translation = -MainActivity.getHistoryCard(this.activity).getWidth() * interpolatedTime; // 从0移动到负卡片宽度的位置
        MainActivity.getHistoryCard(this.activity).setTranslationX(translation);
    }
}
