/*
 * Lists the BasicCourtFscdBean rows that belong to one parent record and one type, and lets the
 * user add, edit and delete them when editing is allowed. Adding is a round trip: the add button
 * opens SelectCourtTypeActivity, which answers with a BUS_SELECT_COURT_INFO_TO_SUBSIDIARY EventBus
 * message. The handler builds a new bean from the chosen code and opens the same edit dialog that
 * existing rows use. Saving or deleting writes straight to the DAO, reloads the list from the
 * database and posts BUS_REFRESH_LOCAL_FSCD_COUNT. The activity listens on EventBus from onCreate
 * until onDestroy.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.AllCourtCodeBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtFscdBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.BasicCourtFscdBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 场地的分项场地（type 1）或附属场地（type 2）列表，新增、编辑和删除都保存在本地 BASIC_COURT_FSCD_BEAN 表，
 * 随场地一起上传；每次修改后通知场地采集页面刷新分项、附属场地的数量和面积
 */
public class CollectSubsidiaryCourtActivity extends BaseActivity {

    /**
     * Extra keys shared by startSubsidiaryCourtActivity and onCreate.
     */
    private static final String INTENT_PARENT_CD_TYPE = "INTENT_PARENT_CD_TYPE";
    private static final String INTENT_PARENT_DATA_ID = "INTENT_PARENT_DATA_ID";
    private static final String INTENT_TASK_AREA_CODE_12 = "INTENT_TASK_AREA_CODE_12";
    private static final String INTENT_SUBSIDIARY_CD_TYPE = "INTENT_SUBSIDIARY_CD_TYPE";
    private static final String INTENT_PARENT_TABLE_ITEM_ID = "INTENT_PARENT_TABLE_ITEM_ID";
    private static final String INTENT_PARENT_COURT_CODE = "INTENT_PARENT_COURT_CODE";
    private static final String INTENT_IS_CAN_EDIT = "INTENT_IS_CAN_EDIT";

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rl_save)
    RelativeLayout mRlSave;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.rv_subsidiary_court_list)
    RecyclerView mRvSubsidiaryCourtList;
    @BindView(R.id.iv_no_data_img)
    ImageView mIvNoDataImg;

    /**
     * Parent values copied onto every new bean in getSelectCourtMessage. mParentCdType becomes
     * sscd_cdtype, mParentDataId becomes sscd_data_id and mTaskAreaCode12 becomes area_code.
     * mParentDataId together with the type also filters the list.
     */
    private String mParentCdType;
    private String mParentDataId;
    private String mTaskAreaCode12;
    //1 分项场地 2 附属场地
    private String mSubsidiaryCdType;
    /**
     * Passed to SelectCourtTypeActivity together with mSubsidiaryCdType when the add button is
     * pressed.
     */
    private String mParentCourtCode;
    /**
     * Controls the add button, the delete icon and whether tapping a row opens the edit dialog.
     */
    private boolean mIsCanEdit;

    private BaseQuickAdapter<BasicCourtFscdBean, BaseViewHolder> mSubsidiaryCourtAdapter;

    public static void startSubsidiaryCourtActivity(Activity activity, String parentCdType, String parentDataId,
                                                    String taskAreaCode12, String subsidiaryCdType,
                                                    String parentTableItemId, String parentCourtCode, boolean isCanEdit) {
        Intent intent = new Intent(activity, CollectSubsidiaryCourtActivity.class);
        intent.putExtra(INTENT_PARENT_CD_TYPE, parentCdType);
        intent.putExtra(INTENT_PARENT_DATA_ID, parentDataId);
        intent.putExtra(INTENT_TASK_AREA_CODE_12, taskAreaCode12);
        intent.putExtra(INTENT_SUBSIDIARY_CD_TYPE, subsidiaryCdType);
        intent.putExtra(INTENT_PARENT_TABLE_ITEM_ID, parentTableItemId);
        intent.putExtra(INTENT_PARENT_COURT_CODE, parentCourtCode);
        intent.putExtra(INTENT_IS_CAN_EDIT, isCanEdit);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_subsidiary_court);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        mParentCdType = intent.getStringExtra(INTENT_PARENT_CD_TYPE);
        mParentDataId = intent.getStringExtra(INTENT_PARENT_DATA_ID);
        mTaskAreaCode12 = intent.getStringExtra(INTENT_TASK_AREA_CODE_12);
        mSubsidiaryCdType = intent.getStringExtra(INTENT_SUBSIDIARY_CD_TYPE);
        mParentCourtCode = intent.getStringExtra(INTENT_PARENT_COURT_CODE);
        // The fallback is false, so an Intent without this flag opens the list read-only.
        mIsCanEdit = intent.getBooleanExtra(INTENT_IS_CAN_EDIT, false);

        //标题使用表单中该项的名称
        String title = "1".equals(mSubsidiaryCdType) ? "分项场地" : "附属场地";
        String parentTableItemId = intent.getStringExtra(INTENT_PARENT_TABLE_ITEM_ID);
        // The fixed name stays when the id is empty, the TableItem is missing or its label is
        // blank. Any type other than "1" gets the 附属场地 name.
        if (!TextUtils.isEmpty(parentTableItemId)) {
            TableItem tableItem = ActionDaoManager.getInstance(this).getDaoSession().getTableItemDao().load(parentTableItemId);
            if (tableItem != null && !TextUtils.isEmpty(tableItem.getLabel())) {
                title = tableItem.getLabel();
            }
        }
        mToolbarTitle.setText(title);
        // The rl_save button is reused as the add button and relabelled; it is hidden when editing
        // is off.
        mRlSave.setVisibility(mIsCanEdit ? View.VISIBLE : View.GONE);
        mTvSave.setText("新增");

        // The adapter must exist before refreshSubsidiaryCourtList calls replaceData on it.
        initRecyclerView();
        refreshSubsidiaryCourtList();

        // Guarded so the activity is registered at most once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initRecyclerView() {
        mSubsidiaryCourtAdapter = new BaseQuickAdapter<BasicCourtFscdBean, BaseViewHolder>(R.layout.item_subsidiary_court) {
            @Override
            protected void convert(BaseViewHolder helper, BasicCourtFscdBean item) {
                // Blank values show as empty text instead of null; a blank name shows a
                // placeholder.
                helper.setText(R.id.tv_subsidiary_court_name, TextUtils.isEmpty(item.getCdmc()) ? "未输入场地名" : item.getCdmc());
                helper.setText(R.id.tv_subsidiary_court_code, "场地代码：" + item.getCddm());
                helper.setText(R.id.tv_subsidiary_court_count_and_area, "数量：" + (TextUtils.isEmpty(item.getTycdsl()) ? "" : item.getTycdsl())
                        + "    面积(㎡)：" + (TextUtils.isEmpty(item.getTycdmj()) ? "" : item.getTycdmj())
                        + "    面层材料：" + (TextUtils.isEmpty(item.getMccl()) ? "" : item.getMccl()));
                // The delete icon is shown only when editing is allowed.
                helper.setGone(R.id.iv_delete_subsidiary_court, mIsCanEdit);
                // The row and the delete icon both report through the child-click listener, which
                // tells them apart by view id.
                helper.addOnClickListener(R.id.ll_subsidiary_court_item_layout);
                helper.addOnClickListener(R.id.iv_delete_subsidiary_court);
            }
        };
        // position indexes the adapter's current data, which is replaced as a whole after every
        // change. A delete click needs no mIsCanEdit check because the icon is hidden in read-only
        // mode, and a row tap in that mode does nothing.
        mSubsidiaryCourtAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BasicCourtFscdBean fscdBean = mSubsidiaryCourtAdapter.getData().get(position);
            if (view.getId() == R.id.iv_delete_subsidiary_court) {
                deleteSubsidiaryCourt(fscdBean);
            } else if (mIsCanEdit) {
                showEditSubsidiaryCourtDialog(fscdBean);
            }
        });
        mRvSubsidiaryCourtList.setLayoutManager(new LinearLayoutManager(this));
        mRvSubsidiaryCourtList.setAdapter(mSubsidiaryCourtAdapter);
    }

    private void refreshSubsidiaryCourtList() {
        BasicCourtFscdBeanDao fscdBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getBasicCourtFscdBeanDao();
        // Clears the DAO's identity scope so the query builds new objects from the database
        // instead of handing back cached instances.
        fscdBeanDao.detachAll();
        // Rows must match both the parent's data id and the type, so type 1 and type 2 rows of the
        // same parent appear on separate screens.
        List<BasicCourtFscdBean> list = fscdBeanDao.queryBuilder().where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(mParentDataId),
                BasicCourtFscdBeanDao.Properties.Type.eq(mSubsidiaryCdType)).list();
        if (list == null) {
            list = new ArrayList<>();
        }
        mSubsidiaryCourtAdapter.replaceData(list);
        // The placeholder image shows only when no row matched.
        mIvNoDataImg.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 编辑分项（附属）场地的名称、数量、面积和面层材料，确认后保存到本地
     */
    private void showEditSubsidiaryCourtDialog(BasicCourtFscdBean fscdBean) {
        // The bean is changed only when 保存 is pressed. Cancelling leaves it untouched, and a new
        // bean that is cancelled is never stored.
        View dialogView = View.inflate(this, R.layout.dialog_edit_subsidiary_court, null);
        EditText etName = dialogView.findViewById(R.id.et_subsidiary_court_name);
        EditText etCount = dialogView.findViewById(R.id.et_subsidiary_court_count);
        EditText etArea = dialogView.findViewById(R.id.et_subsidiary_court_area);
        EditText etMccl = dialogView.findViewById(R.id.et_subsidiary_court_mccl);
        etName.setText(fscdBean.getCdmc());
        etCount.setText(fscdBean.getTycdsl());
        etArea.setText(fscdBean.getTycdmj());
        etMccl.setText(fscdBean.getMccl());
        // The dialog title is the court code, which cannot be edited here.
        new AlertDialog.Builder(this)
                .setTitle(fscdBean.getCddm())
                .setView(dialogView)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("保存", (dialog, which) -> {
                    // All four values are stored as trimmed text; count and area are not checked
                    // to be numeric.
                    fscdBean.setCdmc(etName.getText().toString().trim());
                    fscdBean.setTycdsl(etCount.getText().toString().trim());
                    fscdBean.setTycdmj(etArea.getText().toString().trim());
                    fscdBean.setMccl(etMccl.getText().toString().trim());
                    // updated_user is reset on every save, while created_user is set only when a
                    // new bean is built.
                    fscdBean.setUpdated_user(FieldCollectionApplication.getCurrentUser().getId());
                    saveSubsidiaryCourt(fscdBean);
                })
                .show();
    }

    private void saveSubsidiaryCourt(BasicCourtFscdBean fscdBean) {
        BasicCourtFscdBeanDao fscdBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getBasicCourtFscdBeanDao();
        fscdBeanDao.detachAll();
        // Keyed on data_id, so the same call inserts a new bean and overwrites an edited one.
        fscdBeanDao.insertOrReplace(fscdBean);
        ToastUtils.showShort("已保存，待场地保存或上传");
        refreshSubsidiaryCourtList();
        // The message carries no payload; listeners have to query the table themselves.
        EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_LOCAL_FSCD_COUNT", null));
    }

    private void deleteSubsidiaryCourt(BasicCourtFscdBean fscdBean) {
        DialogUtils.createDialogForPortrait(this, "是否确认删除该条记录?", new DialogUtils.OnOkOrCancelClickListener() {
            @Override
            public void clickRightOKButton() {
                BasicCourtFscdBeanDao fscdBeanDao = ActionDaoManager.getInstance(CollectSubsidiaryCourtActivity.this).getDaoSession().getBasicCourtFscdBeanDao();
                fscdBeanDao.detachAll();
                // Deletes by data_id directly in the local table, after the user confirms.
                fscdBeanDao.deleteByKey(fscdBean.getData_id());
                ToastUtils.showShort("已删除");
                refreshSubsidiaryCourtList();
                EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_LOCAL_FSCD_COUNT", null));
            }

            @Override
            public void clickLeftCancelButton() {

            }
        });
    }

    /**
     * Runs on the main thread because it opens a dialog. Every EventBusMessageBean posted on the
     * default bus arrives here, so other flags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectCourtMessage(EventBusMessageBean eventBusMessageBean) {
        if (!"BUS_SELECT_COURT_INFO_TO_SUBSIDIARY".equals(eventBusMessageBean.getFlag())) {
            return;
        }
        // For this flag the payload must be an AllCourtCodeBean, or the cast throws.
        AllCourtCodeBean courtCodeBean = (AllCourtCodeBean) eventBusMessageBean.getObject();
        if (courtCodeBean == null) {
            return;
        }
        String userId = FieldCollectionApplication.getCurrentUser().getId();
        BasicCourtFscdBean fscdBean = new BasicCourtFscdBean();
        // A fresh random UUID makes every selection a new row, even when the same code is chosen
        // twice.
        fscdBean.setData_id(UUID.randomUUID().toString());
        fscdBean.setSscd_cdtype(mParentCdType);
        fscdBean.setSscd_data_id(mParentDataId);
        fscdBean.setArea_code(mTaskAreaCode12);
        fscdBean.setCdmc(courtCodeBean.getMc());
        fscdBean.setCddm(courtCodeBean.getDm());
        // The numeric court type is stored as text.
        fscdBean.setCdtype(String.valueOf(courtCodeBean.getCdtype()));
        fscdBean.setCreated_user(userId);
        fscdBean.setUpdated_user(userId);
        fscdBean.setType(mSubsidiaryCdType);
        // The bean is only in memory at this point; it reaches the table only if the user saves in
        // the dialog.
        showEditSubsidiaryCourtDialog(fscdBean);
    }

    @OnClick({R.id.toolbar_back, R.id.rl_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.rl_save:
                //选择分项（附属）场地的场地代码
                SelectCourtTypeActivity.startActivityWithSearchMode(this, SelectCourtTypeActivity.SEARCH_MODE_SUBSIDIARY_COURT,
                        mParentCourtCode, mSubsidiaryCdType, false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the bus drops its reference to this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
