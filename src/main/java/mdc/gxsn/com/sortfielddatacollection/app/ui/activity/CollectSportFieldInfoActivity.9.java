package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.selectphotoadapter.SelectPhotoOrVideoAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtFscdBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.GeoPointBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.UploadCdJsonBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.UploadFileInfoBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.BasicCourtBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.BasicCourtFscdBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ImageRestoreLocalPathBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ImageSaveInfoBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.table.Table;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.MultiSelectWithOtherTableItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.OptionWithOtherTableItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.TableItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.ui.pop.ItemMultiSelectOptionPop;
import mdc.gxsn.com.sortfielddatacollection.app.ui.pop.ItemSingleOptionPop;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NumberFormatUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.SpUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.StringAndListUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class CollectSportFieldInfoActivity extends BaseActivity implements SelectPhotoOrVideoAdapter.OnSelectPhotoItemClickListener, TableItemRender.iTableItemRenderDataSource {

    @BindView(R.id.act_table_pop_background)
    View mActTablePopBackground;
    @BindView(R.id.rl_show_check_error_dialog)
    RelativeLayout mRlShowCheckError;

    private List<TableItem> mTableItemList = new ArrayList<>();

    private String mDataId;

    private String mIntentCourtCode;

    private Table mTable;

    private Gson mGson = new Gson();

    private boolean mIsCourtAddMode = false;

    private String mTaskAreaCodeMust12 = null;
    private String mCompanyName = null;
    private String mCompanyDataId = null;
    private String mGeoJsonPoint = null;
    private String mGeoJsonArea = null;
    private String mGeoJsonDrawLine绘线 = null;
    private String mGeoJsonDrawPolygon绘面 = null;
    private String mFirstShrName = null;
    private boolean mIsCourtCanEdit = true;

    /**
     * 将本地场地记录连同成员与附件信息上传到服务器，成功后更新本地数据库
     */
    private void uploadServerCDBeanInfo(List<UploadFileInfoBean> uploadFileInfoBeanList,
                                        List<UploadFileInfoBean> uploadVideoInfoBeanList) {
        /*1. 修改空间本身信息*/
        BasicCourtBeanDao dao = ActionDaoManager
                .getInstance(this)
                .getDaoSession()
                .getBasicCourtBeanDao();
        // Cached entities are dropped first so the load reads the stored row rather than an
        // instance that may have been changed in memory.
        dao.detachAll();
        BasicCourtBean basicCourtBean = dao.load(mDataId);
        if (basicCourtBean != null) {
            // A non-numeric id is sent as null, so the server gets no id for it. The local row is
            // still looked up by the original id kept in oldDataId.
            if (NumberFormatUtil.isNumeric(mDataId)) {
                basicCourtBean.setData_id(mDataId);
            } else {
                basicCourtBean.setData_id(null);
            }
            // The unit id is overwritten only when a numeric one is known. Otherwise whatever the
            // stored record already holds is sent.
            if (mCompanyDataId != null && !mCompanyDataId.equals("") && NumberFormatUtil.isNumeric(mCompanyDataId)) {
                basicCourtBean.setDcdw_dataid(mCompanyDataId);
            }
            // Add mode always sends status "1". In edit mode, status "2" is sent only when a first
            // reviewer name exists.
            if (mIsCourtAddMode) {
                basicCourtBean.setShzt("1");
            } else {
                if (mFirstShrName != null && !mFirstShrName.equals("")) {
                    basicCourtBean.setShzt("2");
                } else {
                    basicCourtBean.setShzt("1");
                }
            }
            /*清空不需要上传的字段*/
            basicCourtBean.setUpdated_at(null);
            // These fields are cleared on the object that is serialized, not in the database. The
            // row is replaced by the server copy on success and left unchanged on failure.
            basicCourtBean.setCreated_at(null);
            basicCourtBean.setFjlist(null);
            basicCourtBean.setZzcllist(null);
            basicCourtBean.setZzclsm_sheng(null);
            basicCourtBean.setIs_zzcl_sheng(null);
            basicCourtBean.setHy_state(null);
            // Built before the callback, so the request carries the state as it is at this moment.
            String json = courtAndImage2json(uploadFileInfoBeanList, uploadVideoInfoBeanList, basicCourtBean);
            /*复制oldId*/
            String oldDataId = mDataId;
            // The progress bar is closed in onFinish, onError and the failure branch, so every
            // exit hides it.
            createOrShowCommonProgressbar("上传记录中...");
            OkGoHelper.getInstance().createOrUpdateCdDynamic(json, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    ResultNode<BasicCourtBean> resultNode = ResultNodeUtils.getSingleDataFromJson(body, BasicCourtBean.class);
                    // Any result other than code 1, including a body that cannot be parsed, is
                    // treated as a failure. Nothing local is touched in that case.
                    if (resultNode == null || resultNode.getCode() != 1) {
                        try {
                            /*显示服务器返回的校验错误列表*/
                            ResultNode<String> stringResultNodeInternal = ResultNodeUtils.getRawSringDataFromJson(body);
                            // Code 0 is read as a list of validation messages from the server.
                            // When that list is present, only the dialog is shown and the generic
                            // toasts below are skipped.
                            if (stringResultNodeInternal != null && stringResultNodeInternal.getCode() == 0) {
                                String jsonArrayString = stringResultNodeInternal.getData();
                                // Parse errors here are caught below and fall through to the
                                // generic failure toast.
                                List<String> strings = mGson.fromJson(jsonArrayString, GsonUtils.getListType(String.class));
                                if (strings != null && !strings.isEmpty()) {
                                    // The messages are joined into one text, one indexed message
                                    // per line.
                                    String msgs = StringAndListUtils.stringList2StringsBy换行符_带下标(strings);
                                    /* 弹窗仅有确定 */
                                    final View titleView = View.inflate(CollectSportFieldInfoActivity.this,
                                            R.layout.layout_alert_dialog_custom_red_text_title,
                                            null);
                                    final AlertDialog dialog = new AlertDialog.Builder(CollectSportFieldInfoActivity.this)
                                            .setCustomTitle(titleView)
                                            .setMessage(msgs)
                                            .setPositiveButton("确定", (dialog1, which) -> {
                                                dialog1.dismiss();
                                            })
                                            .create();
                                    // The dialog can only be closed with its button, so the
                                    // message list cannot be dismissed by accident.
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    ToastUtils.showShort("上传记录失败");
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            Log.e("CollectCourtInfoActivit", "错误");
                        }

                        // A null resultNode means the body could not be parsed at all. The two
                        // generic messages tell these cases apart.
                        if (resultNode != null) {
                            String msg = resultNode.getMsg();
                            if (msg != null && !msg.equals("")) {
                                ToastUtils.showShort("上传记录失败——" + msg);
                            } else {
                                ToastUtils.showShort("上传记录失败——异常类型0，请截图并联系管理员");
                            }
                        } else {
                            ToastUtils.showShort("上传记录失败——异常类型1，请截图并联系管理员");
                        }
                        dismissProgressbar();
                        return;
                    }
                    // From here on, the local record is rebuilt from the server copy, which may
                    // have a new id.
                    BasicCourtBean basicCourtBean = resultNode.getData();
                    /*功能1：更新本地数据库*/
                    dao.deleteByKey(oldDataId);
                    /*清理成员条目*/
                    BasicCourtFscdBeanDao dao1 = ActionDaoManager
                            .getInstance(CollectSportFieldInfoActivity.this)
                            .getDaoSession()
                            .getBasicCourtFscdBeanDao();
                    dao1.detachAll();
                    // mDataId still holds the old id at this point, so this query finds the
                    // members of the old record. It must run before mDataId is reassigned further
                    // down.
                    List<BasicCourtFscdBean> basicCourtFscdBeanList = dao1.queryBuilder()
                            .where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(mDataId))
                            .list();
                    dao1.deleteInTx(basicCourtFscdBeanList);/*删除所有成员信息*/

                    /*删除旧记录的图片映射*/
                    String sfid = FieldCollectionApplication.getCurrentUser().getId() + "_" + mDataId;
                    ImageSaveInfoBeanDao dao2 = ActionDaoManager
                            .getInstance(CollectSportFieldInfoActivity.this)
                            .getDaoSession().getImageSaveInfoBeanDao();
                    ImageRestoreLocalPathBeanDao dao3 = ActionDaoManager
                            .getInstance(CollectSportFieldInfoActivity.this)
                            .getDaoSession().getImageRestoreLocalPathBeanDao();
                    dao2.detachAll();
                    dao2.deleteByKey(sfid);
                    dao3.detachAll();
                    dao3.deleteByKey(sfid);

                    /*修改本地数据库基本信息*/
                    dao.insertOrReplace(basicCourtBean);

                    /*将返回过来的图片和视频保存成映射关系*/
                    saveImageAndVideoSaveInfo(basicCourtBean.getData_id(), basicCourtBean.getFjlist(), true);

                    /*成员update*/
                    dao1.detachAll();
                    List<BasicCourtFscdBean> fscdlist = basicCourtBean.getFscdlist();
                    // An empty or missing member list from the server leaves the record with no
                    // local members, because the old ones were already deleted.
                    if (fscdlist != null && fscdlist.size() > 0)
                        dao1.insertOrReplaceInTx(fscdlist);/*更新所有成员信息*/

                    /*避免多次上传，修改oldDataId*/
                    CollectSportFieldInfoActivity.this.mDataId = basicCourtBean.getData_id();

                    /*修改过后必须更新一次getOldDataMap*/
                    saveFirstTimeValuesToMap();

                    ToastUtils.showShort("上传该记录成功");

                    // The list and the parent unit are refreshed even when this screen stays open
                    // to show review errors.
                    EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_LOCAL_COURT_LIST", null));

                    /*通知刷新该场地的父级单位*/
                    EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_PARENT_DCDW_DATA_AFTER_CREATE_UPDATE_CD", basicCourtBean.getDcdw_dataid()));

                    String shzt = basicCourtBean.getShzt();
                    // A missing status closes the screen, the same as any status other than "3" or
                    // "4".
                    if (TextUtils.isEmpty(shzt)) {
                        CollectSportFieldInfoActivity.this.finish();
                    } else {
                        if (shzt.equals("3") || shzt.equals("4")) {
                            /*功能3：如果审核不通过，则显示错误信息*/
                            CollectSportFieldInfoActivity.this.runOnUiThread(() -> {
                                // The error panel is shown on the UI thread before the details are
                                // fetched.
                                CollectSportFieldInfoActivity.this.mRlShowCheckError.setVisibility(View.VISIBLE);
                            });
                            /*此处获取错误信息, shzt = 3 或 4*/
                            getTycdCheckErrorDetail(basicCourtBean.getData_id(), shzt, true);

                        } else {
                            /*功能4：直接关闭本界面*/
                            CollectSportFieldInfoActivity.this.finish();
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Called after both success and error, so the progress bar is hidden even on
                    // paths that do not dismiss it themselves.
                    super.onFinish();
                    dismissProgressbar();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    dismissProgressbar();
                    ToastUtils.showShort("上传记录失败——网络异常，请稍后再试");
                }
            });
        }
    }

    private String courtAndImage2json(List<UploadFileInfoBean> uploadFileInfoBeanList,
                                      List<UploadFileInfoBean> uploadVideoInfoBeanList,
                                      BasicCourtBean basicCourtBean) {
        // Members are read fresh from the database after clearing the cache, so in-memory edits to
        // these entities are not mixed in.
        BasicCourtFscdBeanDao basicCourtFscdBeanDao = ActionDaoManager
                .getInstance(CollectSportFieldInfoActivity.this)
                .getDaoSession().getBasicCourtFscdBeanDao();
        basicCourtFscdBeanDao.detachAll();
        List<BasicCourtFscdBean> basicCourtFscdBeans = basicCourtFscdBeanDao
                .queryBuilder()
                .where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(mDataId))
                .list();
        // Member ids that are not numeric are sent as null. The parent link and type are removed
        // so they are not serialized.
        for (BasicCourtFscdBean one : basicCourtFscdBeans) {
            if (!NumberFormatUtil.isNumeric(one.getData_id())) {
                one.setData_id(null);
            }
            one.setSscd_data_id(null);
            one.setSscd_cdtype(null);
        }
        UploadCdJsonBean bean = new UploadCdJsonBean(basicCourtBean, basicCourtFscdBeans, uploadFileInfoBeanList, uploadVideoInfoBeanList);
        // Gson output is round-tripped through JSONObject so keys can be added and removed by name
        // below.
        String json = mGson.toJson(bean);
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject jsonObjectInternal = jsonObject.getJSONObject("CDINFO");
            // The raw zdyzb string is removed and replaced by its own keys at the top level of
            // CDINFO.
            if (!jsonObjectInternal.isNull("zdyzb"))
                jsonObjectInternal.remove("zdyzb");
            /*将自定义指标展开到CDINFO中*/
            String zdyzbString = basicCourtBean.getZdyzb();
            if (zdyzbString != null && !zdyzbString.equals("")) {
                JSONObject jsonObject1 = new JSONObject(zdyzbString);
                Iterator<String> keys = jsonObject1.keys();
                String key;
                // Each custom key is written as a string, overwriting any field of the same name.
                // For example, {"a":1} becomes "a":"1".
                while (keys.hasNext()) {
                    key = keys.next();
                    jsonObjectInternal.put(key, jsonObject1.optString(key));
                }
            }

            /*必要项 line_geom 和 polygon_geom*/
            boolean isStillContainTableItemOfLineGeom = false;
            // line_geom is sent only when the form still has a line_geom item. When sent empty, it
            // is sent as an explicit JSON null rather than omitted.
            for (TableItem tableItem : mTableItemList) {
                if ("line_geom".equals(tableItem.field)) {
                    isStillContainTableItemOfLineGeom = true;
                    break;
                }
            }
            String line_geom_internal = basicCourtBean.getLine_geom();
            // When the form has no such item, the key is removed even if the bean holds a value.
            if (!isStillContainTableItemOfLineGeom) {/*该表单中js并没有line_geom条目*/
                /*清除jsonObject中的该字段*/
                jsonObjectInternal.remove("line_geom");
            } else {
                /*该表单中js存在line_geom条目*/
                if (TextUtils.isEmpty(line_geom_internal)) {
                    /*如果该字段为空，则需要补充一个空字段*/
                    jsonObjectInternal.put("line_geom", JSONObject.NULL);
                }
            }
            boolean isStillContainTableItemOfPolygonGeom = false;
            // Same rule for polygon_geom as for line_geom above.
            for (TableItem tableItem : mTableItemList) {
                if ("polygon_geom".equals(tableItem.field)) {
                    isStillContainTableItemOfPolygonGeom = true;
                    break;
                }
            }
            String polygon_geom_internal = basicCourtBean.getPolygon_geom();
            if (!isStillContainTableItemOfPolygonGeom) {/*该表单中js并没有polygon_geom条目*/
                /*清除jsonObject中的该字段*/
                jsonObjectInternal.remove("polygon_geom");
            } else {
                /*该表单中js存在polygon_geom条目*/
                if (TextUtils.isEmpty(polygon_geom_internal)) {
                    /*如果该字段为空，则需要补充一个空字段*/
                    jsonObjectInternal.put("polygon_geom", JSONObject.NULL);
                }
            }

            jsonObject.putOpt("CDINFO", jsonObjectInternal);
            // On a JSON error the plain Gson output is returned instead, without the zdyzb
            // expansion or the geometry adjustments.
            json = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void applySingleSelectOptionValue(TableItem item,
                                             List<String> choices,
                                             String originValue,
                                             String sourceValue) {
        // The dimmed background is shown while the pop is open and hidden by the dismiss listener
        // on every close path.
        mActTablePopBackground.setVisibility(View.VISIBLE);
        ItemSingleOptionPop itemSingleOptionPop = new ItemSingleOptionPop(this, choices, originValue);
        itemSingleOptionPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mActTablePopBackground.setVisibility(View.GONE);
            }
        });
        itemSingleOptionPop.setOnItemClickListener((base, contentView, position) -> {
            String selectedOption;
            String selectedTemp = choices.get(position);
            // Each choice is read as a code followed by a space and a label. Only the part before
            // the first space is stored, so "01 Yes" stores "01".
            String[] split = selectedTemp.split(" ");
            // Options that allow "other" are stored as JSON with an empty "other" text. Plain
            // options store the bare code.
            if ("OPTION_WITH_OTHER_BY_JSON".equals(item.bdlx_b)) {/*带“其他”的选项以JSON保存*/
                OptionWithOtherTableItemRender.OptionWithOtherBean bean = new OptionWithOtherTableItemRender.OptionWithOtherBean(split[0], "");
                selectedOption = mGson.toJson(bean);
            } else {/*普通选项直接保存编码*/
                selectedOption = split[0];
            }
            /*条目更新*/
            mTable.setValue(item.field, selectedOption);
            setValue(item.field, selectedOption);
            itemSingleOptionPop.dismiss();
        });
        itemSingleOptionPop.setPopupAnimaStyle(R.style.pop_anim_style);
        itemSingleOptionPop.showPopupWindow();
    }

    @Override
    public void applyMultiSelectValue(TableItem item,
                                      List<String> choices,
                                      List<String> sourceValue) {
        mActTablePopBackground.setVisibility(View.VISIBLE);
        final ItemMultiSelectOptionPop itemMultiSelectOptionPop = new ItemMultiSelectOptionPop(this, choices, sourceValue);
        itemMultiSelectOptionPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mActTablePopBackground.setVisibility(View.GONE);
            }
        });
        // Runs on every change, so the value is saved without waiting for the pop to close.
        itemMultiSelectOptionPop.setOnMultiSelectOptionChangedListener((base, pickedStringValues) -> {
            List<String> realValues = new ArrayList<>();
            for (String bean : pickedStringValues) {
                String[] split = bean.split(" ");
                String realValue = split[0];
                realValues.add(realValue);
            }
            String multiOptionSelectedStrings;
            if ("MULTI_SELECT_WITH_OTHER_BY_JSON".equals(item.bdlx_b)) {
                /*带“其他”的多选以JSON保存*/
                MultiSelectWithOtherTableItemRender.MultiSelectWithOtherBean bean = new MultiSelectWithOtherTableItemRender.MultiSelectWithOtherBean(realValues, "");
                multiOptionSelectedStrings = mGson.toJson(bean);
            } else {
                // Plain multi-select codes are stored as one comma-joined string, for example
                // "01,03".
                multiOptionSelectedStrings = StringAndListUtils.stringList2StringsBy逗号(realValues);
            }
            mTable.setValue(item.field, multiOptionSelectedStrings);
            setValue(item.field, multiOptionSelectedStrings);
        });
        itemMultiSelectOptionPop.setPopupAnimaStyle(R.style.pop_anim_style);
        itemMultiSelectOptionPop.showPopupWindow();
    }

    @Override
    public void applyDateValue(TableItem item) {
        /*设置gjq与gjz*/
        final Calendar nowYearCalendar = Calendar.getInstance();
        // Calendar months are zero-based here: month 0 is January and month 11 is December.
        int nowRealYearInt = nowYearCalendar.get(Calendar.YEAR);
        Calendar startDate = Calendar.getInstance();
        // The range starts on January 1 of year gjgxq.
        startDate.set(item.gjgxq, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // When gjgxz is the current year or later, the end stays at the current moment, so future
        // months cannot be picked.
        if (item.gjgxz < nowRealYearInt) {
            endDate.set(item.gjgxz, 11, 31);
        }
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, (date, v) -> {
            // Only year and month are stored, for example "2019-05".
            String value = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM", Locale.getDefault()));
            setValue(item.field, value);
        });
        /*是否显示：年、月、日、时、分、秒*/
        boolean[] types = {true, true, false, false, false, false};
        timePickerBuilder.setType(types);
        timePickerBuilder.setRangDate(startDate, endDate);
        // The picker opens on the latest month it allows.
        timePickerBuilder.setDate(endDate);
        TimePickerView build = timePickerBuilder.build();
        build.show();
    }

    @Override
    public void applyJumpMapToGetDrawResult(TableItem item, String mapType) {
        String lineUrl;
        // Only a JSON point string is parsed. Anything else sends an empty position to the map
        // screens.
        if (mGeoJsonPoint != null && !mGeoJsonPoint.equals("") && mGeoJsonPoint.trim().startsWith("{")) {
            GeoPointBean pBean = mGson.fromJson(mGeoJsonPoint, GeoPointBean.class);
            List<Double> coordinates = pBean.getCoordinates();
            if (coordinates != null && coordinates.size() > 0) {
                // GeoJSON stores longitude first, so this builds "latitude,longitude". For
                // example, [116.4, 39.9] gives "39.9,116.4".
                lineUrl = coordinates.get(1) + "," + coordinates.get(0);
            } else {
                lineUrl = "";
            }
        } else {
            lineUrl = "";
        }

        String orgLatLngString = SpUtil.getString(this, "SP_FLAG_COMPANY_LATLNG", "");
        switch (mapType) {
            case "MAP_NEW_DRAW_LINE":
                // Line and polygon drawing share one screen. The boolean picks the polygon mode,
                // true only for polygons.
                AddOrEditLineOrPolygonActivity.openActivity(this, mTaskAreaCodeMust12, orgLatLngString, mCompanyName,
                        lineUrl, mGeoJsonDrawLine绘线, mGeoJsonDrawPolygon绘面, false, mIsCourtCanEdit);
                break;
            case "MAP_NEW_DRAW_POLYGON":
                AddOrEditLineOrPolygonActivity.openActivity(this, mTaskAreaCodeMust12, orgLatLngString, mCompanyName,
                        lineUrl, mGeoJsonDrawLine绘线, mGeoJsonDrawPolygon绘面, true, mIsCourtCanEdit);
                break;
            case "MAP_POINT":
                // Request codes 150 and 160 identify which map result is returned to this screen.
                MapBoxForPointActivity.startActivityForResultFromCourt(this, 150, mTaskAreaCodeMust12, orgLatLngString,
                        mCompanyName, lineUrl,
                        mGeoJsonDrawLine绘线,
                        mGeoJsonDrawPolygon绘面, mIsCourtCanEdit);
                break;
            case "MAP_POLYGON":
                // Area fields that have a default value for this field type are not drawn. The
                // action stops after the toast.
                if (isCourtCodeFieldHasMrz(item.field, this.mIntentCourtCode)) {
                    /*该字段在此场地类型下已有默认值，无需绘制*/
                    ToastUtils.showShort("该场地下的建筑面积有默认值，无需绘制");
                    return;
                }
                MapBoxForPolygonActivity.startActivityForResultFromCourt(this, 160, mTaskAreaCodeMust12, orgLatLngString,
                        mCompanyName, lineUrl, mGeoJsonArea, mIsCourtCanEdit);
                break;
            default:
                break;
        }
    }

}
