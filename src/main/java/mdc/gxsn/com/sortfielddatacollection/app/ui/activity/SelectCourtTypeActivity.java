/*
 * Lets the user pick a court code from the local AllCourtCodeBean table and hands the choice on
 * according to a search mode passed in the Intent. onCreate reads the extras, builds both
 * adapters, then initCourtCodeData fills mAllCanSelectCourtCodeList once. In subsidiary mode that
 * list comes from the parent code's comma-separated kxx field; otherwise it comes from the big
 * types in FieldCollectionApplication.getmCddlbList(). showCourtCodeList is the single place that
 * filters that list into the right-hand adapter, driven by the selected big type or the search
 * text. onSelectCourtCode either posts an EventBus message or starts
 * CollectSportFieldInfoActivity, and always finishes this screen.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.AllCourtBigTypeAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.AllCourtCodeAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.AllCourtCodeBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.CDDLBBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.AllCourtCodeBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.utils.PinyinUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择场地类型和场地代码：左侧场地大类，右侧该大类下的场地代码，可按名称或代码搜索
 */
public class SelectCourtTypeActivity extends BaseActivity {

    //推送场地匹配时选择场地类型，结果通过 BUS_SELECT_THIS_COURT_CODE_BEAN_TO_MATCH 返回
    public static final int SEARCH_MODE_MATCH_PUSH_COURT = -1;
    //新增场地时选择场地类型，选择后直接进入场地采集页面
    public static final int SEARCH_MODE_ADD_NEW_COURT = 0;
    //采集页面更换场地类型，结果通过 BUS_CHANGE_COURT_TYPE_NEW_TYPE_BEAN 返回
    public static final int SEARCH_MODE_CHANGE_COURT_TYPE = 1;
    //选择分项（附属）场地的类型，结果通过 BUS_SELECT_COURT_INFO_TO_SUBSIDIARY 返回
    public static final int SEARCH_MODE_SUBSIDIARY_COURT = 2;

    /**
     * Extra keys written only by startActivityWithSearchMode and read back in onCreate.
     */
    private static final String INTENT_SEARCH_MODE = "INTENT_SEARCH_MODE";
    private static final String INTENT_PARENT_COURT_CODE = "INTENT_PARENT_COURT_CODE";
    private static final String INTENT_SEARCH_FXTYCD_OR_FSCD_TYPE = "INTENT_SEARCH_FXTYCD_OR_FSCD_TYPE";
    private static final String INTENT_IS_ADD_PRE_FILL_DATA = "INTENT_IS_ADD_PRE_FILL_DATA";

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.et_search_court_code)
    EditText mEtSearchCourtCode;
    @BindView(R.id.rv_court_big_type)
    RecyclerView mRvCourtBigType;
    @BindView(R.id.rv_court_code_list)
    RecyclerView mRvCourtCodeList;
    @BindView(R.id.iv_no_data_img)
    ImageView mIvNoDataImg;

    /**
     * Read once in onCreate. It decides the title, whether the big-type list is shown, how
     * showCourtCodeList filters without a search key, and where onSelectCourtCode sends the pick.
     */
    private int mSearchMode;
    private String mSearchFxtycdOrFscdType;
    private boolean mIsAddPreFillData;

    private AllCourtBigTypeAdapter mAllCourtBigTypeAdapter;
    private AllCourtCodeAdapter mAllCourtCodeAdapter;
    //当前可以选择的全部场地代码
    private List<AllCourtCodeBean> mAllCanSelectCourtCodeList = new ArrayList<>();
    /**
     * cdtype of the highlighted big type as a String; it is never set in subsidiary mode, where
     * filtering ignores it.
     */
    private String mSelectBigCdtype;

    /**
     * @param searchMode               {@link #SEARCH_MODE_MATCH_PUSH_COURT} 等
     * @param parentCourtCode          选择分项（附属）场地时，父级场地的代码
     * @param searchFxtycdOrFscdType   选择分项（附属）场地时，"1" 分项 "2" 附属
     * @param isAddPreFillData         新增场地时是否为预填报数据
     */
    public static void startActivityWithSearchMode(Activity activity, int searchMode, String parentCourtCode,
                                                   String searchFxtycdOrFscdType, boolean isAddPreFillData) {
        // Started with startActivity rather than for a result, so the choice travels by EventBus
        // or by starting another screen, never through onActivityResult.
        Intent intent = new Intent(activity, SelectCourtTypeActivity.class);
        intent.putExtra(INTENT_SEARCH_MODE, searchMode);
        intent.putExtra(INTENT_PARENT_COURT_CODE, parentCourtCode);
        intent.putExtra(INTENT_SEARCH_FXTYCD_OR_FSCD_TYPE, searchFxtycdOrFscdType);
        intent.putExtra(INTENT_IS_ADD_PRE_FILL_DATA, isAddPreFillData);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_court_type);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing mode falls back to SEARCH_MODE_ADD_NEW_COURT, which is also the default branch
        // in onSelectCourtCode.
        mSearchMode = intent.getIntExtra(INTENT_SEARCH_MODE, SEARCH_MODE_ADD_NEW_COURT);
        mSearchFxtycdOrFscdType = intent.getStringExtra(INTENT_SEARCH_FXTYCD_OR_FSCD_TYPE);
        mIsAddPreFillData = intent.getBooleanExtra(INTENT_IS_ADD_PRE_FILL_DATA, false);

        // The adapters must exist before initCourtCodeData fills them. The text watcher is added
        // last, so the first list comes from the data load rather than a text event.
        initRecyclerView();
        initCourtCodeData(intent.getStringExtra(INTENT_PARENT_COURT_CODE));
        setListener();
    }

    private void initRecyclerView() {
        mAllCourtBigTypeAdapter = new AllCourtBigTypeAdapter(R.layout.item_court_big_type, new ArrayList<>());
        mRvCourtBigType.setLayoutManager(new LinearLayoutManager(this));
        mRvCourtBigType.setAdapter(mAllCourtBigTypeAdapter);
        // mSelectBigCdtype is updated before the search box is cleared. Clearing it fires
        // afterTextChanged with an empty key, which rebuilds the list by the selected type and
        // would otherwise use the old one.
        mAllCourtBigTypeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CDDLBBean cddlbBean = mAllCourtBigTypeAdapter.getData().get(position);
            mAllCourtBigTypeAdapter.setSelectIdAndRefresh(cddlbBean.getId());
            mSelectBigCdtype = cddlbBean.getCdtype();
            mEtSearchCourtCode.setText("");
            showCourtCodeList(null);
        });

        mAllCourtCodeAdapter = new AllCourtCodeAdapter(R.layout.item_court_code, new ArrayList<>());
        mRvCourtCodeList.setLayoutManager(new LinearLayoutManager(this));
        mRvCourtCodeList.setAdapter(mAllCourtCodeAdapter);
        mAllCourtCodeAdapter.setOnItemChildClickListener((adapter, view, position) ->
                onSelectCourtCode(mAllCourtCodeAdapter.getData().get(position)));
        //长按查看场地介绍
        mAllCourtCodeAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            AllCourtCodeBean bean = mAllCourtCodeAdapter.getData().get(position);
            // The tapped code is marked in the adapter before the dialog opens. The title shows
            // the name with the code in brackets, and a placeholder is shown when cdjs is empty.
            mAllCourtCodeAdapter.setCurrentSelectShowTipCddmAndRefreshUI(bean.getDm());
            new AlertDialog.Builder(this)
                    .setTitle(bean.getMc() + "（" + bean.getDm() + "）")
                    .setMessage(TextUtils.isEmpty(bean.getCdjs()) ? "暂无场地介绍" : bean.getCdjs())
                    .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                    .show();
            return true;
        });
    }

    private void initCourtCodeData(String parentCourtCode) {
        AllCourtCodeBeanDao allCourtCodeBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getAllCourtCodeBeanDao();
        // detachAll clears greenDAO's entity cache, so loadAll reads fresh rows rather than cached
        // objects.
        allCourtCodeBeanDao.detachAll();
        List<AllCourtCodeBean> allCourtCodeBeans = allCourtCodeBeanDao.loadAll();

        if (mSearchMode == SEARCH_MODE_SUBSIDIARY_COURT) {
            mToolbarTitle.setText("1".equals(mSearchFxtycdOrFscdType) ? "选择分项场地类型" : "选择附属场地类型");
            mRvCourtBigType.setVisibility(View.GONE);
            // The parent is looked up by key; an unknown code gives null, and the screen then
            // shows only the no-data image.
            AllCourtCodeBean parentCourtCodeBean = allCourtCodeBeanDao.load(parentCourtCode);
            if (parentCourtCodeBean == null) {
                ToastUtils.showShort("基础场地代码为空或不属于标准代码");
                showCourtCodeList(null);
                return;
            }
            mAllCourtCodeAdapter.setCourtCodeBean(parentCourtCodeBean);
            mAllCourtCodeAdapter.setSearchFxtycdOrFscdType(mSearchFxtycdOrFscdType);
            //分项、附属场地可选的场地代码，以逗号分隔
            String kxx = "1".equals(mSearchFxtycdOrFscdType) ? parentCourtCodeBean.getFxcd_kxx() : parentCourtCodeBean.getFscd_kxx();
            // An empty value or the KXX_SEARCH_TYPE_0_NO_DATA marker means the parent allows
            // nothing, so the list stays empty.
            if (!TextUtils.isEmpty(kxx) && !AllCourtCodeBean.KXX_SEARCH_TYPE_0_NO_DATA.equals(kxx)) {
                // Full-width commas are turned into ASCII commas before splitting, so "A，B,C"
                // yields A, B and C.
                List<String> canSelectCodes = Arrays.asList(kxx.replace("，", ",").split(","));
                for (AllCourtCodeBean bean : allCourtCodeBeans) {
                    // Codes match by exact dm; entries in kxx that are not in the table are
                    // skipped.
                    if (canSelectCodes.contains(bean.getDm())) {
                        mAllCanSelectCourtCodeList.add(bean);
                    }
                }
            }
            sortByFirstWord(mAllCanSelectCourtCodeList);
            showCourtCodeList(null);
            return;
        }

        mToolbarTitle.setText(mSearchMode == SEARCH_MODE_ADD_NEW_COURT ? (mIsAddPreFillData ? "预新增场地" : "新增场地") : "选择场地类型");
        //只能选择当前地区配置的场地大类下的场地代码
        List<CDDLBBean> cddlbList = FieldCollectionApplication.getmCddlbList();
        List<String> cdtypeList = new ArrayList<>();
        for (CDDLBBean cddlbBean : cddlbList) {
            cdtypeList.add(cddlbBean.getCdtype());
        }
        for (AllCourtCodeBean bean : allCourtCodeBeans) {
            // String.valueOf lets the bean's cdtype be compared with the big type's string cdtype;
            // for example, 3 matches "3".
            if (cdtypeList.contains(String.valueOf(bean.getCdtype()))) {
                mAllCanSelectCourtCodeList.add(bean);
            }
        }
        sortByFirstWord(mAllCanSelectCourtCodeList);
        mAllCourtBigTypeAdapter.replaceData(cddlbList);
        // The first big type is selected by default so the code list starts filled; with no big
        // types the list stays empty and the toast explains why.
        if (cddlbList.size() > 0) {
            mAllCourtBigTypeAdapter.setSelectIdAndRefresh(cddlbList.get(0).getId());
            mSelectBigCdtype = cddlbList.get(0).getCdtype();
        } else {
            ToastUtils.showShort("暂无场地类型数据，请联网后在首页刷新任务后再试");
        }
        showCourtCodeList(null);
    }

    private void setListener() {
        mEtSearchCourtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-filters the list. Because of the trim, a key of only spaces counts
                // as empty and brings back the big-type view.
                showCourtCodeList(s.toString().trim());
            }
        });
    }

    /**
     * 搜索内容为空时显示所选大类下的场地代码；否则在全部可选代码中按名称或代码搜索
     */
    private void showCourtCodeList(String searchKey) {
        List<AllCourtCodeBean> showList = new ArrayList<>();
        boolean isSearch = !TextUtils.isEmpty(searchKey);
        for (AllCourtCodeBean bean : mAllCanSelectCourtCodeList) {
            if (isSearch) {
                String mc = bean.getMc() == null ? "" : bean.getMc();
                String dm = bean.getDm() == null ? "" : bean.getDm();
                // A search covers every selectable code, whatever big type is selected, and a
                // substring of the name or code is enough; key "10" finds code "1102".
                if (mc.contains(searchKey) || dm.contains(searchKey)) {
                    showList.add(bean);
                }
            } else if (mSearchMode == SEARCH_MODE_SUBSIDIARY_COURT || String.valueOf(bean.getCdtype()).equals(mSelectBigCdtype)) {
                showList.add(bean);
            }
        }
        mAllCourtCodeAdapter.replaceData(showList);
        mIvNoDataImg.setVisibility(showList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Sorts in place by the upper-cased result of PinyinUtil.getFirstSpell for each name, with
     * null names compared as empty strings. Collections.sort is stable, so codes with equal keys
     * keep their table order.
     */
    private void sortByFirstWord(List<AllCourtCodeBean> list) {
        Collections.sort(list, (lhs, rhs) -> {
            String lhsMc = lhs.getMc() == null ? "" : lhs.getMc();
            String rhsMc = rhs.getMc() == null ? "" : rhs.getMc();
            return PinyinUtil.getFirstSpell(lhsMc).toUpperCase().compareTo(PinyinUtil.getFirstSpell(rhsMc).toUpperCase());
        });
    }

    /**
     * The EventBus posts here are not sticky, so a receiver only gets the pick if it is already
     * registered when the event is posted.
     */
    private void onSelectCourtCode(AllCourtCodeBean allCourtCodeBean) {
        switch (mSearchMode) {
            case SEARCH_MODE_MATCH_PUSH_COURT:
                EventBus.getDefault().post(new EventBusMessageBean("BUS_SELECT_THIS_COURT_CODE_BEAN_TO_MATCH", allCourtCodeBean));
                break;
            case SEARCH_MODE_CHANGE_COURT_TYPE:
                EventBus.getDefault().post(new EventBusMessageBean("BUS_CHANGE_COURT_TYPE_NEW_TYPE_BEAN", allCourtCodeBean));
                break;
            case SEARCH_MODE_SUBSIDIARY_COURT:
                EventBus.getDefault().post(new EventBusMessageBean("BUS_SELECT_COURT_INFO_TO_SUBSIDIARY", allCourtCodeBean));
                break;
            default:
                // Passes the cdtype as a string, the code and the pre-fill flag on to the court
                // collection screen.
                CollectSportFieldInfoActivity.startActivityToAddNewCourt(this, String.valueOf(allCourtCodeBean.getCdtype()),
                        allCourtCodeBean.getDm(), mIsAddPreFillData);
                break;
        }
        finish();
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        finish();
    }
}
