/*
 * ButterKnife binding for WelcomeAc: the constructor fills four fields with required views found
 * by id and cast to their types, and unbind nulls them after clearing its own reference to the
 * activity.
 */
package cc.yx.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.yx.R;

public class WelcomeAc_ViewBinding implements Unbinder {
  private WelcomeAc target;

  @UiThread
  public WelcomeAc_ViewBinding(WelcomeAc target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or of a different type.
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.im_app = Utils.findRequiredViewAsType(source, R.id.im_app, "field 'im_app'", ImageView.class);
    target.tv_msg_app = Utils.findRequiredViewAsType(source, R.id.tv_msg_app, "field 'tv_msg_app'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeAc target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views are released so the activity keeps no references after unbinding.
    target.flLayout = null;
    target.container = null;
    target.im_app = null;
    target.tv_msg_app = null;
  }
}
