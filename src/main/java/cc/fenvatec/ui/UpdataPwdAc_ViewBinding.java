/*
 * Binds UpdataPwdAc's toolbar and three password fields to views found by id in source. It also
 * sends clicks on btn_updata to the activity's OnClick through a debouncing listener. unbind
 * reverses this, and a second call throws because target has already been cleared.
 */
package cc.fenvatec.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.fenvatec.R;

public class UpdataPwdAc_ViewBinding implements Unbinder {
  private UpdataPwdAc target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View updataButton;

  @UiThread
  public UpdataPwdAc_ViewBinding(final UpdataPwdAc target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_password'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password_2, "field 'etPassword2'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_updata, "method 'OnClick'");
    updataButton = view;
    // DebouncingOnClickListener ignores repeated taps that arrive in quick succession, so a double
    // tap sends one update request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataPwdAc target = this.target;
    // target is cleared first, so a second unbind is detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et_old_password = null;
    target.etPassword = null;
    target.etPassword2 = null;

    updataButton.setOnClickListener(null);
    updataButton = null;
  }
}
