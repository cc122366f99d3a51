/*
 * Connects a MeFragment to its inflated layout. The constructor looks up each required child view
 * by id, stores the typed ones in the fragment's fields, and gives thirteen views a click listener
 * that forwards to the fragment's single onViewClicked handler. Every clickable view is also kept
 * in a field of this object, so unbind can detach its listener even when the fragment holds no
 * reference to it. unbind clears the fragment's bound fields and every listener set here, and
 * calling it a second time throws.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import mdc.gxsn.com.sortfielddatacollection.R;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that is how a repeated unbind is
     * detected.
     */
    private MeFragment target;
    /**
     * Each of these View fields holds one view that got a click listener in the constructor;
     * unbind removes that listener and then clears the field.
     */
    private View rlChangeAppVersionView;
    private View rlShareAllPictureLayoutView;
    private View frgMeRlUserView;
    private View ivNewNoticeView;
    private View frgMeRlInformationView;
    private View frgMeRlClearCacheView;
    private View ivShareAppView;
    private View tvViewPrivacyPolicyView;
    private View frgMeRlUpdateView;
    private View frgMeRlLogoutView;
    private View ivShowUserQrCodeView;
    private View frgMeRlFeedBackView;
    private View frgMeViewQuestionnaireInvestigationListView;

    /**
     * source is the root of the inflated layout. Each Utils.findRequiredView lookup throws
     * IllegalStateException quoting the field or method text if the id is absent from source, so a
     * layout missing any of these ids fails here and not later with a null field.
     */
    public MeFragment_ViewBinding(MeFragment target, View source) {
        this.target = target;

        target.mFrgMeTvUserName = Utils.findRequiredViewAsType(source, R.id.frg_me_tv_user_name, "field 'mFrgMeTvUserName'", TextView.class);
        target.mFrgMeHead = Utils.findRequiredViewAsType(source, R.id.frg_me_head, "field 'mFrgMeHead'", CircleImageView.class);
        target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_app_type_version_name, "field 'mTvVersionName'", TextView.class);
        target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
        target.mFrgMeTvUserAddress = Utils.findRequiredViewAsType(source, R.id.frg_me_tv_user_address, "field 'mFrgMeTvUserAddress'", TextView.class);
        target.mTvAppCurrentType = Utils.findRequiredViewAsType(source, R.id.tv_app_current_type, "field 'mTvAppCurrentType'", TextView.class);
        // For a view that is both a field and a click target, the view is found once as a plain
        // View. castView then checks its type (RelativeLayout here) before assigning it, and the
        // same instance receives the listener.
        View view = Utils.findRequiredView(source, R.id.rl_change_app_version, "field 'mRlChangeAppVersion' and method 'onViewClicked'");
        target.mRlChangeAppVersion = Utils.castView(view, R.id.rl_change_app_version, "field 'mRlChangeAppVersion'", RelativeLayout.class);
        rlChangeAppVersionView = view;
        // DebouncingOnClickListener ignores a click that arrives before clicks are re-enabled on
        // the main thread after the previous one, across all views using it, so a fast double tap
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The one handler receives the clicked view, which is how it tells the thirteen
                // sources apart.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share_all_picture_layout, "field 'mRlShareAllPictureLayout' and method 'onViewClicked'");
        target.mRlShareAllPictureLayout = Utils.castView(view, R.id.rl_share_all_picture_layout, "field 'mRlShareAllPictureLayout'", RelativeLayout.class);
        rlShareAllPictureLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // mRlParentLayout and mTvAppPoweredBy are plain field bindings with no click listener.
        target.mRlParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_parent_layout, "field 'mRlParentLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.frg_me_rl_user, "field 'mFrgMeRlUser' and method 'onViewClicked'");
        target.mFrgMeRlUser = Utils.castView(view, R.id.frg_me_rl_user, "field 'mFrgMeRlUser'", RelativeLayout.class);
        frgMeRlUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvAppPoweredBy = Utils.findRequiredViewAsType(source, R.id.tv_app_powered_by, "field 'mTvAppPoweredBy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_new_notice, "field 'mIvNewNotice' and method 'onViewClicked'");
        target.mIvNewNotice = Utils.castView(view, R.id.iv_new_notice, "field 'mIvNewNotice'", ImageView.class);
        ivNewNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // From here on the views only get a listener and the fragment has no field for them, so
        // the field in this object is the only reference unbind has.
        view = Utils.findRequiredView(source, R.id.frg_me_rl_information, "method 'onViewClicked'");
        frgMeRlInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.frg_me_rl_clear_cache, "method 'onViewClicked'");
        frgMeRlClearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_app, "method 'onViewClicked'");
        ivShareAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_view_privacy_policy, "method 'onViewClicked'");
        tvViewPrivacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.frg_me_rl_update, "method 'onViewClicked'");
        frgMeRlUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.frg_me_rl_logout, "method 'onViewClicked'");
        frgMeRlLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_show_user_qr_code, "method 'onViewClicked'");
        ivShowUserQrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.frg_me_rl_feed_back, "method 'onViewClicked'");
        frgMeRlFeedBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.frg_me_view_questionnaire_investigation_list, "method 'onViewClicked'");
        frgMeViewQuestionnaireInvestigationListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared at once, so a second unbind
        // finds null and throws instead of touching the views again.
        MeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the destroyed view hierarchy be collected while
        // the fragment object itself lives on.
        target.mFrgMeTvUserName = null;
        target.mFrgMeHead = null;
        target.mTvVersionName = null;
        target.mTvCacheSize = null;
        target.mFrgMeTvUserAddress = null;
        target.mTvAppCurrentType = null;
        target.mRlChangeAppVersion = null;
        target.mRlShareAllPictureLayout = null;
        target.mRlParentLayout = null;
        target.mFrgMeRlUser = null;
        target.mTvAppPoweredBy = null;
        target.mIvNewNotice = null;

        // Each listener is removed before its field is dropped. The anonymous listeners hold the
        // target, so a view that kept its listener would keep the fragment reachable.
        rlChangeAppVersionView.setOnClickListener(null);
        rlChangeAppVersionView = null;
        rlShareAllPictureLayoutView.setOnClickListener(null);
        rlShareAllPictureLayoutView = null;
        frgMeRlUserView.setOnClickListener(null);
        frgMeRlUserView = null;
        ivNewNoticeView.setOnClickListener(null);
        ivNewNoticeView = null;
        frgMeRlInformationView.setOnClickListener(null);
        frgMeRlInformationView = null;
        frgMeRlClearCacheView.setOnClickListener(null);
        frgMeRlClearCacheView = null;
        ivShareAppView.setOnClickListener(null);
        ivShareAppView = null;
        tvViewPrivacyPolicyView.setOnClickListener(null);
        tvViewPrivacyPolicyView = null;
        frgMeRlUpdateView.setOnClickListener(null);
        frgMeRlUpdateView = null;
        frgMeRlLogoutView.setOnClickListener(null);
        frgMeRlLogoutView = null;
        ivShowUserQrCodeView.setOnClickListener(null);
        ivShowUserQrCodeView = null;
        frgMeRlFeedBackView.setOnClickListener(null);
        frgMeRlFeedBackView = null;
        frgMeViewQuestionnaireInvestigationListView.setOnClickListener(null);
        frgMeViewQuestionnaireInvestigationListView = null;
    }
}
