/*
 * Shows a pull-to-refresh list of broadcast notices for the current user's department, backed by a
 * local database table that mirrors the server. A refresh can come from the pull gesture or from
 * an EventBus message with the matching flag. It clears the list, requests the server list, and
 * replaces the stored notices whose sender is "0", the two-character department prefix or the full
 * department id. It then reloads the list from the database on the UI thread. If the request fails
 * or returns a code other than 1, the list is loaded from the database alone.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lfq.pulltorefresh.library.PullToRefreshBase;
import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.NoticeBroadcastAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.NoticeBroadcastBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.NoticeBroadcastBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.NoticeDetailActivity;
import mdc.gxsn.com.sortfielddatacollection.app.utils.ThreadManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 通知碎片
 */

public class NoticeFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * ButterKnife fills these three fields in onCreateView and clears them in unbind, so they are
     * null outside that span.
     */
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.iv_broadcast_notice_no_data)
    ImageView mIvNoBroadcastNoticeIcon;
    @BindView(R.id.prrv_broadcast_notice)
    PullToRefreshRecyclerView mPrrvBroadcastNoticeView;
    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it.
     */
    Unbinder unbinder;

    private NoticeBroadcastAdapter mNoticeBroadcastAdapter;//广播的适配器
    /**
     * Handed to the adapter at creation, but later replaced by new list objects from the server or
     * the database. Each change reaches the adapter through replaceData, and item clicks look up
     * positions in this field.
     */
    private List<NoticeBroadcastBean> mBroadcastNoticeList = new ArrayList<>();//广播通告的集合

    /**
     * Created on the first request that shows a message, then reused for later requests.
     */
    private ProgressDialog mProgressDialog;
    /**
     * 视图是否已绑定
     */
    private boolean mFragmentBound = false;


    public static NoticeFragment newInstance() {
        return new NoticeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_notice, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        //标识绑定
        mFragmentBound = true;
        // onCreateView runs again whenever the view is recreated for the same fragment instance,
        // and EventBus rejects registering a subscriber twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The views bound in onCreateView already exist here, so the title, list and listener can
        // be set up.
        super.onActivityCreated(savedInstanceState);

        //设置Title
        mToolbarTitle.setText("通知");
        initBroadcastNoticeRv();
        setListener();

    }

    private void initBroadcastNoticeRv() {
        RecyclerView refreshableView = mPrrvBroadcastNoticeView.getRefreshableView();
        mNoticeBroadcastAdapter = new NoticeBroadcastAdapter(R.layout.item_notice, mBroadcastNoticeList);
        mNoticeBroadcastAdapter.setOnItemChildClickListener(this);
        refreshableView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshableView.setAdapter(mNoticeBroadcastAdapter);

        // The no-data icon is shown only while the list is empty.
        mIvNoBroadcastNoticeIcon.setVisibility(mBroadcastNoticeList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void setListener() {
        // Only a pull from the top of the list triggers a refresh.
        mPrrvBroadcastNoticeView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPrrvBroadcastNoticeView.setOnRefreshListener(refreshView -> {
            // The short pause runs on a pool thread so the UI thread is not blocked, and the
            // reload is then posted back to the UI thread.
            ThreadManager.getShortPool().execute(() -> {
                try {
                    Thread.sleep(100);
                    // getActivity returns null if the fragment was detached during the wait, and
                    // then nothing is reloaded.
                    FragmentActivity activity = getActivity();
                    if (activity == null)
                        return;
                    activity.runOnUiThread(() -> {
                        // The view may have been destroyed between the post and its execution; in
                        // that case no view or request is touched.
                        if (!mFragmentBound)
                            return;
                        //访问网络获取通知数据
                        getServerBroadcastNoticeInfo(true);
                        // The pull indicator closes right after the request starts. The list fills
                        // in later, when the request callback reloads from the database.
                        mPrrvBroadcastNoticeView.onRefreshComplete();
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            });
        });

    }

    /**
     * 访问服务器获取广播通告
     */
    private void getServerBroadcastNoticeInfo(boolean isShowMessage) {
        // The list is emptied and shown empty before the request, so no old items stay on screen
        // during the wait.
        mBroadcastNoticeList.clear();
        mNoticeBroadcastAdapter.replaceData(mBroadcastNoticeList);

        // Only a true argument brings the dialog and the toasts; both callers in this class pass
        // true.
        if (isShowMessage)
            createOrShowProgressbar("正在获取通告中，请稍候");
        //获取用户部门编号
        String departmentid = FieldCollectionApplication.getCurrentUser().getDepartmentid();

        NoticeBroadcastBeanDao noticeBroadcastBeanDao = ActionDaoManager.getInstance(getActivity())
                .getDaoSession()
                .getNoticeBroadcastBeanDao();
        // detachAll drops the entities the DAO has cached, so later queries build fresh objects
        // from the table rows.
        noticeBroadcastBeanDao.detachAll();

        OkGoHelper.getInstance().getNoticeMessageList(departmentid, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultNode resultNode = ResultNodeUtils.getListDataFromJson(response.body(), NoticeBroadcastBean.class);
                if (null != resultNode && resultNode.getCode() == 1) {
                    // A code of 1 is the only case treated as success. getData is cast to the list
                    // type requested from getListDataFromJson.
                    mBroadcastNoticeList = (List<NoticeBroadcastBean>) resultNode.getData();
                    //删除上一次内容
                    String department = FieldCollectionApplication.getCurrentUser().getDepartmentid();
                    // Builds the sender filter. For example, department "450102" gives prefix
                    // "45", so rows sent by "0", "45" or "450102" are deleted; an id shorter than
                    // two characters uses "" as the prefix. Deleting before inserting also removes
                    // notices the server no longer returns, but only within this filter.
                    String substring = department != null && department.length() >= 2 ? department.substring(0, 2) : "";
                    noticeBroadcastBeanDao.deleteInTx(noticeBroadcastBeanDao.queryBuilder()
                            .where(NoticeBroadcastBeanDao.Properties.Sender
                                    .in("0",
                                            substring,
                                            department))
                            .orderDesc(NoticeBroadcastBeanDao.Properties.Cjsj)
                            .list());
                    //插入数据库
                    noticeBroadcastBeanDao.insertOrReplaceInTx(mBroadcastNoticeList);
                    //从本地获取一次数据
                    getLocalBroadcastNotice(noticeBroadcastBeanDao,isShowMessage?"获取广播成功":null);
                } else {
                    //从本地获取一次数据
                    getLocalBroadcastNotice(noticeBroadcastBeanDao,isShowMessage?"广播获取失败，已从本地获取":null);
                }
                // Runs after the local reload has posted its UI update, so the dialog closes once
                // the data is read.
                dismissProgressbar();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                //从本地获取一次数据
                getLocalBroadcastNotice(noticeBroadcastBeanDao,isShowMessage?"广播获取失败，已从本地获取":null);
                dismissProgressbar();
            }
        });
    }

    //从本地获取一次数据
    private void getLocalBroadcastNotice(NoticeBroadcastBeanDao noticeBroadcastBeanDao,
                                         String message) {
        // The DAO cache is cleared again so the rows just written are read back as new objects.
        noticeBroadcastBeanDao.detachAll();
        String department = FieldCollectionApplication.getCurrentUser().getDepartmentid();
        String substring = department != null && department.length() >= 2 ? department.substring(0, 2) : "";
        // Uses the same sender filter as the delete, newest first by Cjsj.
        mBroadcastNoticeList = noticeBroadcastBeanDao.queryBuilder()
                .where(NoticeBroadcastBeanDao.Properties.Sender
                        .in("0",
                                substring,
                                department))
                .orderDesc(NoticeBroadcastBeanDao.Properties.Cjsj)
                .list();
        FragmentActivity activity = getActivity();
        // With no attached activity there is nothing to post the UI update to, so only the dialog
        // is closed.
        if (activity == null) {
            dismissProgressbar();
            return;
        }
        Objects.requireNonNull(activity).runOnUiThread(() -> {
            // A non-empty result hides the no-data icon and shows the message unchanged. An empty
            // one shows the icon and appends "，暂无数据" to the message.
            if (mBroadcastNoticeList.size() > 0) {
                //设置图片隐藏
                if (mFragmentBound)
                    mIvNoBroadcastNoticeIcon.setVisibility(View.GONE);

                //是否提示信息
                if (null != message)
                    ToastUtils.showShort(message);
            } else {
                //设置图片展示
                if (mFragmentBound)
                    mIvNoBroadcastNoticeIcon.setVisibility(View.VISIBLE);

                //是否提示信息
                if (null != message)
                    ToastUtils.showShort(message + "，暂无数据");
            }
            // The adapter gets the same list object that item clicks later index into.
            mNoticeBroadcastAdapter.replaceData(mBroadcastNoticeList);
        });


    }

    /**
     * 创建或显示进度条
     *
     * @param message 展示的内容信息
     */
    private void createOrShowProgressbar(String message) {
        // requireActivity throws IllegalStateException if the fragment is not attached. A
        // finishing activity gets no dialog.
        if (requireActivity().isFinishing())
            return;
        // The message and show calls happen in both branches; only creating the dialog differs.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        } else {
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        }
    }

    /**
     * 取消进度条
     */
    private void dismissProgressbar() {
        // Does nothing when no dialog exists or it is already hidden.
        if (null != mProgressDialog && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }


    /**
     * Delivered on the main thread. Only the flag "BUS_REFRESH_NOTIFICATION_FRAGMENT_DATA"
     * triggers a server reload, and any other flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefreshNoticeMessage(EventBusMessageBean bean) {
        String flag = bean.getFlag();
        switch (flag) {
            case "BUS_REFRESH_NOTIFICATION_FRAGMENT_DATA":
                getServerBroadcastNoticeInfo(true);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // unbind nulls the bound views, and the false flag makes pending UI callbacks skip them.
        // Unregistering stops refresh events while no view exists, and onCreateView registers
        // again.
        super.onDestroyView();
        unbinder.unbind();
        mFragmentBound = false;
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position is looked up in mBroadcastNoticeList, and the notice's id opens the detail
        // screen.
        if (adapter instanceof NoticeBroadcastAdapter) {
            //广播通知列表
            //获取点击的数据
            NoticeBroadcastBean noticeBroadcastBean = mBroadcastNoticeList.get(position);
            //进入详情界面
            NoticeDetailActivity.openNoticeDetailActivity(getActivity(), noticeBroadcastBean.getId(), true);
        }
    }

}
