/*
 * Binds the personal center screen's views into fields of PersonalCenterActivity and sends taps on
 * six clickable rows to its one onViewClicked handler. The two-argument constructor looks up each
 * view by id under the source view and fails if one is missing. It keeps the click targets in its
 * own fields so that unbind can detach their listeners later. unbind may run only once: it clears
 * every bound field on the activity and every listener, and a second call throws.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import mdc.gxsn.com.sortfielddatacollection.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, and a null value is how a
   * repeated unbind call is detected.
   */
  private PersonalCenterActivity target;

  /**
   * The six click-target views are kept here only so unbind can remove their listeners. The ten
   * display fields carry no listener, so they need no copy.
   */
  private View viewToolbarBack;

  private View viewUpdateAvatarLayout;

  private View viewUserRealName;

  private View viewUserSex;

  private View viewUserChangePassword;

  private View viewUserProfession;

  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // Uses the activity window's decor view as the lookup root, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
    // class. The quoted text names the field in that error message.
    target.mCivUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_user_avatar, "field 'mCivUserAvatar'", CircleImageView.class);
    target.mTvUserRealName = Utils.findRequiredViewAsType(source, R.id.tv_user_real_name, "field 'mTvUserRealName'", TextView.class);
    target.mTvUserMobilePhone = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile_phone, "field 'mTvUserMobilePhone'", TextView.class);
    target.mTvUserDepartment = Utils.findRequiredViewAsType(source, R.id.tv_user_department, "field 'mTvUserDepartment'", TextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mTvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'mTvUserSex'", TextView.class);
    target.mTvUserRoleType = Utils.findRequiredViewAsType(source, R.id.tv_user_role_type, "field 'mTvUserRoleType'", TextView.class);
    target.mTvUserNameDepartmentAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_name_department_address, "field 'mTvUserNameDepartmentAddress'", TextView.class);
    target.mTvUserProfession = Utils.findRequiredViewAsType(source, R.id.tv_user_profession, "field 'mTvUserProfession'", TextView.class);
    target.mTvUserDepartmentId = Utils.findRequiredViewAsType(source, R.id.tv_user_department_id, "field 'mTvUserDepartmentId'", TextView.class);
    // The local variable is reused for every clickable view, so each view is stored in its own
    // field before the variable is reassigned.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    viewToolbarBack = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding them, so a quick
    // double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six rows share onViewClicked, and the activity tells them apart by the id of the
        // view it is passed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update_avatar_layout, "method 'onViewClicked'");
    viewUpdateAvatarLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_real_name, "method 'onViewClicked'");
    viewUserRealName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_sex, "method 'onViewClicked'");
    viewUserSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_change_password, "method 'onViewClicked'");
    viewUserChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_profession, "method 'onViewClicked'");
    viewUserProfession = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first while the rest of the method still reaches
    // the activity.
    PersonalCenterActivity target = this.target;
    // A second call stops here, before it would reach the click views that are already null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCivUserAvatar = null;
    target.mTvUserRealName = null;
    target.mTvUserMobilePhone = null;
    target.mTvUserDepartment = null;
    target.mToolbarTitle = null;
    target.mTvUserSex = null;
    target.mTvUserRoleType = null;
    target.mTvUserNameDepartmentAddress = null;
    target.mTvUserProfession = null;
    target.mTvUserDepartmentId = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds
    // the anonymous listener, which in turn holds the activity.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewUpdateAvatarLayout.setOnClickListener(null);
    viewUpdateAvatarLayout = null;
    viewUserRealName.setOnClickListener(null);
    viewUserRealName = null;
    viewUserSex.setOnClickListener(null);
    viewUserSex = null;
    viewUserChangePassword.setOnClickListener(null);
    viewUserChangePassword = null;
    viewUserProfession.setOnClickListener(null);
    viewUserProfession = null;
  }
}
