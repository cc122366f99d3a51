/*
 * Shows the notice list for the current user's department. It refreshes the list from the server
 * at start-up and on each pull-down. A successful server reply whose code is 1 replaces the
 * locally stored notices. These are the ones whose Sender is "0", the department id's first two
 * characters, or the full department id. Whether the request succeeds or fails, the list shown is
 * always reloaded from the local database with that same sender filter, newest first by Cjsj.
 * Tapping a child view of an item opens that notice's detail screen by id.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lfq.pulltorefresh.library.PullToRefreshBase;
import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.NoticeBroadcastAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.NoticeBroadcastBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.NoticeBroadcastBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.ThreadManager;

/**
 * 通知公告列表
 */
public class NoticeActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate. Each id must exist in activity_notice, or binding
     * throws.
     */
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.prrv_broadcast_notice)
    PullToRefreshRecyclerView mPrrvBroadcastNoticeView;
    @BindView(R.id.iv_broadcast_notice_no_data)
    ImageView mIvNoBroadcastNoticeIcon;

    private RecyclerView mRvBroadcastNoticeView;
    /**
     * Starts as the list handed to the adapter. Later it is replaced by each local query result,
     * and that result is passed to replaceData, so item positions index into this field.
     */
    private List<NoticeBroadcastBean> mBroadcastNoticeList = new ArrayList<>();
    private NoticeBroadcastAdapter mNoticeBroadcastAdapter;
    /**
     * Created lazily once and reused for every fetch.
     */
    private ProgressDialog mProgressDialog;

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, NoticeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);

        mToolbarTitle.setText("通知列表");

        initBroadcastNoticeRv();
        setListener();
        // Starts the first fetch with the progress dialog and toasts enabled.
        getServerBroadcastNoticeInfo(true);
    }

    private void initBroadcastNoticeRv() {
        mRvBroadcastNoticeView = mPrrvBroadcastNoticeView.getRefreshableView();
        mNoticeBroadcastAdapter = new NoticeBroadcastAdapter(R.layout.item_notice, mBroadcastNoticeList);
        mNoticeBroadcastAdapter.setOnItemChildClickListener(this);
        mRvBroadcastNoticeView.setLayoutManager(new LinearLayoutManager(this));
        mRvBroadcastNoticeView.setAdapter(mNoticeBroadcastAdapter);

        // Shows the empty-state icon at start-up, because the list is still empty at this point.
        mIvNoBroadcastNoticeIcon.setVisibility(mBroadcastNoticeList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void setListener() {
        //下拉刷新设置
        mPrrvBroadcastNoticeView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        //下拉刷新监听
        mPrrvBroadcastNoticeView.setOnRefreshListener(base ->
                ThreadManager.getShortPool().execute(() -> {
                    try {
                        // Waits 100 ms on a pool thread, then returns to the UI thread. There it
                        // starts a new fetch and ends the pull indicator at once. The progress
                        // dialog covers the network wait.
                        Thread.sleep(100);
                        runOnUiThread(() -> {
                            getServerBroadcastNoticeInfo(true);
                            mPrrvBroadcastNoticeView.onRefreshComplete();
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }));
    }

    private void getServerBroadcastNoticeInfo(boolean isShowMessage) {
        // Empties the current list before the request. The list is replaced later, when the local
        // query runs.
        mBroadcastNoticeList.clear();
        if (isShowMessage) createOrShowProgressbar("正在获取通告中，请稍候");

        String unitDepartmentId = FieldCollectionApplication.getCurrentUser().getDepartmentid();

        NoticeBroadcastBeanDao noticeBroadcastBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getNoticeBroadcastBeanDao();
        // Detaching every cached entity makes the later greenDAO queries read fresh rows instead
        // of instances held in the identity scope.
        noticeBroadcastBeanDao.detachAll();

        OkGoHelper.getInstance().getNoticeMessageList(unitDepartmentId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultNode resultNode = ResultNodeUtils.getListDataFromJson(response.body(), NoticeBroadcastBean.class);
                // Stays null, so when isShowMessage is false no toast is shown in either branch.
                String message = null;
                //获取成功
                if (resultNode != null && resultNode.getCode() == 1) {
                    //用服务器数据替换本地属于当前用户单位的通告
                    mBroadcastNoticeList = (List<NoticeBroadcastBean>) resultNode.getData();
                    String userDepartment = FieldCollectionApplication.getCurrentUser().getDepartmentid();
                    String firstPrefix = "";
                    // The prefix comes from the department id. For example, "4501" gives "45", so
                    // the sender filter is ("0", "45", "4501"). An id shorter than two characters
                    // leaves the prefix as "".
                    if (userDepartment != null && userDepartment.length() >= 2) firstPrefix = userDepartment.substring(0, 2);
                    List<NoticeBroadcastBean> needToDeleteList = noticeBroadcastBeanDao.queryBuilder().where(NoticeBroadcastBeanDao.Properties.Sender.in("0", firstPrefix, userDepartment)).list();
                    // Deletes before inserting, so local notices that are no longer on the server
                    // disappear. The server list is then written in a separate transaction.
                    noticeBroadcastBeanDao.deleteInTx(needToDeleteList);
                    noticeBroadcastBeanDao.insertOrReplaceInTx(mBroadcastNoticeList);
                    getLocalBroadcastNotice(noticeBroadcastBeanDao, isShowMessage ? "获取广播成功" : message);
                } else {
                    // A reply that fails to parse, or whose code is not 1, leaves the database
                    // unchanged and shows the stored notices.
                    getLocalBroadcastNotice(noticeBroadcastBeanDao, isShowMessage ? "广播获取失败，已从本地获取" : message);
                }
                dismissProgressbar();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network error falls back to the stored notices, with the same toast rule as a
                // failed reply.
                getLocalBroadcastNotice(noticeBroadcastBeanDao, isShowMessage ? "广播获取失败，已从本地获取" : null);
                dismissProgressbar();
            }
        });
    }

    /**
     * Reads the notices matching the same three sender values, newest first by Cjsj. It then posts
     * the empty-icon, toast and adapter updates to the UI thread.
     */
    private void getLocalBroadcastNotice(NoticeBroadcastBeanDao noticeBroadcastBeanDao, String message) {
        noticeBroadcastBeanDao.detachAll();
        String unitDepartmentId = FieldCollectionApplication.getCurrentUser().getDepartmentid();
        String firstPrefix = "";
        if (unitDepartmentId != null && unitDepartmentId.length() >= 2) firstPrefix = unitDepartmentId.substring(0, 2);
        mBroadcastNoticeList = noticeBroadcastBeanDao.queryBuilder().where(NoticeBroadcastBeanDao.Properties.Sender.in("0", firstPrefix, unitDepartmentId)).orderDesc(NoticeBroadcastBeanDao.Properties.Cjsj).list();
        runOnUiThread(() -> {
            // When the result is empty, the icon is shown and the toast text gets a "no data"
            // suffix appended. A null message suppresses both toasts.
            if (mBroadcastNoticeList.size() > 0) {
                mIvNoBroadcastNoticeIcon.setVisibility(View.GONE);
                if (message != null) ToastUtils.showShort(message);
            } else {
                mIvNoBroadcastNoticeIcon.setVisibility(View.VISIBLE);
                if (message != null) ToastUtils.showShort(message + "，暂无数据");
            }
            mNoticeBroadcastAdapter.replaceData(mBroadcastNoticeList);
        });
    }

    private void createOrShowProgressbar(String message) {
        // Skips showing a dialog once the activity is finishing. Otherwise it creates the single
        // dialog the first time, and after that only updates its message.
        if (isFinishing()) return;
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        } else {
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        }
    }

    private void dismissProgressbar() {
        // Safe to call when no dialog was ever created, or when it is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The toolbar back button closes this screen.
     */
    @OnClick({R.id.toolbar_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is used as an index into mBroadcastNoticeList, the same list last passed to
        // the adapter. The detail screen receives that notice's id.
        if (adapter instanceof NoticeBroadcastAdapter) {
            NoticeDetailActivity.openNoticeDetailActivity(this, mBroadcastNoticeList.get(position).getId(), true);
        }
    }
}
