package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.locationmanager.MySrcLocationManager;
import com.mapbox.mapboxsdk.utils.MapboxSpatialUtils;
import java.util.ArrayList;
import java.util.List;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.selectphotoadapter.SelectPhotoOrVideoAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.AllCourtCodeBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.AreaResultInfoBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.GeoPointBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.AllCourtCodeBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.TableItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.ui.pop.TipsPop;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DialogUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NumberFormatUtil;
import mdc.gxsn.com.sortfielddatacollection.app.version.FlavorBigVersionUtils;

/**
 * 体育场地采集界面
 */
public class CollectSportFieldInfoActivity extends BaseActivity implements SelectPhotoOrVideoAdapter.OnSelectPhotoItemClickListener, TableItemRender.iTableItemRenderDataSource {

    private Gson mGson = new Gson();

    private String mDataId;//当前采集数据的ID
    private String mTaskAreaCodeMust12;//当前任务区域必须是12位
    private String mCdTypeOrImageVideoSaveInfoType;//当前界面用来保存的场地分类
    private String mIntentCourtCode;//传递过来的"基础场地"参数


    @BindView(R.id.rl_parent_layout)
    RelativeLayout mRlParentLayout;
    @BindView(R.id.act_table_item_container)
    LinearLayout mTableItemContainer;

    private String mTempSaveTygyqkJson;//体育公园信息
    private String mTempSaveCdSearchCode9;//选择乡镇后缓存的9位区划代码，用于查询村级区划
    private OptionsPickerView<String> mSelectTownshipOrVillagePickerView;//选择“村”或者“街道”的选择框
    private TipsPop mTipsPop;//介绍项的弹窗
    private TextView mShowTipTextView;//当前触发了显示提示的控件
    private boolean mIsCourtCanEdit = true;//场地是否可编辑

    @Override
    public void applyInputTextChange(TableItem tableItem, String newText) {
        // Editing either investment field recomputes their sum into gdzctz_tzhj. Empty or
        // non-numeric inputs count as 0, so the total always gets a numeric value.
        if (tableItem.getField().equals("gdzctz_czzjxj") || tableItem.getField().equals("gdzctz_shzbtz")) {
            String cz = this.getValue("gdzctz_czzjxj");
            String sh = this.getValue("gdzctz_shzbtz");
            if (cz == null || cz.equals("") || (!NumberFormatUtil.isNumeric(cz))) {
                cz = "0";
            }
            if (sh == null || sh.equals("") || (!NumberFormatUtil.isNumeric(sh))) {
                sh = "0";
            }
            int cz1 = Integer.valueOf(cz);
            int sh1 = Integer.valueOf(sh);
            int result = cz1 + sh1;
            // A gjgxz of 0 means no upper limit. Otherwise the sum is clamped to gjgxz and a toast
            // is shown, but the two input fields themselves are left unchanged.
            if (tableItem.gjgxz != 0 && (result > tableItem.gjgxz)) {
                ToastUtils.showShort(tableItem.getLabel() + "超出最大输入范围，请重新核查输入");
                result = tableItem.gjgxz;
            }
            String cz2 = String.valueOf(result);
            this.setValue("gdzctz_tzhj", cz2);

        }

        // Same sum-and-clamp rule as above, applied to czzj_2018 + mjtz_2018 and written into
        // tzhj_2018.
        if (tableItem.getField().equals("czzj_2018") || tableItem.getField().equals("mjtz_2018")) {
            String cz = this.getValue("czzj_2018");
            String sh = this.getValue("mjtz_2018");
            if (cz == null || cz.equals("") || (!NumberFormatUtil.isNumeric(cz))) {
                cz = "0";
            }
            if (sh == null || sh.equals("") || (!NumberFormatUtil.isNumeric(sh))) {
                sh = "0";
            }
            int cz1 = Integer.valueOf(cz);
            int sh1 = Integer.valueOf(sh);
            int result = cz1 + sh1;
            if (tableItem.gjgxz != 0 && (result > tableItem.gjgxz)) {
                ToastUtils.showShort(tableItem.getLabel() + "超出最大输入范围，请重新核查输入");
                result = tableItem.gjgxz;
            }
            String cz2 = String.valueOf(result);
            this.setValue("tzhj_2018", cz2);

        }
        //根据输入的球场数计算出场地面积
        if ("qcjs".equals(tableItem.getField())) {
            String qcs = getValue("qcjs");
            if (qcs == null || qcs.equals("") || (!NumberFormatUtil.isNumeric(qcs))) {
                qcs = "0";
            }
            // Area is the court count times 5. For example, qcjs = 4 gives tycdmj = 20.
            int num = Integer.parseInt(qcs) * 5;
            setValue("tycdmj", String.valueOf(num));
        }
        // Area-share recalculation only happens in the GuangDong flavor, and only when one of
        // these two area fields changes. A change to lhyd does not trigger it from here.
        if (FlavorBigVersionUtils.isGuangDongFlavor()) {
            switch (tableItem.getField()) {
                case "jsssydmj":
                case "syydmj":
                    //面积改变后重新计算各项用地占比
                    updateGuangDongAreaPercentAfterInputChange();
                    break;
            }
        }
    }

    private TableItemRender getTableItemRenderByField(String fieldName) {
        return mTableItemContainer.findViewWithTag(fieldName);
    }

    /**
     * Recomputes the three area-share fields from lhyd, jsssydmj and syydmj. It does nothing when
     * the court is read-only, so shares loaded for a non-editable court are never overwritten.
     */
    private void updateGuangDongAreaPercentAfterInputChange() {
        if (!mIsCourtCanEdit) {
            //场地不可编辑
            return;
        }
        TableItemRender lhydTableItemRender = getTableItemRenderByField("lhyd");
        TableItemRender jsssydmjTableItemRender = getTableItemRenderByField("jsssydmj");
        TableItemRender syydmjTableItemRender = getTableItemRenderByField("syydmj");
        TableItemRender ldmjzbTableItemRender = getTableItemRenderByField("ldmjzb_qm");
        TableItemRender jsssydzbTableItemRender = getTableItemRenderByField("jsssydzb");
        TableItemRender syydzbTableItemRender = getTableItemRenderByField("syydzb");
        String lhydValue = null;
        String jsssydmjValue = null;
        String syydmjValue = null;
        if (lhydTableItemRender != null) {
            lhydValue = lhydTableItemRender.getValue();
            if (TextUtils.isEmpty(lhydValue) || !NumberFormatUtil.isNumeric(lhydValue)) {
                lhydValue = "0";
            }
        }
        if (jsssydmjTableItemRender != null) {
            jsssydmjValue = jsssydmjTableItemRender.getValue();
            if (TextUtils.isEmpty(jsssydmjValue) || !NumberFormatUtil.isNumeric(jsssydmjValue)) {
                jsssydmjValue = "0";
            }
        }
        if (syydmjTableItemRender != null) {
            syydmjValue = syydmjTableItemRender.getValue();
            if (TextUtils.isEmpty(syydmjValue) || !NumberFormatUtil.isNumeric(syydmjValue)) {
                syydmjValue = "0";
            }
        }
        //三项用地面积之和
        int total = 0;
        // A value stays null only when its form row was not found, and then it is left out of the
        // total. A row that was found but is empty or non-numeric counts as 0.
        if (lhydValue != null) {
            // parseInt throws on decimal text such as "1.5" if NumberFormatUtil.isNumeric accepts
            // it. The same applies to the parseInt calls in applyInputTextChange.
            total += Integer.parseInt(lhydValue);
        }
        if (jsssydmjValue != null) {
            total += Integer.parseInt(jsssydmjValue);
        }
        if (syydmjValue != null) {
            total += Integer.parseInt(syydmjValue);
        }
        String lhydValuePercent = "0";
        String jsssydmjValuePercent = "0";
        String syydmjValuePercent = "0";
        // A zero total is handled separately to avoid dividing by zero. All three shares then stay
        // "0".
        if (total == 0) {
            //总面积为0时各项占比均为0
        } else {
            //各项面积的占比
            if (lhydValue != null) {
                lhydValuePercent = NumberUtils.format((Double.parseDouble(lhydValue) / total) * 100.0D, 0, true);
            }

            if (jsssydmjValue != null) {
                jsssydmjValuePercent = NumberUtils.format((Double.parseDouble(jsssydmjValue) / total) * 100.0D, 0, true);
            }
            if (syydmjValue != null) {
                syydmjValuePercent = NumberUtils.format((Double.parseDouble(syydmjValue) / total) * 100.0D, 0, true);
            }
            int lhyd = Integer.parseInt(lhydValuePercent);
            int jsssydmj = Integer.parseInt(jsssydmjValuePercent);
            int syydmj = Integer.parseInt(syydmjValuePercent);
            //四舍五入后合计不为100时，由占比最大的一项补齐
            if ((lhyd + jsssydmj + syydmj) == 101) {
                int maxNumber = getMaxNumber(lhyd, jsssydmj, syydmj);
                int i = maxNumber - 1;
                // getMaxNumber returns a value, not a position, so when two shares are equal the
                // first matching field in this order takes the adjustment.
                if (maxNumber == lhyd) {
                    lhydValuePercent = String.valueOf(i);
                } else if (maxNumber == jsssydmj) {
                    jsssydmjValuePercent = String.valueOf(i);
                } else if (maxNumber == syydmj) {
                    syydmjValuePercent = String.valueOf(i);
                }
            } else if ((lhyd + jsssydmj + syydmj) == 99) {
                int maxNumber = getMaxNumber(lhyd, jsssydmj, syydmj);
                int i = maxNumber + 1;
                if (maxNumber == lhyd) {
                    lhydValuePercent = String.valueOf(i);
                } else if (maxNumber == jsssydmj) {
                    jsssydmjValuePercent = String.valueOf(i);
                } else if (maxNumber == syydmj) {
                    syydmjValuePercent = String.valueOf(i);
                }
            }

        }
        if (ldmjzbTableItemRender != null) {
            ldmjzbTableItemRender.setValue(lhydValuePercent);
        }
        if (jsssydzbTableItemRender != null) {
            jsssydzbTableItemRender.setValue(jsssydmjValuePercent);
        }
        if (syydzbTableItemRender != null) {
            syydzbTableItemRender.setValue(syydmjValuePercent);
        }
    }

    /**
     * Starts from 0, so it returns 0 when given no arguments or only non-positive values. Shares
     * are never negative here, so that case yields 0 and no branch below changes anything.
     */
    private int getMaxNumber(int... number) {
        int temp = 0;
        for (int j : number) {
            if (j > temp) {
                temp = j;
            }
        }
        return temp;
    }

    /**
     * 获取表单中的对应字段的TableItem
     */
    private TableItem getTableItemByField(String field) {
        TableItemRender tableItemRender = mTableItemContainer.findViewWithTag(field);
        if (tableItemRender != null) {
            return tableItemRender.getTableItem();
        }
        return null;
    }


    @Override
    public void applyJumpToSportParkAreaDetailActivity(TableItem tableItem) {
        CollectSportParkAreaDetailInfoActivity.openActivity(this, tableItem.getId(), tableItem.getLabel(), mIsCourtCanEdit, mTempSaveTygyqkJson);
    }

    @Override
    public void applyShowSelectTownshipOrVillageDialog(TableItem tableItem, boolean isSelectVillage) {
        String townshipCode = getValue("area_code");
        // getValue is used without a null check, so area_code is expected to be present. A code
        // ending in "000" is rejected even when it has 12 characters.
        if (townshipCode.length() != 12 || townshipCode.endsWith("000")) {
            //区划代码必须为12位且最后三位不能是000，否则提示不能采集
            ToastUtils.showShort("区划代码异常，采集场地信息时必须为12位区划代码");
        } else {
            // A village can only be picked after a township was picked in this session.
            // mTempSaveCdSearchCode9 is set only by the township picker, so a township that was
            // loaded from saved data still needs to be selected again.
            if (isSelectVillage) {
                //选择村
                String villageValue = getValue("cd_cddz_4");
                if (TextUtils.isEmpty(villageValue)) {
                    ToastUtils.showShort("请先选择乡镇");
                    return;
                } else {
                    //更新村级时先检测是否为空
                    if (TextUtils.isEmpty(mTempSaveCdSearchCode9)) {
                        ToastUtils.showShort("更新村区划时，请先【重新选择乡镇】，然后再选择村");
                        return;
                    }
                }
            }
            // Townships are looked up by the first 6 digits of area_code, and villages by the
            // 9-digit township prefix that was cached.
            getServerNextAreaCodeAndNameByCode69AndRefreshDialogUI(isSelectVillage ? mTempSaveCdSearchCode9 : townshipCode.substring(0, 6), isSelectVillage);
        }


    }

    /**
     * 请求服务器获取下一级的区划数据，用来选择街道和村
     *
     * @param townshipCode    查询用的区划代码（6位或9位）
     * @param isJustSearchVil 是否只请求村
     */
    private void getServerNextAreaCodeAndNameByCode69AndRefreshDialogUI(String townshipCode, boolean isJustSearchVil) {
        // Closes any open picker before building a new one, so two option lists are never shown at
        // the same time.
        if (mSelectTownshipOrVillagePickerView != null) {
            //先确保下选择框取消掉
            mSelectTownshipOrVillagePickerView.dismissImmediately();
        }
        createOrShowCommonProgressbar("获取区划列表中，请稍候...");
        OkGoHelper.getInstance()
                .getNextAreaCodeAndNameByCode69(townshipCode, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ResultNode listDataFromJson = ResultNodeUtils.getListDataFromJson(response.body(), AreaResultInfoBean.class);
                        if (listDataFromJson != null && listDataFromJson.getCode() == 1) {
                            // Names and codes are collected in two parallel lists in the same
                            // order, so the index chosen in the picker maps a displayed name to
                            // its code.
                            List<AreaResultInfoBean> res = (List<AreaResultInfoBean>) listDataFromJson.getData();
                            if (res == null || res.isEmpty()) {
                                ToastUtils.showShort("获取区划数据异常或无数据，请联系管理员处理");
                                dismissProgressbar();
                                return;
                            }
                            List<String> options1Items = new ArrayList<>();
                            List<String> options2Items = new ArrayList<>();
                            for (AreaResultInfoBean areaResultInfoBean : res) {
                                String code = areaResultInfoBean.getCode();
                                options1Items.add(areaResultInfoBean.getName());
                                options2Items.add(code);
                            }
                            //选择框里显示的是人看的格式
                            mSelectTownshipOrVillagePickerView = new OptionsPickerBuilder(CollectSportFieldInfoActivity.this, (options1, option2, options3, v) -> {
                                String name = options1Items.get(options1);
                                String code = options2Items.get(options1);
                                //区划代码
                                setValue("cd_area_code", code);
                                if (isJustSearchVil) {
                                    //村级区划
                                    //显示区划
                                    setValue("cd_cddz_5", name);
                                } else {
                                    // Choosing a township clears the village name, because the old
                                    // village may not belong to the new township.
                                    setValue("cd_cddz_4", name);
                                    //清空村级区划数据
                                    setValue("cd_cddz_5", "");
                                    //提取前9位记录下来，更新村级数据时根据此code查询
                                    if (!TextUtils.isEmpty(code) && code.length() >= 9) {
                                        mTempSaveCdSearchCode9 = code.substring(0, 9);
                                    } else {
                                        mTempSaveCdSearchCode9 = null;
                                        ToastUtils.showShort("该区划的代码有异常，请联系管理员");
                                    }
                                }
                            }).setContentTextSize(24).setTextColorCenter(getResources().getColor(R.color.text_color_blue)).build();
                            mSelectTownshipOrVillagePickerView.setPicker(options1Items);
                            mSelectTownshipOrVillagePickerView.show();
                        } else {
                            String errMsg = listDataFromJson != null ? "获取区划数据失败——" + listDataFromJson.getMsg() : "获取区划数据失败，请联系管理员";
                            ToastUtils.showShort(errMsg);
                        }
                        // Also reached after the picker is shown and on a failed result code. The
                        // empty-list path returns early and dismisses the progress bar itself.
                        dismissProgressbar();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissProgressbar();
                        ToastUtils.showShort("获取区划数据失败——网络异常，请稍后再试");
                    }
                });
    }

    @Override
    public void applyJumpToSubsidiaryCourtActivity(TableItem tableItem) {
        AllCourtCodeBeanDao actionModelBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getAllCourtCodeBeanDao();
        //清除缓存，确保从数据库读取
        actionModelBeanDao.detachAll();
        AllCourtCodeBean allCourtCodeBean = actionModelBeanDao.load(mIntentCourtCode);
        if (allCourtCodeBean == null) {
            ToastUtils.showShort("基础场地代码为空或不属于标准代码，请先选择基础场地代码后再试");
            return;
        }
        String field = tableItem.getField();
        //分项场地为1，其余为2
        String subsidiaryCdType = field.equals("fxcd") ? "1" : "2";
        TableItem fxcdTableItem = getTableItemByField(field);
        if (fxcdTableItem == null) {
            ToastUtils.showShort("异常，未找到该记录");
            return;
        }
        // The id of the triggering row is passed on as the parent for the subsidiary court
        // records.
        String parentCourtTempSaveId = fxcdTableItem.getId();
        CollectSubsidiaryCourtActivity.startSubsidiaryCourtActivity(CollectSportFieldInfoActivity.this, mCdTypeOrImageVideoSaveInfoType, mDataId, mTaskAreaCodeMust12, subsidiaryCdType, parentCourtTempSaveId, mIntentCourtCode, mIsCourtCanEdit);
    }

    private String mCurrentUserLocationGeoJson = null;//用户当前位置的GeoJson

    @Override
    public void applyGetUserCurrentLatlng(TableItem tableItem) {
        DialogUtils.createDialogForPortrait(CollectSportFieldInfoActivity.this, "注意：非采集现场请勿更新坐标！\n将获取您的坐标作为现场采集凭证，是否确认?", new DialogUtils.OnOkOrCancelClickListener() {
            @Override
            public void clickRightOKButton() {
                // getCurrentGpsLatlng is dereferenced directly, so it is expected to return a
                // non-null LatLng. The validity check only catches invalid coordinates.
                LatLng latLng = MySrcLocationManager.getInstance().getCurrentGpsLatlng();

                double latitude = latLng.getLatitude();
                double longitude = latLng.getLongitude();
                if (!MapboxSpatialUtils.isLatlngValid(latitude, longitude)) {
                    ToastUtils.showShort("获取您当前坐标失败，请确保开启了定位权限和网络");
                    return;
                }
                // GeoJSON order is longitude first, then latitude.
                List<Double> coordinates = new ArrayList<>();
                coordinates.add(longitude);
                coordinates.add(latitude);
                GeoPointBean geoPointBean = new GeoPointBean("Point", coordinates);
                // The result is kept in mCurrentUserLocationGeoJson as well as written into the
                // form before showDistanceWarning runs.
                mCurrentUserLocationGeoJson = mGson.toJson(geoPointBean);
                setUserPositionJsonValue(mCurrentUserLocationGeoJson);
                showDistanceWarning();
            }

            @Override
            public void clickLeftCancelButton() {

            }
        });
    }

    @Override
    public void applyShowFieldIntroductionPop(TextView introductionTextView, String msg) {
        mTipsPop.showAtViewCenter(msg, mRlParentLayout);
        // The text view is remembered so that its highlight can be reverted when the popup closes.
        mShowTipTextView = introductionTextView;
        mShowTipTextView.setBackgroundColor(getResources().getColor(R.color.transparent_black));
        mShowTipTextView.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void applyChangeCdType(TableItem tableItem) {
        //弹窗提示重置部分数据
        DialogUtils.createDialogForPortrait(CollectSportFieldInfoActivity.this, "更换场地，部分数据会重置\n请先手动记录“分项”和“附属”场地后再更换，或直接新建场地并移植数据\n\n是否确认更换?", new DialogUtils.OnOkOrCancelClickListener() {
            @Override
            public void clickRightOKButton() {
                // Only opens the court-type picker. Any data reset happens after a new type is
                // chosen, not here.
                SelectCourtTypeActivity.startActivityWithSearchMode(CollectSportFieldInfoActivity.this, 1, null, null, false);
            }

            @Override
            public void clickLeftCancelButton() {

            }
        });

    }

}
