/*
 * Binds a ChangeProfessionActivity to its layout. The title TextView, the clear ImageView and the
 * input EditText become the activity's fields. Clicks on the clear icon, the save button and the
 * back view all go to onViewClicked. unbind reverses each of these steps and throws if called a
 * second time.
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

public class ChangeProfessionActivity_ViewBinding implements Unbinder {

    private ChangeProfessionActivity target;
    /**
     * The clear icon is both a field and a click source, so its view is also kept here for
     * removing the listener on unbind.
     */
    private View clearProfessionInputView;
    private View saveNewProfessionView;
    private View toolbarBackView;

    public ChangeProfessionActivity_ViewBinding(ChangeProfessionActivity activity) {
        // The decor view is the root for every lookup, so all ids must be inside the activity's
        // view tree.
        this(activity, activity.getWindow().getDecorView());
    }

    public ChangeProfessionActivity_ViewBinding(final ChangeProfessionActivity target, View source) {
        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        View view;
        // The clear icon is looked up once and used twice: cast into the ImageView field and given
        // the click listener.
        view = Utils.findRequiredView(source, R.id.iv_clear_profession_input, "field 'mIvClearProfessionInput' and method 'onViewClicked'");
        // castView throws, with the quoted label, if the view at this id is not an ImageView.
        target.mIvClearProfessionInput = Utils.castView(view, R.id.iv_clear_profession_input, "field 'mIvClearProfessionInput'", ImageView.class);
        clearProfessionInputView = view;
        // The debouncing listener drops a repeat click that arrives before the first one is
        // handled, so a double tap clears the field only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // If the id is missing or the view is not an EditText, binding throws here and the save
        // and back listeners below are never attached.
        target.mActChangeProfessionEt = Utils.findRequiredViewAsType(source, R.id.act_change_profession_et, "field 'mActChangeProfessionEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_save_new_profession, "method 'onViewClicked'");
        saveNewProfessionView = view;
        // Save and back share onViewClicked with the clear icon, which must branch on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
        toolbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeProfessionActivity target = this.target;
        // Fails on a repeated unbind, because target was nulled by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mIvClearProfessionInput = null;
        target.mActChangeProfessionEt = null;

        // Listeners are removed from the stored views. This includes the clear icon, whose
        // activity field was nulled just above.
        clearProfessionInputView.setOnClickListener(null);
        clearProfessionInputView = null;
        saveNewProfessionView.setOnClickListener(null);
        saveNewProfessionView = null;
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
    }
}
