/*
 * Shows the survey units of one task area in two ways: as a swipeable, searchable list and as
 * markers on a Mapbox map. It also drives adding, editing, deleting and syncing those units. Data
 * moves from the server into the local greenDAO table and then to the screen: getServerAllDcdwList
 * merges the server list into the table, then getLocalCompanyList queries the table with the
 * current filter and sort and replaces the adapter rows, the search backup and the markers. Intent
 * data is read first in onCreate, because the task area code and permission flags it sets are used
 * by every later query and button. EventBus messages trigger the reloads, and marker drawing waits
 * until the map object exists.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ccj.poptabview.PopTabView;
import com.ccj.poptabview.base.BaseFilterTabBean;
import com.ccj.poptabview.bean.FilterGroup;
import com.ccj.poptabview.bean.FilterTabBean;
import com.ccj.poptabview.listener.OnPopTabSetListener;
import com.ccj.poptabview.loader.PopEntityLoaderImp;
import com.ccj.poptabview.loader.ResultLoaderImp;
import com.example.zhouwei.library.CustomPopWindow;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.lfq.pulltorefresh.library.PullToRefreshBase;
import com.lfq.pulltorefresh.library.PullToRefreshSwipeRecyclerView;
import com.lfq.pulltorefresh.library.sideslip.SwipeMenuRecyclerView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.companyadapter.CompanyListSwipeAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.DCDWBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.RWXXBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.GeoPointBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.DCDWBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.ui.layer.DrawTaskAreaHelper;
import mdc.gxsn.com.sortfielddatacollection.app.ui.pop.PopupWindowUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.BgUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DialogUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.GPSUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NumberFormatUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.PinyinUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Gets the row callbacks from CompanyListSwipeAdapter (locate, open, edit, show menu). The map
 * fields and methods used here without a declaration, such as mMapView, mMapboxMap, the two style
 * builders and the location component switches, come from BaseMapBoxActivity.
 */
public class CompanyListActivity extends BaseMapBoxActivity implements CompanyListSwipeAdapter.OnDcdwItemClickListener {
    /**
     * Outer extra key. The RWXXBean sits in a nested Bundle under this key and is read back with
     * INTENT_BUNDLE_RWXXBEAN.
     */
    private static final String INTENT_BUNDLE_KEY = "INTENT_BUNDLE_KEY";
    private static final String INTENT_BUNDLE_RWXXBEAN = "INTENT_BUNDLE_RWXXBEAN";
    /**
     * Event flag that this activity posts to itself after every local reload, so that markers are
     * redrawn on the main thread.
     */
    private static final String DRAW_COMPANY_MARKERS = "DRAW_COMPANY_MARKERS";
    private static final String FILTER_SHZT_LABEL_DEFAULT_SELECT_ALL_SHZT_TYPE = "全部状态";
    /**
     * These filter and sort ids are only compared for equality with the tab id the filter widget
     * reports. Each label and id pair is registered in initFilterPopData. The "all" ids mean "add
     * no condition" in getLocalCompanyList.
     */
    private static final String FILTER_SHZT_ID_DEFAULT_SELECT_ALL = "-18610";
    private static final String SORT_LABEL_DEFAULT_BY_UPDATE_TIME = "时间排序";
    /**
     * Time sort appends ORDER BY UPDATED_AT DESC to the SQL. The first-word id adds no ORDER BY
     * and sorts in memory with mFirstWordUpComparator instead.
     */
    private static final String SORT_ID_DEFAULT_BY_UPDATE_TIME = "-11";
    private static final String SORT_LABEL_BY_FIRST_WORD = "首字排序";
    private static final String SORT_ID_BY_FIRST_WORD = "-12";
    private static final String FILTER_DATA_FROM_LABEL_DEFAULT_ALL = "全部来源";
    /**
     * With the default data-source id no condition is added. Each of the other two ids appends one
     * SJLY comparison in getLocalCompanyList.
     */
    private static final String FILTER_DATA_FROM_ID_DEFAULT_ALL = "-10010";
    private static final String FILTER_DATA_FROM_LABEL_THIS_YEAR = "今年新增";
    private static final String FILTER_DATA_FROM_ID_THIS_YEAR = "-101";
    private static final String FILTER_DATA_FROM_LABEL_PREVIOUS_YEARS = "往年数据";
    private static final String FILTER_DATA_FROM_ID_PREVIOUS_YEARS = "-102";

    @BindView(R.id.toolbar_back)
    RelativeLayout mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.et_search_company_or_court)
    EditText mEtSearchCompanyOrCourt;
    @BindView(R.id.ll_search_company_or_court)
    LinearLayout mllSearchCompanyOrCourt;
    @BindView(R.id.rl_search)
    RelativeLayout mToolbarSearch;

    @BindView(R.id.act_company_recycler_view)
    PullToRefreshSwipeRecyclerView mActCompanySwipeRecyclerView;
    /**
     * Inner list view of the pull-to-refresh wrapper. It receives its layout manager and adapter
     * in initRecyclerViewData.
     */
    private SwipeMenuRecyclerView mSwipeCompanyListView;
    private CompanyListSwipeAdapter mCompanyListSwipeAdapter;
    /**
     * Rows currently shown, and the source for the markers. The server load, the local load and
     * filterCompany each replace or refill this list. Every one of those paths ends by handing the
     * list to the adapter through replaceDataAndRefresh.
     */
    private List<DCDWBean> mDCDWBeanList = new ArrayList<>();
    //搜索过滤时使用的单位列表备份
    private List<DCDWBean> mDCDWBeanSearchList = new ArrayList<>();
    /**
     * One shared Gson. It parses the JSON geom strings of units and serializes the DCDWBean filter
     * objects sent to the server as request JSON.
     */
    private Gson mGson = new Gson();

    @BindView(R.id.iv_no_data_img)
    ImageView mIvNoDataImg;

    @Override
    protected MapView findMapViewById() {
        return (MapView) findViewById(R.id.act_map_view);
    }
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    /**
     * One builder reused for every marker. drawCompanyMarkers overwrites its icon, position and
     * title before each addMarker call, so no value from an earlier row carries over.
     */
    private MarkerOptions mMarkerOptions;

    @BindView(R.id.ibtn_switch_map_type)
    ImageButton mIbtnSwitchMapType;
    /**
     * True while the normal style is shown. The switch button flips it and sets its own icon to
     * the other map type.
     */
    private boolean mIsCurrentNormalMap = true;

    @BindView(R.id.act_fam_company_menu)
    FloatingActionsMenu mActFamCompanyMenu;
    @BindView(R.id.act_fab_company_recycler_bin)
    FloatingActionButton mActFabCompanyRecyclerBin;
    @BindView(R.id.act_fab_add_new_company)
    FloatingActionButton mActFabAddNewCompany;
    @BindView(R.id.act_fab_add_pre_fill_new_company)
    FloatingActionButton mActFabAddPreFillNewCompany;

    @BindView(R.id.filter_pop)
    PopTabView mFilterPop;

    //任务区划的9或者12位代码
    private String mTaskAreaCode9or12;
    /**
     * Markers added by drawCompanyMarkers. They are kept so that the next draw removes exactly
     * these before adding new ones.
     */
    private List<Marker> mCompanyListMarkers = new ArrayList<>();
    private Handler mHandler = new Handler();
    /**
     * Retry loop used when DRAW_COMPANY_MARKERS arrives before the map exists. It reposts itself
     * every 200 ms until mMapboxMap is set, then draws the current mDCDWBeanList once.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            //延时是为了等待Map对象初始化，否则没法在Map上作图
            if (mMapboxMap == null) {
                mHandler.postDelayed(this, 200);
            } else {
                drawCompanyMarkers(mDCDWBeanList);
                // removeCallbacks drops every pending post of this runnable. If two draw events
                // arrived while the map was loading, two chains are running, and the first chain
                // to draw cancels the other.
                mHandler.removeCallbacks(this);
            }
        }
    };
    /**
     * Menu content views, one for each menu type. They are inflated once in initMenuPop and
     * swapped into the single shared popup mPopCompanyMenu.
     */
    private View mViewLocalDelete;
    private View mViewServerDeleteToTrash;
    private View mViewServerCloseAndReset, mViewServerDeleteCompleteForPreFill;
    private CustomPopWindow mPopCompanyMenu;

    /**
     * Current filter and sort choices. The filter tab listener writes them and getLocalCompanyList
     * reads them. They start at the "all status", "time sort" and "all sources" defaults, which
     * match the tabs preselected in initFilterPopData.
     */
    private String mFilterShztSelectID = FILTER_SHZT_ID_DEFAULT_SELECT_ALL;
    private String mSortSelectID = SORT_ID_DEFAULT_BY_UPDATE_TIME;
    private String mFilterDataFromSelectID = FILTER_DATA_FROM_ID_DEFAULT_ALL;
    //用户的采集权限
    private boolean mIsUserCanCreateData;
    private boolean mIsUserCanTrashDeleteData;
    private boolean mIsUserCanRestoreData;

    /**
     * Row whose menu popup was opened last. showCompanyMenuPop sets it, and every menu item
     * handler reads it, returning early while it is still null.
     */
    private DCDWBean mCurrentShowMenuDcdwBean;
    /**
     * Created on the first task-area load and then reused, so it keeps the map instance it was
     * given at that first call.
     */
    private DrawTaskAreaHelper mDrawTaskAreaHelper;
    /**
     * Map loads and list loads each have their own dialog, so each can be shown and dismissed
     * without touching the other.
     */
    private ProgressDialog mMapLoadProgressDialog;
    private ProgressDialog mCompanyLoadProgressDialog;

    /**
     * Packs the task bean into a nested Bundle. initSpAndGetIntentData unpacks it with the same
     * two keys, so both places must change together.
     */
    public static void startActivityWithRwxxBean(Activity activity, RWXXBean rwxxBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT_BUNDLE_RWXXBEAN, rwxxBean);
        Intent intent = new Intent(activity, CompanyListActivity.class);
        intent.putExtra(INTENT_BUNDLE_KEY, bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list);
        // Binding must come before the init steps below, since they all use the @BindView fields.
        ButterKnife.bind(this);
        mToolbarSearch.setVisibility(View.VISIBLE);

        // Must run first. It sets the permission flags and mTaskAreaCode9or12, which
        // initEditModeUI, the server and local queries and the filter listener all read.
        initSpAndGetIntentData();
        // The adapter has to exist before any load, because every load path ends in
        // mCompanyListSwipeAdapter.replaceDataAndRefresh.
        initRecyclerViewData();
        initMenuPop();
        setListener();
        // Only requests the map. mMapboxMap is set later in the async callback, which is why
        // marker drawing and area layer loading both wait for it.
        initMapView(savedInstanceState);
        initFilterPopData();
        // Passing true makes a successful load show a success toast. The event-driven reloads pass
        // false.
        getServerAllDcdwList(true);
        initEditModeUI();
        initGpsSetting();

        //注册通知
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Only prompts when GPS is off. Confirming opens the system GPS settings page and cancelling
     * does nothing, so the screen keeps working either way.
     */
    private void initGpsSetting() {
        if (!GPSUtils.gpsIsOpen(this)) {
            DialogUtils.createDialogForPortraitOutSideNotCancel(this, "GPS模块未开启，定位精度较差\n请点击确认并开启GPS", new DialogUtils.OnOkOrCancelClickListener() {
                @Override
                public void clickRightOKButton() {
                    GPSUtils.jumpToGpsSettingActivity(CompanyListActivity.this);
                }

                @Override
                public void clickLeftCancelButton() {

                }
            });
        }
    }

    /**
     * Builds the four menu views with their handlers, plus one shared popup. The popup starts with
     * the trash view as its content, and showCompanyMenuPop swaps in the right view each time a
     * row menu opens.
     */
    private void initMenuPop() {
        mViewLocalDelete = View.inflate(this, R.layout.pop_show_menu_local_delete, null);
        mViewServerDeleteToTrash = View.inflate(this, R.layout.pop_show_menu_server_delete_to_trash, null);
        mViewServerDeleteCompleteForPreFill = View.inflate(this, R.layout.pop_show_menu_server_delete_complete_for_pre_fill, null);
        mViewServerCloseAndReset = View.inflate(this, R.layout.pop_show_menu_close_and_reset, null);

        //菜单中点击本地删除
        mViewLocalDelete.findViewById(R.id.rl_delete_local).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentShowMenuDcdwBean == null) {
                    return;
                }

                DialogUtils.createDialogForPortrait(CompanyListActivity.this, "本地删除\n该记录仅保存在本地，删除后将不可找回，是否确认?", new DialogUtils.OnOkOrCancelClickListener() {
                    @Override
                    public void clickRightOKButton() {
                        DCDWBeanDao dcdwBeanDao = ActionDaoManager.getInstance(CompanyListActivity.this).getDaoSession().getDCDWBeanDao();
                        // detachAll clears greenDAO's cached entity objects, so loads after the
                        // delete read fresh rows instead of stale in-memory copies.
                        dcdwBeanDao.detachAll();
                        // Only records with a non-numeric data_id are deleted here; a numeric id
                        // shows the failure toast instead. The sync pruning in
                        // getServerAllDcdwList also skips non-numeric ids, so such rows exist only
                        // in the local table.
                        if (!NumberFormatUtil.isNumeric(mCurrentShowMenuDcdwBean.getData_id())) {
                            dcdwBeanDao.deleteByKey(mCurrentShowMenuDcdwBean.getData_id());
                            //删除之后重新从本地加载列表
                            EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_LOCAL_COMPANY_LIST", null));
                            ToastUtils.showShort("该单位已删除");
                        } else {
                            ToastUtils.showShort("删除失败");
                        }
                    }
                    @Override
                    public void clickLeftCancelButton() {

                    }
                });
                // The popup closes as soon as the dialog opens. mCurrentShowMenuDcdwBean is not
                // cleared, so the dialog callback still sees the row.
                mPopCompanyMenu.dissmiss();
            }
        });

        //菜单中点击服务器逻辑删除到回收站
        mViewServerDeleteToTrash.findViewById(R.id.rl_delete_server_to_trash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentShowMenuDcdwBean == null) {
                    return;
                }

                // The checks run in this order: network, permission, then maintainer flag. A
                // failed network or maintainer check closes the popup; a failed permission check
                // leaves it open.
                if (!NetUtil.isConnected(CompanyListActivity.this)) {
                    ToastUtils.showShort("网络未开启，不能删除或者注销");
                    mPopCompanyMenu.dissmiss();
                    return;
                }

                //用户被禁用了删除、注销权限
                if (!mIsUserCanTrashDeleteData) {
                    ToastUtils.showLong("用户帐号的删除、注销或重置权限被禁止");
                    return;
                }

                //每个菜单项都应该检测是否为场地管理员，以确保无法使用任何删除服务接口
                String sfzrwh = mCurrentShowMenuDcdwBean.getSfzrwh();
                // A null or "0" sfzrwh lets the delete go ahead. Any other value, for example "1",
                // shows the long warning and stops here.
                if (sfzrwh != null && !sfzrwh.equals("0")) {
                    ToastUtils.showLong("重要提示，该数据被场地管理员维护，您可以查看和编辑采集信息，但是不能删除、注销或重置");
                    mPopCompanyMenu.dissmiss();
                    return;
                }

                DialogUtils.createDialogForPortraitOutSideNotCancel(CompanyListActivity.this, "云端删除，到回收站\n删除后，该单位以及单位下的场地都将不会在您的列表中显示，您可以在回收站找回，是否确认?", new DialogUtils.OnOkOrCancelClickListener() {
                    @Override
                    public void clickRightOKButton() {
                        createOrShowCompanyProgressbar("云端删除中，请稍候");
                        List<String> list = new ArrayList<>();
                        // The trash call takes a list of ids. Only the selected row's id is sent,
                        // with action "delete"; the two null arguments are passed through as they
                        // are.
                        list.add(mCurrentShowMenuDcdwBean.getData_id());
                        OkGoHelper.getInstance().dcdwTrash(list, "delete", null, null, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // A null ResultNode means the body could not be parsed. Code 1
                                // means success, and any other code shows the server's message.
                                // Every branch dismisses the progress dialog.
                                ResultNode singleDataFromJson = ResultNodeUtils.getSingleDataFromJson(response.body(), ResultNode.class);
                                if (singleDataFromJson == null) {
                                    ToastUtils.showLong("删除失败——服务器返回json异常，请联系管理员");
                                    dismissCompanyLoadProgressbar();
                                } else {
                                    if (singleDataFromJson.getCode() == 1) {
                                        ToastUtils.showShort("删除成功，您可以在回收站找回");
                                        dismissCompanyLoadProgressbar();
                                        // Triggers getServerAllDcdwList(false). The reload
                                        // therefore shows only this delete toast, with no second
                                        // success toast.
                                        EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_SERVER_COMPANY_LIST", null));
                                    } else {
                                        ToastUtils.showShort("删除失败——" + singleDataFromJson.getMsg());
                                        dismissCompanyLoadProgressbar();
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // response.code() is the HTTP status, shown in brackets so the
                                // user can report it.
                                ToastUtils.showShort("删除失败，网络状态异常(" + response.code() + ")，请稍后再试");
                                dismissCompanyLoadProgressbar();
                            }
                        });
                    }

                    @Override
                    public void clickLeftCancelButton() {

                    }
                });
                mPopCompanyMenu.dissmiss();
            }
        });

        //菜单中点击服务器彻底删除
        mViewServerDeleteCompleteForPreFill.findViewById(R.id.rl_delete_server_complete_for_pre_fill).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentShowMenuDcdwBean == null) {
                    return;
                }

                if (!NetUtil.isConnected(CompanyListActivity.this)) {
                    ToastUtils.showShort("网络未开启，不能删除或者注销");
                    mPopCompanyMenu.dissmiss();
                    return;
                }

                DialogUtils.createDialogForPortraitOutSideNotCancel(CompanyListActivity.this, "云端彻底删除\n注意，该数据是预填报数据，会彻底将单位和其下场地删除，不可恢复\n是否确认?", new DialogUtils.OnOkOrCancelClickListener() {
                    @Override
                    public void clickRightOKButton() {
                        createOrShowCompanyProgressbar("云端彻底删除中，请稍候");
                        // Deletes by the selected row's data_id. The result handling matches the
                        // trash call: parse failure, code 1, other code, or network error.
                        OkGoHelper.getInstance().deleteCompletePreFillDcdw单位(mCurrentShowMenuDcdwBean.getData_id(), new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                ResultNode singleDataFromJson = ResultNodeUtils.getSingleDataFromJson(response.body(), ResultNode.class);
                                if (singleDataFromJson == null) {
                                    ToastUtils.showLong("删除失败——服务器返回json异常，请联系管理员");
                                    dismissCompanyLoadProgressbar();
                                } else {
                                    if (singleDataFromJson.getCode() == 1) {
                                        ToastUtils.showShort("删除成功");
                                        dismissCompanyLoadProgressbar();
                                        // A successful hard delete also reloads from the server,
                                        // so the local table is pruned by the next sync.
                                        EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_SERVER_COMPANY_LIST", null));
                                    } else {
                                        ToastUtils.showShort("删除失败——" + singleDataFromJson.getMsg());
                                        dismissCompanyLoadProgressbar();
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                ToastUtils.showShort("删除失败，网络状态异常(" + response.code() + ")，请稍后再试");
                                dismissCompanyLoadProgressbar();
                            }
                        });
                    }

                    @Override
                    public void clickLeftCancelButton() {

                    }
                });
                mPopCompanyMenu.dissmiss();
            }
        });

        //菜单中点击服务器注销此单位
        mViewServerCloseAndReset.findViewById(R.id.rl_close_server).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentShowMenuDcdwBean == null) {
                    return;
                }

                if (!NetUtil.isConnected(CompanyListActivity.this)) {
                    mPopCompanyMenu.dissmiss();
                    ToastUtils.showShort("网络未开启，不能删除或者注销");
                    return;
                }

                //用户被禁用了删除、注销权限
                if (!mIsUserCanTrashDeleteData) {
                    ToastUtils.showLong("用户帐号的删除、注销或重置权限被禁止");
                    return;
                }

                //每个菜单项都应该检测是否为场地管理员，以确保无法使用任何删除服务接口
                String sfzrwh = mCurrentShowMenuDcdwBean.getSfzrwh();
                if (sfzrwh != null && !sfzrwh.equals("0")) {
                    mPopCompanyMenu.dissmiss();
                    ToastUtils.showLong("重要提示，该数据被场地管理员维护，您可以查看和编辑采集信息，但是不能删除、注销或重置");
                    return;
                }

                // Closing happens on another screen, which gets the row's data_id and name. This
                // list changes only when a refresh event comes back.
                CloseCompanyOrCourtActivity.startActivityToCloseDcdw(CompanyListActivity.this, mCurrentShowMenuDcdwBean.getData_id(), mCurrentShowMenuDcdwBean.getDwxxmc_02());
                mPopCompanyMenu.dissmiss();
            }
        });
        // One popup is shared by all four menu types. Its dismiss listener sets the window alpha
        // back to 1, undoing the 0.5 dim that showCompanyMenuPop applies.
        mPopCompanyMenu = new CustomPopWindow.PopupWindowBuilder(this).setView(mViewServerDeleteToTrash).setOnDissmissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BgUtils.setBackgroundAlpha(CompanyListActivity.this, 1f);
            }
        }).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();
    }

    private void initEditModeUI() {
        String cjrlx = FieldCollectionApplication.getCurrentUser().getCjrlx();
        // Users whose cjrlx is "2" lose the FAB menu and the search bar entirely. Their queries
        // elsewhere are narrowed to their own dwdm.
        if (cjrlx != null && cjrlx.equals("2")) {
            mActFamCompanyMenu.setVisibility(View.GONE);
            mToolbarSearch.setVisibility(View.GONE);
        }

        // A missing permission only grays the button out. The button stays clickable, and
        // onViewClicked shows the refusal toast when it is pressed.
        if (!mIsUserCanCreateData) {
            mActFabAddNewCompany.setIcon(R.drawable.ic_new_company_or_court_gray);
            // The label view is read from the button's tag under R.id.fab_label and restyled with
            // a gray border and gray text.
            TextView tag = (TextView) mActFabAddNewCompany.getTag(R.id.fab_label);
            tag.setBackgroundResource(R.drawable.fab_bg_white_gray_border);
            tag.setTextColor(getResources().getColor(R.color.fab_can_not_edit_color));
        }

        if (!mIsUserCanRestoreData) {
            mActFabCompanyRecyclerBin.setIcon(R.drawable.ic_recycler_bin_gray);
            TextView tag = (TextView) mActFabCompanyRecyclerBin.getTag(R.id.fab_label);
            tag.setBackgroundResource(R.drawable.fab_bg_white_gray_border);
            tag.setTextColor(getResources().getColor(R.color.fab_can_not_edit_color));
        }

        // Visibility of the pre-fill button depends only on the global pre-fill mode flag.
        if (BaseActivity.isCurrentSupport预填报Mode()) {
            mActFabAddPreFillNewCompany.setVisibility(View.VISIBLE);
        } else {
            mActFabAddPreFillNewCompany.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //再次回到此页面时菜单如果是展开不会自动合并，需要手动合并
        if (mActFamCompanyMenu.isExpanded()) {
            mActFamCompanyMenu.collapse();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销通知
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Builds three tab groups in this order: sort at position 0, status at 1, source at 2.
     * onPopTabSet switches on these positions, so reordering the addFilterItem calls changes which
     * field a tap updates.
     */
    private void initFilterPopData() {
        List<String> shztLabel = new ArrayList<>();
        List<String> shztValue = new ArrayList<>();

        List<String> sortLabel = new ArrayList<>();
        List<String> sortValue = new ArrayList<>();

        List<String> dataFromLabel = new ArrayList<>();
        List<String> dataFromValue = new ArrayList<>();

        sortLabel.add(SORT_LABEL_DEFAULT_BY_UPDATE_TIME);
        sortLabel.add(SORT_LABEL_BY_FIRST_WORD);

        sortValue.add(SORT_ID_DEFAULT_BY_UPDATE_TIME);
        sortValue.add(SORT_ID_BY_FIRST_WORD);

        // Each status label is paired with the SHZT value matched in the SQL. "0" is the local
        // draft value, which the sync and the single-unit refresh treat specially.
        shztLabel.add(FILTER_SHZT_LABEL_DEFAULT_SELECT_ALL_SHZT_TYPE);
        shztValue.add(FILTER_SHZT_ID_DEFAULT_SELECT_ALL);
        shztLabel.add("暂存本地");
        shztValue.add("0");
        shztLabel.add("警告");
        shztValue.add("3");
        shztLabel.add("错误");
        shztValue.add("4");
        shztLabel.add("系统通过");
        shztValue.add("5");
        shztLabel.add("驳回");
        shztValue.add("6");
        shztLabel.add("人工通过");
        shztValue.add("8");
        shztLabel.add("申诉");
        shztValue.add("9");

        dataFromLabel.add(FILTER_DATA_FROM_LABEL_DEFAULT_ALL);
        dataFromLabel.add(FILTER_DATA_FROM_LABEL_THIS_YEAR);
        dataFromLabel.add(FILTER_DATA_FROM_LABEL_PREVIOUS_YEARS);

        dataFromValue.add(FILTER_DATA_FROM_ID_DEFAULT_ALL);
        dataFromValue.add(FILTER_DATA_FROM_ID_THIS_YEAR);
        dataFromValue.add(FILTER_DATA_FROM_ID_PREVIOUS_YEARS);

        List<BaseFilterTabBean> sortTabBeans = new ArrayList<>();
        // Labels and ids are paired by index, so each label list and its value list must have the
        // same length.
        for (int i = 0; i < sortLabel.size(); i++) {
            FilterTabBean bean = new FilterTabBean();
            bean.setTab_id(sortValue.get(i));
            bean.setTab_name(sortLabel.get(i));
            sortTabBeans.add(bean);
        }

        List<BaseFilterTabBean> shztTabBeans = new ArrayList<>();
        for (int i = 0; i < shztLabel.size(); i++) {
            FilterTabBean bean = new FilterTabBean();
            bean.setTab_id(shztValue.get(i));
            bean.setTab_name(shztLabel.get(i));
            shztTabBeans.add(bean);
        }

        List<BaseFilterTabBean> dataFromTabBeans = new ArrayList<>();
        for (int i = 0; i < dataFromLabel.size(); i++) {
            FilterTabBean bean = new FilterTabBean();
            bean.setTab_id(dataFromValue.get(i));
            bean.setTab_name(dataFromLabel.get(i));
            dataFromTabBeans.add(bean);
        }

        // Every group is created with mode 1. The group name is the default label that the tab
        // shows before any selection.
        FilterGroup sortGroup = getFilterGroup(SORT_LABEL_DEFAULT_BY_UPDATE_TIME, 1, sortTabBeans);
        FilterGroup shztGroup = getFilterGroup(FILTER_SHZT_LABEL_DEFAULT_SELECT_ALL_SHZT_TYPE, 1, shztTabBeans);
        FilterGroup dataFromGroup = getFilterGroup(FILTER_DATA_FROM_LABEL_DEFAULT_ALL, 1, dataFromTabBeans);

        mFilterPop.setPopEntityLoader(new PopEntityLoaderImp()).setResultLoader(new ResultLoaderImp()).addFilterItem(sortGroup.getTab_group_name(), sortGroup.getFilter_tab(), sortGroup.getTab_group_type(), sortGroup.getSingle_or_mutiply()).addFilterItem(shztGroup.getTab_group_name(), shztGroup.getFilter_tab(), shztGroup.getTab_group_type(), shztGroup.getSingle_or_mutiply()).addFilterItem(dataFromGroup.getTab_group_name(), dataFromGroup.getFilter_tab(), dataFromGroup.getTab_group_type(), dataFromGroup.getSingle_or_mutiply()).setOnPopTabSetListener(new OnPopTabSetListener() {
            @Override
            public void onPopTabSet(int position, String select_value, Object select_key, String key_type) {
                // position is the group index given by the addFilterItem order. Any position other
                // than 1 or 2 is treated as the sort tab.
                if (position == 1) {
                    //全部状态
                    mFilterShztSelectID = (String) select_key;
                    // An empty key falls back to the default id, so getLocalCompanyList always
                    // sees one of the ids it knows.
                    if (TextUtils.isEmpty(mFilterShztSelectID)) {
                        mFilterShztSelectID = FILTER_SHZT_ID_DEFAULT_SELECT_ALL;
                    }
                } else if (position == 2) {
                    //全部来源
                    mFilterDataFromSelectID = (String) select_key;
                    if (TextUtils.isEmpty(mFilterDataFromSelectID)) {
                        mFilterDataFromSelectID = FILTER_DATA_FROM_ID_DEFAULT_ALL;
                    }
                } else {
                    //时间排序
                    mSortSelectID = (String) select_key;
                    if (TextUtils.isEmpty(mSortSelectID)) {
                        mSortSelectID = SORT_ID_DEFAULT_BY_UPDATE_TIME;
                    }
                }

                DCDWBeanDao dcdwBeanDao = ActionDaoManager.getInstance(CompanyListActivity.this).getDaoSession().getDCDWBeanDao();
                // Filtering and sorting re-query only the local table. There is no server call,
                // and the message is null, so no toast appears.
                getLocalCompanyList(dcdwBeanDao, null);
            }
        });
        // Preselects the first entry of each group, which matches the starting values of the three
        // selection fields.
        mFilterPop.setDefaultCheckedItem(0, 0);
        mFilterPop.setDefaultCheckedItem(1, 0);
        mFilterPop.setDefaultCheckedItem(2, 0);
    }

    /**
     * Wraps a tab list in a FilterGroup. The group type is fixed at 1, and the select mode comes
     * from the caller, which passes 1 in every call here.
     */
    private FilterGroup getFilterGroup(String shzt_group_name, int single_or_mutiply, List<BaseFilterTabBean> filterTabBeans) {
        FilterGroup filterGroup = new FilterGroup();
        filterGroup.setSingle_or_mutiply(single_or_mutiply);
        filterGroup.setTab_group_type(1);
        filterGroup.setTab_group_name(shzt_group_name);
        filterGroup.setFilter_tab(filterTabBeans);
        return filterGroup;
    }

    /**
     * Removes the markers this screen drew before, then draws one titled marker for each row whose
     * geom parses.
     */
    private void drawCompanyMarkers(List<DCDWBean> dcdwBeanList) {
        // The builder is created even when the map is not ready yet, so later draws can reuse it.
        if (mMarkerOptions == null) {
            mMarkerOptions = new MarkerOptions();
        }

        //地图尚未初始化时无法作图
        if (mMapboxMap == null) {
            // Without a map nothing is cleared or drawn. The event path defers through mRunnable
            // instead of calling this early.
            return;
        }

        //先清除之前的所有自己添加的marker
        for (Marker marker : mCompanyListMarkers) {
            mMapboxMap.removeMarker(marker);
        }
        mCompanyListMarkers.clear();

        for (DCDWBean dcdwBean : dcdwBeanList) {
            String dwxxmc_02 = dcdwBean.getDwxxmc_02();
            //拿到单位的经纬度信息，重新画上图标marker
            String dcdwGeom = dcdwBean.getGeom();
            // Gson returns null for a null or empty geom string, so such rows are skipped and get
            // no marker.
            GeoPointBean dcdwGeoPoint = mGson.fromJson(dcdwGeom, GeoPointBean.class);
            if (dcdwGeoPoint == null) {
                continue;
            }
            List<Double> dcdwCoordinates = dcdwGeoPoint.getCoordinates();
            //marker是逐个画到图层上面的
            mMarkerOptions.icon(IconFactory.getInstance(this).fromResource(R.drawable.ic_map_company)).position(new LatLng(dcdwCoordinates.get(1), dcdwCoordinates.get(0))).title(dwxxmc_02);

            Marker addMarker = mMapboxMap.addMarker(mMarkerOptions);
            //保存画上的marker，以便下次重画前清除
            mCompanyListMarkers.add(addMarker);
        }
    }

    private void initMapView(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
        // mMapboxMap is only assigned inside this callback, so any code that runs earlier must
        // handle it being null.
        mMapView.getMapAsync(mapboxMap -> {
            mMapboxMap = mapboxMap;
            // The location component is switched on only after the normal style has finished
            // loading.
            mMapboxMap.setStyle(mMapNormalStyleBuilder, style -> {
                enableMapboxLocationComponent();
            });
            // Markers without a title get null from the adapter. Titled markers get the custom
            // layout showing their title.
            mMapboxMap.setInfoWindowAdapter(marker -> {
                String markerTitle = marker.getTitle();
                if (markerTitle == null || markerTitle.equals("")) {
                    return null;
                } else {
                    View infoWindow = View.inflate(CompanyListActivity.this, R.layout.map_custom_infowindow_normal, null);
                    TextView tvMarkerTitle = infoWindow.findViewById(R.id.tv_marker_title);
                    tvMarkerTitle.setText(marker.getTitle());
                    return infoWindow;
                }
            });
        });
    }

    private void loadTaskAreaDataAndDrawLayer() {
        // An empty task code stops here with a toast, and no layer is drawn.
        if (TextUtils.isEmpty(mTaskAreaCode9or12)) {
            ToastUtils.showShort("获取调查区失败——任务区划代码为空，请联系管理人员更新任务配置");
            return;
        }
        if (mDrawTaskAreaHelper == null) {
            // The helper is created on the first call, with the map at that moment, and reused
            // afterwards. This method runs from the style-loaded listener, where the map is
            // already set.
            mDrawTaskAreaHelper = new DrawTaskAreaHelper(this, mMapboxMap, mTaskAreaCode9or12);
        }
        // onStart shows the map dialog, and both outcomes dismiss it. Only a successful draw moves
        // the camera to the area.
        mDrawTaskAreaHelper.loadTaskAreaDataAndDrawLayer(new DrawTaskAreaHelper.OnLoadTaskAreaDataStatusCallback() {
            @Override
            public void onStart() {
                createOrShowMapLoadProgressbar("地图加载中…");
            }

            @Override
            public void onDrawSuccess() {
                dismissMapLoadProgressbar();
                //移动地图到图层范围
                mDrawTaskAreaHelper.moveMapCamera(true);
            }

            @Override
            public void onDrawFailed() {
                dismissMapLoadProgressbar();
            }
        });
    }

    private void setListener() {
        //因为mMapboxMap是异步获取的实例，此时可能为null，所以需要在图层加载完成后再画地图
        mMapView.addOnDidFinishLoadingStyleListener(() -> loadTaskAreaDataAndDrawLayer());

        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
                // collapses. Pull-to-refresh stays enabled only within one pixel of expanded: -1
                // keeps it, -2 disables it.
                if (verticalOffset >= -1) {
                    if (mActCompanySwipeRecyclerView.getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
                        mActCompanySwipeRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    mActCompanySwipeRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
        });

        mEtSearchCompanyOrCourt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit filters the in-memory backup list; nothing is queried. See
                // filterCompany.
                filterCompany(s.toString());
            }
        });

        mActCompanySwipeRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // A worker thread waits 100 ms, then runs the full server load on the UI thread. The pull
        // indicator is closed right away, and the progress dialog covers the network request.
        mActCompanySwipeRecyclerView.setOnRefreshListener(refreshView -> new Thread(() -> {
            try {
                Thread.sleep(100);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getServerAllDcdwList(true);
                        mActCompanySwipeRecyclerView.onRefreshComplete();
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start());
    }

    private void initSpAndGetIntentData() {
        //用户的新增、删除、恢复权限
        mIsUserCanCreateData = UserBean.isUserHasCreatePermission();
        mIsUserCanTrashDeleteData = UserBean.isUserHasTrashPermission();
        mIsUserCanRestoreData = UserBean.isUserHasRestorePermission();

        // Reads the bean stored by startActivityWithRwxxBean. A null bean shows a toast and
        // finishes the screen.
        RWXXBean rwxxBean = (RWXXBean) getIntent().getBundleExtra(INTENT_BUNDLE_KEY).getSerializable(INTENT_BUNDLE_RWXXBEAN);
        if (rwxxBean == null) {
            ToastUtils.showLong("开发者请携带任务信息跳转");
            finish();
            return;
        }
        String rwmc = rwxxBean.getRwmc();
        // A null or empty task name falls back to a placeholder title.
        if (rwmc == null || rwmc.equals("")) {
            rwmc = "暂无任务名称";
        }
        mToolbarTitle.setText(rwmc);
        // This code is the LIKE prefix for every local query and is also sent with every server
        // list request.
        mTaskAreaCode9or12 = rwxxBean.getRwqhdm();

        //保存当前活跃的任务区划的9或者12位代码
        SpUtil.setString(this, "SP_FLAG_TASK_AREA_CODE_9_12", mTaskAreaCode9or12);
    }

    /**
     * Filters by substring of the unit name against mDCDWBeanSearchList, the snapshot of the last
     * load. The snapshot is filled here only when it is empty; otherwise getLocalCompanyList
     * resets it. For example, backup [北方化工, 南方建材, an unnamed row] with text "化工" shows only 北方化工,
     * and an empty text shows all three again.
     */
    private void filterCompany(String editString) {
        if (mDCDWBeanSearchList.size() == 0) {
            mDCDWBeanSearchList.addAll(mDCDWBeanList);
        }

        // The shown list is cleared and rebuilt. The backup is a separate list, so clearing this
        // one loses no rows.
        mDCDWBeanList.clear();

        if (editString.equals("")) {
            //搜索内容为空，展示全部单位
            mDCDWBeanList.addAll(mDCDWBeanSearchList);
        } else {
            for (DCDWBean dcdwBean : mDCDWBeanSearchList) {
                String dwxxmc_02 = dcdwBean.getDwxxmc_02();
                // Rows with no name can never match a non-empty search.
                if (dwxxmc_02 == null || dwxxmc_02.equals("")) {
                    continue;
                }
                //按单位名称匹配
                if (dwxxmc_02.contains(editString)) {
                    mDCDWBeanList.add(dcdwBean);
                }
            }
        }

        //本地搜索完成也只对recyclerView进行刷新
        mCompanyListSwipeAdapter.replaceDataAndRefresh(mDCDWBeanList);
    }

    /**
     * Every flag handled here is delivered on the main thread, so the handlers can touch views and
     * the map directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefreshMessage(EventBusMessageBean eventBusMessageBean) {
        String mFlag = eventBusMessageBean.getFlag();
        switch (mFlag) {
            case DRAW_COMPANY_MARKERS: {
                if (mMapboxMap == null) {
                    // The map is not ready yet, so drawing is deferred to mRunnable, which polls
                    // until it is.
                    mHandler.postDelayed(mRunnable, 200);
                } else {
                    drawCompanyMarkers(mDCDWBeanList);
                }
                break;
            }

            case "BUS_REFRESH_LOCAL_COMPANY_LIST": {
                DCDWBeanDao dcdwBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getDCDWBeanDao();
                // Clears cached entities so the reload reads the current table rows.
                dcdwBeanDao.detachAll();
                getLocalCompanyList(dcdwBeanDao, null);
                break;
            }

            case "BUS_REFRESH_SERVER_COMPANY_LIST":
            case "BUS_APPEAL_FOR_COMPANY_SUCCESS_AND_FINISH_AND_REFRESH_COMPANY_LIST": {
                // false means no success toast on reload; failure messages are still shown.
                getServerAllDcdwList(false);
                break;
            }

            case "BUS_REFRESH_PARENT_DCDW_DATA_AFTER_CREATE_UPDATE_CD": {
                String toRefreshDcdwDataId = (String) eventBusMessageBean.getObject();
                // Only numeric ids are refreshed from the server. Non-numeric ids, which belong to
                // local-only rows, are ignored.
                if (!TextUtils.isEmpty(toRefreshDcdwDataId) && NumberFormatUtil.isNumeric(toRefreshDcdwDataId)) {
                    getServerSingleDcdwAndRefreshList(toRefreshDcdwDataId);
                }
                break;
            }

            case "BUS_JUDGE_COURT_MANAGER_REFRESH_COMPANY_LIST": {
                // Decides by the area code of the first row on screen. An empty list or a
                // 12-character code reloads from the local table. Any other length posts a
                // task-list refresh and closes this screen.
                List<DCDWBean> DCDWBeanList = mCompanyListSwipeAdapter.getDCDWBeanList();
                if (DCDWBeanList == null || DCDWBeanList.size() <= 0) {
                    DCDWBeanDao dcdwBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getDCDWBeanDao();
                    dcdwBeanDao.detachAll();
                    getLocalCompanyList(dcdwBeanDao, null);
                } else {
                    String areaCode = DCDWBeanList.get(0).getArea_code();
                    if (areaCode.length() == 12) {
                        DCDWBeanDao dcdwBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getDCDWBeanDao();
                        dcdwBeanDao.detachAll();
                        getLocalCompanyList(dcdwBeanDao, null);
                    } else {
                        //区划代码不是12位时刷新任务列表并关闭该页面
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_SERVER_TASK_LIST", null));
                        finish();
                    }
                }
                break;
            }
        }
    }

    private void initRecyclerViewData() {
        // The adapter starts with the current mDCDWBeanList, and this activity receives its row
        // callbacks.
        mCompanyListSwipeAdapter = new CompanyListSwipeAdapter(this, mDCDWBeanList);
        mCompanyListSwipeAdapter.setOnDcdwItemClickListener(this);
        mSwipeCompanyListView = mActCompanySwipeRecyclerView.getRefreshableView();
        mSwipeCompanyListView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeCompanyListView.setAdapter(mCompanyListSwipeAdapter);
    }

    @OnClick({R.id.toolbar_back, R.id.rl_search, R.id.toolbar_cancel_search, R.id.act_fab_add_new_company, R.id.act_fab_add_pre_fill_new_company, R.id.act_fab_company_recycler_bin, R.id.ibtn_refresh_map, R.id.ibtn_locate_my_location, R.id.ibtn_reset_location, R.id.ibtn_switch_map_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                this.finish();
                break;

            case R.id.rl_search:
                mllSearchCompanyOrCourt.setVisibility(View.VISIBLE);
                break;
            case R.id.toolbar_cancel_search:
                // Hides the search bar, moves focus to the title and clears the field. Clearing
                // the text lets the watcher restore the full list from the backup.
                mllSearchCompanyOrCourt.setVisibility(View.GONE);
                mToolbarTitle.requestFocus();
                mEtSearchCompanyOrCourt.setText("");
                break;
            case R.id.act_fab_add_new_company: {
                if (mIsUserCanCreateData) {
                    //新增单位
                    CollectCompanyInfoActivity.startActivityToAddNewCompany(this, false, false);
                } else {
                    ToastUtils.showLong("用户新增数据的权限已被禁用，您可以联系管理员开启");
                }
                break;
            }
            case R.id.act_fab_add_pre_fill_new_company: {
                DialogUtils.createDialogForPortrait(this, "预新增数据\n\n在非正式上报时间段，临时新增数据，待上报权限开放后可转变为上报数据\n\n是否确认?", new DialogUtils.OnOkOrCancelClickListener() {
                    @Override
                    public void clickRightOKButton() {
                        CollectCompanyInfoActivity.startActivityToAddNewCompany(CompanyListActivity.this, false, true);
                    }

                    @Override
                    public void clickLeftCancelButton() {

                    }
                });
                break;
            }
            case R.id.act_fab_company_recycler_bin: {
                // The network check runs before the permission check, so offline users see the
                // network toast even when they lack permission.
                if (!NetUtil.isConnected(this)) {
                    ToastUtils.showShort("回收站还原数据功能需要联网，请稍后再试");
                    return;
                }
                if (mIsUserCanRestoreData) {
                    CompanyRecyclerBinActivity.startActivityWithAreaCode(this, mTaskAreaCode9or12);
                } else {
                    ToastUtils.showLong("用户恢复数据的权限已被禁用，您可以联系管理员开启");
                }
                break;
            }

            case R.id.ibtn_refresh_map: {
                if (!NetUtil.isConnected(this)) {
                    ToastUtils.showShort("网络未连接，无法使用重新加载地图功能");
                    return;
                }
                // On confirm, the cached area data is deleted if a helper exists, then the load
                // runs again. The load creates the helper if it does not exist yet.
                DialogUtils.createDialogForPortrait(this, "将清除该区域的地图并重新加载，是否确认?", new DialogUtils.OnOkOrCancelClickListener() {
                    @Override
                    public void clickRightOKButton() {
                        //删除某个区域
                        if (mDrawTaskAreaHelper != null) {
                            mDrawTaskAreaHelper.deleteLocalTaskAreaData();
                        }
                        //重新加载
                        loadTaskAreaDataAndDrawLayer();
                    }

                    @Override
                    public void clickLeftCancelButton() {

                    }
                });
                break;
            }

            case R.id.ibtn_locate_my_location: {
                locateMyLocation();
                break;
            }

            case R.id.ibtn_reset_location: {
                // Does nothing until the first area load has created the helper.
                if (mDrawTaskAreaHelper != null) {
                    mDrawTaskAreaHelper.moveMapCamera(true);
                }
                break;
            }

            case R.id.ibtn_switch_map_type: {
                if (mMapboxMap == null) {
                    break;
                }
                // The location component is turned off before the style swap and turned back on in
                // the new style's loaded callback.
                disableMapboxLocationComponent();
                if (mIsCurrentNormalMap) {
                    mIsCurrentNormalMap = false;
                    // mMapboxMap is null until getMapAsync returns, so the click is ignored until
                    // the map is ready.
                    mMapboxMap.setStyle(mMapSatelliteStyleBuilder, style -> {
                        enableMapboxLocationComponent();
                    });
                    mIbtnSwitchMapType.setImageResource(R.drawable.ic_map_normal);
                } else {
                    mIsCurrentNormalMap = true;
                    mMapboxMap.setStyle(mMapNormalStyleBuilder, style -> {
                        enableMapboxLocationComponent();
                    });
                    mIbtnSwitchMapType.setImageResource(R.drawable.ic_map_satellite);
                }
                break;
            }
        }
    }

    /**
     * One dialog is reused and only its message changes between calls. Nothing is shown while the
     * activity is finishing.
     */
    private void createOrShowMapLoadProgressbar(String message) {
        if (isFinishing()) {
            return;
        }
        if (mMapLoadProgressDialog == null) {
            mMapLoadProgressDialog = new ProgressDialog(this);
            mMapLoadProgressDialog.setCanceledOnTouchOutside(false);
            mMapLoadProgressDialog.setMessage(message);
            mMapLoadProgressDialog.show();
        } else {
            mMapLoadProgressDialog.setMessage(message);
            mMapLoadProgressDialog.show();
        }
    }

    /**
     * Skips the call while the activity is finishing or when the dialog is not showing.
     */
    private void dismissMapLoadProgressbar() {
        if (isFinishing()) {
            return;
        }
        if (mMapLoadProgressDialog != null && mMapLoadProgressDialog.isShowing()) {
            mMapLoadProgressDialog.dismiss();
        }
    }

    /**
     * Same guards as the map dialog. All list-load and delete paths end here.
     */
    private void dismissCompanyLoadProgressbar() {
        if (isFinishing()) {
            return;
        }
        if (mCompanyLoadProgressDialog != null && mCompanyLoadProgressDialog.isShowing()) {
            mCompanyLoadProgressDialog.dismiss();
        }
    }

    /**
     * Shared by list loads and the two delete requests; the latest message replaces the earlier
     * one.
     */
    private void createOrShowCompanyProgressbar(String message) {
        if (isFinishing()) {
            return;
        }
        if (mCompanyLoadProgressDialog == null) {
            mCompanyLoadProgressDialog = new ProgressDialog(this);
            mCompanyLoadProgressDialog.setCanceledOnTouchOutside(false);
            mCompanyLoadProgressDialog.setMessage(message);
            mCompanyLoadProgressDialog.show();
        } else {
            mCompanyLoadProgressDialog.setMessage(message);
            mCompanyLoadProgressDialog.show();
        }
    }

    /**
     * 更新完单位信息或者场地信息，从服务器获取该单位并刷新列表
     */
    private void getServerSingleDcdwAndRefreshList(String toRefreshDcdwDataId) {
        // Fetches one unit again after it or its sites changed, replaces the local copy when
        // allowed, and reloads the list.
        DCDWBeanDao dcdwBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getDCDWBeanDao();
        DCDWBean dcdwBeanWhere = null;
        // Sent as sjzt: "1,5" in pre-fill mode, "1" otherwise, the same rule as the full list
        // load.
        String sjzt = "1,5";

        UserBean currentUser = FieldCollectionApplication.getCurrentUser();
        String cjrlx = currentUser.getCjrlx();
        String dwdm = currentUser.getDwdm();
        String requestJson;
        // For cjrlx "2" users with a dwdm, the request asks for dwdm as the id instead of the
        // given one. The local replacement below still loads the row by toRefreshDcdwDataId.
        if (cjrlx != null && cjrlx.equals("2") && dwdm != null && !dwdm.equals("")) {
            //当前登录的用户是填报员，使用单位代码作为data_id查询
            dcdwBeanWhere = new DCDWBean();
            dcdwBeanWhere.setData_id(dwdm);
            dcdwBeanWhere.setSjzt(BaseActivity.isCurrentSupport预填报Mode() ? sjzt : "1");
            requestJson = mGson.toJson(dcdwBeanWhere);
        } else {
            dcdwBeanWhere = new DCDWBean();
            dcdwBeanWhere.setData_id(toRefreshDcdwDataId);
            dcdwBeanWhere.setSjzt(BaseActivity.isCurrentSupport预填报Mode() ? sjzt : "1");
            requestJson = mGson.toJson(dcdwBeanWhere);
        }
        OkGoHelper.getInstance().getDcdwList(mTaskAreaCode9or12, requestJson, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultNode listDataFromJson = ResultNodeUtils.getListDataFromJson(response.body(), DCDWBean.class);
                // A parse failure or a non-1 code reloads the local table and shows the server
                // message when there is one.
                if (listDataFromJson == null || listDataFromJson.getCode() != 1) {
                    String s = "刷新父级单位失败，请联系管理员处理";
                    if (listDataFromJson != null) {
                        s = "刷新父级单位失败——" + listDataFromJson.getMsg();
                    }
                    //并获取本地单位列表数据，重新刷新本地
                    getLocalCompanyList(dcdwBeanDao, s);
                } else {
                    List<DCDWBean> serverDcdwExpandDataList = (List<DCDWBean>) listDataFromJson.getData();
                    // An empty server result returns with no reload and no toast.
                    if (serverDcdwExpandDataList == null || serverDcdwExpandDataList.size() == 0) {
                        return;
                    }
                    DCDWBean serverDcdwExpandData = serverDcdwExpandDataList.get(0);

                    dcdwBeanDao.detachAll();
                    // If there is no local row with this id, nothing is replaced.
                    DCDWBean localDCDWBean = dcdwBeanDao.load(toRefreshDcdwDataId);
                    if (localDCDWBean == null) {
                        return;
                    }
                    String shzt = localDCDWBean.getShzt();
                    // Only rows whose SHZT is set and not "0" are replaced. Local drafts and rows
                    // without a status keep their local edits.
                    if (!TextUtils.isEmpty(shzt) && !shzt.equals("0")) {
                        //非本地暂存的数据，用服务器数据替换本地数据
                        dcdwBeanDao.detachAll();
                        // The local row is deleted before the server copy is inserted, so exactly
                        // one row with this key remains.
                        dcdwBeanDao.delete(localDCDWBean);
                        dcdwBeanDao.insertOrReplace(serverDcdwExpandData);
                        //重新从数据库中获取数据列表进行刷新
                        getLocalCompanyList(dcdwBeanDao, null);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                //并获取本地单位列表数据，重新刷新本地
                getLocalCompanyList(dcdwBeanDao, "刷新父级单位失败，网络异常");
            }
        });
    }

    //获取或刷新此区划下单位列表
    private void getServerAllDcdwList(boolean isForceGetServerDcdwList) {
        // The progress dialog is posted to the UI thread. Every callback path below ends in
        // getLocalCompanyList, which dismisses it.
        runOnUiThread(() -> createOrShowCompanyProgressbar("单位列表刷新中，请稍候"));

        DCDWBeanDao dcdwBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getDCDWBeanDao();
        //填报单位的填报员用户要进行单位数据的过滤，只能看到自己填报的单位数据
        DCDWBean dcdwBeanWhere = null;
        String sjzt = "1,5";

        UserBean currentUser = FieldCollectionApplication.getCurrentUser();
        String cjrlx = currentUser.getCjrlx();
        String dwdm = currentUser.getDwdm();
        String requestJson;
        // cjrlx "2" users with a dwdm ask only for their own unit. Everyone else is filtered by
        // sjzt alone, "1,5" in pre-fill mode or "1" otherwise.
        if (cjrlx != null && cjrlx.equals("2") && dwdm != null && !dwdm.equals("")) {
            //当前登录的用户是填报员，使用单位代码作为data_id查询
            dcdwBeanWhere = new DCDWBean();
            dcdwBeanWhere.setData_id(dwdm);
            dcdwBeanWhere.setSjzt(BaseActivity.isCurrentSupport预填报Mode() ? sjzt : "1");
            requestJson = mGson.toJson(dcdwBeanWhere);
        } else {
            dcdwBeanWhere = new DCDWBean();
            dcdwBeanWhere.setSjzt(BaseActivity.isCurrentSupport预填报Mode() ? sjzt : "1");
            requestJson = mGson.toJson(dcdwBeanWhere);
        }
        OkGoHelper.getInstance().getDcdwList(mTaskAreaCode9or12, requestJson, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultNode listDataFromJson = ResultNodeUtils.getListDataFromJson(response.body(), DCDWBean.class);
                if (listDataFromJson != null && listDataFromJson.getCode() == 1) {
                    //拿到服务器返回的单位列表
                    mDCDWBeanList = (List<DCDWBean>) listDataFromJson.getData();

                    //对本地数据库单位进行更新，只操作区划开头为该任务的9或者12位数据
                    dcdwBeanDao.detachAll();
                    // Local drafts in this area (SHZT "0") are protected: a server row with the
                    // same data_id is not written over them.
                    List<DCDWBean> allLocalDCDWBeans = dcdwBeanDao.queryBuilder().where(DCDWBeanDao.Properties.Area_code.like(mTaskAreaCode9or12 + "%"), DCDWBeanDao.Properties.Shzt.eq("0")).list();
                    // For example, with server ids {A, B, C} and a local draft B, rows A and C are
                    // inserted or replaced while the draft B keeps its local content.
                    for (DCDWBean serverDcdwBean : mDCDWBeanList) {
                        String server_data_id = serverDcdwBean.getData_id();
                        boolean needDeleteLocalBean = true;
                        for (DCDWBean localDCDWBean : allLocalDCDWBeans) {
                            String local_data_id = localDCDWBean.getData_id();
                            if (local_data_id.equals(server_data_id)) {
                                //本地暂存的数据不被服务器数据覆盖
                                needDeleteLocalBean = false;
                                break;
                            }
                        }
                        //本地没有暂存该数据，才放进本地数据
                        if (needDeleteLocalBean) {
                            dcdwBeanDao.detachAll();
                            dcdwBeanDao.insertOrReplace(serverDcdwBean);
                        }
                    }

                    //根据服务器的数据，删除本地多余的数据
                    //①查询本地该区划的数据集
                    dcdwBeanDao.detachAll();
                    List<DCDWBean> localDCDWBeans = dcdwBeanDao.queryBuilder().where(DCDWBeanDao.Properties.Area_code.like(mTaskAreaCode9or12 + "%")).list();
                    //②如果本地集合中在服务器集合中拿不到其中一个 data_id,那么删除
                    if (mDCDWBeanList.size() < localDCDWBeans.size()) {
                        //服务器的集合数据量小于本地的数据量，那么一定有本地数据不在服务器数据内，那么都要进行校对删除
                        for (DCDWBean localDCDWBean : localDCDWBeans) {
                            // Non-numeric ids belong to local-only rows and are never pruned.
                            if (!NumberFormatUtil.isNumeric(localDCDWBean.getData_id())) {
                                continue;
                            }

                            String localDCDWBeanDataId = localDCDWBean.getData_id();
                            boolean needDelete = true;
                            for (DCDWBean serverDCDWBean : mDCDWBeanList) {
                                String serverDCDWBeanDataId = serverDCDWBean.getData_id();
                                if (serverDCDWBeanDataId.equals(localDCDWBeanDataId)) {
                                    needDelete = false;
                                    break;
                                }
                            }
                            if (needDelete) {
                                dcdwBeanDao.detachAll();
                                dcdwBeanDao.delete(localDCDWBean);
                            }
                        }
                    }

                    String message = null;
                    // Only forced loads, the start-up and pull-to-refresh loads, get a success
                    // toast.
                    if (isForceGetServerDcdwList) {
                        message = "获取调查单位数据成功";
                    }
                    getLocalCompanyList(dcdwBeanDao, message);
                } else {
                    // The local table is shown instead, and the server message is appended when
                    // the body could be parsed.
                    String message = "获取在线调查单位数据异常，已从本地获取调查单位数据";
                    if (listDataFromJson != null) {
                        message = "获取在线调查单位数据异常，已从本地获取调查单位数据——" + listDataFromJson.getMsg();
                    }
                    //如果网络访问失败，依然从本地数据库中抓取列表数据
                    getLocalCompanyList(dcdwBeanDao, message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                //如果网络访问失败，依然从本地数据库中抓取列表数据
                getLocalCompanyList(dcdwBeanDao, "网络异常，已从本地获取调查单位数据");
            }
        });
    }

    /**
     * 按当前筛选和排序条件从本地数据库查询单位列表，刷新列表、搜索备份和地图标点
     *
     * @param dcdwBeanDao 单位数据库操作对象
     * @param message     查询完成后提示的信息，为null时不提示
     */
    private void getLocalCompanyList(DCDWBeanDao dcdwBeanDao, String message) {
        // Builds a raw WHERE clause for the local table and runs it. For example, for a regular
        // user with status "4", all sources and time sort under code "123456789", the SQL is
        // "WHERE AREA_CODE LIKE ? AND SHZT = ? ORDER BY UPDATED_AT DESC" with arguments
        // {"123456789%", "4"}.
        dcdwBeanDao.detachAll();
        //只从本地查询区划开头为该区划的9或者12位数据
        String sql_where;
        // The default arguments fit the plain area-only clause. Every other branch replaces the
        // array so its length matches the number of ? placeholders.
        String[] conditions = {mTaskAreaCode9or12 + "%"};
        //填报单位的填报员用户要进行单位数据的过滤，只能看到自己填报的单位数据
        String cjrlx = FieldCollectionApplication.getCurrentUser().getCjrlx();
        String dwdm = FieldCollectionApplication.getCurrentUser().getDwdm();
        // cjrlx "2" users with a dwdm see only the row whose DATA_ID equals their dwdm, narrowed
        // further by status when one is chosen.
        if (cjrlx != null && cjrlx.equals("2") && dwdm != null && !dwdm.equals("")) {
            if (mFilterShztSelectID.equals(FILTER_SHZT_ID_DEFAULT_SELECT_ALL)) {
                sql_where = "WHERE AREA_CODE LIKE ? AND DATA_ID = ?";
                conditions = new String[]{mTaskAreaCode9or12 + "%", dwdm};
            } else {
                sql_where = "WHERE AREA_CODE LIKE ? AND SHZT = ? AND DATA_ID = ?";
                conditions = new String[]{mTaskAreaCode9or12 + "%", mFilterShztSelectID, dwdm};
            }
        } else {
            if (mFilterShztSelectID.equals(FILTER_SHZT_ID_DEFAULT_SELECT_ALL)) {
                sql_where = "WHERE AREA_CODE LIKE ? ";
            } else {
                sql_where = "WHERE AREA_CODE LIKE ? AND SHZT = ?";
                conditions = new String[]{mTaskAreaCode9or12 + "%", mFilterShztSelectID};
            }
        }

        //如果不是全部数据，则按照数据来源筛选
        if (mFilterDataFromSelectID.equals(FILTER_DATA_FROM_ID_THIS_YEAR)) {
            // SJLY is cast to an integer so stored text values compare numerically with 2018.
            sql_where = sql_where + " AND CAST(SJLY AS INT) < 2018  ";
        } else if (mFilterDataFromSelectID.equals(FILTER_DATA_FROM_ID_PREVIOUS_YEARS)) {
            //筛选条件
            sql_where = sql_where + " AND CAST(SJLY AS INT) >= 2018 ";
        }

        //先判断用户选择的是什么排序方式
        final String MY_SQL;
        // First-word sort adds no ORDER BY here; it is sorted in memory after the query.
        if (mSortSelectID.equals(SORT_ID_DEFAULT_BY_UPDATE_TIME)) {
            MY_SQL = sql_where + " ORDER BY UPDATED_AT DESC";
        } else {
            MY_SQL = sql_where;
        }

        final String[] finalConditions = conditions;
        runOnUiThread(() -> {
            // The query runs on the UI thread inside this block.
            mDCDWBeanList = dcdwBeanDao.queryRaw(MY_SQL, finalConditions);

            // An empty result shows the placeholder image, and any message gets a "no data"
            // suffix.
            if (mDCDWBeanList == null || mDCDWBeanList.size() <= 0) {
                if (message != null) {
                    ToastUtils.showShort(message + "，暂无数据");
                }
                mIvNoDataImg.setVisibility(View.VISIBLE);
            } else {
                if (mSortSelectID.equals(SORT_ID_BY_FIRST_WORD)) {
                    // Collections.sort is stable, so rows the comparator treats as equal keep
                    // their query order.
                    Collections.sort(mDCDWBeanList, mFirstWordUpComparator);
                }
                mIvNoDataImg.setVisibility(View.GONE);
                if (message != null) {
                    ToastUtils.showShort(message);
                }
            }
            //此处更新完，就可以重新刷新列表了
            mCompanyListSwipeAdapter.replaceDataAndRefresh(mDCDWBeanList);
            //单位列表重新获取了需要更新进行搜索的单位列表
            mDCDWBeanSearchList.clear();
            mDCDWBeanSearchList.addAll(mDCDWBeanList);
            // The backup is refilled before the text is cleared, so any filter run caused by the
            // clear works on the new rows.
            mEtSearchCompanyOrCourt.setText("");

            dismissCompanyLoadProgressbar();

            //在更新完recyclerView后就要刷新marker了
            EventBus.getDefault().post(new EventBusMessageBean(DRAW_COMPANY_MARKERS, null));
        });
    }

    /**
     * Used for the first-word sort. Null beans or names compare as equal. Names longer than one
     * character are compared by the PinyinUtil result for their first character; shorter names use
     * plain String compareTo. If the first characters give "an" and "bei", the "an" row comes
     * first. Two names sharing a first character compare equal and keep their query order.
     */
    private Comparator<DCDWBean> mFirstWordUpComparator = (lhs, rhs) -> {
        if (lhs == null || rhs == null) {
            return 0;
        }
        String lhsDwxxmc_02 = lhs.getDwxxmc_02();
        String rhsDwxxmc_02 = rhs.getDwxxmc_02();
        if (lhsDwxxmc_02 == null || rhsDwxxmc_02 == null) {
            return 0;
        }
        if (lhsDwxxmc_02.length() > 1 && rhsDwxxmc_02.length() > 1) {
            String lhsPY = PinyinUtil.getPingYin(lhsDwxxmc_02.substring(0, 1));
            String rhsPY = PinyinUtil.getPingYin(rhsDwxxmc_02.substring(0, 1));
            return lhsPY.compareTo(rhsPY);
        }
        return lhsDwxxmc_02.compareTo(rhsDwxxmc_02);
    };

    @Override
    public void onLocateCompanyClick(DCDWBean dcdwBean) {
        //移动地图到单位位置
        String dcdwGeom = dcdwBean.getGeom();
        // Parses the same geom string the markers use. A null result means no position was
        // recorded, and a toast is shown instead of moving.
        GeoPointBean dcdwGeoPoint = mGson.fromJson(dcdwGeom, GeoPointBean.class);
        if (dcdwGeoPoint == null) {
            ToastUtils.showShort("该单位暂未填写位置信息，无法查看地图位置");
            return;
        }
        List<Double> dcdwCoordinates = dcdwGeoPoint.getCoordinates();
        // Index 1 is the latitude and index 0 the longitude. The camera then animates to zoom 19
        // at that point.
        LatLng dcdwLatLng = new LatLng(new LatLng(dcdwCoordinates.get(1), dcdwCoordinates.get(0)));
        mMapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(dcdwLatLng, 19));
    }

    @Override
    public void onParentLayoutClick(DCDWBean dcdwBean) {
        //点击了布局上的空白区域，进入场地列表
        String tyshxydm_01 = dcdwBean.getTyshxydm_01();
        String dwxxmc_02 = dcdwBean.getDwxxmc_02();
        String dcdwGeom = dcdwBean.getGeom();
        String area_code = dcdwBean.getArea_code();
        if (TextUtils.isEmpty(tyshxydm_01)) {
            ToastUtils.showShort("统一社会信用代码不能为空，请补全后再查看场地");
            return;
        }
        if (TextUtils.isEmpty(dwxxmc_02)) {
            ToastUtils.showShort("单位名称不能为空，请补全后再查看场地");
            return;
        }
        if (TextUtils.isEmpty(dcdwGeom)) {
            ToastUtils.showLong("单位位置不能为空，请补全或联系电脑端指定区划后再查看场地");
            return;
        }
        if (TextUtils.isEmpty(area_code)) {
            ToastUtils.showLong("区划代码不能为空，请补全或联系电脑端指定区划后再查看场地");
            return;
        }
        // The area code must be exactly 12 characters and must not end in "000". For example,
        // "123456789012" passes, while "123456789000" and a 9-character code are rejected.
        if (area_code.length() != 12 || area_code.endsWith("000") || area_code.endsWith("000000")) {
            ToastUtils.showLong("区划代码不足12位，请补全或联系电脑端指定区划后再查看场地");
            return;
        }
        //统一社会信用代码、单位名称、单位经纬度等基础字段都有效，进入场地列表
        CourtListActivity.openActivity(this, dcdwBean);
    }

    @Override
    public void onEditOrCheckInfoClick(DCDWBean dcdwBean) {
        //点击了编辑单位信息按钮
        CollectCompanyInfoActivity.startActivityToEdit(this, dcdwBean);
    }

    @Override
    public void onShowCompanyMenu(View titleView, int menuPopType, DCDWBean dcdwBean) {
        // Only the four delete and close types map to a view. Any other value leaves
        // contentView null, and showCompanyMenuPop then shows nothing.
        View contentView = null;
        switch (menuPopType) {
            case CompanyListSwipeAdapter.DATA_LOCAL_DELETE://本地删除
                contentView = mViewLocalDelete;
                break;
            case CompanyListSwipeAdapter.DATA_SERVER_DELETE_TO_TRASH://云端删除到回收站
                contentView = mViewServerDeleteToTrash;
                break;
            case CompanyListSwipeAdapter.DATA_SERVER_DELETE_COMPLETE_FOR_FILL_DATA://云端彻底删除预填报数据
                contentView = mViewServerDeleteCompleteForPreFill;
                break;
            case CompanyListSwipeAdapter.DATA_SERVER_CLOSE://云端注销此单位
                contentView = mViewServerCloseAndReset;
                break;
        }
        showCompanyMenuPop(contentView, titleView, dcdwBean);
    }

    /**
     * Swaps the view into the shared popup, positions it relative to the row's title view, dims
     * the window and records the row for the menu handlers.
     */
    private void showCompanyMenuPop(View contentView, View titleView, DCDWBean dcdwBean) {
        if (contentView == null) {
            return;
        }
        mPopCompanyMenu.getPopupWindow().setContentView(contentView);

        //计算pop更改后的弹窗位置及动画
        int[] location = PopupWindowUtil.calculatePopLocationAndAnimation(mPopCompanyMenu, titleView, mPopCompanyMenu.getPopupWindow().getContentView());
        // Shifts the computed x position 20 pixels to the left before showing the popup.
        location[0] = location[0] - 20;
        mPopCompanyMenu.showAtLocation(titleView, Gravity.TOP | Gravity.START, location[0], location[1]);
        // Dims the window to half alpha. The dismiss listener set in initMenuPop restores it to
        // full.
        BgUtils.setBackgroundAlpha(CompanyListActivity.this, 0.5f);

        //使用临时变量保留住当前的DCDWBean对象
        mCurrentShowMenuDcdwBean = dcdwBean;
    }
}
