/*
 * Gives dialog fragments a shared lifecycle. onCreateView inflates setLayoutId() and binds
 * ButterKnife views to it, then onViewCreated calls initData with those fields already bound.
 * onStart takes the dialog window, clears its background and records the screen size, and
 * onDestroyView unbinds the views. mWindow and mWidthAndHeight are null until the first onStart,
 * so a subclass that sizes or places the window should do it in onStart after calling super.
 */
package cc.fenvatec.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A dialog fragment made from setLayoutId(): its views are bound, initData() fills them, and from
 * onStart the subclass places the window (mWindow) using the screen size (mWidthAndHeight).
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Activity mActivity;
    protected View mRootView;
    protected Window mWindow;
    /**
     * Screen width and height in pixels.
     */
    protected int[] mWidthAndHeight;
    private Unbinder mUnbinder;

    protected abstract int setLayoutId();

    protected void initData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken in onCreate, when the fragment is already attached to its activity.
        mActivity = getActivity();
        // Theme 0 keeps the default dialog theme; only the title bar is removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutId(), container, false);
        // Binding before the view is returned is what lets initData use the bound fields.
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window is read here, once the dialog has been created.
        mWindow = getDialog().getWindow();
        // A transparent window background lets the layout's own background and shape show.
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Read again on every start, so the size tracks rotation; for example, 1080 by 2340
        // becomes 2340 by 1080 in landscape.
        mWidthAndHeight = new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when onCreateView never ran, as no binding was made.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
