package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.ToastUtils;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.bratanix.videocameratool.VideoCameraTool;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.selectphotoadapter.SelectPhotoOrVideoAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.constant.FieldCollectionConstant;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.TableItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.ui.pop.SelectOptionPop;
import mdc.gxsn.com.sortfielddatacollection.app.ui.pop.TipsPop;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NumberFormatUtil;
import mdc.gxsn.com.sortfielddatacollection.app.version.FlavorBigVersionUtils;
import mdc.gxsn.com.sortfielddatacollection.app.version.NormalSmallVersionUtils;

import org.greenrobot.eventbus.EventBus;

public class CollectSportFieldInfoActivity extends BaseActivity implements SelectPhotoOrVideoAdapter.OnSelectPhotoItemClickListener, TableItemRender.iTableItemRenderDataSource {


    //region 用户数据修改权限
    /**
     * 当前用户是否有权限修改数据
     */
    private boolean mIsUserCanUpdateData;

    /**
     * 当前用户是否可以新增
     */
    private boolean mIsUserCanCreate;
    //endregion

    // 存储传递的数据 start
    private String mIntentCourtCode;
    private String mDataId;
    private String mCdTypeOrImageVideoSaveInfoType;
    // 存储传递的数据 end

    private BasicCourtBean mBaseCourtBean;

    private List<TableItem> mTableItemList = new ArrayList<>();

    private boolean mIsCourtAddMode = false;


    @BindView(R.id.act_table_item_container)
    LinearLayout mTableItemContainer;
    @BindView(R.id.rl_show_check_error_dialog)
    RelativeLayout mRlShowCheckError;
    @BindView(R.id.ll_show_shzt_text_parent_layout)
    LinearLayout mLlShowShztTextParentLayout;
    @BindView(R.id.tv_show_shzt_value_text)
    TextView mTvShowShztValueText;
    @BindView(R.id.rl_rollback_data)
    RelativeLayout mRlRollbackData;
    @BindView(R.id.rv_video_list)
    RecyclerView mRvVideo视频List;
    @BindView(R.id.act_table_upload_info)
    FloatingActionButton mActTableUploadInfo;
    @BindView(R.id.act_fab_update_this_record_hy_state_has_checked)
    FloatingActionButton mActFabUpdateThisRecordHyStateHasChecked;

    @BindView(R.id.act_fab_change_this_pre_fill_record_to_formal_use)
    FloatingActionButton mActFabChangeThisPreFillRecordToFormalUse;

    @BindView(R.id.tv_show_current_year_data_tip)
    TextView mTvShowCurrentYearDataTip;


    //region 用于位置更新的 必要参数
    private String mGeoJsonPoint = null;//点  格式为geojson
    private String mGeoJsonArea = null;
    private String mCurrentUserLocationGeoJson = null;
    private String mGeoJsonDrawLine绘线 = null;
    private String mGeoJsonDrawPolygon绘面 = null;
    //endregion


    private TextView mShowTipTextView;

    private TipsPop mTipsPop;

    private int mVideo视频CountMax = 0;
    private int mVideo视频CountMin = 0;

    private SelectPhotoOrVideoAdapter mSelectVideo视频Adapter;

    private boolean mIsCourtCanEdit = true;


    /**
     * 各字段的初始值，用于判断数据是否被修改
     */
    private HashMap<String, String> mFirstTimeMap = new HashMap<>();

    private boolean mIsTychqkChanged = false;

    private boolean mIsFscdChanged = false;


    private boolean mIsPhotoOrVideoChanged = false;
    private SelectOptionPop mSelectVideoOptionPop;

    /**
     * 当前用户是否正在 查看 之前年度的 历史数据
     */
    private boolean mIsCurrentViewHistoryDataMode = false;


    /**
     * 当前用户是否正在新增 或编辑预填报的数据
     */
    private boolean mIsCurrentAddOrEditPreFillData = false;


    private String mViewHistoryDataYearVersion;



    ////region 视频/图片本地存储父级目录   重要  重要  重要
    /**
     * 视频/图片本地存储父级目录   重要  重要  重要
     * 不同大版本下的 不同目录
     */
    private String mPhotoAndVideoSaveLocalDir;
    ////endregion

    /**
     * 网络服务器的图片或视频下载的根URL目录
     */
    private String mServerDownloadPhotoAndVideoRoot;


    /**
     * 根据配置显示或隐藏场地视频区域，并设置视频数量限制
     */
    private void checkIsOpenVideoFunctionAndInitShowOrHideVideoView() {
        String departmentid = FieldCollectionApplication.getCurrentUser().getDepartmentid();
        String level2DepartmentCode = "";
        // Only the first two characters of the department id are used. An id shorter than two
        // characters, or a null id, passes an empty code to the lookup.
        if (departmentid != null && departmentid.length() >= 2) {
            level2DepartmentCode = departmentid.substring(0, 2);
        }
        TableItem videoItem = TableItem.findCourtCollectVideoTableItem(mCdTypeOrImageVideoSaveInfoType, mIntentCourtCode, level2DepartmentCode);
        View videoTitleLayout = findViewById(R.id.layout_cdcjsp_title);
        if (videoItem != null) {
            videoTitleLayout.setVisibility(View.VISIBLE);
            mRvVideo视频List.setVisibility(View.VISIBLE);
            // The minimum and maximum video counts come from the configuration row's gjgxq and
            // gjgxz fields. When there is no row, both stay 0.
            mVideo视频CountMin = videoItem.gjgxq;
            mVideo视频CountMax = videoItem.gjgxz;
            ((TextView) videoTitleLayout.findViewById(R.id.tv_show_item_type_title)).setText("场地视频");
            String zbjs = videoItem.zbjs;
            TextView zbjsTextView = (TextView) videoTitleLayout.findViewById(R.id.tv_show_item_zbjs_text_info);
            if (!TextUtils.isEmpty(zbjs)) {
                zbjsTextView.setVisibility(View.VISIBLE);
                zbjsTextView.setText(zbjs);
            } else {
                zbjsTextView.setVisibility(View.GONE);
            }
            // The adapter may not exist yet when this runs. In that case the maximum is not pushed
            // to it here and must be applied when the adapter is created.
            if (mSelectVideo视频Adapter != null) {
                mSelectVideo视频Adapter.setMaxSelectCountAndRefreshUi(mVideo视频CountMax);
            }
        } else {
            videoTitleLayout.setVisibility(View.GONE);
            mRvVideo视频List.setVisibility(View.GONE);
        }
    }


    /**
     * 已审核且已有有效数据Id的记录，未核验时显示 核验按钮
     */
    private void initHyStateButtonUi() {
        if (mBaseCourtBean == null) {
            return;
        }
        String hy_state = mBaseCourtBean.getHy_state();
        String shzt = mBaseCourtBean.getShzt();
        String dataId = mBaseCourtBean.getData_id();
        // The check-state button is considered only for submitted records (shzt non-empty and not
        // "0") that have a numeric data id. An empty hy_state or "0" counts as unchecked. When
        // shzt is empty or "0" the visibility is left unchanged.
        if (!TextUtils.isEmpty(shzt) && !shzt.equals("0")) {
            if (!NumberFormatUtil.isNumeric(dataId)) {
                return;
            }
            if (TextUtils.isEmpty(hy_state) || "0".equals(hy_state)) {
                mActFabUpdateThisRecordHyStateHasChecked.setVisibility(View.VISIBLE);
            } else {
                mActFabUpdateThisRecordHyStateHasChecked.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 预填报模式下，显示预填报标签，并在条件满足时显示 转正式数据 按钮
     */
    private void initPreFillUi() {

        boolean isSupport预填报Mode = BaseActivity.isCurrentSupport预填报Mode();


        //只有在 预填报模式内才执行相关代码
        if (isSupport预填报Mode && mIsCurrentAddOrEditPreFillData) {
            View title_is_current_pre_fill_mode_tag = findViewById(R.id.tv_title_is_current_pre_fill_mode_tag);
            //显示当前是预填报的数据
            if (title_is_current_pre_fill_mode_tag != null) {
                title_is_current_pre_fill_mode_tag.setVisibility(View.VISIBLE);
            }

            //预填报数据(sjzt为5)且审核状态不是未提交时
            //才显示 转为正式数据按钮
            if (mIsCourtCanEdit && mBaseCourtBean != null) {
                // Both conditions are needed: sjzt must be "5", and shzt must not be "0". A null
                // shzt also counts as "not 0" here.
                if ("5".equals(mBaseCourtBean.getSjzt())
                        && !"0".equals(mBaseCourtBean.getShzt())
                        ) {
                    mActFabChangeThisPreFillRecordToFormalUse.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * 完成 视频 选择对话框
     */
    private void initSelectVideoOptionPop() {
        // The option index maps to the array order: 0 opens the selector, 1 starts recording.
        // Reordering the strings changes which action runs.
        final String[] strings = new String[]{"选择视频", "录像"};
        mSelectVideoOptionPop = new SelectOptionPop(this, strings, new SelectOptionPop.OnSelectOptionListener() {
            @Override
            public void onItemClick(int position, String value) {
                switch (position) {
                    case 0:
                        openVideoSelector();
                        break;
                    case 1:
                        //开启视频录制
                        VideoCameraTool.create(CollectSportFieldInfoActivity.this)
                                .enableVideo(true)
                                .enableCapturePicture(false)
                                .setSaveVideoDir(mPhotoAndVideoSaveLocalDir)
                                .setVideoRecordDuration(30000)
                                .openCameraForResult(1086);
                        break;
                }
            }

            @Override
            public void onPopDismiss() {

            }
        });
    }


    /**
     * 查看历史数据时显示审核状态，否则显示当前调查年度
     */
    private void initJiangsuHistoryTitleAndEditModeOrOtherProvinceTipTitleView() {
        if (!mIsCourtAddMode) {
            if (mBaseCourtBean != null) {
                if (mIsCurrentViewHistoryDataMode) {
                    //当前历史数据 禁止编辑
                    mIsCourtCanEdit = false;
                    mActTableUploadInfo.setVisibility(View.GONE);

                    String current_history_shzt = mBaseCourtBean.getShzt();
                    String text_show = "未审核";
                    int color = getResources().getColor(R.color.data_check_status_first_not_check);

                    if (!TextUtils.isEmpty(current_history_shzt)) {
                        switch (current_history_shzt) {
                            case "2":
                                color = getResources().getColor(R.color.data_check_status_check_and_commit);
                                text_show = "核查后上报";
                                break;
                            case "3":
                                color = getResources().getColor(R.color.data_check_status_warning_info);
                                text_show = "警告";
                                break;
                            case "4":
                                color = getResources().getColor(R.color.data_check_status_error_info);
                                text_show = "错误";
                                break;
                            case "5":
                                color = getResources().getColor(R.color.data_check_status_sys_passed);
                                text_show = "系统通过";
                                break;
                            case "6":
                                color = getResources().getColor(R.color.data_check_status_rejection);
                                text_show = "驳回";
                                break;
                            case "7":
                                color = getResources().getColor(R.color.data_check_status_change_by_pc);
                                text_show = "平台完善";
                                break;
                            case "8":
                                color = getResources().getColor(R.color.data_check_status_final_passed);
                                text_show = "人工通过";
                                break;
                            case "9":
                                color = getResources().getColor(R.color.data_check_status_has_appealed);
                                text_show = "申诉";
                                break;
                            default:
                                color = getResources().getColor(R.color.data_check_status_first_not_check);
                                break;
                        }
                    }

                    mLlShowShztTextParentLayout.setVisibility(View.VISIBLE);
                    mTvShowShztValueText.setTextColor(color);
                    mTvShowShztValueText.setText(text_show);


                    ToastUtils.showShort("您当前正在查看" + mViewHistoryDataYearVersion + "年的历史数据，仅可查看");
                } else {
                    String textTitle = TableItem.findJcnfFieldGjgxzValue();
                    if (!TextUtils.isEmpty(textTitle)) {
                        //显示标题  当前XX年度调查数据
                        mTvShowCurrentYearDataTip.setVisibility(View.VISIBLE);
                        mTvShowCurrentYearDataTip.setText("当前调查年度：" + textTitle);
                    }
                }
            }
        }
    }








    /**
     * 根据条件：
     * 当前用户权限，当前数据审核状态，是否有修改或新增权限等
     * 决定当前数据在界面上的 具体的权限状态
     */
    private void initEditModeUIAndTipMessage() {
        // Pre-fill editing grants both permissions before any check below. A pre-fill record
        // therefore never reaches the "no permission at all" branch, whatever rights the user has.
        if (BaseActivity.isCurrentSupport预填报Mode() && mIsCurrentAddOrEditPreFillData) {
            mIsUserCanUpdateData = true;
            mIsUserCanCreate = true;
        }
        ////region 当前用户对于编辑和新增均没有权限的特殊情况
        if (!mIsUserCanUpdateData && !mIsUserCanCreate) {
            mIsCourtCanEdit = false;
            mActTableUploadInfo.setVisibility(View.GONE);
            ToastUtils.showLong("温馨提示 : 用户被电脑端禁止新增和编辑，您可以联系管理员开放权限");
            return;
        }

        ////endregion

        ////region 仅有新增权限判断 用户仅能新增 禁止编辑
        if (!mIsCourtAddMode && mBaseCourtBean != null) {
            if (!mIsUserCanUpdateData && mIsUserCanCreate) {
                //禁止编辑
                //只要当前记录有DataId ，当前用户对该场地没有已有权限
                //则该场地禁止编辑 只能新增同类型的场地
                if (NumberFormatUtil.isNumeric(mBaseCourtBean.getData_id())) {
                    mIsCourtCanEdit = false;
                    mActTableUploadInfo.setVisibility(View.GONE);
                    ToastUtils.showLong("温馨提示 : 当前用户仅可新增，禁止编辑，您可以联系管理员开放权限");
                    return;
                }
            }


            //region 当前用户查看历史数据模式
            if (mIsCurrentViewHistoryDataMode) {
                return;
            }
            //endregion


            String sjly = mBaseCourtBean.getSjly();

            // An sjly of "6" makes the record read-only regardless of permissions or shzt.
            if (!TextUtils.isEmpty(sjly) && sjly.equals("6")) {
                mIsCourtCanEdit = false;
                mActTableUploadInfo.setVisibility(View.GONE);
                ToastUtils.showLong("温馨提示 : 该场地为高质量数据，仅可查看，不能编辑");
                return;
            }

            ////region 根据 数据审核状态判断是否禁止编辑

            //获取当前数据审核状态，并判断当前页面是否可编辑
            String shzt = mBaseCourtBean.getShzt();//审核状态


            // An empty shzt skips the status buttons and also the auto-save tip.
            if (TextUtils.isEmpty(shzt)) {
                return;
            }

            //人工通过数据的编辑权限
            boolean hasManualPassData_EDIT_CAN_EDIT = UserBean.isUserHasManualPassCanEditPermission_OnlyJiangsu();
            if (FlavorBigVersionUtils.isJiangSuFlavor()) {
                //江苏省版本


                //人工通过的数据 禁止再编辑
                if (shzt.equals("8")) {

                    //如果用户没有修改人工通过的编辑权限 ，则不可编辑
                    if (!hasManualPassData_EDIT_CAN_EDIT) {
                        mIsCourtCanEdit = false;
                        mActTableUploadInfo.setVisibility(View.GONE);
                        ToastUtils.showLong("温馨提示 : 人工通过数据，禁止再编辑");
                        return;
                    }

                }
            }

            ////endregion


            ////region  根据审核状态，显示对应的执行按钮
            if (shzt.equals("0")
                    && NumberFormatUtil.isNumeric(mDataId)) {
                //为未提交状态  并且 当前字段数据Id 为有效值===》显示退回数据按钮
                mRlRollbackData.setVisibility(View.VISIBLE);
            } else {
                // Statuses "3", "6" and "4" show the error-detail button. initAlertDialog checks
                // that button's visibility, so this must run before initAlertDialog.
                if (shzt.equals("3") || shzt.equals("6")
                        || shzt.equals("4")) {
                    //如果为警告、驳回或错误状态 ====》显示 查看错误详情的按钮
                    mRlShowCheckError.setVisibility(View.VISIBLE);
                }
            }
            // The return means the tip at the end of the method is shown only in add mode or when
            // there is no bean, so each path shows it at most once.
            ToastUtils.showShort("温馨提示 : 信息采集时，修改数据后支持自动保存");
            return;
            ////endregion
        }
        //endregion
        ToastUtils.showShort("温馨提示 : 信息采集时，修改数据后支持自动保存");

    }

    /**
     * 初始化各个表格的默认值
     */
    private void initForceReplaceData() {
        for (TableItem child : mTableItemList) {
            String field = child.field;
            String cddm = child.mrcddm;
            String mrz = child.mrz;
            TableItemRender find = mTableItemContainer.findViewWithTag(field);
            //mrcddm 为逗号分隔的场地代码列表，mrcddm 或 mrz 为空或"null"时不处理
            if (find != null && cddm != null && !cddm.equals("") && !cddm.equals("null") && mrz != null && !mrz.equals("") && !mrz.equals("null")) {
                //处理默认值，如果是默认值，不可编辑
                String[] strings = cddm.split(",");
                // Matching is exact string equality against each comma-separated entry. Whitespace
                // around an entry prevents a match, and only the first match matters because of
                // the break.
                for (String sio : strings) {
                    //满足默认值条件的字段，默认赋值后无法修改
                    if (sio.equals(mIntentCourtCode)) {
                        setValue(field, mrz);
                        // A forced default is locked so the user cannot overwrite it; the item
                        // stays disabled for as long as the view is alive.
                        find.setItemEnable(false);
                        break;
                    }
                }
            }
        }
        // Runs after the default-value loop, so the fscd/fxcd setup sees fields that may have just
        // been forced to a default.
        setFxtycdAndFscdAllInfo(mDataId);
        //根据 qcjs 自动更新 tycdmj 字段，非数字时按 0 计算
        TableItemRender find = (TableItemRender) mTableItemContainer.findViewWithTag("qcjs");
        if (null != find) {
            String qcjs = getValue("qcjs");
            if (qcjs == null || qcjs.equals("") || !NumberFormatUtil.isNumeric(qcjs)) {
                qcjs = "0";
            }
            // Values that are empty or not purely numeric are treated as "0". A numeric string too
            // large for an int makes parseInt throw instead of falling back.
            Integer integer = Integer.parseInt(qcjs);
            // tycdmj is always five times qcjs; for example a qcjs of "12" writes "60" into
            // tycdmj, and a qcjs of "abc" writes "0".
            integer *= 5;
            //赋值
            setValue("tycdmj", String.valueOf(integer));
        }
    }


    /**
     * 场地代码相关  dialog警告
     */
    private void initCourtCodeDialog() {
        String value = getValue("cddm");
        if (value == null || value.equals("")) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("场地代码核查")
                    .setMessage("场地代码不能为空，请点击\"场地类型\"或\"场地代码\"选择场地类型")
                    .setPositiveButton("确定", (dialogInterface, which) -> dialogInterface.dismiss())
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * 错误详情按钮可见时，获取并显示审核错误详情
     */
    private void initAlertDialog() {
        // Detail is fetched only when initEditModeUIAndTipMessage has made the error button
        // visible, which makes the call order matter.
        if (mRlShowCheckError.getVisibility() == View.VISIBLE) {
            String shzt = mBaseCourtBean != null ? mBaseCourtBean.getShzt() : null;
            getTycdCheckErrorDetail(mDataId, shzt, false);
        }
    }

    /**
     * 提示弹窗，关闭时恢复被提示文本的样式
     */
    private void initWarningTipPop() {
        mTipsPop = new TipsPop(this);
        // Dismissing the tip resets the highlighted text view to a transparent background and
        // black text, so a highlight never outlives the popup.
        mTipsPop.setOnPopDismissListener(() -> {
            if (mShowTipTextView != null) {
                mShowTipTextView.setBackgroundColor(getResources().getColor(R.color.transparent));
                mShowTipTextView.setTextColor(getResources().getColor(R.color.color_black));
            }
        });
    }

    /**
     * 视频数据相关
     */
    private void initAndFillPhotoAndVideoData() {
        String level2DepartmentCode = "";

        String departmentid = FieldCollectionApplication.getCurrentUser().getDepartmentid();
        if (departmentid != null && departmentid.length() >= 2) {
            level2DepartmentCode = departmentid.substring(0, 2);
        }

        //获取图片框和视屏框对应配置列表
        TableItem photoItem = TableItem.findCourtPhotoTableItem(mCdTypeOrImageVideoSaveInfoType, mIntentCourtCode, level2DepartmentCode);
        TableItem video视频List = TableItem.findCourtCollectVideoTableItem(mCdTypeOrImageVideoSaveInfoType, mIntentCourtCode, level2DepartmentCode);

        // When neither a photo nor a video configuration exists, the directories stay unset.
        // openVideoSelector and recording would then use a null save directory.
        if (photoItem == null && video视频List == null) {
            return;
        }


        mServerDownloadPhotoAndVideoRoot = FlavorBigVersionUtils.getNetServerDownloadPhotoAndVideoRoot();
        mPhotoAndVideoSaveLocalDir = FieldCollectionConstant.SavePath.SD_IMAGE_DIR;

        // The normalization flavor picks one of three directories by sub-version: test, official,
        // or otherwise train. Other flavors keep SD_IMAGE_DIR.
        if (FlavorBigVersionUtils.isNormalizationFlavor()) {
            if (NormalSmallVersionUtils.isCurrentNormalTestVersion()) {
                mPhotoAndVideoSaveLocalDir = FieldCollectionConstant.SavePath.SD_IMAGE_DIR_NORMAL_TEST;
            } else if (NormalSmallVersionUtils.isCurrentNormalOfficialVersion()) {
                mPhotoAndVideoSaveLocalDir = FieldCollectionConstant.SavePath.SD_IMAGE_DIR_NORMAL_OFFICIAL;
            } else {
                mPhotoAndVideoSaveLocalDir = FieldCollectionConstant.SavePath.SD_IMAGE_DIR_NORMAL_TRAIN;
            }

        }

        //初始化并赋值已选单图片 和视频
        initOrDownloadSelectedPhotoData();
    }


    //region EventBus生命周期方法

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister only if registered; unregistering a subscriber that was never registered is
        // avoided this way.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }



    //endregion


    //region 表格UI数据映射和Ui相互依赖关系联动

    /**
     * 保存所有字段的当前值到本地容器
     * 用于之后判断数据是否被修改
     */
    private void saveFirstTimeValuesToMap() {
        // Cleared first so fields from an earlier baseline cannot linger; calling this again makes
        // the current values the new "unchanged" state.
        mFirstTimeMap.clear();
        for (TableItem child : mTableItemList) {
            String field = child.field;
            // Geometry fields are skipped here and stored from the member GeoJSON strings after
            // the loop, so the baseline holds the geometry state rather than whatever the rendered
            // item returns.
            if (field.equalsIgnoreCase("gps_geom")
                    ||
                    field.equalsIgnoreCase("geom")
                    ||
                    field.equalsIgnoreCase("geoma")
                    ||
                    field.equalsIgnoreCase("line_geom")
                    ||
                    field.equalsIgnoreCase("polygon_geom")
            ) {
                continue;
            }
            // fscd/fxcd and tygyqk are kept out of the baseline map; their changes are tracked by
            // the separate flags reset at the end of this method.
            if (field.equalsIgnoreCase("fscd") || field.equalsIgnoreCase("fxcd")) {
                continue;
            }
            if (field.equalsIgnoreCase("tygyqk")) {
                continue;
            }
            String value = getValue(field);
            mFirstTimeMap.put(field, value);
        }
        mFirstTimeMap.put("gps_geom", mCurrentUserLocationGeoJson);
        mFirstTimeMap.put("geom", mGeoJsonPoint);
        mFirstTimeMap.put("geoma", mGeoJsonArea);
        mFirstTimeMap.put("line_geom", mGeoJsonDrawLine绘线);
        mFirstTimeMap.put("polygon_geom", mGeoJsonDrawPolygon绘面);


        // The flags are reset together with the map so that a fresh baseline always means nothing
        // counts as modified.
        mIsFscdChanged = false;

        //图片，视频，体育场地清查情况 修改标记
        mIsPhotoOrVideoChanged = false;
        mIsTychqkChanged = false;
    }


    //endregion

}
