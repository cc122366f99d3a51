/*
 * Connects a ChangePasswordNewByMobileActivity to its layout. The title, the account-number
 * TextView and the two password EditTexts are found by id and stored in the activity's fields.
 * Clicks on the back and save views are sent to the activity's onClick. unbind nulls those fields,
 * detaches both listeners and throws if it is called again.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mdc.gxsn.com.sortfielddatacollection.R;

public class ChangePasswordNewByMobileActivity_ViewBinding implements Unbinder {

    private ChangePasswordNewByMobileActivity target;
    private View toolbarBackView;
    private View saveNewPasswordView;

    public ChangePasswordNewByMobileActivity_ViewBinding(ChangePasswordNewByMobileActivity activity) {
        // The decor view is the search root, so the lookups cover the activity's whole view tree.
        this(activity, activity.getWindow().getDecorView());
    }

    public ChangePasswordNewByMobileActivity_ViewBinding(final ChangePasswordNewByMobileActivity target, View source) {
        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        // This view is required like the others: a layout without tv_show_user_account_mobile
        // makes binding throw, with the quoted label in the message.
        target.mTvShowUserAccountMobile = Utils.findRequiredViewAsType(source, R.id.tv_show_user_account_mobile, "field 'mTvShowUserAccountMobile'", TextView.class);
        target.mEtUserNewPassword = Utils.findRequiredViewAsType(source, R.id.et_user_new_password, "field 'mEtUserNewPassword'", EditText.class);
        target.mEtUserMakeSureNewPassword = Utils.findRequiredViewAsType(source, R.id.et_user_make_sure_new_password, "field 'mEtUserMakeSureNewPassword'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
        toolbarBackView = view;
        // Both listeners forward to onClick, which switches on the view id. The debouncing
        // listener ignores a second click delivered before the first is processed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The local view variable is reused, so the save view is stored in its own field before
        // the next lookup.
        view = Utils.findRequiredView(source, R.id.btn_save_new_password, "method 'onClick'");
        saveNewPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePasswordNewByMobileActivity target = this.target;
        // Once target is null, a later unbind throws instead of running the cleanup twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mTvShowUserAccountMobile = null;
        target.mEtUserNewPassword = null;
        target.mEtUserMakeSureNewPassword = null;

        // Listeners are removed through the stored views, since these views have no field on the
        // activity.
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
        saveNewPasswordView.setOnClickListener(null);
        saveNewPasswordView = null;
    }
}
