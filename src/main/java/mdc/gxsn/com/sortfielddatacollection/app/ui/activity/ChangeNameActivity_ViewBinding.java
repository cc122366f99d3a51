/*
 * Binds ChangeNameActivity's views. The constructor finds the required views under the source
 * view, which is the window's decor view by default, and assigns them to the activity's fields. It
 * routes clicks on the clear icon, the save button and the back arrow to onViewClicked. The three
 * clicked views are kept so unbind can detach their listeners. unbind works once; a second call
 * throws IllegalStateException.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mdc.gxsn.com.sortfielddatacollection.R;

public class ChangeNameActivity_ViewBinding implements Unbinder {
  private ChangeNameActivity target;

  /**
   * Holds the clear-input view so unbind can remove its click listener.
   */
  private View view7f0801d2;

  private View view7f0800b5;

  private View view7f0803ca;

  public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
    // Defaults the lookup root to the decor view, so every bound id must be inside the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeNameActivity_ViewBinding(final ChangeNameActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mActChangeNameEtName = Utils.findRequiredViewAsType(source, R.id.act_change_name_et_name, "field 'mActChangeNameEtName'", EditText.class);
    // One lookup serves both the field and the click handler, and the description names both for
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_clear_name_input, "field 'mIvClearNameInput' and method 'onViewClicked'");
    target.mIvClearNameInput = Utils.castView(view, R.id.iv_clear_name_input, "field 'mIvClearNameInput'", ImageView.class);
    view7f0801d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_new_realname, "method 'onViewClicked'");
    view7f0800b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view7f0803ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeNameActivity target = this.target;
    // Nulling target first makes a repeated unbind fail fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mActChangeNameEtName = null;
    target.mIvClearNameInput = null;

    // Listeners are removed so these views no longer call into the activity after unbind.
    view7f0801d2.setOnClickListener(null);
    view7f0801d2 = null;
    view7f0800b5.setOnClickListener(null);
    view7f0800b5 = null;
    view7f0803ca.setOnClickListener(null);
    view7f0803ca = null;
  }
}
