/*
 * Connects SettingAc's annotated view fields and its onClick handler to the views of an inflated
 * layout. The constructor looks up every view by id and stores the toolbar, text and image views
 * straight into the activity's fields. It also gives six rows a listener that forwards to
 * target.onClick. unbind reverses this exactly once: it clears the activity's fields and detaches
 * the listeners, and a second call throws.
 */
package cc.fenvatec.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.fenvatec.R;

public class SettingAc_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SettingAc target;

  /**
   * These clickable rows are kept only so unbind can remove their listeners.
   */
  private View viewUserTheme;

  private View viewUserFeedback;

  private View viewBack;

  private View viewUserPwd;

  private View viewUserName;

  private View viewUserPic;

  @UiThread
  public SettingAc_ViewBinding(final SettingAc target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when an id is missing from the
    // layout or the view has another type, so the layout and these fields must stay in step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_user_account = Utils.findRequiredViewAsType(source, R.id.tv_user_account, "field 'tv_user_account'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_feedback = Utils.findRequiredViewAsType(source, R.id.tv_user_feedback, "field 'tv_user_feedback'", TextView.class);
    target.tv_user_vip_time = Utils.findRequiredViewAsType(source, R.id.tv_user_vip_time, "field 'tv_user_vip_time'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.iv_user_pic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'iv_user_pic'", ImageView.class);
    // Every row gets its own DebouncingOnClickListener, which drops a second tap delivered before
    // the first has been handled. A fast double tap therefore does not open two screens or send
    // two requests.
    view = Utils.findRequiredView(source, R.id.ll_user_theme, "method 'onClick'");
    viewUserTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_feedback, "method 'onClick'");
    viewUserFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_view_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_pwd, "method 'onClick'");
    viewUserPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_name, "method 'onClick'");
    viewUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_pic, "method 'onClick'");
    viewUserPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * After this runs, the activity's view fields are null and the rows no longer call onClick, so
   * callbacks arriving later must not touch those fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_user_account = null;
    target.tv_user_name = null;
    target.tv_user_feedback = null;
    target.tv_user_vip_time = null;
    target.tv_info = null;
    target.iv_user_pic = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // into the activity.
    viewUserTheme.setOnClickListener(null);
    viewUserTheme = null;
    viewUserFeedback.setOnClickListener(null);
    viewUserFeedback = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewUserPwd.setOnClickListener(null);
    viewUserPwd = null;
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    viewUserPic.setOnClickListener(null);
    viewUserPic = null;
  }
}
