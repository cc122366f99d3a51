/*
 * Shows the current user's profile from FieldCollectionApplication.getCurrentUser, with
 * placeholders for empty fields. The user can change the avatar and sex here, or open other
 * screens to edit name, profession and password. A picked gallery image is copied over the local
 * avatar file, reloaded with caches bypassed, and announced over EventBus. A sex change is sent to
 * the server as a partial UserBean; on success, the in-memory user, the database row and the label
 * are all updated. The activity also listens on EventBus for a refresh message that re-runs
 * initUserInfo; it registers in onCreate and unregisters in onDestroy.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.constant.GlideApp;
import mdc.gxsn.com.sortfielddatacollection.app.constant.PictureSelectorCompressEngine;
import mdc.gxsn.com.sortfielddatacollection.app.constant.PictureSelectorGlideEngine;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCenterActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.civ_user_avatar)
    CircleImageView mCivUserAvatar;
    @BindView(R.id.tv_user_real_name)
    TextView mTvUserRealName;
    @BindView(R.id.tv_user_mobile_phone)
    TextView mTvUserMobilePhone;
    @BindView(R.id.tv_user_name_department_address)
    TextView mTvUserNameDepartmentAddress;
    @BindView(R.id.tv_user_department_id)
    TextView mTvUserDepartmentId;
    @BindView(R.id.tv_user_department)
    TextView mTvUserDepartment;
    @BindView(R.id.tv_user_profession)
    TextView mTvUserProfession;
    @BindView(R.id.tv_user_role_type)
    TextView mTvUserRoleType;
    @BindView(R.id.tv_user_sex)
    TextView mTvUserSex;

    /**
     * Set by initUserInfo and reused by the avatar picker as the copy destination.
     */
    private String mUserAvatarPath;
    /**
     * Created on first use and reused for every save.
     */
    private ProgressDialog mProgressDialog;
    private Gson mGson;
    /**
     * The order matters. changeSex sends sexArray[which], where which is the position chosen in
     * the dialog. showSexChooseDialog preselects an entry by matching the label against these
     * strings.
     */
    private String[] sexArray = new String[]{"男", "女"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        ButterKnife.bind(this);
        mGson = new Gson();
        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initTitle();
        initUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because initUserInfo writes to views. Messages with any other flag
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefreshRealNameMessage(EventBusMessageBean messageBean) {
        switch (messageBean.getFlag()) {
            case "BUS_REFRESH_USER_ALL_INFO_UI":
                initUserInfo();
                break;
        }
    }

    private void initUserInfo() {
        // Assumes a current user is already set, since its getters are called directly.
        UserBean userBean = FieldCollectionApplication.getCurrentUser();
        mTvUserRealName.setText(userBean.getRealname());
        mTvUserMobilePhone.setText(userBean.getMobile());
        String sex = userBean.getSex();
        // An empty sex is shown as the first sexArray entry, so the dialog then preselects index
        // 0.
        sex = sex == null || sex.equals("") ? "男" : sex;
        mTvUserSex.setText(sex);

        String profession = userBean.getRylx();
        profession = (profession == null || profession.equals("")) ? "暂无" : profession;
        mTvUserProfession.setText(profession);

        String cjrlx = userBean.getCjrlx();
        String cjrType;
        // Maps getCjrlx codes: "1" and "2" pick the two known role labels. Null, empty or any
        // other code, such as "3", shows the unknown-type label.
        if (cjrlx == null || cjrlx.equals("")) {
            cjrType = "未知人员类型";
        } else {
            switch (cjrlx) {
                case "1":
                    cjrType = "调查员";
                    break;
                case "2":
                    cjrType = "场地管理员";
                    break;
                default:
                    cjrType = "未知人员类型";
                    break;
            }
        }
        mTvUserRoleType.setText(cjrType);

        String name = userBean.getName();
        name = (name == null || name.equals("")) ? "暂无" : name;
        mTvUserNameDepartmentAddress.setText(name);

        String departmentId = userBean.getDepartmentid();
        // TextUtils.isEmpty covers both null and "", the same test that is written out by hand for
        // the other fields.
        departmentId = TextUtils.isEmpty(departmentId) ? "暂无" : departmentId;
        mTvUserDepartmentId.setText(departmentId);

        String department = userBean.getSzdw();
        department = (department == null || department.equals("")) ? "暂无单位名" : department;
        mTvUserDepartment.setText(department);

        // The avatar path depends only on the user id, so each new pick overwrites the same file.
        mUserAvatarPath = FieldCollectionApplication.getUserAvatarLocalPath(userBean.getId());
        // Memory and disk caches are skipped because the file at this fixed path changes in place,
        // and a cached copy would keep showing the old image. If the file is missing, the default
        // avatar drawable is shown.
        GlideApp.with(this).load(mUserAvatarPath)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.ic_main_default_user_avatar)
                .into(mCivUserAvatar);
    }

    private void initTitle() {
        mToolbarTitle.setText("个人中心");
    }

    @OnClick({R.id.toolbar_back, R.id.rl_update_avatar_layout, R.id.rl_user_real_name, R.id.rl_user_sex, R.id.rl_user_change_password, R.id.rl_user_profession})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.rl_update_avatar_layout:
                // Opens a single-image gallery that uses Glide for thumbnails and the project's
                // compress engine; the chosen image arrives in onResult.
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(PictureSelectorGlideEngine.createGlideEngine())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .isPageStrategy(true, true)
                        .setCompressEngine(new PictureSelectorCompressEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                if (result.isEmpty()) return;
                                String path = result.get(0).getAvailablePath();
                                // A content-scheme path is converted to a real File through
                                // UriUtils because the copy below works on file paths. If the
                                // conversion fails, the handler stops with a toast.
                                if (PictureMimeType.isContent(path)) {
                                    File file = UriUtils.uri2File(Uri.parse(path));
                                    if (file == null) {
                                        ToastUtils.showShort("获取图片失败");
                                        return;
                                    }
                                    path = file.getAbsolutePath();
                                }
                                File srcFile = new File(path);
                                File desFile = new File(mUserAvatarPath);
                                // The old avatar is deleted first so the copy writes a fresh file
                                // at the same path.
                                if (desFile.exists()) {
                                    desFile.delete();
                                }
                                // The avatar view is reloaded only when FileUtils.copy reports
                                // success.
                                if (FileUtils.copy(srcFile, desFile)) {
                                    GlideApp.with(PersonalCenterActivity.this).load(mUserAvatarPath)
                                            .skipMemoryCache(true)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .error(R.drawable.ic_main_default_user_avatar)
                                            .into(mCivUserAvatar);
                                }
                                // Tells other subscribers that the avatar image may have changed.
                                EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_AVATAR_IMAGE", null));
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
            case R.id.rl_user_real_name:
                // Each edit action needs a network connection. The check runs before any screen or
                // dialog opens, and return leaves the handler with nothing else done.
                if (!NetUtil.isConnected(this)) {
                    ToastUtils.showShort("改变个人信息需要联网，请稍后再试");
                    return;
                }
                startActivity(new Intent(this, ChangeNameActivity.class));
                break;
            case R.id.rl_user_sex:
                if (!NetUtil.isConnected(this)) {
                    ToastUtils.showShort("改变个人信息需要联网，请稍后再试");
                    return;
                }
                showSexChooseDialog();
                break;
            case R.id.rl_user_profession:
                if (!NetUtil.isConnected(this)) {
                    ToastUtils.showShort("改变个人信息需要联网，请稍后再试");
                    return;
                }
                startActivity(new Intent(this, ChangeProfessionActivity.class));
                break;
            case R.id.rl_user_change_password:
                if (!NetUtil.isConnected(this)) {
                    ToastUtils.showShort("改变个人信息需要联网，请稍后再试");
                    return;
                }
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
        }
    }

    private void showSexChooseDialog() {
        // Preselects the entry whose text matches the current label; if none matches, index 0
        // stays selected.
        int checkedItem = 0;
        for (int i = 0; i < sexArray.length; i++) {
            if (mTvUserSex.getText().equals(sexArray[i])) {
                checkedItem = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(sexArray, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing an item saves at once and closes the dialog; there is no confirm step.
                changeSex(which);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void changeSex(int newCheckedSex) {
        showProgressDialog();
        // Only the id and sex are set on a new bean. Gson skips null fields by default, so the
        // JSON carries the id, the new sex and any non-null defaults of UserBean.
        UserBean userBean = new UserBean();
        UserBean currentUser = FieldCollectionApplication.getCurrentUser();
        userBean.setId(currentUser.getId());
        userBean.setSex(sexArray[newCheckedSex]);
        String json = mGson.toJson(userBean);
        OkGoHelper.getInstance().createOrUpdateAppuserForApp(json, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only a parsed result with code 1 counts as success; anything else goes to the
                // failure toast.
                ResultNode userBeanResultNode = ResultNodeUtils.getSingleDataFromJson(response.body(), UserBean.class);
                if (userBeanResultNode != null && userBeanResultNode.getCode() == 1) {
                    UserBean newUserBean = (UserBean) userBeanResultNode.getData();
                    // The returned sex is copied into the existing current user instead of
                    // replacing the whole object, so its other fields are kept. The user is then
                    // stored in the application and written to the UserBean table with
                    // insertOrReplace, which overwrites the row with the same key.
                    UserBean storeFileUserBean = FieldCollectionApplication.getCurrentUser();
                    storeFileUserBean.setSex(newUserBean.getSex());
                    FieldCollectionApplication.setCurrentUser(storeFileUserBean);
                    ActionDaoManager.getInstance(PersonalCenterActivity.this).getDaoSession().getUserBeanDao().insertOrReplace(storeFileUserBean);
                    // The label shows the chosen sexArray entry, not the server's returned value.
                    // The view update is posted to the UI thread.
                    runOnUiThread(() -> mTvUserSex.setText(sexArray[newCheckedSex]));
                    dismissProgressbar();
                    ToastUtils.showShort("修改成功");
                } else {
                    // Includes the server's message when a result node was parsed, and a plain
                    // failure text otherwise.
                    ToastUtils.showShort(userBeanResultNode != null ? "修改失败——" + userBeanResultNode.getMsg() : "修改失败");
                    dismissProgressbar();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a network or server failure, the dialog is hidden and the no-response string
                // is shown.
                super.onError(response);
                dismissProgressbar();
                ToastUtils.showShort(getString(R.string.server_no_response));
            }
        });
    }

    private void showProgressDialog() {
        // No dialog is shown while the activity is finishing, because a window shown then would
        // outlive the activity.
        if (isFinishing()) return;
        // The message is set only when the dialog is first created; later saves reuse it as is.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage("正在保存");
            mProgressDialog.show();
        } else {
            mProgressDialog.show();
        }
    }

    private void dismissProgressbar() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
