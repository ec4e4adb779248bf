/*
 * Shows a fixed-size overlay window that floats over other apps and follows the finger. The
 * constructor builds the window's layout params once, and addToWindow and removeFromWindow attach
 * or detach the view only when its parent state calls for it. On touch down, onInterceptTouchEvent
 * records the finger's screen point and the window's origin. It claims the gesture once the finger
 * moves past the touch slop, and onTouchEvent then moves the window by the finger's offset from
 * that down point, while shorter taps still reach the child views.
 */
package ll.dy.ui.floating.pip;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The floating window: a 16:9 box over other apps that can be dragged around.
 */
class FloatView extends FrameLayout {

    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams;
    private final int mTouchSlop;
    private int mDownRawX;
    private int mDownRawY;
    private int mDownX;
    private int mDownY;

    FloatView(@NonNull Context context) {
        super(context);
        // The window manager comes from the application context, so it does not depend on the
        // screen that created the view.
        mWindowManager = PlayerUtils.getWindowManager(context.getApplicationContext());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mParams = new WindowManager.LayoutParams();
        // From Android O on an app overlay must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.format = PixelFormat.TRANSLUCENT;
        // Not focusable and not touch-modal, so key input and touches outside the box go to
        // whatever lies beneath.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mParams.gravity = Gravity.START | Gravity.TOP;
        mParams.width = PlayerUtils.dp2px(context, 250);
        // The height keeps 16:9 with integer division; a width of 500 px gives 500 * 9 / 16 = 281
        // px.
        mParams.height = mParams.width * 9 / 16;
        mParams.x = PlayerUtils.dp2px(context, 10);
        mParams.y = PlayerUtils.dp2px(context, 80);
    }

    void addToWindow() {
        // The parent check keeps a second add from failing while the view is already in the
        // window.
        if (getParent() == null) {
            mWindowManager.addView(this, mParams);
        }
    }

    void removeFromWindow() {
        if (getParent() != null) {
            mWindowManager.removeViewImmediate(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so they stay valid while the window itself
                // moves under the finger.
                mDownRawX = (int) ev.getRawX();
                mDownRawY = (int) ev.getRawY();
                mDownX = mParams.x;
                mDownY = mParams.y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returns true once either axis passes the slop, which takes the rest of the
                // gesture from the child; smaller moves leave taps to the children.
                return Math.abs(ev.getRawX() - mDownRawX) > mTouchSlop || Math.abs(ev.getRawY() - mDownRawY) > mTouchSlop;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The new origin is the origin at down plus the finger's total travel; an origin of 30
            // with the finger going from 200 to 260 gives 90.
            mParams.x = mDownX + (int) event.getRawX() - mDownRawX;
            mParams.y = mDownY + (int) event.getRawY() - mDownRawY;
            mWindowManager.updateViewLayout(this, mParams);
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }
}
