/*
 * Shows the pushed sports courts for one area. It fetches them from the server with an optional
 * usage-state filter, sorts them, and narrows them locally by a search word.
 * getServerPushCourtInfoList is the one fetch path, called from onCreate, pull-to-refresh, a new
 * pop-tab filter choice and an EventBus message. Each fetch clears the search box with its text
 * listener detached, sorts the rows, keeps a copy in mSrcToFilterAllCourtBeanList and hands the
 * rows to the adapter. Typing then rebuilds the shown list from that kept copy without a new
 * request. The area code and name arrive through the intent built by
 * startActivityWithAreaCodeAndName.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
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

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ccj.poptabview.PopTabView;
import com.ccj.poptabview.base.BaseFilterTabBean;
import com.ccj.poptabview.bean.FilterGroup;
import com.ccj.poptabview.bean.FilterTabBean;
import com.ccj.poptabview.loader.PopEntityLoaderImp;
import com.ccj.poptabview.loader.ResultLoaderImp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lfq.pulltorefresh.library.PullToRefreshBase;
import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.PushCourtDetailInfoAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.get.ParsePushCourtInfoBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.get.ParsePushCourtInfoBean.PushCourtDetailInfoBean;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.PinyinUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements TextWatcher itself so the fetch can remove and re-add the search box listener by the
 * same reference.
 */
public class ViewPushCourtListActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.prrv_show_push_court_list_view)
    PullToRefreshRecyclerView mPrrvShowPushCourtListView;
    @BindView(R.id.iv_no_data_img)
    ImageView mIvNoDataImg;
    @BindView(R.id.ll_search_company_or_court)
    LinearLayout mllSearchCompanyOrCourt;
    @BindView(R.id.et_search_company_or_court)
    EditText mEtSearchCompanyOrCourt;
    @BindView(R.id.filter_pop)
    PopTabView mFilterPop;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    /**
     * Full sorted result of the last successful fetch, and the only source the search filter
     * reads. It still holds every row while the adapter shows a subset. It is cleared on the
     * no-network and request-error paths.
     */
    private List<PushCourtDetailInfoBean> mSrcToFilterAllCourtBeanList = new ArrayList<>();

    private PushCourtDetailInfoAdapter mPushCourtDetailInfoAdapter;

    private static final String INTENT_PUSH_AREA_CODE = "INTENT_PUSH_AREA_CODE";
    private static final String INTENT_PUSH_AREA_NAME = "INTENT_PUSH_AREA_NAME";

    private String mIntentPushAreaCode;
    private String mIntentPushAreaName;

    /**
     * Sentinel id of the all-states tab. While it is selected, the request is sent with a null
     * state and the local filter keeps rows of every state.
     */
    private static final String FILTER_ID_ALL_全部状态  = "-100";
    private static final String FILTER_LABEL_ALL_全部状态 = "全部状态";

    /**
     * 比较器，根据体育场地名称的首字母，进行比较
     */
    private Comparator<PushCourtDetailInfoBean> mFirstWordUpComparator = (bean1, bean2) -> {
        // A null bean compares equal to anything.
        if (bean1 == null || bean2 == null) {
            return 0;
        }

        String cdmc1 = bean1.getCdmc();
        String cdmc2 = bean2.getCdmc();

        // A null name also compares equal to anything.
        if (cdmc1 == null || cdmc2 == null) {
            return 0;
        }

        // An empty name has no first character, so the whole strings are compared; an empty name
        // then sorts before any non-empty one.
        if (cdmc1.length() < 1 || cdmc2.length() < 1) {//小于1,也就是0
            return cdmc1.compareTo(cdmc2);
        }

        String firstWord1 = cdmc1.substring(0, 1);
        String firstWord2 = cdmc2.substring(0, 1);

        // Only the first character is converted through PinyinUtil and compared as a string. Names
        // whose results are equal keep their prior relative order, because Collections.sort is
        // stable.
        String pinYin1 = PinyinUtil.getPingYin(firstWord1);
        String pinYin2 = PinyinUtil.getPingYin(firstWord2);

        return pinYin1.compareTo(pinYin2);
    };

    /**
     * 比较器，根据体育场地所辖的区县的 行政区划代码 进行比较
     */
    private Comparator<PushCourtDetailInfoBean>mAreaCodeUpComparator = (bean1, bean2) -> {
        if (bean1 == null || bean2 == null) {
            return 0;
        }

        String areaCode1 = bean1.getArea_code();
        String areaCode2 = bean2.getArea_code();
        if (areaCode1 == null || areaCode2 == null) {
            return 0;
        }

        // Plain string order of the area codes, so codes of equal length come out in numeric
        // order, e.g. 450102 before 450103.
        return areaCode1.compareTo(areaCode2);
    };

    /**
     * Set only by the EventBus refresh message and cleared once the refreshed list has been
     * scrolled. Pull-to-refresh and filter changes therefore never cause the scroll.
     */
    private boolean mIsNeedToAutoScroll = false;

    /**
     * The two extras are read back in initIntentData under the same keys.
     */
    public static void startActivityWithAreaCodeAndName(Activity activity, String pushAreaCode, String pushAreaName) {
        Intent intent = new Intent(activity, ViewPushCourtListActivity.class);

        intent.putExtra(INTENT_PUSH_AREA_CODE,  pushAreaCode);
        intent.putExtra(INTENT_PUSH_AREA_NAME,  pushAreaName);

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_push_court_list);

        // Binds the annotated view fields, which every init step below uses, so it must run first.
        // initPushCourtListRv must also precede the final fetch, which uses the adapter it
        // creates.
        ButterKnife.bind(this);

        // Guarded so the same subscriber is not registered twice; paired with the guarded
        // unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //获取数据
        initIntentData();
        //初始化标题
        initTitle();
        //初始化筛选框和事件监听
        initFilterPopData();
        //初始化 展示待处理体育场地详情信息 的列表
        initPushCourtListRv();
        //设置事件监听
        setListener();
        //获取待处理的 体育场地 的详细信息列表
        getServerPushCourtInfoList();
    }

    /**
     * 获取分组
     * @param tableName 分组名称
     * @param msMType   表明分组的item是单选还是多选
     * @param tabs      分组中的item列表
     * @return 封装好的分组
     */
    private FilterGroup getFilterGroup(String tableName, int msMType, List<BaseFilterTabBean> tabs) {
        // The tab group type is fixed at 1 for every group built here; msMType goes straight into
        // the single-or-multiple setting.
        FilterGroup filterGroup = new FilterGroup();

        filterGroup.setSingle_or_mutiply(msMType);
        filterGroup.setTab_group_type(1);
        filterGroup.setTab_group_name(tableName);
        filterGroup.setFilter_tab(tabs);

        return filterGroup;
    }

    /**
     * Current usage-state filter id. It starts at the all-states sentinel and only the pop tab
     * listener changes it.
     */
    private String mFilterUseStateById = FILTER_ID_ALL_全部状态;
    private void initFilterPopData() {
        final List<String> tabFilterIdList = new ArrayList<>(); //待过滤的 具体筛选项 的 id 列表
        final List<String> tabFilterLabelList = new ArrayList<>();//待过滤的 具体筛选项 的 label 列表

        // The id and label lists are index-aligned, and entry i of each becomes one tab, so both
        // lists must grow together.
        tabFilterIdList.add(FILTER_ID_ALL_全部状态);
        tabFilterIdList.add("1");
        tabFilterIdList.add("2");
        tabFilterIdList.add("3");

        tabFilterLabelList.add(FILTER_LABEL_ALL_全部状态);
        tabFilterLabelList.add("忽略");
        tabFilterLabelList.add("未使用");
        tabFilterLabelList.add("已使用");

        //待过滤的 具体筛选项 的 列表
        List<BaseFilterTabBean> filterTabBeanList = new ArrayList<>(); //待过滤的 具体筛选项 的 列表

        //  将具体地筛选条件放在 filterTabBeanList 中
        for (int i = 0, length = tabFilterIdList.size(); i < length; i++) {
            FilterTabBean bean = new FilterTabBean();

            bean.setTab_id(tabFilterIdList.get(i));
            bean.setTab_name(tabFilterLabelList.get(i));

            filterTabBeanList.add(bean);
        }

        //筛选使用状态
        FilterGroup useStateGroup = getFilterGroup("全部状态", 1, filterTabBeanList);

        // Only one group is added, so its index in the listener below is 0, the one case the
        // switch handles.
        mFilterPop.addFilterItem(useStateGroup.getTab_group_name(), useStateGroup.getFilter_tab(), useStateGroup.getTab_group_type(), useStateGroup.getSingle_or_mutiply());

        //设置监听
        mFilterPop.setPopEntityLoader(new PopEntityLoaderImp())
                .setResultLoader(new ResultLoaderImp())
                .setOnPopTabSetListener((firstLevelIdx, groupName, tabId, tabName) -> {
                    switch (firstLevelIdx) {
                        case 0://使用状态
                            String newFilterId = (String) tabId;
                            // A null or empty tab id is treated as the all-states sentinel.
                            if (TextUtils.isEmpty(newFilterId)) {
                                newFilterId = FILTER_ID_ALL_全部状态 ;
                            }

                            //新旧筛选状态相同时，无需重新获取
                            if (mFilterUseStateById .equals(newFilterId)) {
                                // Choosing the state already in force sends no request.
                                return;
                            }

                            // Stored before the fetch because getServerPushCourtInfoList reads
                            // this field to build the request.
                            mFilterUseStateById = newFilterId;

                            //按新的筛选状态重新从服务器获取列表
                            getServerPushCourtInfoList();
                            break;
                        default:
                            break;
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  // 此处也可以是 POSTING、MAIN、BACKGROUND、ASYNC
    public void getEventBusMessage(EventBusMessageBean message) {
        String flag = message.getFlag();
        // Only the one flag below reacts; any other flag is ignored.
        switch (flag) {
            case "BUS_MATCH_OR_IGNORE_OR_RESTORE_COURT_SUCCESS_AND_REFRESH_LIST":
                // Set before the fetch so the success callback knows this refresh came from the
                // message and should scroll once the data is in.
                mIsNeedToAutoScroll = true;

                getServerPushCourtInfoList();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {  //   加上判断
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 设置事件监听器
     */
    private void setListener() {
        //设置顶部下拉刷新
        mPrrvShowPushCourtListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Each pull ends in onRefreshComplete on every outcome of the fetch: no network, server
        // reply and request error.
        mPrrvShowPushCourtListView.setOnRefreshListener(refreshView -> {
            //获取推送的场地列表
            getServerPushCourtInfoList();
        });
        //设置搜索框的改变监听
        mEtSearchCompanyOrCourt.addTextChangedListener(this);
    }

    /**
     * 从服务器端，获取 推送的 待处理的体育场地列表
     */
    private void getServerPushCourtInfoList() {
        // The listener is detached while the box is cleared. Otherwise setText would fire
        // afterTextChanged and filter the old kept list before the new rows arrive.
        mEtSearchCompanyOrCourt.removeTextChangedListener(this);
        mEtSearchCompanyOrCourt.setText("");
        mEtSearchCompanyOrCourt.addTextChangedListener(this);

        // Captured by the callbacks below. It stays empty on the no-network and error paths, so
        // passing it to replaceData empties the shown list.
        final List<PushCourtDetailInfoBean> detailInfoBeanArrayList = new ArrayList<>();

        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络未连接，获取推送场地列表失败");

            mSrcToFilterAllCourtBeanList.clear();

            mPushCourtDetailInfoAdapter.replaceData(detailInfoBeanArrayList);
            mPrrvShowPushCourtListView.onRefreshComplete();
            mIvNoDataImg.setVisibility(mPushCourtDetailInfoAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            return;
        }

        String curFilterId;
        // The sentinel and an empty id both become null, so the request carries no state; an id
        // such as 2 is passed as is.
        if (TextUtils.isEmpty(mFilterUseStateById) || mFilterUseStateById.equals(FILTER_ID_ALL_全部状态)) {
            curFilterId = null;
        } else {
            curFilterId = mFilterUseStateById;
        }

        // Results are applied inside runOnUiThread, so the adapter is touched on the UI thread
        // whichever thread runs the callback.
        OkGoHelper.getInstance().getPushCourtListByAreaCode(mIntentPushAreaCode, curFilterId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultNode<ParsePushCourtInfoBean> parsePushCourtInfoBeanResultNode = ResultNodeUtils.getSingleDataFromJson(response.body(), ParsePushCourtInfoBean.class);

                String courtListTip = "获取推送场地列表失败";
                // A code of 1 is the only success. Any other code, or a body that did not parse,
                // shows the failure toast with the server message appended when a node exists.
                if (parsePushCourtInfoBeanResultNode != null && parsePushCourtInfoBeanResultNode.getCode() == 1) {//解析成功
                    ParsePushCourtInfoBean parsePushCourtInfoBean = parsePushCourtInfoBeanResultNode.getData();

                    if (parsePushCourtInfoBean != null) {
                        List<PushCourtDetailInfoBean> detailInfoBeanList = parsePushCourtInfoBean.getRows();
                        detailInfoBeanArrayList.addAll(detailInfoBeanList);
                    }

                    courtListTip = "获取推送场地列表成功";
                } else {//解析失败
                    if (parsePushCourtInfoBeanResultNode != null) {
                        courtListTip += "——" + parsePushCourtInfoBeanResultNode.getMsg();
                    }

                    detailInfoBeanArrayList.clear();
                }

                ToastUtils.showShort(courtListTip);

                //进行排序
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Comparator.thenComparing needs API 24, so from there rows sort by area code
                    // and then by first-letter pinyin within one code. Older devices sort by first
                    // letter only. E.g. rows with codes 450103 and 450102 end up as 450102 first,
                    // whatever their names.
                    Collections.sort(detailInfoBeanArrayList, mAreaCodeUpComparator.thenComparing(mFirstWordUpComparator));
                } else {
                    Collections.sort(detailInfoBeanArrayList, mFirstWordUpComparator);
                }

                // Set after sorting, and the filter walks this list in order, so search results
                // keep the same order as the full list.
                mSrcToFilterAllCourtBeanList = deepCopy(detailInfoBeanArrayList);

                runOnUiThread(()->{
                    mPushCourtDetailInfoAdapter.replaceData(detailInfoBeanArrayList);
                    mIvNoDataImg.setVisibility(mPushCourtDetailInfoAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    if (mIsNeedToAutoScroll) {
                        RecyclerView refreshableView = mPrrvShowPushCourtListView.getRefreshableView();
                        RecyclerView.LayoutManager layoutManager = refreshableView.getLayoutManager();

                        // initPushCourtListRv always installs a LinearLayoutManager, so this
                        // branch runs and clears the flag after one scroll.
                        if (layoutManager instanceof LinearLayoutManager) {
                            mIsNeedToAutoScroll = false;
                            // Scrolls to the position that was first visible when the new rows
                            // were applied.
                            refreshableView.scrollToPosition(((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition());
                        }
                    }
                    mPrrvShowPushCourtListView.onRefreshComplete();

                });

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                ToastUtils.showShort("获取推送场地列表失败，网络异常");

                runOnUiThread(()->{
                    // With the kept copy empty, later typing changes nothing until a fetch
                    // succeeds.
                    mSrcToFilterAllCourtBeanList.clear();
                    mPushCourtDetailInfoAdapter.replaceData(detailInfoBeanArrayList);
                    mPrrvShowPushCourtListView.onRefreshComplete();
                    mIvNoDataImg.setVisibility(mPushCourtDetailInfoAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                });
            }
        });
    }

    /**
     * 初始化 展示待处理体育场地详情信息 的列表
     */
    private void initPushCourtListRv() {
        RecyclerView contentRv = mPrrvShowPushCourtListView.getRefreshableView();

        // Starts empty; every later change goes through replaceData.
        mPushCourtDetailInfoAdapter = new PushCourtDetailInfoAdapter(R.layout.item_show_push_court_info, new ArrayList<>());

        //设置子item指定位置的点击事件
        mPushCourtDetailInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cv_item_show_court_info_parent_layout:
                        // Uses the position in the adapter's current data, which may be a
                        // search-filtered subset, not in the kept full list.
                        PushCourtDetailInfoBean pushCourtBean = mPushCourtDetailInfoAdapter.getData().get(position);
                        ViewAndMatchPushCourtDetailInfoActivity.startActivityWithCourtInfoBean(ViewPushCourtListActivity.this, pushCourtBean);
                        break;
                    default:
                        break;
                }
            }
        });


        contentRv.setLayoutManager(new LinearLayoutManager(this));
        contentRv.setAdapter(mPushCourtDetailInfoAdapter);
    }

    @OnClick({R.id.toolbar_back, R.id.rl_search, R.id.toolbar_cancel_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.rl_search:
                mllSearchCompanyOrCourt.setVisibility(View.VISIBLE);
                break;
            case R.id.toolbar_cancel_search:
                mllSearchCompanyOrCourt.setVisibility(View.GONE);

                // Moves focus to the title so the hidden box does not keep it.
                mToolbarTitle.requestFocus();

                // The text listener is still attached, so clearing re-runs the filter with an
                // empty word and restores every row of the current state.
                mEtSearchCompanyOrCourt.setText("");
                break;
        }
    }

    private void initIntentData() {
        Intent intent = getIntent();

        mIntentPushAreaCode = intent.getStringExtra(INTENT_PUSH_AREA_CODE);
        mIntentPushAreaName = intent.getStringExtra(INTENT_PUSH_AREA_NAME);

    }

    private void initTitle() {
        String tipInfo = "体育场地推送列表";

        // The area name from the intent is put before the fixed title text.
        String toolbarTitle = mIntentPushAreaName + tipInfo;
        mToolbarTitle.setText(toolbarTitle);

        // Shows the search entry; tapping it opens the search bar through onClick.
        mRlSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed, so a word made only of spaces acts like an empty search.
        filterCurrentShowListByWord(s.toString().trim());
    }

    private void filterCurrentShowListByWord(String inputCompanyName) {
        // With no kept rows, nothing changes and the adapter keeps showing what it has.
        if (mSrcToFilterAllCourtBeanList != null && !mSrcToFilterAllCourtBeanList.isEmpty()) {
            List<PushCourtDetailInfoBean> threeCleaningCompanyBeanList = new ArrayList<>();

            // Empty word: keep every row when all states are selected, otherwise only rows whose
            // usage_state equals the selected id.
            if (TextUtils.isEmpty(inputCompanyName)) {
                for (PushCourtDetailInfoBean pushCourtDetailInfoBean : mSrcToFilterAllCourtBeanList) {
                    String useState = pushCourtDetailInfoBean.getUsage_state();

                    if (mFilterUseStateById.equals(FILTER_ID_ALL_全部状态)) {
                        threeCleaningCompanyBeanList.add(pushCourtDetailInfoBean);
                    } else {
                        if (!TextUtils.isEmpty(useState) && useState.equals(mFilterUseStateById)) {
                            threeCleaningCompanyBeanList.add(pushCourtDetailInfoBean);
                        }
                    }
                }
            } else {
                // Non-empty word: the same state rule applies, and the name must also contain the
                // word as a case-sensitive substring. E.g. with state 2 and word ab, a row with
                // usage_state 2 and name xaby is kept.
                for (PushCourtDetailInfoBean pushCourtDetailInfoBean : mSrcToFilterAllCourtBeanList) {
                    String useState = pushCourtDetailInfoBean.getUsage_state();

                    if (mFilterUseStateById.equals(FILTER_ID_ALL_全部状态)) {
                        String cdmc = pushCourtDetailInfoBean.getCdmc();
                        if (!TextUtils.isEmpty(cdmc) && cdmc.contains(inputCompanyName)) {

                            // Skips a bean already added; this depends on the bean's equals.
                            if (!threeCleaningCompanyBeanList.contains(pushCourtDetailInfoBean)) {
                                threeCleaningCompanyBeanList.add(pushCourtDetailInfoBean);
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(useState) && useState.equals(mFilterUseStateById)) {
                            String cdmc = pushCourtDetailInfoBean.getCdmc();
                            if (!TextUtils.isEmpty(cdmc) && cdmc.contains(inputCompanyName)) {

                                if (!threeCleaningCompanyBeanList.contains(pushCourtDetailInfoBean)) {
                                    threeCleaningCompanyBeanList.add(pushCourtDetailInfoBean);
                                }
                            }
                        }
                    }
                }
            }

            // The adapter receives the deepCopy result rather than the list built above.
            List<PushCourtDetailInfoBean> curShowCompanyInfoBeanList = deepCopy(threeCleaningCompanyBeanList);

            mPushCourtDetailInfoAdapter.replaceData(curShowCompanyInfoBeanList);

            mIvNoDataImg.setVisibility(mPushCourtDetailInfoAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
