/*
 * Lets the user pick which unit a site to be matched belongs to, showing the candidates both as a
 * list and as map markers. A caller starts it through startActivityWithAreaCode with an area code,
 * a site name and a coordinate, and onCreate reads these before it builds the list and the map.
 * Once the map is ready, the site marker is drawn and the unit list is fetched from the server.
 * The fetched list is sorted, kept as the source for keyword filtering, and drawn as markers.
 * Choosing a unit posts an EventBus message carrying it and closes the screen, and a separate
 * message also closes it.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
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
import com.mapbox.mapboxsdk.utils.MapboxSpatialUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.SelectToMatchCompanyInfoAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.DCDWBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.GeoPointBean;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.ui.layer.DrawTaskAreaHelper;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DialogUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.PinyinUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe：选择单位匹配场地界面
 */
public class FindMatchCompanyListActivity extends BaseMapBoxActivity implements TextWatcher {
    @BindView(R.id.et_input_search_data_key)
    EditText mEtInputSearchDataKey;//输入过滤的关键字
    @BindView(R.id.iv_no_data_img)
    ImageView mIvNoDataImg;//无数据时显示的图片
    @BindView(R.id.prrv_show_to_match_company_list_view)
    PullToRefreshSwipeRecyclerView mPrrvShowToMatchCompanyListView;//待匹配的单位列表
    @BindView(R.id.ibtn_switch_map_type)
    ImageButton mIbtnSwitchMapType;
    private SelectToMatchCompanyInfoAdapter mSelectToMatchCompanyInfoAdapter;//为选择匹配单位的适配器
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;

    /**
     * Starts true to match the normal style set in initMapView, and is flipped on each map type
     * switch.
     */
    private boolean mIsCurrentNormalMap = true;//是否当前是普通地图
    /**
     * Shared by both marker drawing methods; each use sets icon, position and title again before
     * addMarker, so nothing from the previous marker is reused.
     */
    private MarkerOptions mMarkerOptions;//标记点选项
    private DrawTaskAreaHelper mDrawTaskAreaHelper;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    /**
     * Kept so drawToMatchCourtMarker can remove the previous site marker before it adds a new one.
     */
    private Marker mToMatchCourtMarker;//待匹配场地的标记点
    private Gson mGson = new Gson();
    //对集合按单位名称首字母排序
    private Comparator<DCDWBean> mFirstWordUpComparator = (dcdwBean, otherDcdwBean) -> {
        if (dcdwBean == null || otherDcdwBean == null) {
            return 0;
        }

        String enterpriseName_02 = dcdwBean.getDwxxmc_02();
        String otherEnterpriseName_02 = otherDcdwBean.getDwxxmc_02();
        if (enterpriseName_02 == null || otherEnterpriseName_02 == null) {
            return 0;
        }
        if (enterpriseName_02.length() > 1 && otherEnterpriseName_02.length() > 1) {
            return PinyinUtil.getPingYin(enterpriseName_02.substring(0, 1)).compareTo(PinyinUtil.getPingYin(otherEnterpriseName_02.substring(0, 1)));
        } else {
            return enterpriseName_02.compareTo(otherEnterpriseName_02);
        }
    };

    /**
     * Holds the markers from the last drawCompanyMarkers call so the next call can remove them;
     * filtering never redraws them, so they always show the full fetched list.
     */
    private List<Marker> mCompanyListMarkers = new ArrayList<>();//单位列表地图标记点

    /**
     * Sorted full result of the last fetch and the only input to filterCurrentShowListByWord; it
     * is replaced on each successful response and cleared on a network error.
     */
    private List<DCDWBean> mSrcToFilterAllDcdwBeanList = new ArrayList<>();//源待过滤的所有单位集合

    private static final String INTENT_CURRENT_AREA_CODE = "INTENT_CURRENT_AREA_CODE";//通过调查区区划代码判断该调查区下有哪些单位
    private static final String INTENT_TO_MATCH_COURT_CDMC = "INTENT_TO_MATCH_COURT_CDMC";//待匹配的场地名称
    private static final String INTENT_TO_MATCH_COURT_LAT = "INTENT_TO_MATCH_COURT_LAT";//待匹配的场地纬度
    private static final String INTENT_TO_MATCH_COURT_LNG = "INTENT_TO_MATCH_COURT_LNG";//待匹配的场地经度

    /**
     * @method 描述：通过区划代码进入
     */
    public static void startActivityWithAreaCode(Activity activity, String currentSelectAreaCode,
                                                 String toMatchCourtCdmc, double toMatchCourtLat,
                                                 double toMatchCourtLng) {
        Intent intent = new Intent(activity, FindMatchCompanyListActivity.class);
        intent.putExtra(INTENT_CURRENT_AREA_CODE, currentSelectAreaCode);
        intent.putExtra(INTENT_TO_MATCH_COURT_CDMC, toMatchCourtCdmc);
        intent.putExtra(INTENT_TO_MATCH_COURT_LAT, toMatchCourtLat);
        intent.putExtra(INTENT_TO_MATCH_COURT_LNG, toMatchCourtLng);
        activity.startActivity(intent);
    }

    private String mToMatchCourtAreaCode;//待匹配场地所在的调查区的区划代码
    private String mToMatchCourtCdmc;//待匹配场地的场地名称
    private double mToMatchCourtLat;//待匹配场地纬度
    private double mToMatchCourtLng;//待匹配场地经度

    /**
     * Supplies the MapView from this layout.
     */
    @Override
    protected MapView findMapViewById() {
        return findViewById(R.id.act_map_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_match_company_list);
        // Must run before the init methods below, because they use the bound views.
        ButterKnife.bind(this);
        // The check keeps a second registration from being attempted for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Intent data is read first because the map callbacks use the area code and the site
        // coordinate. The adapter is built before the map so the fetch started in the map callback
        // has a list to fill.
        initIntentData();
        initTitle();
        initRv();
        initMapView(savedInstanceState);//找到MapView 并地图数据加载等
        setListener();
    }

    /**
     * @method 描述：初始化与查询单位相关的控件
     */
    private void initRv() {
        // Starts empty and is filled by getServerAllDcdwList.
        mSelectToMatchCompanyInfoAdapter = new SelectToMatchCompanyInfoAdapter(R.layout.item_select_to_match_company_info, new ArrayList<>());
        mSelectToMatchCompanyInfoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes the adapter's current data, which is the filtered list, not the
            // full source list.
            DCDWBean dcdwBean = mSelectToMatchCompanyInfoAdapter.getData().get(position);
            int viewId = view.getId();
            if (viewId == R.id.ll_show_match_company_parent_layout) {
                //点击item父控件，根据地理位置定位
                String geomJson = dcdwBean.getGeom();
                // Gson returns null for a null or empty geom string, which leads to the toast
                // below.
                GeoPointBean geoPointBean = mGson.fromJson(geomJson, GeoPointBean.class);
                if (geoPointBean == null) {
                    ToastUtils.showShort("获取该单位位置信息异常，无法查看地图位置");
                    return;
                }
                List<Double> coordinates = geoPointBean.getCoordinates();
                // The coordinates are stored longitude first, so index 1 is the latitude and index
                // 0 the longitude; the camera then zooms to level 19.
                LatLng latLng = new LatLng(new LatLng(coordinates.get(1), coordinates.get(0)));
                //跳转地图相机位置
                mMapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 19));
            } else if (viewId == R.id.iv_click_to_select_this_company_to_match) {
                //点击将单位分配给该场地
                EventBusMessageBean messageBus = new EventBusMessageBean(
                        "BUS_SELECT_THIS_COMPANY_AND_GIVE_IT_TO_COURT",
                        dcdwBean);
                // The selected bean is handed to subscribers of this flag, and the screen closes
                // right away.
                EventBus.getDefault().post(messageBus);
                finish();
            }
        });
        //初始化RecyclerView
        SwipeMenuRecyclerView swipeMenuRecyclerView = mPrrvShowToMatchCompanyListView.getRefreshableView();
        swipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeMenuRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        swipeMenuRecyclerView.setAdapter(mSelectToMatchCompanyInfoAdapter);
    }

    /**
     * @method 描述：获取服务器所有单位集合
     */
    private void getServerAllDcdwList() {
        //先清空
        mEtInputSearchDataKey.removeTextChangedListener(this);
        mEtInputSearchDataKey.setText("");
        mEtInputSearchDataKey.addTextChangedListener(this);

        String jsDwBeanString;
        String cjrlx = FieldCollectionApplication.getCurrentUser().getCjrlx();
        String dwdm = FieldCollectionApplication.getCurrentUser().getDwdm();
        // A user whose type is "2" and who has a unit code is limited to that single unit, queried
        // by data_id; everyone else queries with only sjzt "1".
        if (cjrlx != null && cjrlx.equals("2") && dwdm != null && !dwdm.equals("")) {
            //场地管理人员只能根据单位代码获取单位
            DCDWBean dcdwBean = new DCDWBean();
            dcdwBean.setData_id(dwdm);
            dcdwBean.setSjzt("1");
            jsDwBeanString = mGson.toJson(dcdwBean);
        } else {
            DCDWBean dcdwBean = new DCDWBean();
            dcdwBean.setSjzt("1");
            jsDwBeanString = mGson.toJson(dcdwBean);
        }
        // Local list filled inside the callback; both branches below hand this same list to the
        // adapter and the marker drawing.
        List<DCDWBean> dcdwBeanList = new ArrayList<>();
        OkGoHelper.getInstance().getDcdwList(mToMatchCourtAreaCode, jsDwBeanString, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultNode<List<DCDWBean>> resultNode = ResultNodeUtils.getListDataFromJson(response.body(), DCDWBean.class);
                // A code of 1 means success. Any other code, or an unparsable body, shows the
                // server message when there is one and leaves the list empty.
                if (resultNode != null && resultNode.getCode() == 1) {
                    List<DCDWBean> data = resultNode.getData();
                    if (data != null) {
                        dcdwBeanList.addAll(data);
                    }
                    ToastUtils.showShort("获取单位列表成功");
                } else {
                    String msg = (resultNode != null ? resultNode.getMsg() : "");
                    // With no parsed result there is no message, so the suffix stays empty and
                    // only the base failure text is shown.
                    String mayErrOperation = (resultNode != null ? "——" + msg : "");
                    ToastUtils.showShort("获取单位列表失败" + mayErrOperation);
                    dcdwBeanList.clear();
                }
                // Sorting happens before the copy, so the filter source and the shown list keep
                // the same order.
                Collections.sort(dcdwBeanList, mFirstWordUpComparator);
                //深拷贝一份作为过滤的源集合
                mSrcToFilterAllDcdwBeanList = deepCopy(dcdwBeanList);

                runOnUiThread(() -> {
                    mSelectToMatchCompanyInfoAdapter.replaceData(dcdwBeanList);
                    mIvNoDataImg.setVisibility(mSelectToMatchCompanyInfoAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    // Ends the pull indicator whether the fetch came from a pull or from map
                    // setup.
                    mPrrvShowToMatchCompanyListView.onRefreshComplete();
                    //绘制标记点
                    drawCompanyMarkers(dcdwBeanList);
                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort("获取单位列表失败，网络异常");
                // Clearing the source makes later filtering return early. The list is then shown
                // empty and drawCompanyMarkers removes the old unit markers.
                mSrcToFilterAllDcdwBeanList.clear();
                runOnUiThread(() -> {
                    mSelectToMatchCompanyInfoAdapter.replaceData(dcdwBeanList);
                    mIvNoDataImg.setVisibility(mSelectToMatchCompanyInfoAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    mPrrvShowToMatchCompanyListView.onRefreshComplete();
                    //绘制标记点
                    drawCompanyMarkers(dcdwBeanList);
                });
            }
        });
    }

    /**
     * @method 描述：设置基本事件
     */
    private void setListener() {
        // A vertical offset of 0 or -1 means the app bar is fully expanded. Pull to refresh is
        // allowed only then and is disabled while the bar is collapsed.
        mAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            if (verticalOffset >= -1) {
                if (mPrrvShowToMatchCompanyListView.getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
                    mPrrvShowToMatchCompanyListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                mPrrvShowToMatchCompanyListView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        });

        mEtInputSearchDataKey.addTextChangedListener(this);//输入框搜索

        mPrrvShowToMatchCompanyListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//设置PullToRefreshSwipeRecyclerView刷新模式
        mPrrvShowToMatchCompanyListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuRecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<SwipeMenuRecyclerView> refreshView) {
                // A pull refetches the list and also clears the search text.
                getServerAllDcdwList();
            }
        });

    }

    /**
     * @method 描述：获取传递的数据
     */
    private void initIntentData() {
        Intent intent = getIntent();
        //获取CurrentAreaCode，可能为空
        mToMatchCourtAreaCode = intent.getStringExtra(INTENT_CURRENT_AREA_CODE);
        mToMatchCourtCdmc = intent.getStringExtra(INTENT_TO_MATCH_COURT_CDMC);
        // A missing coordinate defaults to 0; drawToMatchCourtMarker's validity check decides
        // whether a marker is drawn for it.
        mToMatchCourtLat = intent.getDoubleExtra(INTENT_TO_MATCH_COURT_LAT, 0d);
        mToMatchCourtLng = intent.getDoubleExtra(INTENT_TO_MATCH_COURT_LNG, 0d);
    }

    /**
     * Runs on the main thread. Only the flag below is acted on, and any other flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//表明是在主线程
    public void getEventBusMessage(EventBusMessageBean eventBusMessage) {
        String flag = eventBusMessage.getFlag();
        switch (flag) {
            case "BUS_ADD_TO_MATCH_COMPANY_SUCCESS_AND_GIVE_IT_TO_COURT":
                //新增单位并分配给场地成功后，关闭该界面
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the destroyed activity stops receiving messages.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * @method 描述：绘制单位标记点
     */
    private void drawCompanyMarkers(List<DCDWBean> dcdwBeanList) {
        // Created lazily here. The method does nothing until the map has been assigned in
        // getMapAsync.
        if (mMarkerOptions == null) {
            mMarkerOptions = new MarkerOptions();
        }
        if (mMapboxMap == null) {
            return;
        }
        //先清空标记点
        for (Marker mCompanyListMarker : mCompanyListMarkers) {
            mMapboxMap.removeMarker(mCompanyListMarker);
        }
        mCompanyListMarkers.clear();
        //判断集合是否存在经纬度，存在则绘制标记点
        for (DCDWBean dcdwBean : dcdwBeanList) {
            //单位名称用作标记点标题
            String dwxxmc_02 = dcdwBean.getDwxxmc_02();
            String geomJson = dcdwBean.getGeom();
            // A unit whose geom cannot be parsed gets no marker; the loop skips it and goes on to
            // the next.
            GeoPointBean geoPointBean = mGson.fromJson(geomJson, GeoPointBean.class);
            if (geoPointBean == null) {
                continue;
            }
            List<Double> coordinates = geoPointBean.getCoordinates();
            double lat = coordinates.get(1);
            double lng = coordinates.get(0);
            //判断该经纬度是否非法
            if (!MapboxSpatialUtils.isLatlngValid(lat, lng)) {
                continue;
            }
            mMarkerOptions.icon(IconFactory.getInstance(this).fromResource(R.drawable.ic_map_company))
                    .position(new LatLng(lat, lng))
                    .title("单位：" + dwxxmc_02);
            Marker marker = mMapboxMap.addMarker(mMarkerOptions);
            mCompanyListMarkers.add(marker);
        }
    }

    /**
     * @method 描述：初始化地图MapView
     */
    private void initMapView(Bundle savedInstanceState) {
        // The MapView lifecycle must start with the saved state before the map is requested.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(mapboxMap -> {
            // Until this assignment, every mMapboxMap null check in this class returns early.
            mMapboxMap = mapboxMap;
            //设置初始的地图类型
            mMapboxMap.setStyle(mMapNormalStyleBuilder, style -> enableMapboxLocationComponent());
            //设置标记点的信息窗口
            mMapboxMap.setInfoWindowAdapter(marker -> {
                if (marker.getTitle() != null && !marker.getTitle().equals("")) {
                    View view = View.inflate(this, R.layout.map_custom_infowindow_normal, null);
                    TextView tvMarkerTitle = view.findViewById(R.id.tv_marker_title);
                    tvMarkerTitle.setText(marker.getTitle());
                    return view;
                }
                return null;
            });

            //绘制待匹配的点
            drawToMatchCourtMarker();
            //获取服务器单位列表
            getServerAllDcdwList();
        });

        // Fires after each style load, including map type switches, so the task area layer is
        // drawn again on every new style.
        mMapView.addOnDidFinishLoadingStyleListener(() -> loadTaskAreaDataAndDrawLayer());
    }

    /**
     * @method 描述：绘制待匹配场地标记点
     */
    private void drawToMatchCourtMarker() {
        if (mMarkerOptions == null) {
            mMarkerOptions = new MarkerOptions();
        }
        if (mMapboxMap == null) {
            return;
        }
        //先清空标记点
        if (null != mToMatchCourtMarker) {
            mMapboxMap.removeMarker(mToMatchCourtMarker);
        }

        //判断该经纬度是否非法
        if (!MapboxSpatialUtils.isLatlngValid(mToMatchCourtLat, mToMatchCourtLng)) {
            return;
        }
        mMarkerOptions.icon(IconFactory.getInstance(this).fromResource(R.drawable.ic_map_to_match_court))
                .position(new LatLng(mToMatchCourtLat, mToMatchCourtLng))
                .title("待匹配场地：" + mToMatchCourtCdmc);
        mToMatchCourtMarker = mMapboxMap.addMarker(mMarkerOptions);
    }

    /**
     * @method 描述：初始化标题
     */
    private void initTitle() {
        mToolbarTitle.setText("选择场地所属单位");
    }

    /**
     * @method 描述：加载任务区数据并绘制图层
     */
    private void loadTaskAreaDataAndDrawLayer() {
        // Without an area code no helper is created, so the reset button does nothing afterwards.
        if (TextUtils.isEmpty(mToMatchCourtAreaCode)) {
            ToastUtils.showShort("获取调查区失败——任务区划代码为空，请联系管理人员更新任务配置");
            return;
        }
        // Created once with the first map and area code, and reused for reloads.
        if (mDrawTaskAreaHelper == null) {
            mDrawTaskAreaHelper = new DrawTaskAreaHelper(this, mMapboxMap, mToMatchCourtAreaCode);
        }
        mDrawTaskAreaHelper.loadTaskAreaDataAndDrawLayer(new DrawTaskAreaHelper.OnLoadTaskAreaDataStatusCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onDrawSuccess() {
                //绘制成功，强制移动到调查区域
                mDrawTaskAreaHelper.moveMapCamera(true);
            }

            @Override
            public void onDrawFailed() {

            }
        });
    }

    @OnClick({R.id.toolbar_back, R.id.iv_add_new_to_match_company, R.id.ibtn_refresh_map, R.id.ibtn_locate_my_location, R.id.ibtn_reset_location, R.id.ibtn_switch_map_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.iv_add_new_to_match_company:
                String cjrlx = FieldCollectionApplication.getCurrentUser().getCjrlx();
                String dwdm = FieldCollectionApplication.getCurrentUser().getDwdm();
                // This is the same site-manager test used for fetching; such users may not add
                // units.
                if (cjrlx != null && cjrlx.equals("2") && dwdm != null && !dwdm.equals("")) {
                    //场地管理人员不可以添加单位
                    ToastUtils.showShort("当前帐号为场地管理员，禁止新增单位");
                    return;
                }
                //保存调查区区划代码供新增单位使用
                SpUtil.setString(this, "SP_FLAG_TASK_AREA_CODE_9_12", mToMatchCourtAreaCode);
                //点击后直接进入单位采集界面
                CollectCompanyInfoActivity.startActivityToAddNewCompany(this, true, false);
                break;
            case R.id.ibtn_refresh_map://清空本地缓存地图，重新加载
                // Reloading needs a connection, so it is refused here before the dialog opens.
                if (!NetUtil.isConnected(this)) {
                    ToastUtils.showShort("网络未连接，无法使用重新加载地图功能");
                    return;
                }
                DialogUtils.createDialogForPortrait(this, "将清除该区域的地图并重新加载，是否确认?", new DialogUtils.OnOkOrCancelClickListener() {
                    @Override
                    public void clickRightOKButton() {
                        if (mDrawTaskAreaHelper != null) {
                            // Local area data is deleted first, so the load below fetches it
                            // again. If no helper exists yet, the load creates one.
                            mDrawTaskAreaHelper.deleteLocalTaskAreaData();
                        }

                        loadTaskAreaDataAndDrawLayer();
                    }

                    @Override
                    public void clickLeftCancelButton() {

                    }
                });
                break;
            case R.id.ibtn_locate_my_location:
                locateMyLocation();
                break;
            case R.id.ibtn_reset_location:
                // Has no effect until the task area helper has been created.
                if (mDrawTaskAreaHelper != null) {
                    mDrawTaskAreaHelper.moveMapCamera(true);
                }
                break;
            case R.id.ibtn_switch_map_type:
                if (mMapboxMap == null) {
                    break;
                }
                // The location component is turned off before the style swap and turned back on in
                // each style callback.
                disableMapboxLocationComponent();
                if (mIsCurrentNormalMap) {
                    mIsCurrentNormalMap = false;
                    // mMapboxMap is null until getMapAsync returns, so the click is ignored until
                    // the map is ready.
                    mMapboxMap.setStyle(mMapSatelliteStyleBuilder, style -> enableMapboxLocationComponent());
                    // The button icon shows the type the next tap switches to.
                    mIbtnSwitchMapType.setImageResource(R.drawable.ic_map_normal);
                } else {
                    mIsCurrentNormalMap = true;
                    mMapboxMap.setStyle(mMapNormalStyleBuilder, style -> enableMapboxLocationComponent());
                    mIbtnSwitchMapType.setImageResource(R.drawable.ic_map_satellite);
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed before filtering, so input of only spaces shows the full list.
        filterCurrentShowListByWord(s.toString().trim());
    }

    /**
     * @method 描述：根据单位名称或统一社会信用代码过滤当前显示的单位列表
     */
    private void filterCurrentShowListByWord(String wordString) {
        // With an empty source, for example after a failed fetch, the shown list is left as it is.
        if (mSrcToFilterAllDcdwBeanList == null || mSrcToFilterAllDcdwBeanList.isEmpty()) {
            return;
        }
        List<DCDWBean> dcdwBeanList = new ArrayList<>();
        if (TextUtils.isEmpty(wordString)) {
            dcdwBeanList.addAll(mSrcToFilterAllDcdwBeanList);
        } else {
            for (DCDWBean dcdwBean : mSrcToFilterAllDcdwBeanList) {
                String dwxxmc_02 = dcdwBean.getDwxxmc_02();
                String tyshxydm_01 = dcdwBean.getTyshxydm_01();
                // The match is a case-sensitive substring test on the name or the credit code. For
                // example, "123" matches a code "91123X" even if the name lacks it.
                if ((!TextUtils.isEmpty(dwxxmc_02) && dwxxmc_02.contains(wordString)) ||
                        (!TextUtils.isEmpty(tyshxydm_01) && tyshxydm_01.contains(wordString))) {
                    dcdwBeanList.add(dcdwBean);
                }
            }
        }
        //深拷贝过滤结果
        List<DCDWBean> dcdwBeanList1 = deepCopy(dcdwBeanList);
        mSelectToMatchCompanyInfoAdapter.replaceData(dcdwBeanList1);
        // The no-data image appears when no unit matches the keyword.
        mIvNoDataImg.setVisibility(mSelectToMatchCompanyInfoAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
