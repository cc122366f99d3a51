/*
 * Shows a recycle-bin list of survey court records that belong to one parent record, and restores
 * them either one at a time or in bulk. startActivityWithDcdwDataId passes the parent id as an
 * intent extra. onCreate reads that id, binds the views, builds the adapter, runs the first load
 * and then installs pull-to-refresh. getRecyclerCourtData queries the server with the parent id
 * and a status filter, pushes the result into the adapter and toggles the empty-state image. The
 * adapter's selection callback keeps the bulk-restore list, which every reload empties. A
 * successful restore posts two EventBus messages so other screens refresh, and then closes the
 * screen.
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
import mdc.gxsn.com.sortfielddatacollection.app.adapter.RecyclerCourtListAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtBean;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DialogUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;

import org.greenrobot.eventbus.EventBus;

public class CourtRecyclerBinActivity extends BaseActivity implements RecyclerCourtListAdapter.OnCdBeanItemSelectedListener, BaseQuickAdapter.OnItemChildClickListener {

    private static final String INTENT_DCDW_DATA_ID_FOR_RECYCLER_BIN = "INTENT_DCDW_DATA_ID_FOR_RECYCLER_BIN";

    @BindView(R.id.rl_save)
    RelativeLayout mRlSave;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.prrv_recycler_court_data_view)
    PullToRefreshRecyclerView mPrrvRecyclerCourtDataView;
    @BindView(R.id.iv_no_data_img)
    ImageView mIvNoDataImg;
    /**
     * Parent record id read from the intent extra. It is used as the query filter on every load.
     */
    private String mIntentDcdwDataId;
    private RecyclerCourtListAdapter mRecyclerCourtListAdapter;
    /**
     * Backing list for display. A successful load replaces this reference with the server's list,
     * so the adapter is always refreshed through replaceData rather than by sharing this object.
     */
    private List<BasicCourtBean> mRecyclerCDBeanList=new ArrayList<>();
    /**
     * Items ticked for bulk restore, kept in sync by onCdBeanItemSelected. It is emptied at every
     * reload so selections from an earlier list never reach a restore call.
     */
    private List<BasicCourtBean> mSelectToRestoreCDList=new ArrayList<>();
    private Gson mGson=new Gson();
    /**
     * Created lazily on first use and then reused for both loading and restoring. Only its message
     * changes between uses.
     */
    private ProgressDialog mCourtLoadProgressDialog;

    /**
     * Puts the parent id under the same key that onCreate reads.
     */
    public static void startActivityWithDcdwDataId(Activity activity, String dcdwDataId){
        Intent intent =new Intent(activity, CourtRecyclerBinActivity.class);
        intent.putExtra(INTENT_DCDW_DATA_ID_FOR_RECYCLER_BIN,dcdwDataId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_court_recycler_bin);
        ButterKnife.bind(this);
        mIntentDcdwDataId = getIntent().getStringExtra(INTENT_DCDW_DATA_ID_FOR_RECYCLER_BIN);

        // Order matters here. initRecyclerViewData must create the adapter before
        // getRecyclerCourtData runs, because that method's callbacks call replaceData on it.
        initView();
        initRecyclerViewData();
        getRecyclerCourtData();

        setListener();

    }

    /**
     * 获取回收站调查场地数据列表
     */
    private void getRecyclerCourtData() {

        createOrShowProgressbar("回收站场地列表刷新中，请稍候");

        BasicCourtBean basicCourtBean=new BasicCourtBean();
        basicCourtBean.setDcdw_dataid(mIntentDcdwDataId);
        // The status filter "0,2" is sent verbatim in the query JSON together with the parent id.
        basicCourtBean.setSjzt("0,2");
        String jsonString = mGson.toJson(basicCourtBean);

        // Both lists are emptied before the request. If the call fails or returns a non-success
        // code, the adapter is therefore handed an empty list and the no-data image appears.
        mRecyclerCDBeanList.clear();
        mSelectToRestoreCDList.clear();

        OkGoHelper.getInstance().getCdListDynamic(jsonString, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultNode cdListDataFromJson = ResultNodeUtils.getListDataFromJson(response.body(), BasicCourtBean.class);

                // A null node means the body could not be turned into a result. Code 1 is the only
                // value treated as success.
                if (cdListDataFromJson == null || cdListDataFromJson.getCode() != 1) {
                    ToastUtils.showShort(cdListDataFromJson != null ? "获取回收站场地数据失败——"+ cdListDataFromJson.getMsg() : "获取回收站场地数据失败，请尝试下拉刷新或稍后再试");

                }else {
                    // The field is reassigned to the server's list instead of filling the old
                    // list, so the adapter is updated explicitly below.
                    mRecyclerCDBeanList = (List<BasicCourtBean>) cdListDataFromJson.getData();
                    if (mRecyclerCDBeanList.size()>0) {
                        ToastUtils.showShort("获取回收站场地数据成功");
                    }else {
                        ToastUtils.showShort("回收站暂无数据");
                    }

                }

                // View updates are posted to the UI thread. The no-data image shows only for an
                // empty list: 0 items gives VISIBLE, 3 items gives GONE.
                runOnUiThread(() -> {mRecyclerCourtListAdapter.replaceData(mRecyclerCDBeanList);
                    mIvNoDataImg.setVisibility(mRecyclerCDBeanList.size()>0?View.GONE:View.VISIBLE);
                    dismissProgressbar();
                });

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort("获取回收站单位数据失败，请尝试下拉刷新或检查网络后再试");
                // The error path runs the same UI update as a failed response. Because the list
                // was cleared before the request, the screen shows an empty list.
                runOnUiThread(() -> {mRecyclerCourtListAdapter.replaceData(mRecyclerCDBeanList);
                    mIvNoDataImg.setVisibility(mRecyclerCDBeanList.size()>0?View.GONE:View.VISIBLE);
                    dismissProgressbar();
                });
            }
        });

    }
    private void dismissProgressbar() {
        // Does nothing when no dialog has been created yet or it is already hidden, so any
        // callback may call it.
        if (mCourtLoadProgressDialog != null && mCourtLoadProgressDialog.isShowing()) {
            mCourtLoadProgressDialog.dismiss();
        }
    }

    private void createOrShowProgressbar(String message) {

        // Returns without creating or showing a dialog once the activity is finishing.
        if(isFinishing()){
            return;
        }

        if (mCourtLoadProgressDialog == null) {
            mCourtLoadProgressDialog = new ProgressDialog(this);
            mCourtLoadProgressDialog.setCanceledOnTouchOutside(false);
            mCourtLoadProgressDialog.setMessage(message);
            mCourtLoadProgressDialog.show();
        } else {
            mCourtLoadProgressDialog.setMessage(message);
            mCourtLoadProgressDialog.show();
        }
    }
    private void setListener() {

        // Only a pull from the top of the list triggers a refresh.
        mPrrvRecyclerCourtDataView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The listener waits 100 ms on a worker thread, then reloads on the UI thread. The pull
        // indicator is ended at once, while the load itself continues behind the progress dialog.
        mPrrvRecyclerCourtDataView.setOnRefreshListener(base ->  new Thread(() -> {
            try {
                Thread.sleep(100);
                runOnUiThread(() -> {
                    getRecyclerCourtData();
                    mPrrvRecyclerCourtDataView.onRefreshComplete();
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start());
    }

    private void initRecyclerViewData() {

        // The adapter starts on the empty field list. Each later load swaps its contents through
        // replaceData.
        mRecyclerCourtListAdapter = new RecyclerCourtListAdapter(R.layout.item_court_recycler_data, mRecyclerCDBeanList);

        mRecyclerCourtListAdapter.setOnCdBeanItemSelectedListener(this);
        mRecyclerCourtListAdapter.setOnItemChildClickListener(this);

        RecyclerView recyclerView = mPrrvRecyclerCourtDataView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mRecyclerCourtListAdapter);


    }

    private void initView() {

        // The toolbar's save button is reused as the bulk-restore trigger.
        mRlSave.setVisibility(View.VISIBLE);
        mTvSave.setText("批量还原");
        mToolbarTitle.setText("调查场地回收站");
    }


    @OnClick({R.id.toolbar_back, R.id.rl_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;

            case R.id.rl_save:
                // Checks run in order: first connectivity, then a non-empty selection. The
                // confirmation dialog appears only after both pass.
                if (!NetUtil.isConnected(CourtRecyclerBinActivity.this)) {
                    ToastUtils.showShort("网络未连接，请稍后再试");
                    return;
                }

                if (mSelectToRestoreCDList.size() == 0) {
                    ToastUtils.showShort("暂未选中要还原的数据");
                    return;
                }

                DialogUtils.createDialogForPortraitOutSideNotCancel(this,
                        "您选中了" + mSelectToRestoreCDList.size() + "条数据，是否确认批量还原?",

                        new DialogUtils.OnOkOrCancelClickListener() {
                            @Override
                            public void clickRightOKButton() {

                                    createOrShowProgressbar("数据还原中，请稍候");

                                    List<String> selectIdList =new ArrayList<>();
                                    for (BasicCourtBean basicCourtBean : mSelectToRestoreCDList) {
                                        selectIdList.add(basicCourtBean.getData_id());
                                    }
                                    // The parent id for the refresh event is taken from the first
                                    // selected item only. All selected items are treated as
                                    // belonging to that one parent.
                                    String parentDataId = mSelectToRestoreCDList.get(0).getDcdw_dataid();

                                    // All selected ids go in one request with the "restore"
                                    // action. For example, three ticked rows produce one call
                                    // carrying three ids.
                                    OkGoHelper.getInstance().cdTrash(selectIdList, "restore",null,null,new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {

                                            ResultNode resultNode = ResultNodeUtils.getSingleDataFromJson(response.body(), ResultNode.class);

                                            if (resultNode != null && resultNode.getCode() == 1) {
                                                ToastUtils.showShort("数据恢复成功");
                                                // On success, two events are posted before the
                                                // screen finishes. One refreshes the court list; the
                                                // other carries the parent id so the parent record
                                                // is reloaded.
                                                EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_SERVER_COURT_LIST", null));
                                                EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_PARENT_DCDW_DATA_AFTER_CREATE_UPDATE_CD", parentDataId));
                                                finish();

                                            } else {
                                                ToastUtils.showShort(resultNode != null ? "数据恢复失败——"+ resultNode.getMsg() : "数据恢复失败,请联系管理员");
                                            }
                                            dismissProgressbar();
                                        }

                                        @Override
                                        public void onError(Response<String> response) {
                                            super.onError(response);
                                            // The HTTP status code from the response is included
                                            // in the error message.
                                            ToastUtils.showShort("数据恢复失败，网络状态异常("+response.code()+ ")，请稍后再试");

                                            dismissProgressbar();
                                        }
                                    });

                            }

                            @Override
                            public void clickLeftCancelButton() {}
                        });

                break;
            default: break;
        }
    }

    @Override
    public void onCdBeanItemSelected(BasicCourtBean basicCourtBean, boolean isSelected) {

        if (isSelected) {
            if (!mSelectToRestoreCDList.contains(basicCourtBean)) {
                mSelectToRestoreCDList.add(basicCourtBean);
            }
        }else {
            if (mSelectToRestoreCDList.contains(basicCourtBean)) {
                mSelectToRestoreCDList.remove(basicCourtBean);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        DialogUtils.createDialogForPortraitOutSideNotCancel(this,
                "是否确认还原该数据?",

                new DialogUtils.OnOkOrCancelClickListener() {
                    @Override
                    public void clickRightOKButton() {

                        createOrShowProgressbar("数据还原中，请稍候");

                        List<BasicCourtBean> data = mRecyclerCourtListAdapter.getData();
                        // position is applied to the adapter's data as it stands when OK is
                        // pressed, not when the row was clicked.
                        BasicCourtBean basicCourtBean = data.get(position);

                        if (basicCourtBean != null) {
                            List<String> selectIdList =new ArrayList<>();
                            selectIdList.add(basicCourtBean.getData_id());

                            OkGoHelper.getInstance().cdTrash(selectIdList, "restore",null,null,new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {

                                    ResultNode resultNode = ResultNodeUtils.getSingleDataFromJson(response.body(), ResultNode.class);

                                    if (resultNode != null && resultNode.getCode() == 1) {
                                        ToastUtils.showShort("数据恢复成功");
                                        EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_SERVER_COURT_LIST", null));
                                        // Unlike the bulk path, the parent id for the refresh
                                        // event comes from this item itself.
                                        EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_PARENT_DCDW_DATA_AFTER_CREATE_UPDATE_CD", basicCourtBean.getDcdw_dataid()));
                                        finish();

                                    } else {
                                        ToastUtils.showShort(resultNode != null ? "数据恢复失败——"+ resultNode.getMsg() : "数据恢复失败,请联系管理员");
                                    }
                                    dismissProgressbar();
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // On a network error the dialog is dismissed and the screen
                                    // stays open, so the user can retry.
                                    super.onError(response);
                                    ToastUtils.showShort("数据恢复失败，网络状态异常("+response.code()+ ")，请稍后再试");

                                    dismissProgressbar();
                                }
                            });


                        }

                    }

                    @Override
                    public void clickLeftCancelButton() {}
                });

    }
}
