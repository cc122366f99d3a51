package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.bratanix.videocameratool.VideoCameraTool;
import com.bratanix.videocameratool.bean.VcOutputResultBean;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.selectphotoadapter.SelectPhotoOrVideoAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.AllCourtCodeBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.DCDWBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.GeoPointBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.GetCdAddressByLatlngBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.AllCourtCodeBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.DCDWBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.table.Table;
import mdc.gxsn.com.sortfielddatacollection.app.table.TableItemRenderFactory;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.EditTextWithHalfTextViewRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.TableItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;
import mdc.gxsn.com.sortfielddatacollection.app.version.FlavorBigVersionUtils;

public class CollectSportFieldInfoActivity extends BaseActivity
        implements SelectPhotoOrVideoAdapter.OnSelectPhotoItemClickListener,
        TableItemRender.iTableItemRenderDataSource {

    //view
    @BindView(R.id.act_table_item_container)
    LinearLayout mTableItemContainer;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    //utils
    private ProgressDialog mCommonProgressDialog;
    private ProgressDialog mDownloadProgressDialog;
    private SelectPhotoOrVideoAdapter mSelectVideo视频Adapter;
    //data
    private Gson mGson = new Gson();
    private Table mTable;
    private String mCompanyDataId = null;//用于获取单位地址
    private String mGeoJsonPoint = null;
    private String mGeoJsonArea = null;
    //查看的历史数据年份
    private String mViewHistoryDataYearVersion;
    //是否处于查看历史数据模式
    private boolean mIsCurrentViewHistoryDataMode = false;
    private List<TableItem> mTableItemList = new ArrayList<>();
    private String mIntentCourtCode;
    private ArrayList<String> mSelectVideo视频PathList = new ArrayList<>();
    private boolean mIsCourtCanEdit = true;
    private boolean mIsPhotoOrVideoChanged = false;


    public void createItemTables() {
        mTableItemContainer.removeAllViews();
        mTable = buildTable();
        if (mTable == null) return;

        AllCourtCodeBeanDao courtCodeBeanDao = ActionDaoManager.getInstance(this)
                .getDaoSession()
                .getAllCourtCodeBeanDao();
        // Clears the session cache so load() reads the current row from the database instead of a
        // previously cached entity.
        courtCodeBeanDao.detachAll();
        AllCourtCodeBean courtCodeBean = courtCodeBeanDao
                .load(mIntentCourtCode);

        initDynamicTitle(courtCodeBean);

        // Only items whose cddm lists the current court code, or have no cddm, get rendered; the
        // walk below relies on that filtered order to place section headers before the first
        // matching field.
        mTableItemList = filterShowField(mIntentCourtCode);
        // Ensures the custom-indicator header is added once, before the first item with a
        // non-empty area_code other than "0", however many such items follow.
        boolean otherGenLiuListTitle = false;
        for (TableItem i : mTableItemList) {
            String field = i.field;
            String area_code = i.area_code;
            String type = i.bdlx_b;
            String label = i.label;
            if (field.equals("gps_geom")) {//用户采集坐标
                String title = "用户采集点信息";
                addSmallTitleShowTextView(title);
            }
            if (field.equals("area_code")) {//调查单位信息
                String title = "调查单位信息";
                addSmallTitleShowTextView(title);
            }
            if (field.equals("cdtype")) {
                String title = "场地信息";
                addSmallTitleShowTextView(title);
            }
            if (FlavorBigVersionUtils.isGuangDongFlavor()) {
                if ("xmjb".equals(field)) {
                    String title = "附加信息";
                    addSmallTitleShowTextView(title);
                }
            }
            if (area_code != null && !area_code.equals("") && !area_code.equals("0")) {//自定义指标信息
                if (!otherGenLiuListTitle) {
                    String title = "自定义指标";
                    addSmallTitleShowTextView(title);
                    otherGenLiuListTitle = true;
                }
            }
            TableItemRender cdTableItemRenderer = TableItemRenderFactory.
                    createTableItemRenerder(this, i, null);
            cdTableItemRenderer.setDataSource(this);
            cdTableItemRenderer.setTag(field);

            // This render type shows the survey unit's address beside its input; getDcdwAddress
            // dereferences the loaded bean, so mCompanyDataId must point to an existing DCDWBean
            // row when such an item exists.
            if (cdTableItemRenderer instanceof EditTextWithHalfTextViewRender) {//获取调查单位详细地址
                String companyAddress = getDcdwAddress();
                ((EditTextWithHalfTextViewRender) cdTableItemRenderer).setHalfTextViewValue(companyAddress);
            }

            // Disabling here comes before the type switch, so the map and jump types below are
            // re-enabled even when the court cannot be edited.
            if (!mIsCourtCanEdit) {
                cdTableItemRenderer.setItemEnable(false);//场地不可编辑时禁用
            }
            // Types not listed keep whatever enabled state the lines above left them in.
            switch (type) {
                case "TEXT_SHOW"://纯文本显示是不可编辑状态
                    cdTableItemRenderer.setItemEnable(false);
                    break;
                case "TEXT_SHOW_FOR_JUMP"://可点击文本
                case "MAP_POLYGON"://绘制多边形
                case "MAP_POINT"://绘制点
                case "MAP_NEW_DRAW_POLYGON"://绘制多边形
                case "MAP_NEW_DRAW_LINE"://绘制线
                    cdTableItemRenderer.setItemEnable(true);
                    break;
            }

            //Is_fxbt,Is_fsbt 是否必填，必填时标签加红色星号
            if (field.equals("fxcd")) {
                TextView label1 = cdTableItemRenderer.getLabel();
                String labelText = label1.getText().toString().trim();
                if (courtCodeBean != null) {
                    String is_fxbt = courtCodeBean.getIs_fxbt();
                    if (is_fxbt != null && is_fxbt.equals("1")) {
                        labelText += "*";
                        // The span covers only the last character, so for "面积*" just the "*" turns
                        // red.
                        SpannableString styledText = new SpannableString(labelText);
                        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),
                                styledText.length() - 1, styledText.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        label1.setText(styledText);
                    }
                }
            } else if (field.equals("fscd")) {
                TextView label1 = cdTableItemRenderer.getLabel();
                String labelText = label1.getText().toString().trim();
                if (courtCodeBean != null) {
                    String is_fsbt = courtCodeBean.getIs_fsbt();
                    if (is_fsbt != null && is_fsbt.equals("1")) {
                        labelText += "*";
                        SpannableString styledText = new SpannableString(labelText);
                        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),
                                styledText.length() - 1, styledText.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        label1.setText(styledText);
                    }
                }
            }
            //查看历史数据时，标签显示对应的年份
            if (mIsCurrentViewHistoryDataMode && !TextUtils.isEmpty(mViewHistoryDataYearVersion)) {
                TextView label1 = cdTableItemRenderer.getLabel();
                if (field.equals("czzj_2018") || field.equals("mjtz_2018") || field.equals("tzhj_2018")) {
                    // The label needs a "-" to find the year suffix; labels without one are left
                    // unchanged.
                    if (!TextUtils.isEmpty(label) && label.contains("-")) {
                        label = label.substring(0, label.lastIndexOf("-") + 1) + mViewHistoryDataYearVersion;
                        label += "*";
                        SpannableString styledText = new SpannableString(label);
                        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),
                                styledText.length() - 1, styledText.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        label1.setText(styledText);
                    }
                }
            }
            mTableItemContainer.addView(cdTableItemRenderer);
        }
    }

    /**
     * Fills the court address fields from the picked point; it returns silently on empty JSON, an
     * unparsable point or no coordinates, and with a toast when offline.
     */
    private void getCdAddressByLatlngForAllProvince(String mGeoJsonPoint) {
        if (mGeoJsonPoint == null || mGeoJsonPoint.equals("")) {
            return;
        }
        GeoPointBean geoPointBean = mGson.fromJson(mGeoJsonPoint, GeoPointBean.class);
        if (geoPointBean == null) {
            return;
        }
        List<Double> coordinates = geoPointBean.getCoordinates();

        if (coordinates == null || coordinates.size() <= 0) {
            return;
        }

        if (!NetUtil.isConnected(this)) {
            ToastUtils.showLong("网络未连接，自动填入场地地址失败\n——请联网后再选择场地在地图上的位置");
            return;
        }

        createOrShowCommonProgressbar("自动填入场地地址信息中，请稍候");

        // GeoJSON lists positions as longitude then latitude, so index 1 is latitude and index 0
        // is longitude.
        double lat = coordinates.get(1);
        double lng = coordinates.get(0);
        OkGoHelper.getInstance().getXzqhByCoordinate(lat, lng, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                ResultNode node = ResultNodeUtils.getListDataFromJson(response.body(), GetCdAddressByLatlngBean.class);
                // Only code 1 counts as success; each returned field/value pair is written into
                // the render tagged with that field name.
                if (node != null && node.getCode() == 1) {
                    List<GetCdAddressByLatlngBean> data = (List<GetCdAddressByLatlngBean>) node.getData();
                    for (GetCdAddressByLatlngBean bean : data) {
                        String field = bean.getField();
                        String value = bean.getValue();
                        setValue(field, value);
                    }
                    ToastUtils.showShort("场地地址自动填写成功");
                } else {
                    if (node != null) {
                        ToastUtils.showShort("根据坐标获取场地地址失败，请联系管理员——" + node.getMsg());
                    } else {
                        ToastUtils.showShort("根据坐标获取场地地址失败，请联系管理员");
                    }//清空之前填写的地址
                    // On failure the address fields are blanked so an address from an earlier
                    // point does not stay next to the new coordinates.
                    setValue("cd_area_code", null);
                    setValue("cd_cddz_1", null);
                    setValue("cd_cddz_2", null);
                    setValue("cd_cddz_3", null);
                    setValue("cd_cddz_4", null);
                    setValue("cd_cddz_5", null);
                    setValue("cd_cddz_6", null);
                }
                dismissProgressbar();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort("根据坐标获取场地地址失败——网络异常，请稍后再试");
                // The dialog is dismissed before the fields are cleared, so the clearing happens
                // after the progress dialog is gone.
                dismissProgressbar();//清空之前填写的地址
                setValue("cd_area_code", null);
                setValue("cd_cddz_1", null);
                setValue("cd_cddz_2", null);
                setValue("cd_cddz_3", null);
                setValue("cd_cddz_4", null);
                setValue("cd_cddz_5", null);
                setValue("cd_cddz_6", null);
            }
        });
    }

    /**
     * 获取调查单位的地址信息
     *
     * @return 以逗号分隔的地址
     */
    private String getDcdwAddress() {
        DCDWBeanDao dcdwBeanDao = ActionDaoManager.getInstance(this)
                .getDaoSession()
                .getDCDWBeanDao();
        dcdwBeanDao.detachAll();
        DCDWBean dcdwBean = dcdwBeanDao.load(mCompanyDataId);
        StringBuilder builder = new StringBuilder();

        // Empty or null parts are skipped so no stray commas appear, e.g. city "A", county null,
        // town "B", village "C" gives "A,B,C".
        String shi = dcdwBean.getDwszdz_05_3() != null ? dcdwBean.getDwszdz_05_3() : "";
        String xian = dcdwBean.getDwszdz_05_4() != null ? dcdwBean.getDwszdz_05_4() : "";
        String xiang = dcdwBean.getDwszdz_05_5() != null ? dcdwBean.getDwszdz_05_5() : "";
        String cun = dcdwBean.getDwszdz_05_6() != null ? dcdwBean.getDwszdz_05_6() : "";

        if (!shi.equals("")) {
            builder.append(shi).append(",");
        }
        if (!xian.equals("")) {
            builder.append(xian).append(",");
        }
        if (!xiang.equals("")) {
            builder.append(xiang).append(",");
        }
        // The village gets no trailing comma, but if it is empty the result ends with one, e.g.
        // "A,B,".
        if (!cun.equals("")) {
            builder.append(cun);
        }
        return builder.toString();
    }

    /**
     * @param title 标题
     * @return 添加的标题控件
     */
    private TextView addSmallTitleShowTextView(String title) {
        int padding8 = SizeUtils.dp2px(8);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        // The top padding is twice the bottom so each section header sits further from the item
        // above than from its own fields.
        textView.setPadding(0, padding8 * 2, 0, padding8);
        textView.setBackground(getResources().getDrawable(R.drawable.tv_underline_grey));
        textView.setText(title);
        mTableItemContainer.addView(textView);
        return textView;
    }

    /**
     * Reuses the video title layout already in the layout and adds it to the item container; the
     * explanatory text shows only when zbjs is not empty.
     */
    private void addCdcjspTitleTextViewWithZbjsInfo(TableItem tableItem) {
        View layoutTitle = findViewById(R.id.layout_cdcjsp_title);
        TextView title = layoutTitle.findViewById(R.id.tv_show_item_type_title);
        title.setText("场地视频");
        String zbjsInfo = tableItem.zbjs;
        TextView zbjsInfoTV = layoutTitle.findViewById(R.id.tv_show_item_zbjs_text_info);
        if (!TextUtils.isEmpty(zbjsInfo)) {
            zbjsInfoTV.setVisibility(View.VISIBLE);
            zbjsInfoTV.setText(zbjsInfo);
        } else {
            zbjsInfoTV.setVisibility(View.GONE);
        }
        mTableItemContainer.addView(layoutTitle);
    }

    private void initDynamicTitle(AllCourtCodeBean allCourtCodeBean) {
        if (allCourtCodeBean != null) {
            String cdlxmc = allCourtCodeBean.getCdlxmc();
            String mcValue = allCourtCodeBean.getMc();
            // A null type name or name shows as "null" in the title because of string
            // concatenation.
            String toolbarTitle = cdlxmc + "-" + mcValue;
            if (mIsCurrentViewHistoryDataMode) {
                toolbarTitle += "_" + mViewHistoryDataYearVersion + "年场地数据详情";
            }
            mToolbarTitle.setText(toolbarTitle);
        }
    }

    /**
     * Builds the list of items for one court code; "geoma" is always left out here, and every
     * other item appears at most once from the comma rule.
     */
    private List<TableItem> filterShowField(String intentCourtCode) {
        List<TableItem> tableItems = new ArrayList<>();
        for (TableItem i : mTable.getTableItems()) {
            if (i.field.equals("geoma")) {
                continue;
            }
            String cddm = i.cddm;//1,2 或 1-2 或 空和null
            if (cddm != null && !cddm.equals("")) {
                String[] split = cddm.split(",");
                for (String s : split) {
                    // cddm entries must match the court code exactly, so "1,12" matches "12" but
                    // not "2".
                    if (intentCourtCode.equals(s)) {
                        if (!tableItems.contains(i)) {
                            tableItems.add(i);
                        }
                    }
                }
                // For a range such as "1-2", the item is shown when the text does not contain the
                // code, which is a substring test, so code "1" also counts as contained in "11-2".
                if (cddm.contains("-")) {//1-2 这种情况
                    if (!cddm.contains(intentCourtCode)) {//不包含当前场地类型时显示
                        // This add skips the duplicate check; a value with both "," and "-" can
                        // add the same item twice.
                        tableItems.add(i);
                    }
                }
            } else {//为空 或 null 代表所有的都在这里显示
                tableItems.add(i);
            }
        }
        return tableItems;
    }

    public void setValue(String fieldName, String value) {
        // Renders are found by the field name given as their tag in createItemTables, so unknown
        // or hidden fields are ignored here.
        TableItemRender tableItemRender = mTableItemContainer.findViewWithTag(fieldName);
        if (tableItemRender == null) return;
        tableItemRender.setValue(value);
    }

    public String getValue(String fieldName) {
        TableItemRender tableItemRender = mTableItemContainer.findViewWithTag(fieldName);
        if (tableItemRender != null) {
            return tableItemRender.getValue();
        }
        return null;
    }

    /**
     * Shows only whether an area has been drawn; the GeoJSON itself stays in mGeoJsonArea.
     */
    private void setCourtGeoAreaJsonValue(String mGeoJsonArea) {
        if (mGeoJsonArea != null && !mGeoJsonArea.equals("")) {
            setValue("geoma", "已绘制");
        } else {
            setValue("geoma", "");
        }
    }

    //下载附件动画：ProgressDialog
    private void createOrShowDownloadProgressbar() {
        // Skipped while finishing, because showing a dialog on a closing activity can fail;
        // creation runs on the UI thread because callers may be on another thread.
        if (isFinishing()) return;
        runOnUiThread(() -> {
            if (mDownloadProgressDialog == null) {
                mDownloadProgressDialog = new ProgressDialog(this);
                mDownloadProgressDialog.setCanceledOnTouchOutside(false);
                mDownloadProgressDialog.setMessage("下载附件中，请稍候");
                mDownloadProgressDialog.show();
            } else {
                mDownloadProgressDialog.setMessage("下载附件中，请稍候");
                mDownloadProgressDialog.show();
            }
        });
    }

    private void dismissDownloadProgressbar() {
        if (mDownloadProgressDialog != null && mDownloadProgressDialog.isShowing()) {
            mDownloadProgressDialog.dismiss();
        }
    }

    private void createOrShowCommonProgressbar(String detailInfo) {
        if (isFinishing()) return;
        runOnUiThread(() -> {
            // The dialog is created once and reused, only its message changing; with
            // setCancelable(false) the user cannot dismiss it, so every path must call
            // dismissProgressbar.
            if (mCommonProgressDialog == null) {
                mCommonProgressDialog = new ProgressDialog(this);
                mCommonProgressDialog.setCanceledOnTouchOutside(false);
                mCommonProgressDialog.setCancelable(false);
                mCommonProgressDialog.setMessage(detailInfo);
                mCommonProgressDialog.show();
            } else {
                mCommonProgressDialog.setMessage(detailInfo);
                mCommonProgressDialog.show();
            }
        });
    }

    private void dismissProgressbar() {
        if (mCommonProgressDialog != null && mCommonProgressDialog.isShowing()) {
            mCommonProgressDialog.dismiss();
        }
    }

    private void scanNewAddPictureOrVideo(String newAddVideoFilePath) {
        scanNewAddPictureOrVideo(new File(newAddVideoFilePath));
    }

    /**
     * Lets the media scanner index the new file so it appears in gallery apps.
     */
    private void scanNewAddPictureOrVideo(File newAddVideoFile) {
        MediaScannerConnection.scanFile(this,
                new String[]{newAddVideoFile.getAbsolutePath()}, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 150://选点
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        mGeoJsonPoint = data.getStringExtra("MAP_RESULT_POINT_GEOJSON");
                        setGeoPointJsonValue(mGeoJsonPoint);///回填
                        // The point is filled in before the address lookup, so the coordinate
                        // stays even if the lookup fails.
                        showDistanceWarning();
                        getCdAddressByLatlngForAllProvince(mGeoJsonPoint);
                    }
                }
                break;
            case 160://多边形
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        mGeoJsonArea = data.getStringExtra("MAP_RESULT_AREA_GEOJSON");
                        String measure = data.getStringExtra("MAP_RESULT_AREA_MEASURE");
                        if (mGeoJsonArea != null && !mGeoJsonArea.equals("")) {
                            setValue("geoma", "已更新，待保存或上传");
                        }

                        if (measure != null && !measure.equals("")) {
                            //建筑面积有了默认值,这里不能给它添加
                            if (isCourtCodeFieldHasMrz("jzmj", mIntentCourtCode)) {
                                ToastUtils.showShort("该场地的建筑面积有默认值，绘制建筑面积无效");
                                return;
                            }
                            setValue("jzmj", measure);
                        }
                    }
                }
                break;
            //视频上传
            case 1086:
                if (data != null && resultCode == RESULT_OK) {
                    VcOutputResultBean vcOutputResultBean = VideoCameraTool.obtainOutputResult(data);
                    // Only output type 1 carries a video path; other types are ignored.
                    int outputType = vcOutputResultBean.getOutputType();
                    if (1 == outputType) {
                        String outputVideoPath = vcOutputResultBean.getOutputVideoPath();
                        // Empty or already listed paths are skipped so the same video is not added
                        // twice.
                        if (!TextUtils.isEmpty(outputVideoPath) && !mSelectVideo视频PathList.contains(outputVideoPath)) {
                            mSelectVideo视频PathList.add(outputVideoPath);
                            mSelectVideo视频Adapter.replaceSelectPhotoList(mSelectVideo视频PathList);
                            // Marks the media as changed so the new video counts as pending.
                            mIsPhotoOrVideoChanged = true;
                            scanNewAddPictureOrVideo(outputVideoPath);
                        }
                    }
                }
                break;


            default:
                break;
        }
    }
}
