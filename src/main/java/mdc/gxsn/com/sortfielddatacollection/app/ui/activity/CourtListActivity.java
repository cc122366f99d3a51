/*
 * Shows the sports courts of one survey unit (DCDWBean), grouped by court type, and drives adding,
 * editing, deleting and closing them. On start it reads the unit from the intent and stores its
 * area code, code, name, id and "lat,lng" in shared preferences. It then builds the list, search
 * box, filter tabs and permission-greyed buttons, and loads the courts. A load goes to the server
 * first when the unit id is numeric and the network is up, and merges the server rows into the
 * local greenDAO tables. Every load path ends in getLocalCourtList, which queries the local table
 * with the current filter and sort and passes mBasicCourtList to showGroupedCourtList for
 * searching and grouping. EventBus messages from other screens trigger further reloads.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ccj.poptabview.PopTabView;
import com.ccj.poptabview.base.BaseFilterTabBean;
import com.ccj.poptabview.bean.FilterTabBean;
import com.ccj.poptabview.listener.OnPopTabSetListener;
import com.ccj.poptabview.loader.PopEntityLoaderImp;
import com.ccj.poptabview.loader.ResultLoaderImp;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.gson.Gson;
import com.lfq.pulltorefresh.library.PullToRefreshBase;
import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.courtadapter.CourtEntity;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.courtadapter.SectionCourtAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtFscdBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.CDDLBBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.DCDWBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.GeoPointBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.BasicCourtBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.BasicCourtFscdBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DialogUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NumberFormatUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.PinyinUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一个调查单位下的场地列表：云端场地和本地暂存场地按场地类型分组显示，可搜索、筛选，
 * 新增、预新增、编辑场地，删除、注销、彻底删除场地，进入场地回收站
 */
public class CourtListActivity extends BaseActivity implements SectionCourtAdapter.OnItemClickListener {
    /**
     * Key of the bundle inside the intent. The unit sits inside that bundle under
     * INTENT_BUNDLE_DCDWBEAN, so openActivity and initSpAndGetIntentData must use the same two
     * keys.
     */
    private static final String INTENT_BUNDLE_KEY = "INTENT_BUNDLE_KEY";
    private static final String INTENT_BUNDLE_DCDWBEAN = "INTENT_BUNDLE_DCDWBEAN";
    private static final String FILTER_SHZT_LABEL_DEFAULT_SELECT_ALL_SHZT_TYPE = "全部状态";
    /**
     * Sentinel id meaning "no status filter". getLocalCourtList adds a shzt condition only when
     * the selected id differs from it.
     */
    private static final String FILTER_SHZT_ID_DEFAULT_SELECT_ALL = "-18610";
    private static final String SORT_LABEL_DEFAULT_BY_UPDATE_TIME = "时间排序";
    /**
     * The sort ids are also the tab ids of the sort filter, and getLocalCourtList compares them
     * with equals, so the two uses must stay identical.
     */
    private static final String SORT_ID_DEFAULT_BY_UPDATE_TIME = "-11";
    private static final String SORT_LABEL_BY_FIRST_WORD = "首字排序";
    private static final String SORT_ID_BY_FIRST_WORD = "-12";

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rl_search)
    RelativeLayout mToolbarSearch;
    @BindView(R.id.et_search_company_or_court)
    EditText mEtSearchCompanyOrCourt;
    @BindView(R.id.toolbar_back)
    RelativeLayout mToolbarBack;
    @BindView(R.id.ll_search_company_or_court)
    LinearLayout mllSearchCompanyOrCourt;
    @BindView(R.id.act_court_recycler_view)
    PullToRefreshRecyclerView mActCourtRecyclerView;
    @BindView(R.id.iv_no_data_img)
    ImageView mIvNoDataImg;
    @BindView(R.id.filter_pop)
    PopTabView mFilterPop;
    @BindView(R.id.iv_open_delete_or_close_court)
    ImageView mIvDeleteOrCloseCourt;
    @BindView(R.id.rl_delete_or_close_court)
    RelativeLayout mRlDeleteOrCloseCourt;
    @BindView(R.id.act_fam_court_menu)
    FloatingActionsMenu mActFamCourtMenu;
    @BindView(R.id.act_fab_add_new_court)
    FloatingActionButton mActFabAddNewCourt;
    @BindView(R.id.act_fab_add_pre_fill_new_court)
    FloatingActionButton mActFabAddPreFillNewCourt;
    @BindView(R.id.act_fab_court_recycler_bin)
    FloatingActionButton mActFabCourtRecyclerBin;

    private DCDWBean mDcdwBean;
    /**
     * Scopes every local query, server request and delete on this screen. A non-numeric value
     * marks a unit with no server copy, and getServerCourtList then skips the server.
     */
    private String mDcdwDataId;
    private SectionCourtAdapter mSectionCourtAdapter;
    //当前单位下按筛选条件查询出的全部场地
    private List<BasicCourtBean> mBasicCourtList = new ArrayList<>();
    private Gson mGson = new Gson();
    /**
     * Toggled by the delete/close header button and passed to the adapter, which decides what each
     * item shows in that mode.
     */
    private boolean mIsCurrentDeleteOrCloseMode = false;

    /**
     * Current status filter and sort. The filter tab listener sets them, and every reload in
     * getLocalCourtList reads them.
     */
    private String mFilterShztSelectID = FILTER_SHZT_ID_DEFAULT_SELECT_ALL;
    private String mSortSelectID = SORT_ID_DEFAULT_BY_UPDATE_TIME;
    //用户的采集权限
    private boolean mIsUserCanCreateData;
    /**
     * The permissions are read once in onCreate, so a change takes effect only when the screen is
     * opened again.
     */
    private boolean mIsUserCanTrashDeleteData;
    private boolean mIsUserCanRestoreData;
    /**
     * Created lazily and reused for every load and server delete, so this screen never has more
     * than one progress dialog.
     */
    private ProgressDialog mCourtLoadProgressDialog;

    /**
     * The unit travels as a Serializable inside a nested bundle rather than as a direct extra,
     * which matches how initSpAndGetIntentData reads it back.
     */
    public static void openActivity(Activity activity, DCDWBean dcdwBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT_BUNDLE_DCDWBEAN, dcdwBean);
        Intent intent = new Intent(activity, CourtListActivity.class);
        intent.putExtra(INTENT_BUNDLE_KEY, bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_court_list);
        ButterKnife.bind(this);
        mToolbarSearch.setVisibility(View.VISIBLE);

        // When no unit was passed the activity is already finishing. Setup stops here, so no
        // request is sent and EventBus is not registered.
        if (!initSpAndGetIntentData()) {
            return;
        }
        initRecyclerViewData();
        setListener();
        initFilterPopData();
        initEditModeUI();
        // true makes the first load report its outcome in a toast. Reloads driven by events pass
        // false and stay silent on success.
        getServerCourtList(true);

        //注册通知
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 读取所属单位，并把单位信息保存到 SP 中供场地采集页面使用
     */
    private boolean initSpAndGetIntentData() {
        //用户的新增、删除、恢复权限
        mIsUserCanCreateData = UserBean.isUserHasCreatePermission();
        mIsUserCanTrashDeleteData = UserBean.isUserHasTrashPermission();
        mIsUserCanRestoreData = UserBean.isUserHasRestorePermission();

        Bundle bundle = getIntent().getBundleExtra(INTENT_BUNDLE_KEY);
        // A missing bundle and a bundle without a unit both give null and end the activity.
        mDcdwBean = bundle == null ? null : (DCDWBean) bundle.getSerializable(INTENT_BUNDLE_DCDWBEAN);
        if (mDcdwBean == null) {
            ToastUtils.showLong("开发者请携带单位信息跳转");
            finish();
            return false;
        }
        mDcdwDataId = mDcdwBean.getData_id();
        mToolbarTitle.setText(mDcdwBean.getDwxxmc_02());

        //单位的经纬度保存为 "纬度,经度"
        String companyLatLng = "";
        // Coordinates are read as [longitude, latitude] and stored swapped. For example, [108.3,
        // 22.8] is stored as "22.8,108.3".
        GeoPointBean geoPointBean = mGson.fromJson(mDcdwBean.getGeom(), GeoPointBean.class);
        // A null geom, a missing list or fewer than two values leaves the stored string empty, so
        // readers of SP_FLAG_COMPANY_LATLNG must accept "".
        if (geoPointBean != null && geoPointBean.getCoordinates() != null && geoPointBean.getCoordinates().size() >= 2) {
            companyLatLng = geoPointBean.getCoordinates().get(1) + "," + geoPointBean.getCoordinates().get(0);
        }
        // These keys hand the unit over to the court collection screens. They are overwritten each
        // time this screen opens, so they always describe the last unit opened.
        SpUtil.setString(this, "SP_FLAG_COMPANY_COURT_AREA_CODE_12", mDcdwBean.getArea_code());
        SpUtil.setString(this, "SP_FLAG_COMPANY_CODE", mDcdwBean.getTyshxydm_01());
        SpUtil.setString(this, "SP_FLAG_COMPANY_NAME", mDcdwBean.getDwxxmc_02());
        SpUtil.setString(this, "SP_FLAG_COMPANY_DATA_ID", mDcdwDataId);
        SpUtil.setString(this, "SP_FLAG_COMPANY_LATLNG", companyLatLng);
        return true;
    }

    private void initRecyclerViewData() {
        // The adapter starts empty. showGroupedCourtList replaces its sections on every load.
        mSectionCourtAdapter = new SectionCourtAdapter(this, new ArrayList<>());
        mSectionCourtAdapter.setOnItemClickListener(this);
        RecyclerView recyclerView = mActCourtRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mSectionCourtAdapter);
    }

    private void setListener() {
        mEtSearchCompanyOrCourt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit only re-filters the in-memory list. No database query or request runs
                // while the user types.
                showGroupedCourtList(s.toString());
            }
        });

        mActCourtRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The pull handler waits 100 ms on a short-lived thread and then returns to the UI thread,
        // because getServerCourtList touches views and the database. onRefreshComplete runs as
        // soon as the request has started, so the pull indicator closes before the server answers,
        // and the progress dialog covers the wait.
        mActCourtRecyclerView.setOnRefreshListener(refreshView -> new Thread(() -> {
            try {
                Thread.sleep(100);
                runOnUiThread(() -> {
                    getServerCourtList(true);
                    mActCourtRecyclerView.onRefreshComplete();
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start());
    }

    private void initFilterPopData() {
        List<BaseFilterTabBean> sortTabBeans = new ArrayList<>();
        sortTabBeans.add(createFilterTabBean(SORT_ID_DEFAULT_BY_UPDATE_TIME, SORT_LABEL_DEFAULT_BY_UPDATE_TIME));
        sortTabBeans.add(createFilterTabBean(SORT_ID_BY_FIRST_WORD, SORT_LABEL_BY_FIRST_WORD));

        // The labels and values are parallel arrays and must stay the same length. Each value is
        // matched against a court's shzt, and "0" is the status that saveServerCourtListToLocal
        // treats as local-only.
        String[] shztLabels = {FILTER_SHZT_LABEL_DEFAULT_SELECT_ALL_SHZT_TYPE, "暂存本地", "警告", "错误", "系统通过", "驳回", "人工通过", "申诉"};
        String[] shztValues = {FILTER_SHZT_ID_DEFAULT_SELECT_ALL, "0", "3", "4", "5", "6", "8", "9"};
        List<BaseFilterTabBean> shztTabBeans = new ArrayList<>();
        for (int i = 0; i < shztLabels.length; i++) {
            shztTabBeans.add(createFilterTabBean(shztValues[i], shztLabels[i]));
        }

        mFilterPop.setPopEntityLoader(new PopEntityLoaderImp()).setResultLoader(new ResultLoaderImp())
                .addFilterItem(SORT_LABEL_DEFAULT_BY_UPDATE_TIME, sortTabBeans, 1, 1)
                .addFilterItem(FILTER_SHZT_LABEL_DEFAULT_SELECT_ALL_SHZT_TYPE, shztTabBeans, 1, 1)
                .setOnPopTabSetListener(new OnPopTabSetListener() {
                    @Override
                    public void onPopTabSet(int position, String select_value, Object select_key, String key_type) {
                        // Tab position 0 is the sort, 1 is the status filter.
                        if (position == 1) {
                            mFilterShztSelectID = (String) select_key;
                            if (TextUtils.isEmpty(mFilterShztSelectID)) {
                                mFilterShztSelectID = FILTER_SHZT_ID_DEFAULT_SELECT_ALL;
                            }
                        } else {
                            mSortSelectID = (String) select_key;
                            if (TextUtils.isEmpty(mSortSelectID)) {
                                mSortSelectID = SORT_ID_DEFAULT_BY_UPDATE_TIME;
                            }
                        }
                        getLocalCourtList(null);
                    }
                });
        // Preselects the first entry of each tab so that the UI matches the initial values of
        // mSortSelectID and mFilterShztSelectID.
        mFilterPop.setDefaultCheckedItem(0, 0);
        mFilterPop.setDefaultCheckedItem(1, 0);
    }

    private FilterTabBean createFilterTabBean(String id, String name) {
        FilterTabBean bean = new FilterTabBean();
        bean.setTab_id(id);
        bean.setTab_name(name);
        return bean;
    }

    private void initEditModeUI() {
        if (!mIsUserCanCreateData) {
            mActFabAddNewCourt.setIcon(R.drawable.ic_new_company_or_court_gray);
            // Only the look changes. The button stays clickable, and onViewClicked checks the same
            // permission again and shows a toast instead.
            TextView tag = (TextView) mActFabAddNewCourt.getTag(R.id.fab_label);
            tag.setBackgroundResource(R.drawable.fab_bg_white_gray_border);
            tag.setTextColor(getResources().getColor(R.color.fab_can_not_edit_color));
        }

        if (!mIsUserCanRestoreData) {
            mActFabCourtRecyclerBin.setIcon(R.drawable.ic_recycler_bin_gray);
            TextView tag = (TextView) mActFabCourtRecyclerBin.getTag(R.id.fab_label);
            tag.setBackgroundResource(R.drawable.fab_bg_white_gray_border);
            tag.setTextColor(getResources().getColor(R.color.fab_can_not_edit_color));
        }

        // The pre-fill button is shown only while BaseActivity reports the pre-fill mode.
        mActFabAddPreFillNewCourt.setVisibility(BaseActivity.isCurrentSupport预填报Mode() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //再次回到此页面时菜单如果是展开不会自动合并，需要手动合并
        if (mActFamCourtMenu.isExpanded()) {
            mActFamCourtMenu.collapse();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate. The check matters because onCreate returns early
        // without registering when no unit was passed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefreshMessage(EventBusMessageBean eventBusMessageBean) {
        // A local refresh only re-queries the database. A server refresh and the appeal-success
        // message reload from the server with false, so no success toast appears.
        switch (eventBusMessageBean.getFlag()) {
            case "BUS_REFRESH_LOCAL_COURT_LIST":
                getLocalCourtList(null);
                break;
            case "BUS_REFRESH_SERVER_COURT_LIST":
            case "BUS_APPEAL_FOR_COURT_SUCCESS_AND_FINISH_AND_REFRESH_COURT_LIST":
                getServerCourtList(false);
                break;
            default:
                break;
        }
    }

    /**
     * 从云端获取该单位下的场地并更新本地：本地暂存（shzt 为 0）的场地不被覆盖，云端已不存在的场地从本地删除
     */
    private void getServerCourtList(boolean isForceGetServerCourtList) {
        //本地新增、尚未上传的单位在云端没有场地
        if (!NumberFormatUtil.isNumeric(mDcdwDataId) || !NetUtil.isConnected(this)) {
            getLocalCourtList(isForceGetServerCourtList && NumberFormatUtil.isNumeric(mDcdwDataId) ? "网络未连接，已从本地获取场地数据" : null);
            return;
        }
        // getLocalCourtList dismisses this dialog at its end, and every branch of the request
        // reaches it.
        createOrShowCourtProgressbar("场地列表刷新中，请稍候");
        BasicCourtBean basicCourtBeanWhere = new BasicCourtBean();
        basicCourtBeanWhere.setDcdw_dataid(mDcdwDataId);
        // The bean is used as a filter, with only dcdw_dataid and sjzt set. Pre-fill mode sends
        // "1,5", and otherwise "1" is sent.
        basicCourtBeanWhere.setSjzt(BaseActivity.isCurrentSupport预填报Mode() ? "1,5" : "1");
        OkGoHelper.getInstance().getCdListDynamic(mGson.toJson(basicCourtBeanWhere), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultNode listDataFromJson = ResultNodeUtils.getListDataFromJson(response.body(), BasicCourtBean.class);
                if (listDataFromJson != null && listDataFromJson.getCode() == 1) {
                    List<BasicCourtBean> serverCourtList = (List<BasicCourtBean>) listDataFromJson.getData();
                    // The server rows are merged first and then read back, so the displayed list
                    // comes from the local table and still includes local-only courts.
                    saveServerCourtListToLocal(serverCourtList);
                    getLocalCourtList(isForceGetServerCourtList ? "获取场地数据成功" : null);
                } else {
                    // A code other than 1 or an unparsable body falls back to local data, with the
                    // server message appended when there is one.
                    getLocalCourtList(listDataFromJson != null ? "获取在线场地数据异常，已从本地获取场地数据——" + listDataFromJson.getMsg()
                            : "获取在线场地数据异常，已从本地获取场地数据");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                getLocalCourtList("网络异常，已从本地获取场地数据");
            }
        });
    }

    private void saveServerCourtListToLocal(List<BasicCourtBean> serverCourtList) {
        BasicCourtBeanDao basicCourtBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getBasicCourtBeanDao();
        BasicCourtFscdBeanDao fscdBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getBasicCourtFscdBeanDao();
        // detachAll empties greenDAO's entity cache, so the query returns rows as they are stored
        // now rather than instances cached earlier.
        basicCourtBeanDao.detachAll();
        // Snapshot of this unit's local courts, taken before any write. Both loops below work from
        // it.
        List<BasicCourtBean> localCourtList = basicCourtBeanDao.queryBuilder().where(BasicCourtBeanDao.Properties.Dcdw_dataid.eq(mDcdwDataId)).list();
        List<String> localSaveDataIdList = new ArrayList<>();
        for (BasicCourtBean localCourt : localCourtList) {
            // Courts with shzt "0" are kept only locally. Their ids are collected so that the
            // server copy does not overwrite them.
            if ("0".equals(localCourt.getShzt())) {
                localSaveDataIdList.add(localCourt.getData_id());
            }
        }
        List<String> serverDataIdList = new ArrayList<>();
        for (BasicCourtBean serverCourt : serverCourtList) {
            serverDataIdList.add(serverCourt.getData_id());
            //本地暂存的数据不被服务器数据覆盖
            if (localSaveDataIdList.contains(serverCourt.getData_id())) {
                continue;
            }
            basicCourtBeanDao.detachAll();
            basicCourtBeanDao.insertOrReplace(serverCourt);
            //用服务器的分项、附属场地替换本地的
            List<BasicCourtFscdBean> fscdlist = serverCourt.getFscdlist();
            // A null fscdlist leaves the local sub-courts untouched. An empty list deletes them
            // all and inserts none.
            if (fscdlist != null) {
                fscdBeanDao.detachAll();
                // Deleting before inserting, rather than only calling insertOrReplace, also
                // removes sub-courts the server no longer lists.
                fscdBeanDao.deleteInTx(fscdBeanDao.queryBuilder().where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(serverCourt.getData_id())).list());
                fscdBeanDao.insertOrReplaceInTx(fscdlist);
            }
        }
        //云端已不存在的场地（数字id）从本地删除，本地新增的场地保留
        for (BasicCourtBean localCourt : localCourtList) {
            String localDataId = localCourt.getData_id();
            // Example: local ids "101", "102" and "a1b2", with a server list of only "101". Then
            // "102" is deleted and "a1b2" is kept because its id is not numeric. A numeric id with
            // shzt "0" that the server no longer returns is deleted as well.
            if (NumberFormatUtil.isNumeric(localDataId) && !serverDataIdList.contains(localDataId)) {
                basicCourtBeanDao.detachAll();
                basicCourtBeanDao.deleteByKey(localDataId);
            }
        }
    }

    /**
     * 按筛选和排序条件从本地数据库查询该单位下的场地
     *
     * @param message 查询完成后提示的信息，为null时不提示
     */
    private void getLocalCourtList(String message) {
        BasicCourtBeanDao basicCourtBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getBasicCourtBeanDao();
        basicCourtBeanDao.detachAll();
        org.greenrobot.greendao.query.QueryBuilder<BasicCourtBean> queryBuilder = basicCourtBeanDao.queryBuilder()
                .where(BasicCourtBeanDao.Properties.Dcdw_dataid.eq(mDcdwDataId));
        // The sentinel adds no status condition. Any other value filters on shzt equal to it.
        if (!mFilterShztSelectID.equals(FILTER_SHZT_ID_DEFAULT_SELECT_ALL)) {
            queryBuilder.where(BasicCourtBeanDao.Properties.Shzt.eq(mFilterShztSelectID));
        }
        // Time sort runs in SQL with the newest updated_at first. First-word sort runs in memory
        // after loading, because it compares values from PinyinUtil.
        if (mSortSelectID.equals(SORT_ID_DEFAULT_BY_UPDATE_TIME)) {
            queryBuilder.orderDesc(BasicCourtBeanDao.Properties.Updated_at);
        }
        mBasicCourtList = queryBuilder.list();
        if (mSortSelectID.equals(SORT_ID_BY_FIRST_WORD)) {
            // Only the first character of each name is converted and compared. Null names count as
            // empty, and an empty name sorts before any non-empty one, through the plain string
            // comparison below.
            Collections.sort(mBasicCourtList, (lhs, rhs) -> {
                String lhsCdmc = lhs.getCdmc() == null ? "" : lhs.getCdmc();
                String rhsCdmc = rhs.getCdmc() == null ? "" : rhs.getCdmc();
                if (lhsCdmc.length() > 0 && rhsCdmc.length() > 0) {
                    return PinyinUtil.getPingYin(lhsCdmc.substring(0, 1)).compareTo(PinyinUtil.getPingYin(rhsCdmc.substring(0, 1)));
                }
                return lhsCdmc.compareTo(rhsCdmc);
            });
        }
        // The same message is shown on success and on fallback. An empty result gets a no-data
        // suffix appended.
        if (message != null) {
            ToastUtils.showShort(mBasicCourtList.size() > 0 ? message : message + "，暂无数据");
        }
        // Clearing the search text also fires the TextWatcher, which runs showGroupedCourtList
        // once. The explicit call then runs it again with the same empty string.
        mEtSearchCompanyOrCourt.setText("");
        showGroupedCourtList("");
        // Every load path ends here, which is where the dialog opened by getServerCourtList is
        // closed.
        dismissCourtLoadProgressbar();
    }

    /**
     * 按场地名称搜索，并按场地类型分组显示
     */
    private void showGroupedCourtList(String searchString) {
        // The search is a case-sensitive substring match on cdmc. An empty search keeps every
        // court, and a court with a null name appears only when the search is empty.
        List<BasicCourtBean> showList = new ArrayList<>();
        for (BasicCourtBean basicCourtBean : mBasicCourtList) {
            String cdmc = basicCourtBean.getCdmc();
            if (TextUtils.isEmpty(searchString) || (cdmc != null && cdmc.contains(searchString))) {
                showList.add(basicCourtBean);
            }
        }
        List<CourtEntity> courtEntityList = new ArrayList<>();
        List<BasicCourtBean> groupedList = new ArrayList<>();
        // Sections follow the order of the application's court type list. A type with no matching
        // courts gets no section.
        for (CDDLBBean cddlbBean : FieldCollectionApplication.getmCddlbList()) {
            List<BasicCourtBean> typeList = new ArrayList<>();
            for (BasicCourtBean basicCourtBean : showList) {
                // A court joins a section when its cdtype equals the type's cdtype. A type whose
                // cdtype is null matches nothing.
                if (cddlbBean.getCdtype() != null && cddlbBean.getCdtype().equals(basicCourtBean.getCdtype())) {
                    typeList.add(basicCourtBean);
                }
            }
            if (typeList.size() > 0) {
                courtEntityList.add(new CourtEntity(cddlbBean.getCdlxmc(), typeList));
                groupedList.addAll(typeList);
            }
        }
        //类型不在当前场地大类列表中的场地
        List<BasicCourtBean> otherList = new ArrayList<>();
        for (BasicCourtBean basicCourtBean : showList) {
            // contains relies on BasicCourtBean.equals. Courts left out of every typed section go
            // into a trailing "其他场地" section. For example, types A and B with courts a1(A), b1(B)
            // and x1(X) give sections A[a1], B[b1] and 其他场地[x1].
            if (!groupedList.contains(basicCourtBean)) {
                otherList.add(basicCourtBean);
            }
        }
        if (otherList.size() > 0) {
            courtEntityList.add(new CourtEntity("其他场地", otherList));
        }
        mSectionCourtAdapter.setTagsEntityList(courtEntityList);
        // The image follows the searched list, so it also shows when the courts exist but none
        // matches the search.
        mIvNoDataImg.setVisibility(showList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.toolbar_back, R.id.rl_search, R.id.toolbar_cancel_search, R.id.rl_delete_or_close_court,
            R.id.act_fab_add_new_court, R.id.act_fab_add_pre_fill_new_court, R.id.act_fab_court_recycler_bin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.rl_search:
                mllSearchCompanyOrCourt.setVisibility(View.VISIBLE);
                break;
            case R.id.toolbar_cancel_search:
                mllSearchCompanyOrCourt.setVisibility(View.GONE);
                // Focus moves to the title so that the search box loses it. Clearing the text
                // restores the full list through the TextWatcher.
                mToolbarTitle.requestFocus();
                mEtSearchCompanyOrCourt.setText("");
                break;
            case R.id.rl_delete_or_close_court:
                //进入或退出删除（注销）模式
                mIsCurrentDeleteOrCloseMode = !mIsCurrentDeleteOrCloseMode;
                mSectionCourtAdapter.setCurrentDeleteOrCloseModeAndRefresh(mIsCurrentDeleteOrCloseMode);
                mIvDeleteOrCloseCourt.setImageResource(mIsCurrentDeleteOrCloseMode ? R.drawable.ic_close_delete_mode : R.drawable.ic_open_delete_mode);
                break;
            case R.id.act_fab_add_new_court:
                // The permission is checked again at click time, because initEditModeUI only greys
                // the button.
                if (mIsUserCanCreateData) {
                    SelectCourtTypeActivity.startActivityWithSearchMode(this, SelectCourtTypeActivity.SEARCH_MODE_ADD_NEW_COURT, null, null, false);
                } else {
                    ToastUtils.showLong("用户新增数据的权限已被禁用，您可以联系管理员开启");
                }
                break;
            case R.id.act_fab_add_pre_fill_new_court:
                // Pre-fill add asks for confirmation but checks no permission. It differs from the
                // normal add only in passing true as the last argument.
                DialogUtils.createDialogForPortrait(this, "预新增数据\n\n在非正式上报时间段，临时新增数据，待上报权限开放后可转变为上报数据\n\n是否确认?", new DialogUtils.OnOkOrCancelClickListener() {
                    @Override
                    public void clickRightOKButton() {
                        SelectCourtTypeActivity.startActivityWithSearchMode(CourtListActivity.this, SelectCourtTypeActivity.SEARCH_MODE_ADD_NEW_COURT, null, null, true);
                    }

                    @Override
                    public void clickLeftCancelButton() {

                    }
                });
                break;
            case R.id.act_fab_court_recycler_bin:
                // The network is checked before the permission, so an offline user sees the
                // network toast whether or not they may restore.
                if (!NetUtil.isConnected(this)) {
                    ToastUtils.showShort("回收站还原数据功能需要联网，请稍后再试");
                    return;
                }
                if (mIsUserCanRestoreData) {
                    CourtRecyclerBinActivity.startActivityWithDcdwDataId(this, mDcdwDataId);
                } else {
                    ToastUtils.showLong("用户恢复数据的权限已被禁用，您可以联系管理员开启");
                }
                break;
        }
    }

    @Override
    public void onCourtItemClick(BasicCourtBean basicCourtBean) {
        // Editing opens the collection screen with the court's type, its code and the bean itself.
        CollectSportFieldInfoActivity.startActivityToEditCourtInfo(this, basicCourtBean.getCdtype(), basicCourtBean.getCddm(), basicCourtBean);
    }

    @Override
    public void onDeleteOrCloseCourtClick(int clickType, BasicCourtBean courtBean) {
        // clickType comes from the adapter, which decides which action each court allows. Any
        // unknown type ends in a toast.
        switch (clickType) {
            case SectionCourtAdapter.DATA_LOCAL_DELETE:
                deleteLocalCourt(courtBean);
                break;
            case SectionCourtAdapter.DATA_SERVER_DELETE_TO_TRASH:
                // Trash delete needs the network and the trash permission. It sends a one-element
                // id list with the delete op and null for the other two arguments.
                if (checkCanUseServerMenu(true)) {
                    DialogUtils.createDialogForPortraitOutSideNotCancel(this, "云端删除，到回收站\n删除后，该场地将不会在您的列表中显示，您可以在回收站找回，是否确认?", new DialogUtils.OnOkOrCancelClickListener() {
                        @Override
                        public void clickRightOKButton() {
                            List<String> idList = new ArrayList<>();
                            idList.add(courtBean.getData_id());
                            createOrShowCourtProgressbar("云端删除中，请稍候");
                            OkGoHelper.getInstance().cdTrash(idList, OkGoHelper.CHANGE_DCDW_CD_TRASH_OP_DELETE, null, null, new ServerChangeCallback("删除成功，您可以在回收站找回"));
                        }

                        @Override
                        public void clickLeftCancelButton() {

                        }
                    });
                }
                break;
            case SectionCourtAdapter.DATA_SERVER_DELETE_COMPLETE_FOR_FILL_DATA:
                // Complete delete of pre-fill data needs only the network, since false skips the
                // permission check. Nothing can restore it afterwards.
                if (checkCanUseServerMenu(false)) {
                    DialogUtils.createDialogForPortraitOutSideNotCancel(this, "云端彻底删除\n注意，该数据是预填报数据，会彻底将场地删除，不可恢复\n是否确认?", new DialogUtils.OnOkOrCancelClickListener() {
                        @Override
                        public void clickRightOKButton() {
                            createOrShowCourtProgressbar("云端彻底删除中，请稍候");
                            OkGoHelper.getInstance().deleteCompletePreFillCd场地(courtBean.getData_id(), new ServerChangeCallback("删除成功"));
                        }

                        @Override
                        public void clickLeftCancelButton() {

                        }
                    });
                }
                break;
            case SectionCourtAdapter.DATA_SERVER_CLOSE:
                // Closing needs the trash permission as well and is carried out on a separate
                // screen, which receives the court id and name and the unit id.
                if (checkCanUseServerMenu(true)) {
                    CloseCompanyOrCourtActivity.startActivityToCloseCd(this, courtBean.getData_id(), courtBean.getCdmc(), mDcdwDataId);
                }
                break;
            default:
                ToastUtils.showShort("该场地不能删除或注销");
                break;
        }
    }

    private boolean checkCanUseServerMenu(boolean isNeedTrashPermission) {
        // The network is checked first and the permission only when asked for, so each refusal
        // gets its own toast.
        if (!NetUtil.isConnected(this)) {
            ToastUtils.showShort("网络未开启，不能删除或者注销");
            return false;
        }
        //用户被禁用了删除、注销权限
        if (isNeedTrashPermission && !mIsUserCanTrashDeleteData) {
            ToastUtils.showLong("用户帐号的删除、注销或重置权限被禁止");
            return false;
        }
        return true;
    }

    private void deleteLocalCourt(BasicCourtBean courtBean) {
        DialogUtils.createDialogForPortrait(this, "本地删除\n该记录仅保存在本地，删除后将不可找回，是否确认?", new DialogUtils.OnOkOrCancelClickListener() {
            @Override
            public void clickRightOKButton() {
                // Only a court whose data_id is not numeric, and so exists only locally, can be
                // deleted here. For example, "1024" is refused and "a1b2c3" is deleted.
                if (NumberFormatUtil.isNumeric(courtBean.getData_id())) {
                    ToastUtils.showShort("删除失败");
                    return;
                }
                BasicCourtBeanDao basicCourtBeanDao = ActionDaoManager.getInstance(CourtListActivity.this).getDaoSession().getBasicCourtBeanDao();
                basicCourtBeanDao.detachAll();
                basicCourtBeanDao.deleteByKey(courtBean.getData_id());
                //同时删除该场地的分项、附属场地
                BasicCourtFscdBeanDao fscdBeanDao = ActionDaoManager.getInstance(CourtListActivity.this).getDaoSession().getBasicCourtFscdBeanDao();
                fscdBeanDao.detachAll();
                // Sub-courts whose sscd_data_id equals this court's id are removed as well, and
                // then the list reloads from the database without a toast.
                fscdBeanDao.deleteInTx(fscdBeanDao.queryBuilder().where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(courtBean.getData_id())).list());
                ToastUtils.showShort("该场地已删除");
                getLocalCourtList(null);
            }

            @Override
            public void clickLeftCancelButton() {

            }
        });
    }

    /**
     * 云端删除、彻底删除场地后的回调：成功后刷新场地列表和父级单位
     */
    private class ServerChangeCallback extends StringCallback {
        /**
         * Toast text for success. One callback class serves both trash delete and complete delete.
         */
        private final String mSuccessMessage;

        ServerChangeCallback(String successMessage) {
            this.mSuccessMessage = successMessage;
        }

        @Override
        public void onSuccess(Response<String> response) {
            ResultNode resultNode = ResultNodeUtils.getSingleDataFromJson(response.body(), ResultNode.class);
            // The dialog is dismissed before the result is checked, so it closes whether the body
            // reports success or failure.
            dismissCourtLoadProgressbar();
            if (resultNode != null && resultNode.getCode() == 1) {
                ToastUtils.showShort(mSuccessMessage);
                // No direct reload happens here. The first message comes back to this activity's
                // getRefreshMessage on the main thread and runs getServerCourtList(false). The
                // second carries the unit id for subscribers that refresh the parent unit.
                EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_SERVER_COURT_LIST", null));
                EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_PARENT_DCDW_DATA_AFTER_CREATE_UPDATE_CD", mDcdwDataId));
            } else {
                ToastUtils.showShort(resultNode != null ? "删除失败——" + resultNode.getMsg() : "删除失败——服务器返回json异常，请联系管理员");
            }
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            dismissCourtLoadProgressbar();
            // The toast includes the response's status code.
            ToastUtils.showShort("删除失败，网络状态异常(" + response.code() + ")，请稍后再试");
        }
    }

    private void createOrShowCourtProgressbar(String message) {
        // No dialog is shown while the activity is finishing. The request that follows still runs.
        if (isFinishing()) {
            return;
        }
        if (mCourtLoadProgressDialog == null) {
            mCourtLoadProgressDialog = new ProgressDialog(this);
            mCourtLoadProgressDialog.setCanceledOnTouchOutside(false);
        }
        mCourtLoadProgressDialog.setMessage(message);
        mCourtLoadProgressDialog.show();
    }

    private void dismissCourtLoadProgressbar() {
        // Does nothing when the dialog was never created or is already hidden, so every load path
        // can call it without checking.
        if (mCourtLoadProgressDialog != null && mCourtLoadProgressDialog.isShowing()) {
            mCourtLoadProgressDialog.dismiss();
        }
    }
}
