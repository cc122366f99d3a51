/*
 * Lets a user pick an existing unit from the base register while registering an account. On
 * creation it binds views, attaches the result list to its adapter, and rebuilds the DCDW field
 * rows in the local table from an asset script. It then subscribes to EventBus and downloads the
 * region tree for a four-level region dialog. Picking the last region level stores its name and
 * code, clears earlier results and asks the server whether new units may be created there. A
 * keyword search scoped to that code fills the list, and tapping an item opens
 * RegisterUserAccountActivity with the chosen bean; one progress dialog is reused by every
 * request.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.lfq.pulltorefresh.library.PullToRefreshBase;
import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.RegisterSearchDcdwDataAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.DCDWBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.AreaResultInfoBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.ParseUserAuthorityBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.TableItemDao;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.ui.level4dialog.OnRegionDataSetListener;
import mdc.gxsn.com.sortfielddatacollection.app.ui.level4dialog.RegionBean;
import mdc.gxsn.com.sortfielddatacollection.app.ui.level4dialog.RegionLevel;
import mdc.gxsn.com.sortfielddatacollection.app.ui.level4dialog.RegionSelectDialog;
import mdc.gxsn.com.sortfielddatacollection.app.utils.AssetsUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.PinyinUtil;
import mdc.gxsn.com.sortfielddatacollection.app.version.FlavorBigVersionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册账号时，根据单位名称，地区搜索底册表数据 不再支持添加临时单位，所属单位必须从底册选取
 */
@Deprecated
public class RegisterSearchDcdwDataActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Delimiter placed between statements in the asset file init_dcdw_table_sql.txt; each piece
     * produced by splitting on it is run as one execSQL call.
     */
    private static final String DB_INIT_INSERT_DCDW_TABLE_SPLIT = "--分割--";

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.et_input_search_data_key)
    EditText mEtInputSearchDataKey;
    @BindView(R.id.prrv_search_base_data_recycler_view)
    PullToRefreshRecyclerView mPrrvSearchBaseDataRecyclerView;
    private RegisterSearchDcdwDataAdapter mRegisterSearchDcdwDataAdapter;
    /**
     * The adapter is built on this same instance, but a successful search replaces the reference
     * with the server's list, so every update to the screen goes through replaceData.
     */
    private List<DCDWBean> mDCDWBeanList = new ArrayList<>();
    @BindView(R.id.rl_locate_location)
    RelativeLayout mRlLocateLocation;

    /**
     * This and the code below are set only when the region dialog reports a last-level pick; both
     * must be non-empty before a search or the add-unit entry goes further.
     */
    private String mSelectPositionName;
    private String mSelectPositionAreacode69;

    @BindView(R.id.tv_location_status)
    TextView mTvLocationStatus;

    private RegionSelectDialog mRegionSelectDialog;
    private List<RegionBean> mUseProvinceBeanList;

    /**
     * Reset to false before every permission request and set to true only when the server reports
     * permission_create equal to 1; both writes happen on the UI thread.
     */
    private boolean mIsCurrentCanAddNewCompany = false;
    @BindView(R.id.tv_add_new_company_when_not_found)
    TextView mTvAddNewCompanyWhenNotFound;
    @BindView(R.id.fab_add_new_company_when_not_found)
    FloatingActionButton mFabAddNewCompanyWhenNotFound;

    /**
     * 以选择单位名称开头的拼音，给单位排序  A -> Z
     */
    private Comparator<DCDWBean> mSortUpComparator = (dcdwBean1, dcdwBean2) -> {
        // A null bean or a null name makes the pair compare equal, so such entries keep their
        // place relative to the others.
        if (dcdwBean1 == null || dcdwBean2 == null) return 0;
        String s1 = dcdwBean1.getDwxxmc_02();
        String s2 = dcdwBean2.getDwxxmc_02();
        if (s1 == null || s2 == null) return 0;

        // When both names have at least two characters, only the pinyin string PinyinUtil returns
        // for the first character is compared, so names whose first characters give the same
        // pinyin compare equal and Collections.sort, being stable, keeps their server order.
        if (s1.length() > 1 && s2.length() > 1) {
            String substring = PinyinUtil.getPingYin(s1.substring(0, 1));
            String substring1 = PinyinUtil.getPingYin(s2.substring(0, 1));
            return substring.compareTo(substring1);
        }

        // If either name is a single character (for example "甲" against a longer name), the whole
        // strings are compared by UTF-16 code unit instead of by pinyin.
        return s1.compareTo(s2);
    };
    private ProgressDialog mDcDataLoadProgressDialog;
    private Gson mGson = new Gson();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_search_data);
        ButterKnife.bind(this);

        // initRecyclerViewData must run before setListener and before any search, because both use
        // the adapter and the recycler view it configures.
        initView();

        initRecyclerViewData();

        setListener();
        // Runs synchronously on the main thread, so the local table rebuild finishes before the
        // region download starts.
        initInsertDcdwTableField();
        // The guard avoids a second register call for the same subscriber, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The region dialog does not exist until this download succeeds; the location row calls
        // this again if it is still missing.
        getServerAllChinaCodeAndName();
    }

    /**
     * 从服务器下载全国区划码，以及名称，初始化定位选择器,并更新UI（全国）
     */
    private void getServerAllChinaCodeAndName() {
        createOrShowDcDataLoadProgressbar("获取最新区划信息中，请稍候...");
        OkGoHelper.getInstance().getAllChinaCodeAndName(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A code of 1 marks success, and the data is a raw JSON string that
                // initLevel4PickerDialog parses into the province tree.
                ResultNode resultNode = ResultNodeUtils.getRawSringDataFromJson(response.body());
                if (resultNode != null && resultNode.getCode() == 1) {
                    String data = (String) resultNode.getData();
                    boolean b = initLevel4PickerDialog(data);
                    if (b) {
                        // The dialog is shown only when parsing succeeded and the dialog was
                        // built.
                        runOnUiThread(() -> {
                            mRegionSelectDialog.showDialog();
                        });
                    }
                } else {
                    ToastUtils.showShort(resultNode != null ? "获取区划信息失败——" + resultNode.getMsg() : "获取区划信息失败，请稍后再试");
                }
                // Reached on both the success and the failure branch, so the progress dialog never
                // outlives this response.
                dismissDcDataLoadProgressbar();

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissDcDataLoadProgressbar();
                ToastUtils.showShort("获取区划信息失败——网络异常，请稍后再试");
            }
        });
    }

    private boolean initLevel4PickerDialog(String json) {

        // Gson needs the parameterised List<RegionBean> type to build a typed list; a null or
        // empty JSON string yields null, which stops the setup here.
        Type type = GsonUtils.getListType(RegionBean.class);
        List<RegionBean> list = mGson.fromJson(json, type);
        if (list == null) {
            ToastUtils.showLong("解析省市县数据失败，请联系管理员处理");
            return false;
        }

        //如果不是普通程序，城市码从编译开始写死
        mUseProvinceBeanList = new ArrayList<>();
        String provinceCode2 = FlavorBigVersionUtils.getProvinceCode2();

        if (FlavorBigVersionUtils.isNormalizationFlavor()) {
            mUseProvinceBeanList.addAll(list);
        } else {
            for (int i = 0; i < list.size(); i++) {
                RegionBean provinceBean = list.get(i);
                String areacode02 = provinceBean.getId();
                // When the flavor gives no province code, every province is skipped and the dialog
                // opens with an empty province list.
                if (TextUtils.isEmpty(provinceCode2)) {
                    continue;
                }
                if (areacode02.startsWith(provinceCode2)) {
                    mUseProvinceBeanList.add(provinceBean);
                }
            }
        }


        // A new dialog is built on each successful download and replaces any earlier one along
        // with its listener.
        mRegionSelectDialog = new RegionSelectDialog(this, RegionLevel.LEVEL_FOUR);
        mRegionSelectDialog.setOnRegionDataSetListenr(new OnRegionDataSetListener() {
            @Override
            public List<RegionBean> setProvinceList() {
                return mUseProvinceBeanList;
            }

            @Override
            public List<RegionBean> setOnProvinceSelected(RegionBean provinceModel) {
                // City and zone lists come from the already downloaded tree; an empty or missing
                // child list is reported to the dialog as null.
                List<RegionBean> cityModels = provinceModel.getChildList();
                if (cityModels == null || cityModels.isEmpty()) {
                    return null;
                }

                return cityModels;
            }

            @Override
            public List<RegionBean> setOnCitySelected(RegionBean cityModel) {
                List<RegionBean> zoneModels = cityModel.getChildList();
                if (zoneModels == null || zoneModels.isEmpty()) {
                    return null;
                }

                return zoneModels;
            }

            @Override
            public List<RegionBean> setOnZoneSelected(RegionBean zoneModel) {
                // The fourth level is not in the downloaded tree. This starts a server request and
                // returns null, and the list reaches the dialog later through
                // refreshAreaListAndUi.
                String id = zoneModel.getId();
                getNextAreaCodeAndNameByCode69AndRefreshDialogUI(id, zoneModel);
                return null;
            }

            @Override
            public void setOnAreaSelected(RegionBean lastLevelRegionBean) {
                // Clears the old keyword and results so that no units found for another region
                // remain on screen, then stores the pick and rechecks the add-unit permission for
                // it.
                runOnUiThread(() -> {
                    mEtInputSearchDataKey.setText("");
                    mDCDWBeanList.clear();
                    mRegisterSearchDcdwDataAdapter.replaceData(mDCDWBeanList);

                    mSelectPositionName = lastLevelRegionBean.getName();
                    mSelectPositionAreacode69 = lastLevelRegionBean.getId();
                    mTvLocationStatus.setText(mSelectPositionName);

                    checkIsCurrentCanAddNewCompany(mSelectPositionAreacode69);

                });


            }
        });
        return true;
    }

    /**
     * 根据区划码，获取下一级地址码和名称，刷新对话框UI
     *
     * @param areaCode69
     * @param selectLastLevelRegionBean
     */
    private void getNextAreaCodeAndNameByCode69AndRefreshDialogUI(String areaCode69, RegionBean selectLastLevelRegionBean) {
        // Called from the zone-selection callback; the zone's id is sent to the server as the
        // parent code.
        createOrShowDcDataLoadProgressbar("获取乡镇级列表中，请稍候...");
        OkGoHelper.getInstance().getNextAreaCodeAndNameByCode69(areaCode69, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultNode resultNode = ResultNodeUtils.getListDataFromJson(response.body(), AreaResultInfoBean.class);
                if (resultNode != null && resultNode.getCode() == 1) {
                    List<AreaResultInfoBean> areaResultInfoBeanList = (List<AreaResultInfoBean>) resultNode.getData();
                    // This early return skips the dismiss at the end of onSuccess, so the progress
                    // dialog is dismissed here first.
                    if (areaResultInfoBeanList == null || areaResultInfoBeanList.isEmpty()) {
                        ToastUtils.showShort("获取乡镇区划数据异常或无数据，请联系管理员处理");
                        dismissDcDataLoadProgressbar();
                        return;
                    }
                    //列表不为空，刷新
                    List<RegionBean> areaList = new ArrayList<>();
                    for (AreaResultInfoBean areaInfoBean : areaResultInfoBeanList) {
                        String id = areaInfoBean.getId();
                        String name = areaInfoBean.getName();
                        areaList.add(new RegionBean(id, name, null));
                    }

                    runOnUiThread(() -> mRegionSelectDialog.refreshAreaListAndUi(areaList, selectLastLevelRegionBean));
                } else {
                    ToastUtils.showShort(resultNode != null ? "获取乡镇区划数据失败——" + resultNode.getMsg() : "获取乡镇区划数据失败，请联系管理员");
                }
                dismissDcDataLoadProgressbar();

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissDcDataLoadProgressbar();
                ToastUtils.showShort("获取乡镇区划数据失败——网络异常，请稍后再试");

            }
        });
    }

    /**
     * 进入新增单位页面前，先验证当前区域是否允许增加新的单位
     *
     * @param areaCode69
     */
    private void checkIsCurrentCanAddNewCompany(String areaCode69) {
        // Only the first six characters are sent. For example, a nine-character code "123456789"
        // becomes "123456", while a code of six or fewer characters, an empty one or null is
        // passed unchanged.
        String areaCode99;
        if (TextUtils.isEmpty(areaCode69) || areaCode69.length() <= 6) {
            areaCode99 = areaCode69;
        } else {
            areaCode99 = areaCode69.substring(0, 6);
        }

        // The entry is disabled before the request, so a permission granted for the previous
        // region does not carry over if this request fails.
        initAddNewCompanyDisabled();
        createOrShowDcDataLoadProgressbar("获取该地区的编辑权限中，请稍候...");
        OkGoHelper.getInstance().getUserAuthorityByAreaCode(areaCode99, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultNode resultNode = ResultNodeUtils.getSingleDataFromJson(response.body(), ParseUserAuthorityBean.class);
                if (resultNode != null && resultNode.getCode() == 1) {
                    ParseUserAuthorityBean parseUserAuthorityBean = (ParseUserAuthorityBean) resultNode.getData();
                    // The early return skips the final dismiss, so the progress dialog is
                    // dismissed here first.
                    if (parseUserAuthorityBean == null) {
                        ToastUtils.showShort("获取编辑权限失败，返回数据异常，请联系管理员处理");
                        dismissDcDataLoadProgressbar();
                        return;
                    }

                    // Only the value 1 enables the entry; any other value leaves it disabled.
                    if (parseUserAuthorityBean.getPermission_create() == 1) {
                        setAddNewCompanyEnabled();
                    } else {
                        ToastUtils.showShort("当前区县禁止新增单位，您可以尝试搜索已有单位再绑定");
                    }
                } else {
                    ToastUtils.showShort(resultNode != null ? "获取编辑权限失败——" + resultNode.getMsg() : "获取编辑权限失败，请联系管理员");
                }
                dismissDcDataLoadProgressbar();

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissDcDataLoadProgressbar();
                ToastUtils.showShort("获取编辑权限失败——网络异常，请稍后再试");

            }
        });

    }

    /**
     * Posted to the UI thread because it is called from a network callback and changes views and
     * the flag read by click handling.
     */
    private void setAddNewCompanyEnabled() {
        runOnUiThread(() -> {
            mIsCurrentCanAddNewCompany = true;
            mFabAddNewCompanyWhenNotFound.setIcon(R.drawable.ic_new_company_or_court_blue);
            mTvAddNewCompanyWhenNotFound.setTextColor(getResources().getColor(R.color.text_color_blue));
        });

    }

    /**
     * 将新增单位入口置为不可用
     */
    private void initAddNewCompanyDisabled() {
        runOnUiThread(() -> {
            mIsCurrentCanAddNewCompany = false;
            mTvAddNewCompanyWhenNotFound.setTextColor(getResources().getColor(R.color.fab_can_not_edit_color));
            mFabAddNewCompanyWhenNotFound.setIcon(R.drawable.ic_new_company_or_court_gray);
        });
    }

    /**
     * 初始化底册表的表字段
     */
    private void initInsertDcdwTableField() {
        // Deletes every TableItem row whose Cdtype is "DCDW" before the asset script inserts them
        // again. detachAll first clears greenDAO's cached entities for this DAO.
        TableItemDao tableItemDao = ActionDaoManager.getInstance(this).getDaoSession().getTableItemDao();
        List<TableItem> list = tableItemDao.queryBuilder().where(TableItemDao.Properties.Cdtype.eq("DCDW")).list();
        tableItemDao.detachAll();
        tableItemDao.deleteInTx(list);

        String sql = AssetsUtil.readTxtFromAsset(this, "init_dcdw_table_sql.txt");
        // The rows are already deleted at this point, so a missing asset leaves the table with no
        // DCDW rows.
        if (sql == null) {
            Log.e("###错误###", "执行读取init_dcdw_table_sql.txt文件错了，快改");
            return;
        }
        String[] split = sql.split(DB_INIT_INSERT_DCDW_TABLE_SPLIT);

        SQLiteDatabase db = ActionDaoManager.getInstance(this).getDb();

        // Statements run in the order they appear in the file, each as a separate execSQL call on
        // the shared database.
        for (String s : split) {
            db.execSQL(s);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus holds no reference to a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread. A successful mobile registration elsewhere also closes this
     * picker, and any other flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRegisterSuccessMessage(EventBusMessageBean eventBusMessageBean) {
        String flag = eventBusMessageBean.getFlag();
        switch (flag) {
            case "BUS_REGISTER_SUCCESS_MOBILE": {
                this.finish();
                break;
            }
        }
    }

    /**
     * 取消进度条的显示
     */
    private void dismissDcDataLoadProgressbar() {
        // Checks isShowing, so calling this after the dialog has already been dismissed does
        // nothing.
        if (mDcDataLoadProgressDialog != null && mDcDataLoadProgressDialog.isShowing()) {
            mDcDataLoadProgressDialog.dismiss();
        }
    }

    /**
     * 显示进度条
     *
     * @param message
     */
    private void createOrShowDcDataLoadProgressbar(String message) {
        // Skips the dialog while the activity is finishing, since showing a window for a finishing
        // activity can fail.
        if (this.isFinishing()) return;
        runOnUiThread(() -> {
            // One dialog is created lazily and reused, so a later request's message replaces the
            // current one and any request's dismiss hides it.
            if (mDcDataLoadProgressDialog == null) {
                mDcDataLoadProgressDialog = new ProgressDialog(this);
                mDcDataLoadProgressDialog.setCanceledOnTouchOutside(false);
                mDcDataLoadProgressDialog.setMessage(message);
                mDcDataLoadProgressDialog.show();
            } else {
                mDcDataLoadProgressDialog.setMessage(message);
                mDcDataLoadProgressDialog.show();
            }
        });


    }

    /**
     * 获得底册数据
     */
    private void searchSjpDataByKeyWord() {

        // The key is trimmed first, so a key made only of spaces counts as empty. Keys shorter
        // than two characters are also rejected.
        String searchKey = mEtInputSearchDataKey.getText().toString().trim();
        if (searchKey.equals("")) {
            ToastUtils.showShort("请先输入关键字");
            return;
        }
        if (searchKey.length() < 2) {
            ToastUtils.showShort("为保证数据精确，请至少输入两个字符");
            return;
        }


        createOrShowDcDataLoadProgressbar("获取底册数据中，请稍候");
        // Clearing first means that a failed request, on either path, ends with an empty list
        // shown instead of stale results.
        mDCDWBeanList.clear();
        // The search is scoped to the stored region code, which onViewClicked has already checked
        // is non-empty.
        OkGoHelper.getInstance().searchSjpDataByKeyWord(searchKey, mSelectPositionAreacode69, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                ResultNode resultNode = ResultNodeUtils.getListDataFromJson(response.body(), DCDWBean.class);
                if (resultNode != null && resultNode.getCode() == 1) {
                    // Replaces the shared reference with the server's list; the adapter sees it
                    // only through replaceData below.
                    mDCDWBeanList = (List<DCDWBean>) resultNode.getData();
                    // A successful result with a null data list is treated as an empty list.
                    if (mDCDWBeanList == null) {
                        mDCDWBeanList = new ArrayList<>();
                    }
                    if (mDCDWBeanList.size() > 0) {
                        Collections.sort(mDCDWBeanList, mSortUpComparator);
                        ToastUtils.showShort("获取部分底册数据成功\n提示:输入字数越多，结果越精确");
                    } else {
                        ToastUtils.showShort("未搜索到相关数据，您可以手动新增");
                    }
                } else {
                    ToastUtils.showShort(resultNode != null ? "获取数据失败——" + resultNode.getMsg() : "获取数据失败,请联系管理员");
                }
                // Runs on both success and failure branches; after a failure the list is the one
                // cleared before the request, so the screen shows no rows.
                runOnUiThread(() -> mRegisterSearchDcdwDataAdapter.replaceData(mDCDWBeanList));
                dismissDcDataLoadProgressbar();

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort("获取数据失败，请检查网络状态后再试");
                dismissDcDataLoadProgressbar();
                runOnUiThread(() -> mRegisterSearchDcdwDataAdapter.replaceData(mDCDWBeanList));

            }
        });
    }


    private void setListener() {
        // DISABLED turns off pull gestures on this list.
        mPrrvSearchBaseDataRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPrrvSearchBaseDataRecyclerView.setOnRefreshListener((PullToRefreshBase<RecyclerView> refreshView) -> {
            Thread thread = new Thread(() -> {
                try {
                    Thread.sleep(100);
                    runOnUiThread(() -> {

                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            });
            thread.start();
        });

    }

    private void initView() {
        mToolbarTitle.setText("选择所属单位");
        mRlLocateLocation.setVisibility(View.VISIBLE);
    }

    private void initRecyclerViewData() {

        // The adapter starts on the same list instance held in mDCDWBeanList, which is empty at
        // this point.
        mRegisterSearchDcdwDataAdapter = new RegisterSearchDcdwDataAdapter(R.layout.item_base_sjp_company_data,
                mDCDWBeanList);
        RecyclerView recyclerView = mPrrvSearchBaseDataRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mRegisterSearchDcdwDataAdapter);
        // Child-view clicks in each row are routed to onItemChildClick in this activity.
        mRegisterSearchDcdwDataAdapter.setOnItemChildClickListener(this);
    }


    @OnClick({R.id.tv_start_search_sjp_data, R.id.ll_add_manual_new_company, R.id.rl_locate_location, R.id.toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_manual_new_company:

                // The add-unit entry requires a selected region first, then the permission flag;
                // with both in place it only shows a toast saying the feature is no longer
                // supported.
                if (mSelectPositionAreacode69 == null || mSelectPositionAreacode69.equals("")
                        || mSelectPositionName == null || mSelectPositionName.equals("")) {
                    ToastUtils.showShort("请先选择单位所属的省市县信息");
                    return;
                }


                if (!mIsCurrentCanAddNewCompany) {
                    ToastUtils.showShort("当前区县禁止新增单位，您可以尝试搜索已有单位再绑定");
                    return;
                }

                ToastUtils.showShort("已不再支持");
                break;
            case R.id.rl_locate_location: {
                // Reuses the dialog built by a successful download; if the download failed or has
                // not finished, the download is started again.
                if (mRegionSelectDialog != null) {
                    mRegionSelectDialog.showDialog();
                } else {
                    getServerAllChinaCodeAndName();
                }
                break;
            }
            case R.id.toolbar_back: {
                supportFinishAfterTransition();
                break;
            }

            case R.id.tv_start_search_sjp_data:
                // Connectivity is checked before the region, so with no network the user is told
                // about the network even if no region is chosen.
                if (!NetUtil.isConnected(this)) {
                    ToastUtils.showShort("网络未连接，请稍后再试");
                    return;
                }

                if (mSelectPositionAreacode69 == null || mSelectPositionAreacode69.equals("")
                        || mSelectPositionName == null || mSelectPositionName.equals("")) {
                    ToastUtils.showShort("请先选择单位所属的省市县信息");
                    return;
                }

                searchSjpDataByKeyWord();
                break;


        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is taken from the adapter's current data at the clicked position and passed
        // whole to the account screen under the key "INTENT_FLAG_BUNDLE_DCDW_BEAN".
        DCDWBean dcdwBean = mRegisterSearchDcdwDataAdapter.getData().get(position);
        String area_code = dcdwBean.getArea_code();
        String sfzrwh = dcdwBean.getSfzrwh();
        Intent intent = new Intent(this, RegisterUserAccountActivity.class)
                .putExtra("INTENT_FLAG_BUNDLE_DCDW_BEAN", dcdwBean);

        startActivity(intent);
    }
}
