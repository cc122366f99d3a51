/*
 * Binds NoticeFragment's three view fields by id in the constructor and clears them in unbind. A
 * missing id or a wrong view type makes the constructor throw, and a second unbind throws
 * IllegalStateException.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;

import mdc.gxsn.com.sortfielddatacollection.R;

public class NoticeFragment_ViewBinding implements Unbinder {
    private NoticeFragment target;

    public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
        this.target = target;

        target.mIvNoBroadcastNoticeIcon = Utils.findRequiredViewAsType(source, R.id.iv_broadcast_notice_no_data, "field 'mIvNoBroadcastNoticeIcon'", ImageView.class);
        target.mPrrvBroadcastNoticeView = Utils.findRequiredViewAsType(source, R.id.prrv_broadcast_notice, "field 'mPrrvBroadcastNoticeView'", PullToRefreshRecyclerView.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        NoticeFragment target = this.target;
        // The target field is cleared before the view fields, so this check stops a repeated
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvNoBroadcastNoticeIcon = null;
        target.mPrrvBroadcastNoticeView = null;
        target.mToolbarTitle = null;
    }
}
