/*
 * Shows a pull-to-refresh list of task records fetched from the server for the current user,
 * sorted by the pinyin of each record's getRwmc first character. A fetch starts either from the
 * pull gesture or from an EventBus message carrying a matching flag. Each fetch fills a fresh list
 * in the network callback and posts the adapter update to the UI thread. Tapping an item opens
 * ViewPushCourtListActivity with that record's rwqhdm and rwqhmc. Views are bound in onCreateView
 * and unbound in onDestroyView, so callbacks that arrive later check for null before touching
 * them.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lfq.pulltorefresh.library.PullToRefreshBase;
import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.PushAreaTaskAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.RWXXBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.ViewPushCourtListActivity;
import mdc.gxsn.com.sortfielddatacollection.app.utils.PinyinUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushFragment extends BaseFragment {

    /**
     * ButterKnife binding created in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.frag_push_info_recycler_view)
    PullToRefreshRecyclerView mFragPushInfoRecyclerView;
    @BindView(R.id.iv_no_data_img)
    ImageView mIvNoDataImg;

    /**
     * 推送区域任务列表适配器
     */
    private PushAreaTaskAdapter mPushAreaTaskAdapter;

    public PushFragment() {

    }

    public static PushFragment newInstance() {
        return new PushFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_push_task_area, container, false);
        unbinder = ButterKnife.bind(this, view);
        // EventBus throws if an object registers twice, so the check keeps a recreated view from
        // registering the same fragment again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initPushRv runs before setListener so that the adapter exists before a pull can start a
        // fetch.
        initTitle();
        initPushRv();
        setListener();
    }

    private void setListener() {
        // Only a pull from the top triggers the refresh listener.
        mFragPushInfoRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mFragPushInfoRecyclerView.setOnRefreshListener(base -> getServerPushTaskAreaInfo());
    }

    /**
     * 从服务器获取新的任务范围信息列表信息
     */
    private void getServerPushTaskAreaInfo() {
        final FragmentActivity activity = getActivity();
        // If the fragment is detached, the method returns without fetching.
        if (activity == null) {
            return;
        }
        // A new list for each request, filled by the callback and then handed to the adapter, so
        // results from one fetch never mix with an earlier one.
        final List<RWXXBean> pushTaskAreaInfoList = new ArrayList<>();

        // When offline, the adapter is emptied, the refresh spinner is stopped and the no-data
        // image is shown.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络未连接，获取推送区域失败");
            pushTaskAreaInfoList.clear();
            mPushAreaTaskAdapter.replaceData(pushTaskAreaInfoList);
            mFragPushInfoRecyclerView.onRefreshComplete();
            mIvNoDataImg.setVisibility(mPushAreaTaskAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            return;
        }
        UserBean currentUser = FieldCollectionApplication.getCurrentUser();
        OkGoHelper.getInstance().getTaskList(currentUser.getId(), new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {
                // Result is null when the body cannot be parsed, which sends control to the
                // failure branch.
                ResultNode resultNode = ResultNodeUtils.getListDataFromJson(response.body(), RWXXBean.class);
                //判读接口调用是否成功
                if (resultNode != null && resultNode.getCode() == 1) {
                    List<RWXXBean> list = (List<RWXXBean>) resultNode.getData();
                    pushTaskAreaInfoList.addAll(list);
                    ToastUtils.showShort("获取推送区域列表成功");
                } else {
                    //接口调用失败时，直接清空区域列表，待刷新重新加载
                    String errorMsg;
                    if (resultNode != null) {
                        errorMsg = "获取推送区域失败——" + resultNode.getMsg();
                    } else {
                        errorMsg = "获取推送区域失败";
                    }
                    pushTaskAreaInfoList.clear();
                    ToastUtils.showShort(errorMsg);
                }
                // Network callbacks may run off the main thread, so the view work is posted to the
                // UI thread and skipped if the view has already been destroyed.
                activity.runOnUiThread(() -> {
                    if (mFragPushInfoRecyclerView == null) {
                        return;
                    }
                    // Collections.sort is stable, so records whose first characters give the same
                    // pinyin keep the order the server sent.
                    Collections.sort(pushTaskAreaInfoList, mFirstWordUpComparator);
                    mPushAreaTaskAdapter.replaceData(pushTaskAreaInfoList);
                    mFragPushInfoRecyclerView.onRefreshComplete();
                    mIvNoDataImg.setVisibility(mPushAreaTaskAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                String errorMsg = "获取推送区域失败，网络异常";
                ToastUtils.showShort(errorMsg);
                activity.runOnUiThread(() -> {
                    if (mFragPushInfoRecyclerView == null) {
                        return;
                    }
                    // The list is still empty here, so an error clears the adapter and shows the
                    // no-data image.
                    mPushAreaTaskAdapter.replaceData(pushTaskAreaInfoList);
                    mFragPushInfoRecyclerView.onRefreshComplete();
                    mIvNoDataImg.setVisibility(mPushAreaTaskAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                });
            }
        });
    }


    /**
     * 根据名称首字母升序排序
     */
    private Comparator<RWXXBean> mFirstWordUpComparator = (o1, o2) -> {
        // Null records or null names compare as equal, so they stay where they are relative to
        // their neighbours.
        if (o1 == null || o2 == null) {
            return 0;
        }
        String item1Name = o1.getRwmc();
        String item2Name = o2.getRwmc();
        if (item1Name == null || item2Name == null) {
            return 0;
        }
        // An empty name falls back to plain string comparison, so "" sorts before any non-empty
        // name.
        if (item1Name.length() < 1 || item2Name.length() < 1) {
            return item1Name.compareTo(item2Name);
        }
        // 比较大小时先转为拼音
        String item1Pinyin = PinyinUtil.getPingYin(item1Name.substring(0, 1));
        String item2Pinyin = PinyinUtil.getPingYin(item2Name.substring(0, 1));
        // 按首字母升序
        return item1Pinyin.compareTo(item2Pinyin);
    };

    /**
     * 初始化推送区域RV
     */
    private void initPushRv() {
        RecyclerView refreshableView = mFragPushInfoRecyclerView.getRefreshableView();
        mPushAreaTaskAdapter = new PushAreaTaskAdapter(R.layout.item_push_area_info, new ArrayList<>());
        mPushAreaTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item_push_area_parent_layout:
                        // The position indexes the adapter's current data, which is the sorted
                        // list from the latest fetch.
                        RWXXBean rwxxBean = mPushAreaTaskAdapter.getData().get(position);
                        String qhdm = rwxxBean.getRwqhdm();
                        String qhmc = rwxxBean.getRwqhmc();
                        ViewPushCourtListActivity.startActivityWithAreaCodeAndName(getActivity(), qhdm, qhmc);
                        break;
                    default:
                        break;
                }
            }
        });
        refreshableView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshableView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        refreshableView.setAdapter(mPushAreaTaskAdapter);
    }

    private void initTitle() {
        mToolbarTitle.setText("场地推送");
    }


    /**
     * Delivered on the main thread; only the refresh flag starts a fetch, and other flags are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventBusMessageBean eventBusMessageBean) {
        String flag = eventBusMessageBean.getFlag();
        switch (flag) {
            case "BUS_REFRESH_PUSH_TASK_AREA_INFO_FRAGMENT_DATA":
                getServerPushTaskAreaInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a network callback arriving after this finds them null and
        // skips the view update.
        unbinder.unbind();
        // Unregistering stops refresh events from reaching a fragment whose views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
