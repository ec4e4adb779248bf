// Stand-in for XPopup (com.lxj.xpopup), which is not served here: a centred dialog with a title, a
// message and cancel/confirm buttons; confirm calls the OnConfirmListener, cancel the OnCancelListener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final CharSequence title, content, cancelText, confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;
    LinearLayout box;

    public ConfirmPopupView(@NonNull Context context, CharSequence title, CharSequence content,
                            CharSequence cancelText, CharSequence confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        // The look is built in code here and is this stub's own, unlike XPopup, which inflates its
        // packaged confirm layout, replaceable through bindLayout.
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setMinimumWidth(dp(this, 280));
        box.setPadding(dp(this, 20), dp(this, 18), dp(this, 20), dp(this, 8));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(this, 10));
        box.setBackground(bg);

        TextView titleView = text(context, title, 18, Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        box.addView(titleView);
        TextView contentView = text(context, content, 15, Color.DKGRAY);
        contentView.setPadding(0, dp(this, 12), 0, dp(this, 4));
        contentView.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        box.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, dp(this, 8), 0, 0);
        TextView cancel = text(context, TextUtils.isEmpty(cancelText) ? "取消" : cancelText, 15, Color.GRAY);
        TextView confirm = text(context, TextUtils.isEmpty(confirmText) ? "确定" : confirmText, 15, Color.rgb(0x1E, 0x88, 0xE5));
        for (TextView b : new TextView[]{cancel, confirm}) {
            b.setPadding(dp(this, 16), dp(this, 10), dp(this, 16), dp(this, 10));
            buttons.addView(b);
        }
        cancel.setVisibility(isHideCancel ? GONE : VISIBLE);
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        });
        // Confirm always dismisses in this stub, unlike XPopup, which dismisses after a confirm
        // only while the popup's autoDismiss option is on.
        confirm.setOnClickListener(v -> {
            onConfirmClick();
            dismiss();
        });
        box.addView(buttons);
        addView(box);
    }

    void onConfirmClick() {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    static TextView text(Context context, CharSequence s, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        return tv;
    }

    static int dp(View v, float dp) {
        return (int) (dp * v.getResources().getDisplayMetrics().density + 0.5f);
    }
}
