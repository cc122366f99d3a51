/*
 * Assigns the title, search box, both RecyclerViews and the no-data image from
 * SelectCourtTypeActivity's layout, and routes taps on the toolbar back button to onViewClicked.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set; the two-argument form accepts any root view.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * Binds the views and click handlers of a SelectCourtTypeActivity, and clears them again in unbind().
 * Every view listed here must exist in the layout, because each lookup is a required one.
 */
public class SelectCourtTypeActivity_ViewBinding implements Unbinder {
  private SelectCourtTypeActivity target;

  private View toolbarBackView;

  public SelectCourtTypeActivity_ViewBinding(SelectCourtTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCourtTypeActivity_ViewBinding(final SelectCourtTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mEtSearchCourtCode = Utils.findRequiredViewAsType(source, R.id.et_search_court_code, "field 'mEtSearchCourtCode'", EditText.class);
    target.mRvCourtBigType = Utils.findRequiredViewAsType(source, R.id.rv_court_big_type, "field 'mRvCourtBigType'", RecyclerView.class);
    target.mRvCourtCodeList = Utils.findRequiredViewAsType(source, R.id.rv_court_code_list, "field 'mRvCourtCodeList'", RecyclerView.class);
    target.mIvNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'mIvNoDataImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so onViewClicked, and with it finish,
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCourtTypeActivity target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity stops referencing views after unbinding; using them
    // afterwards would throw a NullPointerException.
    target.mToolbarTitle = null;
    target.mEtSearchCourtCode = null;
    target.mRvCourtBigType = null;
    target.mRvCourtCodeList = null;
    target.mIvNoDataImg = null;

    // Removing the listener breaks the link from the back button to the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
