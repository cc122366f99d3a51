/*
 * Fills the fragment's four view fields from the inflated layout and clears them again on unbind.
 * The constructor looks up each view by id and expected type and fails if one is missing. unbind
 * nulls the target reference before clearing, so a second call throws IllegalStateException.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mdc.gxsn.com.sortfielddatacollection.R;

public class SelectSupportFileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; setting it to null marks the binding
   * as released.
   */
  private SelectSupportFileFragment target;

  @UiThread
  public SelectSupportFileFragment_ViewBinding(SelectSupportFileFragment target, View source) {
    this.target = target;

    target.mTvShowZzclDescription = Utils.findRequiredViewAsType(source, R.id.tv_show_zzcl_description, "field 'mTvShowZzclDescription'", TextView.class);
    target.mTvDefaultNoDataPlaceholder = Utils.findRequiredViewAsType(source, R.id.tv_default_no_data_placeholder, "field 'mTvDefaultNoDataPlaceholder'", TextView.class);
    target.mRvSelectSupportFileListView = Utils.findRequiredViewAsType(source, R.id.rv_select_support_file_list_view, "field 'mRvSelectSupportFileListView'", RecyclerView.class);
    target.mIvClickToSelectFile = Utils.findRequiredViewAsType(source, R.id.iv_click_to_select_file, "field 'mIvClickToSelectFile'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectSupportFileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShowZzclDescription = null;
    target.mTvDefaultNoDataPlaceholder = null;
    target.mRvSelectSupportFileListView = null;
    target.mIvClickToSelectFile = null;
  }
}
