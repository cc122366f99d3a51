/*
 * Binds a ChangePasswordActivity to its layout and undoes that binding. The constructor finds the
 * title TextView and the three password EditTexts by id and writes them into the activity's
 * fields. It then sends clicks on the back and save views to the activity's onViewClicked. unbind
 * clears those fields and listeners and can run only once, since target is null after the first
 * call.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mdc.gxsn.com.sortfielddatacollection.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {

    private ChangePasswordActivity target;
    /**
     * Kept only so unbind can detach the listener, because the back view is not a field of the
     * activity.
     */
    private View toolbarBackView;
    private View saveNewPasswordView;

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity activity) {
        // The window's decor view is the search root, so every id below must exist somewhere in
        // the activity's view tree.
        this(activity, activity.getWindow().getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text only labels that error.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mEtUserOldPassword = Utils.findRequiredViewAsType(source, R.id.et_user_old_password, "field 'mEtUserOldPassword'", EditText.class);
        target.mEtUserNewPassword = Utils.findRequiredViewAsType(source, R.id.et_user_new_password, "field 'mEtUserNewPassword'", EditText.class);
        target.mEtUserMakeSureNewPassword = Utils.findRequiredViewAsType(source, R.id.et_user_make_sure_new_password, "field 'mEtUserMakeSureNewPassword'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
        toolbarBackView = view;
        // Both views call the same onViewClicked, which must tell them apart by view id.
        // ButterKnife's debouncing listener drops a repeat click that arrives before the first one
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save_new_password, "method 'onViewClicked'");
        saveNewPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second unbind fails here instead of clearing fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mEtUserOldPassword = null;
        target.mEtUserNewPassword = null;
        target.mEtUserMakeSureNewPassword = null;

        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
        saveNewPasswordView.setOnClickListener(null);
        saveNewPasswordView = null;
    }
}
