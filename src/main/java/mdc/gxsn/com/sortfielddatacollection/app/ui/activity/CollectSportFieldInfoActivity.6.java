package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.locationmanager.MySrcLocationManager;
import com.mapbox.mapboxsdk.utils.MapboxSpatialUtils;
import java.util.Iterator;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.selectphotoadapter.SelectPhotoOrVideoAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.AllCourtCodeBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.CDDLBBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.DCDWBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.ImageRestoreLocalPathBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.ImageSaveInfoBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.AllCourtCodeBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.BasicCourtBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ImageRestoreLocalPathBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ImageSaveInfoBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.table.Table;
import mdc.gxsn.com.sortfielddatacollection.app.table.TableFactory;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.TableItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.ui.pop.ShowSportFieldFillDemoPop;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DialogUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MultiClickUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 场地数据采集类
 */
public class CollectSportFieldInfoActivity extends BaseActivity implements
        SelectPhotoOrVideoAdapter.OnSelectPhotoItemClickListener, TableItemRender.iTableItemRenderDataSource {

    private AlertDialog mAlertDialog;

    /**
     * 采集数据是否可编辑（不可编辑时返回不自动保存到本地）
     */
    private boolean mIsCourtCanEdit = true;

    /**
     * 场地基本表信息
     */
    private BasicCourtBean mBaseCourtBean;

    @BindView(R.id.rl_parent_layout)
    RelativeLayout mRlParentLayout;

    private ShowSportFieldFillDemoPop mShowSportFieldFillDemoPop;

    /**
     * 通过数据id，获取错误详情
     */
    private void getTycdCheckErrorDetail(String cdId, String shzt, boolean isCurrentShowEditAndOkButton) {
        // Connectivity is checked before the progress bar is shown, so no bar is left open when
        // offline.
        if (!NetUtil.isConnected(this)) {
            ToastUtils.showShort("网络未连接，检查错误失败");
            return;
        }
        createOrShowCommonProgressbar("获取审核错误详情，请稍候...");
        OkGoHelper.getInstance().getCdCheckDetail(cdId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String checkErrorDetail = "解析错误详情失败";
                ResultNode resultNode = ResultNodeUtils.getRawSringDataFromJson(response.body());
                if (resultNode != null && resultNode.getCode() == 1) {
                    String data = (String) resultNode.getData();
                    StringBuilder sb = new StringBuilder();
                    try {
                        // A parse failure leaves checkErrorDetail at its default text, so the
                        // dialog still opens with "解析错误详情失败".
                        JSONObject jsonObject = new JSONObject(data);
                        Iterator<String> keys = jsonObject.keys();
                        while (keys.hasNext()) {
                            String nextKey = keys.next();
                            String value = jsonObject.optString(nextKey);
                            // The server sends each value as a JSON array of strings. This strips
                            // the brackets and quotes and puts each item on its own line, indented
                            // with full-width spaces. For example, ["a","b"] is shown as a, then a
                            // new line, full-width indent, b.
                            value = value.replace("[\"", "").replace("\"]", "").replace("\",\"", "\n　　");
                            sb.append(nextKey).append("\n　　").append(value).append("\n\n");
                        }
                        checkErrorDetail = sb.toString();
                    } catch (Exception e) {
                        // 解析失败时沿用默认提示
                    } finally {
                        // The progress bar is dismissed here and again after the if/else.
                        // Repeating the call must therefore be harmless; the later call covers the
                        // failure branch.
                        dismissProgressbar();
                    }
                    // An empty JSON object gives an empty builder, and that case is replaced with
                    // "暂无错误信息". A parse failure never reaches here with an empty string, because
                    // the default text is kept.
                    if (checkErrorDetail.equals("")) {
                        checkErrorDetail = "暂无错误信息";
                    }

                    if (!UserBean.isUserHasUpdatePermission()) {
                        // 无编辑权限时追加提示
                        checkErrorDetail += "\n——当前帐号无编辑权限，不能修改数据";
                    }
                    // This is a final copy because the lambda below cannot capture
                    // checkErrorDetail, which is reassigned above.
                    String finalCheckErrorDetail = checkErrorDetail;
                    // Dialog creation and show are posted to the UI thread so they do not depend
                    // on which thread runs the callback.
                    runOnUiThread(() -> {
                        if (isCurrentShowEditAndOkButton) {
                            // 如果需要显示修改和完成按钮
                            if (UserBean.isUserHasUpdatePermission()) {
                                // With edit permission, "修改" only closes the dialog so the user
                                // stays on the form, and "完成" closes the activity.
                                mAlertDialog = new AlertDialog.Builder(CollectSportFieldInfoActivity.this)
                                        .setPositiveButton("修改", (dialog, which) -> dialog.dismiss())
                                        .setNegativeButton("完成", (dialog, i) -> finish()).create();
                            } else {
                                mAlertDialog = new AlertDialog.Builder(CollectSportFieldInfoActivity.this)
                                        .setPositiveButton("完成", (dialog, which) -> finish()).create();
                            }
                        } else {
                            // 其他状态显示确定按钮，shzt 为 6 时追加申诉按钮
                            AlertDialog.Builder builder = new AlertDialog.Builder(CollectSportFieldInfoActivity.this)
                                    .setPositiveButton("确定", ((dialog, which) -> dialog.dismiss()));
                            // Only state "6" gets the appeal button. A null or empty shzt falls
                            // through to a dialog with just "确定".
                            if (!TextUtils.isEmpty(shzt) && shzt.equals("6")) {
                                builder.setNegativeButton("申诉", (dialog, which) -> {
                                    // This reads mBaseCourtBean when the button is pressed, not
                                    // when the dialog is built. It must be non-null by then.
                                    AppealForRejectedCompanyOrCourtActivity.startActivityWithCompanyOrCourtInfo(
                                            CollectSportFieldInfoActivity.this, // 这个是上下文
                                            false,
                                            mDataId, // 这个是数据id
                                            mBaseCourtBean.getCdmc() // 这个是场地名称
                                    );
                                });
                            }
                            // mAlertDialog is kept after being shown so the error button in
                            // onViewClicked can show it again without another request.
                            mAlertDialog = builder.create();
                        }
                        mAlertDialog.setTitle("错误核查或警告");
                        mAlertDialog.setMessage(finalCheckErrorDetail);
                        // Outside touches do not close the dialog, so only its buttons can dismiss
                        // it or end the activity.
                        mAlertDialog.setCanceledOnTouchOutside(false);
                        mAlertDialog.show();
                    });
                } else {
                    // 获取失败需要提示
                    ToastUtils.showShort(resultNode != null ? "获取错误详情失败——" + resultNode.getMsg()
                            : "获取错误详情失败，请联系管理员处理");
                }
                dismissProgressbar();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissProgressbar();
                ToastUtils.showShort("网络异常，检查错误失败");
            }
        });
    }

    private String mDataId;
    private String mIntentCourtCode;
    private String mIntentTableType;
    private String mCdTypeOrImageVideoSaveInfoType;

    public Table buildTable() {
        Table table = null;
        for (CDDLBBean cddlbBean : FieldCollectionApplication.getmCddlbList()) {
            // mIntentTableType must be non-null, since equals is called on it. If no entry
            // matches, the method returns null and mCdTypeOrImageVideoSaveInfoType is left
            // unchanged.
            if (mIntentTableType.equals(cddlbBean.getCdtype())) {
                mCdTypeOrImageVideoSaveInfoType = mIntentTableType;
                table = TableFactory.createTable(mCdTypeOrImageVideoSaveInfoType,
                        null);
                // The first matching cdtype wins. Later duplicates in the list are ignored.
                break;
            }
        }
        return table;
    }

    /**
     * 将场地基本表信息（即{@link #mBaseCourtBean}）的预填报数据转化为正式使用数据
     */
    private void checkAndUseServerPreFillCdToFormal() {
        if (mBaseCourtBean == null) {
            ToastUtils.showShort("逻辑异常");
            return;
        }
        // Converting pre-filled data needs create permission, not update permission. The check
        // runs before any dialog opens.
        if (!UserBean.isUserHasCreatePermission()) {
            ToastUtils.showShort("当前用户无新增权限，暂无法将预填报数据改为正式使用数据");
            return;
        }
        DialogUtils.createDialogForPortrait(CollectSportFieldInfoActivity.this,
                "将预填报数据改为正式使用数据\n\n注意，如有改动，需要先修改再上报\n\n是否确认修改?",
                new DialogUtils.OnOkOrCancelClickListener() {
                    @Override
                    public void clickRightOKButton() {
                        createOrShowCommonProgressbar("转化为正式数据中……");
                        OkGoHelper.getInstance().usePreFillCourtToFormal(mBaseCourtBean.getData_id(),
                                new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        ResultNode resultNode = ResultNodeUtils.getSingleDataFromJson(response.body(),
                                                DCDWBean.class);
                                        if (resultNode != null && resultNode.getCode() == 1) {
                                            ToastUtils.showShort("转化为正式数据成功");
                                            // The server list is told to refresh before finish(),
                                            // so the previous screen shows the converted record.
                                            EventBus.getDefault().post(
                                                    new EventBusMessageBean("BUS_REFRESH_SERVER_COURT_LIST",
                                                            null));
                                            finish();
                                        } else {
                                            ToastUtils.showShort(resultNode != null
                                                    && !TextUtils.isEmpty(resultNode.getMsg()) ? "转化为正式数据失败——"
                                                    + resultNode.getMsg() : "转化为正式数据失败");
                                        }
                                        // This dismisses on both success and failure. On success
                                        // it runs after finish() has only been requested, not
                                        // completed.
                                        dismissProgressbar();
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        dismissProgressbar();
                                        ToastUtils.showShort("转化为正式数据失败——网络异常，请稍后再试");
                                    }
                                });
                    }

                    @Override
                    public void clickLeftCancelButton() {
                        // 不处理
                    }
                });
    }

    /**
     * 将场地基本表信息（即{@link #mBaseCourtBean}）的审核状态更新为已核验
     */
    private void updateServerRecordHtStateHasChecked() {
        if (mBaseCourtBean == null) {
            ToastUtils.showShort("逻辑异常");
            return;
        }
        DialogUtils.createCustomButtonDialogForPortrait(CollectSportFieldInfoActivity.this, new String[]{"否", "是"},
                "是否确认场地已核验无误?", new DialogUtils.OnOkOrCancelClickListener() {
                    @Override
                    public void clickRightOKButton() {
                        createOrShowCommonProgressbar("更新为已核验中……");
                        LatLng currentGpsLatlng = MySrcLocationManager.getInstance().getCurrentGpsLatlng();
                        // When GPS gives no valid fix, the point (0, 0) is sent instead, so the
                        // request always carries a point JSON.
                        String defaultLatlngJson = Point.fromLngLat(0, 0).toJson();
                        String validLatlngJson =
                                MapboxSpatialUtils.isLatlngValid(currentGpsLatlng) ? Point.fromLngLat(
                                        currentGpsLatlng.getLongitude(),
                                        currentGpsLatlng.getLatitude()).toJson() : defaultLatlngJson;
                        // The state value "2" is fixed here and is not taken from the record.
                        OkGoHelper.getInstance().updateRecordHyStateToHasChecked(mBaseCourtBean.getData_id(),
                                "2", validLatlngJson, new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        ResultNode resultNode = ResultNodeUtils.getRawSringDataFromJson(response.body());
                                        if (resultNode != null && resultNode.getCode() == 1) {
                                            ToastUtils.showShort("更新状态为已核验成功");
                                            EventBus.getDefault().post(
                                                    new EventBusMessageBean("BUS_REFRESH_SERVER_COURT_LIST",
                                                            null));
                                            finish();
                                        } else {
                                            ToastUtils.showShort(resultNode != null
                                                    && !TextUtils.isEmpty(resultNode.getMsg()) ? "更新状态为已核验失败——"
                                                    + resultNode.getMsg() : "更新状态为已核验失败");
                                        }
                                        dismissProgressbar();
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        dismissProgressbar();
                                        ToastUtils.showShort("更新状态为已核验失败——网络异常，请稍后再试");
                                    }
                                });
                    }

                    @Override
                    public void clickLeftCancelButton() {
                        // 不处理
                    }
                });
    }

    private void initOrShowSportFieldFillDemoPop() {
        if (TextUtils.isEmpty(mIntentCourtCode)) {
            ToastUtils.showShort("获取场地代码异常");
            return;
        }
        AllCourtCodeBeanDao allCourtCodeBeanDao =
                ActionDaoManager.getInstance(CollectSportFieldInfoActivity.this).getDaoSession().getAllCourtCodeBeanDao();
        // detachAll clears the DAO's cached entities, so load reads the current row from the
        // database rather than a stale cached object.
        allCourtCodeBeanDao.detachAll();
        // mIntentCourtCode is the primary key. A code missing from the table yields null, which is
        // handled below.
        AllCourtCodeBean allCourtCodeBean = allCourtCodeBeanDao.load(mIntentCourtCode);
        if (allCourtCodeBean == null) {
            ToastUtils.showShort("异常，搜索场地代码异常，请联系管理员");
            return;
        }
        // The popup is created once and reused for later taps.
        if (mShowSportFieldFillDemoPop == null) {
            mShowSportFieldFillDemoPop = new ShowSportFieldFillDemoPop(CollectSportFieldInfoActivity.this);
        }
        mShowSportFieldFillDemoPop.showPopInViewBottom(mRlParentLayout, allCourtCodeBean.getMc());
    }

    @OnClick({R.id.toolbar_back, R.id.act_table_upload_info, R.id.act_fab_update_this_record_hy_state_has_checked,
            R.id.act_fab_change_this_pre_fill_record_to_formal_use, R.id.rl_rollback_data,
            R.id.rl_show_check_error_dialog, R.id.act_table_view_fill_demo_by_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                // Repeated fast taps on back are ignored, so the save and the finish() run only
                // once.
                if (MultiClickUtils.isFastMultiClick()) {
                    return;
                }
                // 可编辑且需要自动保存时，先保存到本地再退出
                if (mIsCourtCanEdit && checkShouldBeAutoSave()) {
                    // The activity closes whether or not the save succeeds. The toast and the
                    // local-list refresh happen only on success.
                    if (saveCDBeanInfo2DB()) {
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_LOCAL_COURT_LIST", null));
                        ToastUtils.showShort("场地信息已保存在本地");
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.act_table_upload_info:
                clickButtonCheckAndUpload();
                break;
            case R.id.act_fab_update_this_record_hy_state_has_checked:
                // 将场地基本表信息（即{@link #mBaseCourtBean}）的审核状态更新为已核验
                updateServerRecordHtStateHasChecked();
                break;
            case R.id.act_fab_change_this_pre_fill_record_to_formal_use:
                // 将场地基本表信息（即{@link #mBaseCourtBean}）转化为正式使用数据
                checkAndUseServerPreFillCdToFormal();
                break;
            case R.id.rl_rollback_data:
                // The restore needs a connection before the confirm dialog is shown, even though
                // the steps inside only touch local tables.
                if (NetUtil.isConnected(CollectSportFieldInfoActivity.this)) {
                    DialogUtils.createDialogForPortrait(CollectSportFieldInfoActivity.this,
                            "注意，此功能用于数据恢复\n会将您修改的内容删除(不删除场地和附属文件)，是否确认?",
                            new DialogUtils.OnOkOrCancelClickListener() {
                                @Override
                                public void clickRightOKButton() {
                                    // 删除本地缓存的场地基本信息
                                    BasicCourtBeanDao basicCourtBeanDao =
                                            ActionDaoManager.getInstance(CollectSportFieldInfoActivity.this).getDaoSession().getBasicCourtBeanDao();
                                    // Cached entities are cleared before the delete, so no
                                    // in-memory copy of the removed row stays in the session.
                                    basicCourtBeanDao.detachAll();
                                    // Deleting the local BasicCourtBean removes the edited copy.
                                    // The court itself and its files are left in place, as the
                                    // dialog text says.
                                    basicCourtBeanDao.deleteByKey(mDataId);

                                    ImageSaveInfoBeanDao imageSaveInfoBeanDao =
                                            ActionDaoManager.getInstance(CollectSportFieldInfoActivity.this).getDaoSession().getImageSaveInfoBeanDao();
                                    ImageRestoreLocalPathBeanDao imageRestoreLocalPathBeanDao =
                                            ActionDaoManager.getInstance(CollectSportFieldInfoActivity.this).getDaoSession().getImageRestoreLocalPathBeanDao();

                                    // Image records are keyed as userId_dataId, for example 12_abc
                                    // for user 12 and data abc. The same key finds both the image
                                    // record and its backup.
                                    String imageSaveInfoBeanKey = FieldCollectionApplication.getCurrentUser().getId() + "_" + mDataId;

                                    imageSaveInfoBeanDao.detachAll();
                                    ImageSaveInfoBean imageSaveInfoBean = imageSaveInfoBeanDao.load(imageSaveInfoBeanKey);

                                    imageRestoreLocalPathBeanDao.detachAll();
                                    ImageRestoreLocalPathBean imageRestoreLocalPathBean = imageRestoreLocalPathBeanDao.load(imageSaveInfoBeanKey);
                                    // Paths are restored only when both rows exist. If either is
                                    // missing, the image record is left as it is, and the toast
                                    // still reports success.
                                    if (imageSaveInfoBean != null && imageRestoreLocalPathBean != null) {
                                        // 如果都存在，则用记录的原始数据来数据还原
                                        imageSaveInfoBean.setLocal_save_paths(imageRestoreLocalPathBean.getImage_backup_local_paths());
                                        imageSaveInfoBeanDao.update(imageSaveInfoBean);
                                    }
                                    ToastUtils.showShort("数据恢复成功");
                                    // The server list is refreshed, not the local one, after a
                                    // restore.
                                    EventBus.getDefault().post(
                                            new EventBusMessageBean("BUS_REFRESH_SERVER_COURT_LIST", null));
                                    finish();
                                }

                                @Override
                                public void clickLeftCancelButton() {
                                    // 不处理
                                }
                            });
                } else {
                    ToastUtils.showShort("恢复原始数据需要联网，请稍后再试");
                }
                break;
            case R.id.rl_show_check_error_dialog:
                // mAlertDialog is null until getTycdCheckErrorDetail has succeeded once. Before
                // that, a toast is shown instead.
                if (mAlertDialog != null) {
                    mAlertDialog.show();
                } else {
                    ToastUtils.showShort("暂未获取到错误详情，请稍后再试...");
                }
                break;
            case R.id.act_table_view_fill_demo_by_type:
                initOrShowSportFieldFillDemoPop();
                break;
        }
    }
}
