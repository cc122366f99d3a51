/*
 * Shows survey-unit records fetched from the server for one area code and lets the user restore
 * them, either one at a time or as a batch. onCreate reads the area code from the launching
 * Intent, sets up the list adapter, loads the list, and then installs pull-to-refresh, which
 * reloads through the same getRecyclerCompanyData path. Checkbox callbacks from the adapter fill
 * mSelectToRestoreDcdwList, which the batch restore reads and every reload clears. Each restore
 * sends the chosen data ids with the "restore" action; on a success code it posts a refresh event
 * on EventBus and closes the screen. A single shared ProgressDialog covers both loading and
 * restoring.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lfq.pulltorefresh.library.PullToRefreshBase;
import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.RecyclerCompanyListAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.DCDWBean;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DialogUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is both adapter callbacks: child clicks start a single-item restore, and selection
 * changes maintain the batch list.
 */
public class CompanyRecyclerBinActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, RecyclerCompanyListAdapter.OnDcdwBeanItemSelectedListener {


    /**
     * Extra key written by startActivityWithAreaCode and read in onCreate; both must use the same
     * key for the area code to arrive.
     */
    private static final String INTENT_TASK_AREA_CODE_FOR_RECYCLER_BIN = "INTENT_TASK_AREA_CODE_FOR_RECYCLER_BIN";


    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.prrv_recycler_company_data_view)
    PullToRefreshRecyclerView mPrrvRecyclerCompanyDataView;
    @BindView(R.id.iv_no_data_img)
    ImageView mIvNoDataImg;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.rl_save)
    RelativeLayout mRlSave;


    /**
     * Backing list for the adapter. A successful load reassigns it to the list returned by the
     * server, so the adapter is handed the new list through replaceData rather than relying on
     * this reference.
     */
    private List<DCDWBean> mRecyclerDCDWBeanList = new ArrayList<>();

    private RecyclerCompanyListAdapter mRecyclerCompanyListAdapter;

    /**
     * Created lazily on first use and then reused for both the loading and the restore messages.
     */
    private ProgressDialog mCompanyLoadProgressDialog;

    private Gson mGson = new Gson();

    /**
     * 选择要做恢复的单位列表
     */
    private List<DCDWBean> mSelectToRestoreDcdwList = new ArrayList<>();

    /**
     * 传递过来的任务区域编码
     */
    private String mIntentTaskAreaCode;

    /**
     * Launch entry point; the area code given here is the one later passed to getDcdwList to scope
     * the query, and a null value is passed through unchecked.
     */
    public static void startActivityWithAreaCode(Activity activity, String areaCode){
        Intent intent = new Intent(activity,CompanyRecyclerBinActivity.class);
        intent.putExtra(INTENT_TASK_AREA_CODE_FOR_RECYCLER_BIN,areaCode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_recycler_bin);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Null if the activity was started without the extra; the value is passed to the request
        // as it is.
        mIntentTaskAreaCode = intent.getStringExtra(INTENT_TASK_AREA_CODE_FOR_RECYCLER_BIN);
        // Order matters: views are bound before initView touches them, and the adapter must exist
        // before getRecyclerCompanyData, whose callbacks call replaceData on it.
        initView();
        initRecyclerViewData();
        getRecyclerCompanyData();
        setListener();
    }

    private void setListener() {
        //下拉刷新数据
        mPrrvRecyclerCompanyDataView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // A background thread waits 100 ms, then on the UI thread starts a reload and ends the
        // pull indicator at once. The indicator therefore stops before the response arrives, while
        // the progress dialog stays until the callback dismisses it.
        mPrrvRecyclerCompanyDataView.setOnRefreshListener(refreshView -> new Thread(() -> {
            try {
                Thread.sleep(100);
                runOnUiThread(() -> {
                    getRecyclerCompanyData();
                    mPrrvRecyclerCompanyDataView.onRefreshComplete();
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start());
    }



    private void initRecyclerViewData() {
        // The adapter is built over the current backing list and registers this activity for both
        // child clicks and selection changes.
        mRecyclerCompanyListAdapter = new RecyclerCompanyListAdapter(R.layout.item_company_recycler_data, mRecyclerDCDWBeanList);
        mRecyclerCompanyListAdapter.setOnItemChildClickListener(this);
        mRecyclerCompanyListAdapter.setOnDcdwBeanItemSelectedListener(this);
        RecyclerView recyclerView = mPrrvRecyclerCompanyDataView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mRecyclerCompanyListAdapter);
    }

    private void initView() {
        mRlSave.setVisibility(View.VISIBLE);
        mTvSave.setText("批量还原");
        mToolbarTitle.setText("调查单位回收站");
    }

    /**
     * 关闭进度条
     */
    private void dismissProgressbar() {
        if (mCompanyLoadProgressDialog != null && mCompanyLoadProgressDialog.isShowing()) {
            mCompanyLoadProgressDialog.dismiss();
        }
    }

    /**
     * 创建并显示进度条
     */
    private void createOrShowProgressbar(String msg) {
        // Skips showing anything while the activity is finishing, since a dialog cannot be
        // attached to a window that is going away.
        if (isFinishing()) {
            return;
        }
        // Only the first call creates the dialog; later calls update the message and show the same
        // instance again.
        if (mCompanyLoadProgressDialog == null) {
            mCompanyLoadProgressDialog = new ProgressDialog(CompanyRecyclerBinActivity.this);
            mCompanyLoadProgressDialog.setCanceledOnTouchOutside(false);
            mCompanyLoadProgressDialog.setMessage(msg);
            mCompanyLoadProgressDialog.show();
        } else {
            mCompanyLoadProgressDialog.setMessage(msg);
            mCompanyLoadProgressDialog.show();
        }
    }

    /**
     * 获取调查单位回收站列表数据
     */
    private void getRecyclerCompanyData() {
        createOrShowProgressbar("回收站单位列表刷新中，请稍候");
        DCDWBean queryParamsBean = new DCDWBean();
        // The query filter sets only the sjzt field, to "0,2", and is serialized to JSON for the
        // request.
        queryParamsBean.setSjzt("0,2");
        String dcdwBeanStr = mGson.toJson(queryParamsBean);
        // Both lists are emptied before the request. Earlier selections are dropped so a batch
        // restore cannot include rows from the previous load, and a failed request leaves the
        // screen in its empty state.
        mRecyclerDCDWBeanList.clear();
        mSelectToRestoreDcdwList.clear();
        OkGoHelper.getInstance().getDcdwList(mIntentTaskAreaCode, dcdwBeanStr, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Success means a parsed node with code 1, whose data replaces the backing list.
                // On any other outcome the list stays as cleared above, so the no-data image is
                // shown.
                ResultNode listResultNode = ResultNodeUtils.getListDataFromJson(response.body(), DCDWBean.class);
                if (listResultNode != null && listResultNode.getCode() == 1) {
                    mRecyclerDCDWBeanList = (List<DCDWBean>) listResultNode.getData();
                    if (mRecyclerDCDWBeanList.size() > 0) {
                        ToastUtils.showShort("获取回收站单位数据成功");
                    }else {
                        ToastUtils.showShort("回收站暂无数据");
                    }
                } else {
                    ToastUtils.showShort(listResultNode != null ? "获取回收站单位数据失败——" + listResultNode.getMsg() : "获取回收站单位数据失败，请尝试下拉刷新或稍后再试");
                }
                // The adapter, the empty-state image and the dialog are updated on the UI thread.
                // The image shows exactly when the list is empty: 0 items gives VISIBLE, 3 items
                // gives GONE.
                runOnUiThread(() -> {
                    mRecyclerCompanyListAdapter.replaceData(mRecyclerDCDWBeanList);
                    mIvNoDataImg.setVisibility(mRecyclerDCDWBeanList.size() > 0 ? View.GONE : View.VISIBLE);
                    dismissProgressbar();
                });

            }

            @Override
            public void onError(Response<String> response) {
                // On a transport failure the backing list is still the one emptied before the
                // request, so the adapter is cleared and the no-data image is shown.
                super.onError(response);
                ToastUtils.showShort("获取回收站单位数据失败，请尝试下拉刷新或检查网络后再试");
                runOnUiThread(() -> {
                    mRecyclerCompanyListAdapter.replaceData(mRecyclerDCDWBeanList);
                    mIvNoDataImg.setVisibility(mRecyclerDCDWBeanList.size() > 0 ? View.GONE : View.VISIBLE);
                    dismissProgressbar();
                });

            }
        });
    }

    /**
     * Handles the batch-restore button and the back button through a single switch on the view id.
     */
    @OnClick({R.id.rl_save, R.id.toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_save:
                //批量还原
                if (!NetUtil.isConnected(this)) {
                    ToastUtils.showShort("网络未连接，请稍后再试");
                    return;
                }
                if (mSelectToRestoreDcdwList.size() == 0) {
                    ToastUtils.showShort("暂未选中要还原的数据");
                    return;
                }
                DialogUtils.createDialogForPortraitOutSideNotCancel(this, "您选中了" + mSelectToRestoreDcdwList.size() + "条数据，是否确认批量还原?", new DialogUtils.OnOkOrCancelClickListener() {
                    @Override
                    public void clickRightOKButton() {
                        //批量还原
                        createOrShowProgressbar("数据还原中，请稍候");
                        // Collects the data_id of each selected item in selection order; with two
                        // items selected, the request carries two ids.
                        List<String> idList = new ArrayList<>();
                        for (DCDWBean dcdwBean : mSelectToRestoreDcdwList) {
                            idList.add(dcdwBean.getData_id());
                        }
                        // On code 1 the "BUS_REFRESH_SERVER_COMPANY_LIST" event is posted for its
                        // subscribers and this activity finishes. Otherwise the list and the
                        // selection stay unchanged, so the user can try again.
                        OkGoHelper.getInstance().dcdwTrash(idList, "restore", null, null, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                ResultNode dcdwBeanResultNode = ResultNodeUtils.getSingleDataFromJson(response.body(), ResultNode.class);
                                if (dcdwBeanResultNode != null && dcdwBeanResultNode.getCode() == 1) {
                                    ToastUtils.showShort("数据恢复成功");
                                    EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_SERVER_COMPANY_LIST", null));
                                    finish();
                                } else {
                                    ToastUtils.showShort(dcdwBeanResultNode != null ? "数据恢复失败——" + dcdwBeanResultNode.getMsg() : "数据恢复失败,请联系管理员");
                                }
                                // The dialog is dismissed on both outcomes, including after finish
                                // has been called.
                                dismissProgressbar();
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // The toast includes the HTTP status code taken from the response.
                                ToastUtils.showShort("数据恢复失败，网络状态异常(" + response.code() + ")，请稍后再试");
                                dismissProgressbar();
                            }
                        });
                    }

                    @Override
                    public void clickLeftCancelButton() {

                    }
                });
                break;
            case R.id.toolbar_back:
                finish();
                break;
        }
    }


    /**
     * Restores the single row at position after the user confirms; this path leaves
     * mSelectToRestoreDcdwList untouched.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //单条还原
        DialogUtils.createDialogForPortraitOutSideNotCancel(this, "是否确认还原该数据?", new DialogUtils.OnOkOrCancelClickListener() {
            @Override
            public void clickRightOKButton() {
                createOrShowProgressbar("数据还原中，请稍候");
                // The bean is read from the adapter's data when OK is pressed, using the position
                // captured at click time.
                DCDWBean dcdwBean = mRecyclerCompanyListAdapter.getData().get(position);
                if (dcdwBean != null) {
                    List<String> idList = new ArrayList<>();
                    // The row's data_id becomes a one-element id list, so the same restore request
                    // serves both single and batch restores.
                    idList.add(dcdwBean.getData_id());
                    OkGoHelper.getInstance().dcdwTrash(idList, "restore", null, null, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Handles the response as the batch restore does: code 1 posts the
                            // refresh event and closes the screen.
                            ResultNode dcdwBeanResultNode = ResultNodeUtils.getSingleDataFromJson(response.body(), ResultNode.class);
                            if (dcdwBeanResultNode != null && dcdwBeanResultNode.getCode() == 1) {
                                ToastUtils.showShort("数据恢复成功");
                                EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_SERVER_COMPANY_LIST", null));
                                finish();
                            } else {
                                ToastUtils.showShort(dcdwBeanResultNode != null ? "数据恢复失败——" + dcdwBeanResultNode.getMsg() : "数据恢复失败,请联系管理员");
                            }
                            dismissProgressbar();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort("数据恢复失败，网络状态异常(" + response.code() + ")，请稍后再试");
                            dismissProgressbar();
                        }
                    });
                }

            }

            @Override
            public void clickLeftCancelButton() {

            }
        });
    }

    /**
     * Keeps the selection free of duplicates. The contains checks stop a bean from being added
     * twice when it is selected again, and make deselecting an absent bean a no-op. Matching
     * relies on DCDWBean.equals.
     */
    @Override
    public void onDcdwBeanItemSelected(DCDWBean dcdwBean, boolean isSelected) {
        //列表项选中回调
        if (isSelected) {
            if (!mSelectToRestoreDcdwList.contains(dcdwBean)) {
                mSelectToRestoreDcdwList.add(dcdwBean);
            }
        } else {
            if (mSelectToRestoreDcdwList.contains(dcdwBean)) {
                mSelectToRestoreDcdwList.remove(dcdwBean);
            }
        }
    }
}
