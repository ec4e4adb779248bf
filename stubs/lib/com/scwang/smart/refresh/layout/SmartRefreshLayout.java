// Stand-in for SmartRefreshLayout (io.github.scwang90), which is not usable here: the served
// refresh-layout-kernel is built on the old support library (android.support.v4.view.*) and no Jetifier is served.
// A FrameLayout hosting its content with a header above and a footer below (ClassicsHeader/ClassicsFooter
// from the layout, or added by default). Pulling down at the top past the header's height (or autoRefresh())
// starts a refresh; scrolling on at the end of the content, or pulling up past the footer's height, starts a
// load of more items once a load-more listener is set. While one runs no other starts; finishRefresh /
// finishLoadMore show the outcome and close the header/footer. Nested-scrolling children (RecyclerView,
// NestedScrollView) drive it through NestedScrollingParent2, other children through touch interception.
package com.scwang.smart.refresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ScrollingView;
import androidx.core.view.ViewCompat;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout, NestedScrollingParent2 {

    /** The header/footer moves half the distance the finger does. */
    private static final float DRAG_RATE = 0.5f;

    private final NestedScrollingParentHelper mParentHelper = new NestedScrollingParentHelper(this);
    private final int mTouchSlop;
    private View mHeader, mFooter, mContent;
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore;
    /** Finger distance pulled: > 0 down (header), < 0 up (footer). */
    private float mPull;
    private float mSpinner;
    private float mDownY, mLastY;
    private boolean mDragging, mDragDown, mNestedTouch;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshHeader) {
            mHeader = child;
        } else if (child instanceof RefreshFooter) {
            mFooter = child;
        } else if (mContent == null) {
            mContent = child;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addDefaultComponents();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addDefaultComponents();
    }

    private void addDefaultComponents() {
        if (mHeader == null) {
            addView(new ClassicsHeader(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mFooter == null) {
            addView(new ClassicsFooter(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header waits just above the top edge and the footer just below the bottom edge.
        int height = bottom - top;
        if (mHeader != null) {
            mHeader.layout(0, -mHeader.getMeasuredHeight(), mHeader.getMeasuredWidth(), 0);
        }
        if (mFooter != null) {
            mFooter.layout(0, height, mFooter.getMeasuredWidth(), height + mFooter.getMeasuredHeight());
        }
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState == RefreshState.Refreshing || mState == RefreshState.Loading) {
            return false;
        }
        mDragging = false;
        mPull = 0;
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Finishes the refresh at once. The library's no-argument finishRefresh instead holds the
        // header open until the refresh has run for up to 300 ms.
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // Closes the footer at once. The library's no-argument finishLoadMore instead waits until
        // the load has run for up to 300 ms.
        return finishLoadMore(0, true);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success);
    }

    private RefreshLayout finishRefresh(int delayed, boolean success) {
        finish(RefreshState.Refreshing, RefreshState.RefreshFinish, mHeader, delayed, success);
        return this;
    }

    private RefreshLayout finishLoadMore(int delayed, boolean success) {
        finish(RefreshState.Loading, RefreshState.LoadFinish, mFooter, delayed, success);
        return this;
    }

    // ---- state ----

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight(), null);
        post(() -> {
            if (mState != RefreshState.Refreshing) {
                return;
            }
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            } else {
                finishRefresh(3000);
            }
        });
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateSpinner(-footerHeight(), null);
        post(() -> {
            // With no load-more listener, the state stays Loading until finishLoadMore is called.
            // The library instead finishes the load by itself after 2 seconds.
            if (mState == RefreshState.Loading && mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        });
    }

    private void finish(RefreshState running, RefreshState done, View component, int delayed, boolean success) {
        postDelayed(() -> {
            if (mState != running) {
                return;
            }
            setState(done);
            int show = component instanceof RefreshComponent ? ((RefreshComponent) component).onFinish(this, success) : 0;
            postDelayed(() -> {
                if (mState != done) {
                    return;
                }
                View scrollable = scrollable();
                if (done == RefreshState.LoadFinish && success && scrollable instanceof ScrollingView) {
                    // Bring the newly loaded items up into the place the footer leaves.
                    scrollable.scrollBy(0, (int) -mSpinner);
                }
                animateSpinner(0, () -> {
                    if (mState == done) {
                        setState(RefreshState.None);
                    }
                });
            }, show);
        }, Math.max(0, delayed));
    }

    /** True while a refresh/load runs or is closing: no pull starts then. */
    private boolean isBusy() {
        return mState == RefreshState.Refreshing || mState == RefreshState.RefreshFinish
                || mState == RefreshState.Loading || mState == RefreshState.LoadFinish;
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (!state.isFooter && mHeader instanceof RefreshComponent) {
            ((RefreshComponent) mHeader).onStateChanged(this, old, state);
        }
        if (!state.isHeader && mFooter instanceof RefreshComponent) {
            ((RefreshComponent) mFooter).onStateChanged(this, old, state);
        }
    }

    /** Follows the finger: moves header/content/footer and tells whether a release would start the work. */
    private void onPull(float pull) {
        mPull = pull;
        float spinner = pull * DRAG_RATE;
        if (spinner > 0) {
            setState(spinner >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (spinner < 0) {
            setState(-spinner >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        } else {
            setState(RefreshState.None);
        }
        moveSpinner(spinner);
    }

    private void release() {
        mDragging = false;
        mPull = 0;
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else if (!isBusy()) {
            setState(RefreshState.None);
            animateSpinner(0, null);
        }
    }

    private void beginPull() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mPull = mSpinner / DRAG_RATE;
    }

    private void moveSpinner(float spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private void animateSpinner(float to, Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mSpinner, to).setDuration(250);
        mAnimator.addUpdateListener(animation -> moveSpinner((float) animation.getAnimatedValue()));
        if (end != null) {
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    end.run();
                }
            });
        }
        mAnimator.start();
    }

    private int headerHeight() {
        return mHeader != null && mHeader.getHeight() > 0 ? mHeader.getHeight() : dp60();
    }

    private int footerHeight() {
        return mFooter != null && mFooter.getHeight() > 0 ? mFooter.getHeight() : dp60();
    }

    private int dp60() {
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    /** The view that scrolls the content: the content itself or the first scrolling view inside it. */
    private View scrollable() {
        View found = findScrollable(mContent);
        return found != null ? found : (mContent != null ? mContent : this);
    }

    private static View findScrollable(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- touch interception (children that do not scroll nested) ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                mNestedTouch = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mNestedTouch) {
                    startDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                startDrag(ev.getY());
                if (mDragging) {
                    float pull = mPull + ev.getY() - mLastY;
                    mLastY = ev.getY();
                    onPull(mDragDown ? Math.max(0, pull) : Math.min(0, pull));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startDrag(float y) {
        if (mDragging || isBusy() || !isEnabled()) {
            return;
        }
        float dy = y - mDownY;
        View scrollable = scrollable();
        if ((dy > mTouchSlop && !scrollable.canScrollVertically(-1))
                || (dy < -mTouchSlop && mEnableLoadMore && !scrollable.canScrollVertically(1))) {
            mDragging = true;
            mDragDown = dy > 0;
            mLastY = y;
            beginPull();
        }
    }

    // ---- nested scrolling (RecyclerView, NestedScrollView) ----

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return isEnabled() && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        mParentHelper.onNestedScrollAccepted(child, target, axes, type);
        if (type == ViewCompat.TYPE_TOUCH) {
            mNestedTouch = true;
            if (!isBusy()) {
                beginPull();
            }
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Scrolling back while the header is pulled out closes the header before the content scrolls.
        if (type == ViewCompat.TYPE_TOUCH && !isBusy() && mPull > 0 && dy > 0) {
            consumed[1] = (int) Math.min(dy, Math.ceil(mPull));
            onPull(Math.max(0, mPull - dy));
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {
        if (isBusy()) {
            return;
        }
        if (dyUnconsumed < 0 && type == ViewCompat.TYPE_TOUCH) {
            // The content is at its top and the finger goes on down: pull the header out.
            onPull(mPull - dyUnconsumed);
        } else if (dyUnconsumed > 0 && mEnableLoadMore && mPull <= 0) {
            // The content reached its end (dragged or flung): load more.
            startLoadMore();
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        mParentHelper.onStopNestedScroll(target, type);
        if (type == ViewCompat.TYPE_TOUCH) {
            mNestedTouch = false;
            if (mPull != 0 && !isBusy()) {
                release();
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        onNestedScrollAccepted(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onStopNestedScroll(View target) {
        onStopNestedScroll(target, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public int getNestedScrollAxes() {
        return mParentHelper.getNestedScrollAxes();
    }
}
