/*
 * Connects the notice list screen's views to NoticeActivity. The constructor looks up the
 * empty-data image, the pull-to-refresh list and the toolbar title. It stores them on the target,
 * and it binds a debouncing click on the toolbar back button. unbind runs once: it nulls those
 * three fields, detaches the listener and throws if it is called again.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;

import mdc.gxsn.com.sortfielddatacollection.R;

public class NoticeActivity_ViewBinding implements Unbinder {
    private NoticeActivity target;

    /**
     * Holds the back button so that unbind can remove its click listener.
     */
    private View view2131230876;

    public NoticeActivity_ViewBinding(NoticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
        this.target = target;

        View view;
        target.mIvNoBroadcastNoticeIcon = Utils.findRequiredViewAsType(source, R.id.iv_broadcast_notice_no_data, "field 'mIvNoBroadcastNoticeIcon'", ImageView.class);
        target.mPrrvBroadcastNoticeView = Utils.findRequiredViewAsType(source, R.id.prrv_broadcast_notice, "field 'mPrrvBroadcastNoticeView'", PullToRefreshRecyclerView.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
        view2131230876 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the no-argument onViewClicked, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        NoticeActivity target = this.target;
        // A null target means unbind already ran, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvNoBroadcastNoticeIcon = null;
        target.mPrrvBroadcastNoticeView = null;
        target.mToolbarTitle = null;

        view2131230876.setOnClickListener(null);
        view2131230876 = null;
    }
}
