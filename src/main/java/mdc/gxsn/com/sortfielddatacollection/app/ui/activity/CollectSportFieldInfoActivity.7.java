package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.selectphotoadapter.SelectPhotoOrVideoAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.AllCourtCodeBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtFscdBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.UploadCourtConfirmInfoBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.UploadFileInfoBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.AllCourtCodeBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.BasicCourtFscdBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.table.Table;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.TableItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.ui.fragment.SelectSupportFileFragment;
import mdc.gxsn.com.sortfielddatacollection.app.ui.pop.UploadSportFieldConfirmPop;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MultiClickUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NumberFormatUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.StringAndListUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.UploadCourtAllFileInfoHelper;
import org.json.JSONObject;

public class CollectSportFieldInfoActivity extends BaseActivity implements SelectPhotoOrVideoAdapter.OnSelectPhotoItemClickListener, TableItemRender.iTableItemRenderDataSource {

    @BindView(R.id.rl_parent_layout)
    RelativeLayout mRlParentLayout;

    @BindView(R.id.act_table_item_container)
    LinearLayout mTableItemContainer;

    @BindView(R.id.rv_photo_list)
    RecyclerView mRvPhotoList;

    @BindView(R.id.rv_video_list)
    RecyclerView mRvVideo视频List;

    private Table mTable;
    private List<TableItem> mTableItemList = new ArrayList();
    private String mDataId;
    private String mTaskAreaCodeMust12 = null;
    private String mCompanyDataId = null;
    private String mGeoJsonDrawLine绘线 = null;
    private String mGeoJsonDrawPolygon绘面 = null;
    private UploadSportFieldConfirmPop mUploadSportFieldConfirmPop;
    private SelectSupportFileFragment mSelectSupportFileFragment;
    private String mCdTypeOrImageVideoSaveInfoType;

    private ArrayList<String> mSelectPhotoPathList = new ArrayList();
    private int mPhotoCountMax = 0;
    private int mPhotoCountMin = 0;

    private ArrayList<String> mSelectVideo视频PathList = new ArrayList();
    private int mVideo视频CountMax = 0;
    private int mVideo视频CountMin = 0;

    private String mTempSaveTygyqkJson;

    private void clickButtonCheckAndUpload() {
        if (MultiClickUtils.isFastMultiClick()) return;

        if (!NetUtil.isConnected(this)) {
            ToastUtils.showShort("网络未连接，请稍后再试\n您可以尝试保存在本地");
            return;
        }
        String cddm = getValue("cddm");
        if (null == cddm || cddm.equals("")) {
            ToastUtils.showShort("场地代码不能为空，请点击\"场地类型\"或\"场地代码\"选择场地类型");
            return;
        }
        // Only the part before the first hyphen is the lookup key; for example "A12-3" is looked
        // up as "A12". A value that starts with a hyphen becomes an empty key and fails the lookup
        // below.
        if (cddm.contains("-")) {
            cddm = cddm.substring(0, cddm.indexOf("-"));//含有横杠时，取横杠前面的部分
        }
        AllCourtCodeBeanDao allCourtCodeBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getAllCourtCodeBeanDao();
        // The session is detached before each read, so every load and query here hits the
        // database. Without this, edits saved elsewhere could be hidden behind cached entities.
        allCourtCodeBeanDao.detachAll();
        AllCourtCodeBean allCourtCodeBean = allCourtCodeBeanDao.load(cddm);
        if (allCourtCodeBean == null) {
            ToastUtils.showShort("场地代码不符合新标准代码，请点击\"场地类型\"或\"场地代码\"选择场地类型");
            return;
        }

        // This dereferences mCdTypeOrImageVideoSaveInfoType with no null check, so the field must
        // be set before the button can be clicked.
        if (mCdTypeOrImageVideoSaveInfoType.equals("9")) {
            ToastUtils.showShort("场地类型不明确，请点击\"场地类型\"或\"场地代码\"选择场地类型");
            return;
        }

        String gdzctz_tzhj值 = getValue("gdzctz_tzhj");//固定资产投资合计
        String tzhj_2018值 = getValue("tzhj_2018");
        // Blank or non-numeric input counts as 0, so an empty total never blocks upload by itself.
        // Long.valueOf can still throw if isNumeric accepts forms it rejects, such as decimals or
        // values beyond the long range.
        if (gdzctz_tzhj值 == null || gdzctz_tzhj值.equals("") || !NumberFormatUtil.isNumeric(gdzctz_tzhj值)) {//如果为空或不是数字，重置为0，后面强制转成Long
            gdzctz_tzhj值 = "0";
        }
        if (tzhj_2018值 == null || tzhj_2018值.equals("") || !NumberFormatUtil.isNumeric(tzhj_2018值)) {//如果为空或不是数字，重置为0，后面强制转成Long
            tzhj_2018值 = "0";
        }
        Long gdzctz_tzhj = Long.valueOf(gdzctz_tzhj值);
        Long tzhj_2018 = Long.valueOf(tzhj_2018值);
        // This compares the two totals by value. With a total of 100 and a yearly amount of 150,
        // the upload is refused; with a total left blank, any yearly amount above 0 is refused.
        if (tzhj_2018 > gdzctz_tzhj) {//投资合计不能大于固定资产投资
            TableItem tableItemByField = getTableItemByField("tzhj_2018");
            String tipsLabel为年度投资合计 = tableItemByField != null && !TextUtils.isEmpty(tableItemByField.label) ? tableItemByField.label : "年度投资合计";
            ToastUtils.showShort("\"" + tipsLabel为年度投资合计 + "\"的值不应超过\"固定资产总投资\"，请重新核查数据");
            return;
        }

        // The count limits apply only when the list is shown and at least one limit is non-zero.
        // With min 1 and max 0, no count can pass, so both limits need to be set together.
        if (mRvPhotoList.getVisibility() == View.VISIBLE && (mPhotoCountMin != 0 || mPhotoCountMax != 0)) { //只有显示，也就是可用了，才执行
            if (mSelectPhotoPathList.size() < mPhotoCountMin || mSelectPhotoPathList.size() > mPhotoCountMax) {
                ToastUtils.showShort("照片数量最小为" + mPhotoCountMin + "张,最大为" + mPhotoCountMax + "张");
                return;
            }
        }
        if (mRvVideo视频List.getVisibility() == View.VISIBLE && (mVideo视频CountMin != 0 || mVideo视频CountMax != 0)) { //只有显示，也就是可用了，才执行
            if (mSelectVideo视频PathList.size() < mVideo视频CountMin || mSelectVideo视频PathList.size() > mVideo视频CountMax) {
                ToastUtils.showShort("视频数量最小为" + mVideo视频CountMin + "个,最大为" + mVideo视频CountMax + "个");
                return;
            }
        }

        // This checks the current combined list of local and web paths, so paths that were already
        // uploaded count toward the minimum of one.
        if (mSelectSupportFileFragment != null) {//如果有佐证材料fragment，得到的佐证材料文件不能为空
            List<String> supportLocalAndWebPathList = mSelectSupportFileFragment.getCurrentLocalAndWebPathList();
            if (supportLocalAndWebPathList.isEmpty()) {
                ToastUtils.showShort("佐证材料最小选择一个");
                return;
            }
        }

        // An id that is not numeric blocks upload here, while an empty or null id passes this
        // check.
        if (mCompanyDataId != null && !mCompanyDataId.equals("") && !NumberFormatUtil.isNumeric(mCompanyDataId)) {
            ToastUtils.showShort("由于场地所属调查单位未上传，仅支持保存在本地；请在上传单位后再试");
            return;
        }

        //这里包含了所有表项的判空
        String s = mTable.checkRequiredNotEmpty(mTableItemContainer);
        if (!s.equals("")) {
            ToastUtils.showShort(s + "不能为空");
            return;
        }

        boolean isLineGeomMustFill = false;
        // The geometry requirement is read from the table config, not from the field list. The
        // drawn line is required only if a "line_geom" item has require "1".
        for (TableItem tableItem : mTableItemList) {
            String field = tableItem.field;
            String require = tableItem.require;
            if ("line_geom".equals(field) && "1".equals(require)) {
                isLineGeomMustFill = true;
                break;
            }
        }
        if (isLineGeomMustFill && TextUtils.isEmpty(mGeoJsonDrawLine绘线)) {
            ToastUtils.showShort("绘制线不能为空");
            return;
        }
        boolean isPolygonGeomMustFill = false;
        for (TableItem tableItem : mTableItemList) {
            String field = tableItem.field;
            String require = tableItem.require;
            if ("polygon_geom".equals(field) && "1".equals(require)) {
                isPolygonGeomMustFill = true;
                break;
            }
        }
        if (isPolygonGeomMustFill) {
            if (TextUtils.isEmpty(mGeoJsonDrawPolygon绘面)) {
                ToastUtils.showShort("绘制面不能为空");
                return;
            }
        }


        //根据is_fxbt、is_fsbt、fxzl、fszl以及fxcd_bt检查分项场地和附属场地
        BasicCourtFscdBeanDao basicCourtFscdBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getBasicCourtFscdBeanDao();
        // The rules below come from the code table row for cddm. Records are matched by mDataId,
        // where Type "1" means a sub-area (分项) and Type "2" means an attached area (附属).
        String is_fxbt = allCourtCodeBean.getIs_fxbt();
        if (null != is_fxbt && is_fxbt.equals("1")) {
            basicCourtFscdBeanDao.detachAll();
            List<BasicCourtFscdBean> 判断主场地类型为fxbt_list = basicCourtFscdBeanDao.queryBuilder()
                    .where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(mDataId))
                    .where(BasicCourtFscdBeanDao.Properties.Type.eq("1"))
                    .list();
            if (判断主场地类型为fxbt_list.size() == 0) {
                ToastUtils.showShort(allCourtCodeBean.getMc() + "是综合类型场地，分项场地是必填项");
                return;
            }
        }
        String is_fsbt = allCourtCodeBean.getIs_fsbt();
        if (null != is_fsbt && is_fsbt.equals("1")) {
            basicCourtFscdBeanDao.detachAll();
            List<BasicCourtFscdBean> 判断主场地类型为fsbt_list = basicCourtFscdBeanDao.queryBuilder()
                    .where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(mDataId))
                    .where(BasicCourtFscdBeanDao.Properties.Type.eq("2"))
                    .list();
            if (判断主场地类型为fsbt_list.size() == 0) {
                ToastUtils.showShort(allCourtCodeBean.getMc() + "是综合类型场地，附属场地是必填项");
                return;
            }
        }
        //fxzl不为0时，分项场地中不同cddm的种类数不能少于fxzl
        String fxzl = allCourtCodeBean.getFxzl();
        if (null != fxzl) {
            // fxzl must hold an integer string, or Integer.valueOf throws and this method is
            // aborted. A value of 0 turns the check off.
            int intFxzl = Integer.valueOf(fxzl);
            if (intFxzl != 0) {
                basicCourtFscdBeanDao.detachAll();
                List<BasicCourtFscdBean> folderPathList = basicCourtFscdBeanDao
                        .queryRaw("WHERE SSCD_DATA_ID = ? AND TYPE = ? GROUP BY CDDM", mDataId, "1");
                if (folderPathList.size() < intFxzl) {
                    ToastUtils.showShort("当主场地为" + allCourtCodeBean.getMc() + "时候，分项场地种类至少填" + intFxzl + "类\n(提示：相同场地属于同一类)");
                    return;
                }
            }
        }
        //fszl不为0时，附属场地中不同cddm的种类数不能少于fszl
        String fszl = allCourtCodeBean.getFszl();
        if (null != fszl) {
            int intFszl = Integer.valueOf(fszl);
            if (intFszl != 0) {
                basicCourtFscdBeanDao.detachAll();
                List<BasicCourtFscdBean> folderPathList = basicCourtFscdBeanDao
                        .queryRaw("WHERE SSCD_DATA_ID = ? AND TYPE = ? GROUP BY CDDM", mDataId, "2");
                if (folderPathList.size() < intFszl) {
                    ToastUtils.showShort("当主场地为" + allCourtCodeBean.getMc() + "时候，附属场地种类至少填" + intFszl + "类\n(提示：相同场地属于同一类)");
                    return;
                }
            }
        }
        //如果【附属场地】不空，但是【分项场地】必须要有，不然提示分项场地得填写了
        basicCourtFscdBeanDao.detachAll();
        // If attached areas exist, at least one sub-area must exist too. The sub-area list from
        // here is reused by the fxcd_bt check below.
        List<BasicCourtFscdBean> 判断主场地类型为fscd_list = basicCourtFscdBeanDao.queryBuilder()
                .where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(mDataId))
                .where(BasicCourtFscdBeanDao.Properties.Type.eq("1"))
                .list();
        basicCourtFscdBeanDao.detachAll();
        List<BasicCourtFscdBean> 判断主场地类型为fscd_list2 = basicCourtFscdBeanDao.queryBuilder()
                .where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(mDataId))
                .where(BasicCourtFscdBeanDao.Properties.Type.eq("2"))
                .list();
        if (判断主场地类型为fscd_list2.size() > 0 && 判断主场地类型为fscd_list.size() == 0) {
            ToastUtils.showShort("当您填写了附属场地的时候，此时分项场地是必填项，请检查后再试");
            return;
        }
        //对分项场地的必须录入做检查
        //fxcd_bt 录入了（逗号分割）,分项场地的cddm至少要有一个包含在其中
        String fxcd_bt = allCourtCodeBean.getFxcd_bt();
        if (判断主场地类型为fscd_list.size() > 0) {
            if (fxcd_bt != null && !fxcd_bt.equals("")) {
                // The sub-area check passes if at least one sub-area code is in the
                // comma-separated list. It does not require every listed code.
                List<String> allBtList = StringAndListUtils.strings2StringListBy逗号(fxcd_bt);
                basicCourtFscdBeanDao.detachAll();
                List<BasicCourtFscdBean> fscdList = basicCourtFscdBeanDao.queryBuilder()
                        .where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(mDataId))
                        .where(BasicCourtFscdBeanDao.Properties.Type.eq("1"))
                        .where(BasicCourtFscdBeanDao.Properties.Cddm.in(allBtList))
                        .list();
                if (fscdList.size() == 0) {
                    ToastUtils.showShort("检测到分项场地未填写必填项，请重新检查分项场地必填项");
                    return;
                }
            }
        }
        //如果分项、附属场地记录里面，有面积和数量字段填写了0，提示请检查后再试
        basicCourtFscdBeanDao.detachAll();
        // The counts and areas are compared as the exact string "0", so values such as "0.0" or
        // "00" are not caught here.
        List<BasicCourtFscdBean> data = basicCourtFscdBeanDao.queryBuilder()
                .where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(mDataId))
                .whereOr(BasicCourtFscdBeanDao.Properties.Tycdsl.eq("0"),
                        BasicCourtFscdBeanDao.Properties.Tycdmj.eq("0"))
                .list();
        if (data.size() != 0) {
            ToastUtils.showShort("检测到分项或附属场地中，数量或者面积填写了0，请检查后再试");
            return;
        }
        //分项和附属场地的数量之和不能超过99
        basicCourtFscdBeanDao.detachAll();
        // The sum across every sub-area and attached record is refused when it exceeds 99; exactly
        // 99 is accepted.
        int totalSport = getTotalFscdTycdsl();
        if (totalSport > 99) {
            ToastUtils.showShort("检测到分项和附属场地数量之和大于最大值99，疑似误填，请检查后再试");
            return;
        }
        //cdtype为2的分项、附属场地中，mccl不能为null或空白
        basicCourtFscdBeanDao.detachAll();
        // The two where conditions and the whereOr are combined with AND. So only Cdtype "2"
        // records with a null or empty mccl are flagged.
        List<BasicCourtFscdBean> blankMclList = basicCourtFscdBeanDao.queryBuilder()
                .where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(mDataId))
                .where(BasicCourtFscdBeanDao.Properties.Cdtype.eq("2"))
                .whereOr(BasicCourtFscdBeanDao.Properties.Mccl.isNull(), BasicCourtFscdBeanDao.Properties.Mccl.eq(""))
                .list();
        if (blankMclList.size() > 0) {
            ToastUtils.showShort("检测到分项或附属场地中，部分足球场地信息未填写完毕，请检查后再试");
            return;
        }

        // 有【体育公园情况】表项时，必须填写了占地面积和陆地面积
        try {
            TableItem tableItemByField = getTableItemByField("tygyqk");
            if (tableItemByField != null) {
                // The stored JSON counts as unfilled when it is empty, "{}" or the literal "null".
                if (TextUtils.isEmpty(mTempSaveTygyqkJson) || "{}".equals(mTempSaveTygyqkJson) || "null".equals(mTempSaveTygyqkJson)) {
                    ToastUtils.showLong(tableItemByField.label + "：暂未填写，请检查后再试");
                    return;
                }

                // Malformed JSON lands in the catch below and is shown as a toast, so it never
                // reaches the upload.
                JSONObject jsonObject = new JSONObject(mTempSaveTygyqkJson);
                if (!jsonObject.has("zdmj") || !jsonObject.has("ldmj")) {
                    ToastUtils.showLong(tableItemByField.label + "：暂未填写有效内容，请检查后再试");
                    return;
                }
                String zdmj = jsonObject.getString("zdmj");//占地面积
                // The area strings are tested as text. "0" is refused, but "0.0" passes.
                if (TextUtils.isEmpty(zdmj) || "null".equalsIgnoreCase(zdmj) || "0".equals(zdmj)) {
                    ToastUtils.showLong(tableItemByField.label + "：填写内容占地面积不能为0，请检查后再试");
                    return;
                }
                String ldmj = jsonObject.getString("ldmj");//陆地面积
                if (TextUtils.isEmpty(ldmj) || "null".equalsIgnoreCase(ldmj) || "0".equals(ldmj)) {
                    ToastUtils.showLong(tableItemByField.label + "：填写内容陆地面积不能为0，请检查后再试");
                    return;
                }

            }
        } catch (Exception e) {
            ToastUtils.showLong("检查体育公园情况，捕获异常：" + e.getMessage());
            return;
        }

        // The popup and its callback are created only once, on the first click that passes all
        // checks. The lambda reads the fields when confirm is pressed, so later edits to the lists
        // are still picked up.
        if (mUploadSportFieldConfirmPop == null) {
            mUploadSportFieldConfirmPop = new UploadSportFieldConfirmPop(this, () -> {
                List<File> listAllFiles = new ArrayList<>();
                // Only the media lists that are shown are uploaded; the paths in a hidden list are
                // left out.
                if (mRvPhotoList.getVisibility() == View.VISIBLE) {
                    for (String filePath : mSelectPhotoPathList) {
                        listAllFiles.add(new File(filePath));
                    }
                }
                if (mRvVideo视频List.getVisibility() == View.VISIBLE) {
                    for (String filePath : mSelectVideo视频PathList) {
                        listAllFiles.add(new File(filePath));
                    }
                }
                //先上传照片、视频，再上传佐证材料
                UploadCourtAllFileInfoHelper uploadCourtAllFileInfoHelper = new UploadCourtAllFileInfoHelper(this);

                // The steps are chained. Support files are sent only after photos and videos
                // succeed, and the form data is sent only after both succeed. A failure at any
                // step shows its message and stops the chain.
                uploadCourtAllFileInfoHelper.step1UploadPhotoAndVideos(mTaskAreaCodeMust12, mCompanyDataId, listAllFiles, new UploadCourtAllFileInfoHelper.OnUploadPhotosAndVideosListener() {
                    @Override
                    public void onFailed(String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }

                    @Override
                    public void onSuccess(List<UploadFileInfoBean> uploadPhotoVideoBeanList) {
                        List<String> allSupportFilePathToUploadList = new ArrayList<>();
                        if (mSelectSupportFileFragment != null) {
                            allSupportFilePathToUploadList = mSelectSupportFileFragment.getCurrentLocalAndWebPathList();
                        }
                        uploadCourtAllFileInfoHelper.step2UploadSupportFile(mTaskAreaCodeMust12, mCompanyDataId, allSupportFilePathToUploadList, new UploadCourtAllFileInfoHelper.OnUploadSupportFilesListener() {
                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showShort(errorMsg);
                            }

                            @Override
                            public void onSuccess(List<UploadFileInfoBean> uploadSupportFileBeanList) {
                                //对所有进度条进行销毁处理
                                uploadCourtAllFileInfoHelper.dismissProgressbar();

                                // This gets the results from both file steps, so the server record
                                // can refer to the uploaded files.
                                uploadServerCollectInfo(uploadPhotoVideoBeanList, uploadSupportFileBeanList);
                            }
                        });
                    }
                });
            });
        }

        // The confirm rows are rebuilt on every click, so the popup always shows the current form
        // values.
        List<UploadCourtConfirmInfoBean> uploadCourtConfirmInfoBeanList = new ArrayList();
        uploadCourtConfirmInfoBeanList.add(new UploadCourtConfirmInfoBean("体育场地名称：", "是否填报正式名称？", getValue("cdmc")));
        uploadCourtConfirmInfoBeanList.add(new UploadCourtConfirmInfoBean("固定资产投资：", "请注意单位为万元。", getValue("gdzctz_tzhj")));
        uploadCourtConfirmInfoBeanList.add(new UploadCourtConfirmInfoBean("本年度投资：", "请注意与建成时间是否有冲突？", getValue("tzhj_2018")));
        uploadCourtConfirmInfoBeanList.add(new UploadCourtConfirmInfoBean("场地代码：", "请核实场地名称和场地代码是否一致？", getValue("cddm")));
        uploadCourtConfirmInfoBeanList.add(new UploadCourtConfirmInfoBean("场地面积：", "是否符合场地类型？", getValue("tycdmj")));
        uploadCourtConfirmInfoBeanList.add(new UploadCourtConfirmInfoBean("场地数量：", "室外体育场地按“个数”统计，室内体育场地按“空间”统计。", getValue("tycdsl")));
        uploadCourtConfirmInfoBeanList.add(new UploadCourtConfirmInfoBean("建筑面积：", "室内体育场馆的建筑面积或室外体育场地附属设施及服务用房的建筑面积。", getValue("jzmj")));

        mUploadSportFieldConfirmPop.showPopInViewBottom(mRlParentLayout, uploadCourtConfirmInfoBeanList);

    }

}
