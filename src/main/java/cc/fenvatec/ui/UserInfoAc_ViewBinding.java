/*
 * Connects UserInfoAc to its inflated layout: the constructor looks up each annotated view by id
 * and stores it in the activity's fields, then routes clicks on the submit and exchange views to
 * the activity's single onClick, which tells them apart by id. unbind reverses all of this and can
 * run only once.
 */
package cc.fenvatec.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.fenvatec.R;

public class UserInfoAc_ViewBinding implements Unbinder {
    private UserInfoAc target;

    private View viewVipSubmit;
    private View viewVipExchange;

    @UiThread
    public UserInfoAc_ViewBinding(final UserInfoAc target, View source) {
        this.target = target;

        // Each lookup throws with the field name in its message if the id is absent or the view
        // has another type, so a layout mismatch fails at bind time.
        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_user_vip_time = Utils.findRequiredViewAsType(source, R.id.tv_user_vip_time, "field 'tv_user_vip_time'", TextView.class);
        target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
        target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tvInvite, "field 'tvInvite'", TextView.class);
        target.iv_user_pic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'iv_user_pic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cv_vip_submit, "method 'onClick'");
        // Clickable views are kept in fields so unbind can detach their listeners.
        viewVipSubmit = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession before
        // passing the view on to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vip_exchange, "method 'onClick'");
        viewVipExchange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoAc target = this.target;
        // The target is nulled first, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.toolbar = null;
        target.tv_user_name = null;
        target.tv_user_vip_time = null;
        target.tvPoints = null;
        target.tvInvite = null;
        target.iv_user_pic = null;

        viewVipSubmit.setOnClickListener(null);
        viewVipSubmit = null;
        viewVipExchange.setOnClickListener(null);
        viewVipExchange = null;
    }
}
