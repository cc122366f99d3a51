/*
 * Shows the logged-in user's profile screen with name, unit, avatar, version and cache size, plus
 * entries for notices, sharing, update checks, logout and switching app version. Setup happens in
 * onActivityCreated, which registers with EventBus and fills the bound views. onResume refreshes
 * the cache size and hides the picture-sharing entry unless the flavor's image directory holds a
 * file. Picture sharing zips that directory on a single-thread pool, then posts
 * EXPORT_ZIP_FILE_SUCCESS through EventBus so the main-thread subscriber opens the share popup.
 * The ButterKnife binding and EventBus registration made during creation are both released in
 * onDestroyView.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.constant.FieldCollectionConstant;
import mdc.gxsn.com.sortfielddatacollection.app.constant.GlideApp;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.LoginActivity;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.NoticeActivity;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.PersonalCenterActivity;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.ShowPrivacyPolicyActivity;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.UserVerificationQrCodeActivity;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.ViewQuestionnaireInvestigationListActivity;
import mdc.gxsn.com.sortfielddatacollection.app.ui.pop.SharaPictureZipFilePop;
import mdc.gxsn.com.sortfielddatacollection.app.ui.pop.ShareQrCodeImagePop;
import mdc.gxsn.com.sortfielddatacollection.app.utils.ClearCacheUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DialogUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.SpUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.ThreadManager;
import mdc.gxsn.com.sortfielddatacollection.app.version.FlavorBigVersionUtils;
import mdc.gxsn.com.sortfielddatacollection.app.version.NormalSmallVersionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Inherits the onStart title-bar styling from BaseFragment in addition to the screen logic below.
 */
public class MeFragment extends BaseFragment {

    /**
     * The same flag is used when the worker thread posts the finished zip and in the subscriber's
     * switch, so the two must stay identical.
     */
    private static final String EXPORT_ZIP_FILE_SUCCESS = "EXPORT_ZIP_FILE_SUCCESS";
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.frg_me_head)
    CircleImageView mFrgMeHead;
    @BindView(R.id.frg_me_tv_user_name)
    TextView mFrgMeTvUserName;
    @BindView(R.id.iv_new_notice)
    ImageView mIvNewNotice;
    @BindView(R.id.frg_me_rl_user)
    RelativeLayout mFrgMeRlUser;
    @BindView(R.id.frg_me_tv_user_address)
    TextView mFrgMeTvUserAddress;
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @BindView(R.id.tv_app_current_type)
    TextView mTvAppCurrentType;
    @BindView(R.id.tv_app_powered_by)
    TextView mTvAppPoweredBy;
    @BindView(R.id.tv_app_type_version_name)
    TextView mTvVersionName;
    @BindView(R.id.rl_change_app_version)
    RelativeLayout mRlChangeAppVersion;
    @BindView(R.id.rl_parent_layout)
    RelativeLayout mRlParentLayout;
    @BindView(R.id.rl_share_all_picture_layout)
    RelativeLayout mRlShareAllPictureLayout;
    private ShareQrCodeImagePop mShareQrCodeImagePop;
    /**
     * Kept so that the BUS_REFRESH_AVATAR_IMAGE event can reload the avatar from the same path
     * without reading the user again.
     */
    private String mUserAvatarLocalPath;

    private ProgressDialog mProgressDialog;
    private String mAppRootDirName;
    /**
     * Chosen by initCompressImageDir; onResume reads it to decide whether the share entry is
     * visible, and the zip worker uses it as the only entry to compress.
     */
    private String mToCompressZipDir;
    /**
     * Created once in onActivityCreated and reused for every successful export.
     */
    private SharaPictureZipFilePop mSharaPictureZipFilePop;

    /**
     * Accepts only regular files, so a directory tree that has folders but no files counts as
     * empty in onResume.
     */
    private FileFilter mFileFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            if (pathname.isFile()) {
                return true;
            }
            return false;
        }
    };

    /**
     * Takes no arguments; the fragment reads nothing from a Bundle.
     */
    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Binds the @BindView fields and the @OnClick handler to this view; none of them can be
        // used before this call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The isRegistered check keeps a second onActivityCreated, such as after the view is
        // recreated, from registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // These calls must run after onCreateView because they write to bound views, and
        // initCompressImageDir must run before onResume reads mToCompressZipDir.
        initBgUIByVersion();
        initVersionInfo();

        initUserInfo();
        initShareQrCodeImagePop();
        initSharePictureZipFilePop();
        initCompressImageDir();

        //江苏版本不显示通知入口
        if (FlavorBigVersionUtils.isJiangSuFlavor()) {
            mIvNewNotice.setVisibility(View.GONE);
        } else {
            mIvNewNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In the normalization flavor, the test version, the official version and the remaining
     * training version each map to their own directory; every other flavor keeps SD_IMAGE_DIR.
     */
    private void initCompressImageDir() {
        mToCompressZipDir = FieldCollectionConstant.SavePath.SD_IMAGE_DIR;//默认值是SD_IMAGE_DIR
        if (FlavorBigVersionUtils.isNormalizationFlavor()) {
            if (NormalSmallVersionUtils.isCurrentNormalTestVersion()) {
                mToCompressZipDir = FieldCollectionConstant.SavePath.SD_IMAGE_DIR_NORMAL_TEST;
            } else if (NormalSmallVersionUtils.isCurrentNormalOfficialVersion()) {
                mToCompressZipDir = FieldCollectionConstant.SavePath.SD_IMAGE_DIR_NORMAL_OFFICIAL;
            } else {//剩余的就是培训版本
                mToCompressZipDir = FieldCollectionConstant.SavePath.SD_IMAGE_DIR_NORMAL_TRAIN;
            }
        }
        // The root directory name is used only in the dialog and toast text that tell the user
        // where the zip ends up.
        mAppRootDirName = FieldCollectionConstant.SavePath.SD_ROOT_DIR_NAME;
    }

    /**
     * Applies the same colour rule as BaseFragment's title bar to the user header: only the
     * normalization flavor's non-official versions get colorPrimaryForPeixunTest.
     */
    private void initBgUIByVersion() {
        int textColor = FlavorBigVersionUtils.isNormalizationFlavor() ?
                (NormalSmallVersionUtils.isCurrentNormalOfficialVersion() ? getResources().getColor(R.color.colorPrimary) :
                        getResources().getColor(R.color.colorPrimaryForPeixunTest)) : getResources().getColor(R.color.colorPrimary);
        mFrgMeRlUser.setBackgroundColor(textColor);
    }

    private void initSharePictureZipFilePop() {
        mSharaPictureZipFilePop = new SharaPictureZipFilePop(getActivity());
    }

    /**
     * Needs an attached activity; when getActivity() is null it shows a toast and leaves
     * mShareQrCodeImagePop unset.
     */
    private void initShareQrCodeImagePop() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            ToastUtils.showShort("异常，父activity为空");
            return;
        }

        // The URL shown in the QR popup depends on the build flavor.
        String qrImageWebUrl = FlavorBigVersionUtils.getQrImageWebUrl();
        mShareQrCodeImagePop = new ShareQrCodeImagePop(activity, qrImageWebUrl);
    }

    /**
     * Runs at creation and again on BUS_REFRESH_USER_ALL_INFO_UI, reading the current user each
     * time.
     */
    private void initUserInfo() {
        UserBean currentUser = FieldCollectionApplication.getCurrentUser();
        // Joins the real name and mobile with a double dash; for example, name A and mobile 100
        // give A——100.
        String userInfo = currentUser.getRealname() + "——" + currentUser.getMobile();
        mFrgMeTvUserName.setText(userInfo);

        //根据用户 id,获取用户头像的本地路径
        mUserAvatarLocalPath = FieldCollectionApplication.getUserAvatarLocalPath(currentUser.getId());
        // Skipping both the memory and the disk cache makes a replaced avatar file at the same
        // path show up instead of a cached copy; a missing or unreadable file falls back to the
        // default avatar drawable.
        GlideApp.with(this)
                .load(mUserAvatarLocalPath)
                .skipMemoryCache(true) //跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.ic_main_default_user_avatar)
                .into(mFrgMeHead);

        //单位名
        String szdw = currentUser.getSzdw();
        // A null or empty unit name is replaced by placeholder text, so the label is never left
        // blank.
        if (szdw == null || szdw.equals("")) {
            szdw = "暂无单位名";
        }
        mFrgMeTvUserAddress.setText(szdw);
    }

    private void initVersionInfo() {
        // Prefixes the installed app's version name with a lowercase v.
        mTvVersionName.setText("v" +  AppUtils.getAppVersionName());

        // Reads index 0 as the powered-by text and index 2 as the type tag and does not use index
        // 1, so the array needs at least three entries.
        String[] appPowerByAndTitleAndTypeTagName = FlavorBigVersionUtils.getAppPowerByAndTitleAndTypeTagName();
        mTvAppPoweredBy.setText(appPowerByAndTitleAndTypeTagName[0]);
        mTvAppCurrentType.setText(appPowerByAndTitleAndTypeTagName[2]);

        // 仅仅普适版，才显示切换功能
        if (FlavorBigVersionUtils.isNormalizationFlavor()) {
            mRlChangeAppVersion.setVisibility(View.VISIBLE);
        } else {
            mRlChangeAppVersion.setVisibility(View.GONE);
        }
    }

    /**
     * Releases the binding and the EventBus registration made during view creation, so no later
     * event reaches views that have been unbound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread, so the zip worker can post its result from the background while the
     * popup is still shown on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventBusMessageBean bus) {
        String flag = bus.getFlag();
        // The flag must be non-null because a String switch calls hashCode on it; any flag other
        // than the three below has no effect.
        switch (flag) {
            case "BUS_REFRESH_AVATAR_IMAGE": {
                //刷新用户头像图片
                GlideApp.with(this)
                        .load(mUserAvatarLocalPath)
                        .skipMemoryCache(true) //跳过内存缓存
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.ic_main_default_user_avatar)
                        .into(mFrgMeHead);
                break;
            }
            case "BUS_REFRESH_USER_ALL_INFO_UI": {
                //刷新用户一切信息的UI
                initUserInfo();
                break;
            }
            case EXPORT_ZIP_FILE_SUCCESS: {
                // The object posted with this flag is the zip File that startCompressZip created.
                File zipFile = (File) bus.getObject();
                //show分享pop
                mSharaPictureZipFilePop.showPopInViewBottom(mRlParentLayout, zipFile, R.drawable.ic_zip_file);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //缓存
        String cacheSizeString = ClearCacheUtil.getCacheSizeString(requireActivity());
        mTvCacheSize.setText(cacheSizeString);

        //图片目录下有文件时才显示打包分享入口
        File file = new File(mToCompressZipDir);
        if (file.exists()) {
            List<File> list = FileUtils.listFilesInDirWithFilter(file, mFileFilter, true);
            if (list.size() == 0) {
                mRlShareAllPictureLayout.setVisibility(View.GONE);
            } else {
                mRlShareAllPictureLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mRlShareAllPictureLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.frg_me_rl_information, R.id.frg_me_rl_update, R.id.frg_me_rl_feed_back,
            R.id.tv_view_privacy_policy, R.id.frg_me_rl_logout, R.id.frg_me_view_questionnaire_investigation_list,
            R.id.frg_me_rl_clear_cache, R.id.iv_new_notice, R.id.iv_share_app, R.id.rl_share_all_picture_layout,
            R.id.frg_me_rl_user, R.id.iv_show_user_qr_code, R.id.rl_change_app_version})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view id; frg_me_rl_user and frg_me_rl_information lead to the
        // same screen.
        switch (view.getId()) {
            case R.id.rl_share_all_picture_layout:
                // The confirmation text names the root directory, and compression starts only from
                // the dialog's OK button.
                String string = "打包图片并分享\n打包后，文件管理-"+ mAppRootDirName + "下可找到该文件\n" +
                        "是否开始?";
                DialogUtils.createDialogForPortrait(getActivity(), string, new DialogUtils.OnOkOrCancelClickListener() {
                    @Override
                    public void clickRightOKButton() {
                        //压缩并分享
                        startCompressZip();
                    }

                    @Override
                    public void clickLeftCancelButton() {

                    }
                });
                break;
            case R.id.iv_new_notice:
                //查看通知中心的
                NoticeActivity.openActivity(getActivity());
                break;

            case R.id.iv_share_app:
                // Shows the popup that initShareQrCodeImagePop built.
                mShareQrCodeImagePop.showPopupWindow();
                break;

            case R.id.frg_me_rl_clear_cache:
                // The cache size is read again right after clearing so the label shows the new
                // value.
                ClearCacheUtil.clearCache(requireActivity());
                //缓存
                String cacheSizeString = ClearCacheUtil.getCacheSizeString(requireActivity());
                mTvCacheSize.setText(cacheSizeString);
                ToastUtils.showShort("缓存清理成功");
                break;

            case R.id.frg_me_rl_user://跳转到个人中心
            case R.id.frg_me_rl_information://跳转到个人中心
                startActivity(new Intent(getActivity(), PersonalCenterActivity.class));
                break;

            case R.id.frg_me_rl_update://发送检查版本更新的消息
                // The actual update check is left to whichever subscriber handles
                // BUS_CHECK_UPDATE_VERSION; this fragment only posts the request, and only while a
                // network is connected.
                if (!NetUtil.isConnected(requireActivity())) {
                    ToastUtils.showShort("网络未连接，检查版本更新失败");
                    return;
                }
                EventBus.getDefault().post(new EventBusMessageBean("BUS_CHECK_UPDATE_VERSION", null));
                break;
            case R.id.frg_me_rl_feed_back://问题反馈
                // Opens the feedback form in an external browser through openBrowser.
                openBrowser("http://feedback.example/form");
                break;
            case R.id.tv_view_privacy_policy://查看隐私政策
                startActivity(new Intent(getActivity(), ShowPrivacyPolicyActivity.class));
                break;
            case R.id.frg_me_rl_logout://退出登录，相当于跳转到登录界面
                // On confirm it clears the logged-in flag, the user id, the token and all five
                // stored permission flags, then starts LoginActivity.
                DialogUtils.createDialogForPortrait(requireActivity(), "确定退出吗?", new DialogUtils.OnOkOrCancelClickListener() {
                    @Override
                    public void clickRightOKButton() {
                        SpUtil.setBoolean(requireActivity(), "SP_FLAG_USER_LOGGED_IN", false);
                        SpUtil.setString(requireActivity(), "SP_FLAG_USER_ID", "");
                        SpUtil.setString(requireActivity(), "SP_USER_TOKEN", "");
                        UserBean.setUserHasCreatePermissionToSp(false);
                        UserBean.setUserHasUpdatePermissionToSp(false);
                        UserBean.setUserHasTrashPermissionToSp(false);
                        UserBean.setUserHasRestorePermissionToSp(false);
                        //全面处理，不仅是江苏版本
                        UserBean.setUserHasManualPassCanEditPermissionToSp_OnlyJiangsu(false);

                        //跳转到LoginActivity
                        Intent intent_login = new Intent(requireActivity(), LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes the existing activities in the
                        // task, so Back cannot return here; finish() then also ends the host
                        // activity.
                        intent_login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent_login);
                        getActivity().finish();
                    }

                    @Override
                    public void clickLeftCancelButton() {

                    }
                });
                break;

            case R.id.iv_show_user_qr_code:
                //展示用户信息二维码
                startActivity(new Intent(getActivity(), UserVerificationQrCodeActivity.class));
                break;

            //查看调查问卷列表
            case R.id.frg_me_view_questionnaire_investigation_list:
                ViewQuestionnaireInvestigationListActivity.openActivity(getContext());
                break;

            //恢复到登录界面，通过这个界面  重新登录
            case R.id.rl_change_app_version:
                // Performs the same logout steps as the logout entry and also passes
                // INTENT_FLAG_SHOW_CHANGE_APP_POP set to true to LoginActivity.
                DialogUtils.createDialogForPortrait(requireActivity(), "您可以在登录界面更换版本，是否确定?", new DialogUtils.OnOkOrCancelClickListener() {
                    @Override
                    public void clickRightOKButton() {
                        //切换app版本前_先逻辑退出登录
                        SpUtil.setBoolean(requireActivity(), "SP_FLAG_USER_LOGGED_IN", false);
                        SpUtil.setString(requireActivity(), "SP_FLAG_USER_ID", "");
                        SpUtil.setString(requireActivity(), "SP_USER_TOKEN", "");
                        UserBean.setUserHasCreatePermissionToSp(false);
                        UserBean.setUserHasUpdatePermissionToSp(false);
                        UserBean.setUserHasTrashPermissionToSp(false);
                        UserBean.setUserHasRestorePermissionToSp(false);
                        UserBean.setUserHasManualPassCanEditPermissionToSp_OnlyJiangsu(false);

                        //跳转到LoginActivity
                        Intent intent_login = new Intent(requireActivity(), LoginActivity.class);
                        intent_login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent_login.putExtra("INTENT_FLAG_SHOW_CHANGE_APP_POP", true);
                        startActivity(intent_login);
                        getActivity().finish();
                    }

                    @Override
                    public void clickLeftCancelButton() {

                    }
                });
                break;
        }
    }

    /**
     * Shows a progress dialog, then zips on ThreadManager's single pool so the UI thread is not
     * blocked; the finally block dismisses the dialog whatever the outcome.
     */
    private void startCompressZip() {
        createOrShowProgressbar("开始压缩，请等候完成...\n注意：图片越多，时间越长，");
        //线程
        ThreadManager.getSinglePool().execute(() -> {
            //开始压缩
            UserBean currentUser = FieldCollectionApplication.getCurrentUser();
            String mobile = currentUser.getMobile();
            String id = currentUser.getId();
            String showAppTypeTagName = FlavorBigVersionUtils.getShowAppTypeTagName();
            //文件名为  版本 + 手机号 + id
            File zipFile = new File(FieldCollectionConstant.SavePath.SD_ROOT_DIR_PATH, showAppTypeTagName + "__" + mobile + "__" + id + ".zip");
            //如果已存在，先删除
            if (zipFile.exists()) {
                zipFile.delete();
            }
            List<File> list = new ArrayList<>();
            // The list holds only the image directory itself, so the archive contains that folder
            // and its contents.
            list.add(new File(mToCompressZipDir));
            try {
                boolean zipFiles = ZipUtils.zipFiles(list, zipFile);
                // A false result and an IOException both end in the same failure toast; only a
                // successful zip posts the event that opens the share popup.
                if (zipFiles) {
                    ToastUtils.showLong("zip文件导出成功，可在文件管理-" + mAppRootDirName + "下找到该zip文件");
                    //发送eventBus，显示分享pop
                    EventBus.getDefault().post(new EventBusMessageBean(EXPORT_ZIP_FILE_SUCCESS, zipFile));
                } else {
                    ToastUtils.showShort("压缩zip文件失败");
                }
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.showShort("压缩zip文件失败");
            } finally {
                //dismiss
                dismissProgressbar();
            }
        });
    }

    /**
     * Returns early while the host activity is finishing; otherwise it creates the dialog once,
     * with touches outside it ignored, and later calls only update the message and show it again.
     */
    private void createOrShowProgressbar(String msg) {
        if (requireActivity().isFinishing()) {
            return;
        }
        if (null == mProgressDialog) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(msg);
            mProgressDialog.show();
        } else {
            mProgressDialog.setMessage(msg);
            mProgressDialog.show();
        }
    }

    /**
     * 销毁 ProgressDialog
     */
    private void dismissProgressbar() {
        // Does nothing when the dialog was never created or is not showing.
        if (null != mProgressDialog) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * 在浏览器打开
     *
     * @param url
     */
    private void openBrowser(String url) {
        // Uses an implicit ACTION_VIEW intent, so the system picks the app that handles the URL.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

}
