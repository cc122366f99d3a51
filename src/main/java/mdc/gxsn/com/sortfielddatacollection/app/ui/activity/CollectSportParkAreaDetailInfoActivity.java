/*
 * Shows an editable form of a sports park's area fields, built from a table definition, and keeps
 * four derived fields in step with four entered areas. onCreate reads the launch extras, builds
 * one render per table item tagged with its field, locks the derived fields, fills values from the
 * passed JSON and then computes the derived ones. Later edits to the four input areas rerun that
 * computation through the applyInputTextChange callback. Every lookup goes through
 * mTableItemContainer.findViewWithTag, so the field string is the shared key between table,
 * renders and JSON. Saving validates the form, writes all fields to JSON and posts it on the
 * default EventBus before finishing.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.Iterator;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;
import mdc.gxsn.com.sortfielddatacollection.app.table.Table;
import mdc.gxsn.com.sortfielddatacollection.app.table.TableFactory;
import mdc.gxsn.com.sortfielddatacollection.app.table.TableItemRenderFactory;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.TableItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DialogUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NumberFormatUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CollectSportParkAreaDetailInfoActivity extends BaseActivity implements TableItemRender.iTableItemRenderDataSource {

    /**
     * Launches the screen with its extras; the JSON is an object of field to value that
     * initFillData copies into the matching renders.
     */
    public static void openActivity(Context context, String idForSportPark, String showLabelTitle, boolean isCanEdit, String mTempSaveTygyqjJson) {
        Intent intent = new Intent(context, CollectSportParkAreaDetailInfoActivity.class);
        intent.putExtra(INTENT_ID_FOR_SPORT_PARK, idForSportPark);
        intent.putExtra(INTENT_SHOW_LABEL_TITLE, showLabelTitle);
        intent.putExtra(INTENT_IS_CAN_EDIT, isCanEdit);
        intent.putExtra(INTENT_TEMP_SAVE_TYGYQJ_JSON, mTempSaveTygyqjJson);
        context.startActivity(intent);
    }

    private static final String INTENT_ID_FOR_SPORT_PARK = "INTENT_ID_FOR_SPORT_PARK";

    private static final String INTENT_SHOW_LABEL_TITLE = "INTENT_SHOW_LABEL_TITLE";

    private static final String INTENT_IS_CAN_EDIT = "INTENT_IS_CAN_EDIT";

    private static final String INTENT_TEMP_SAVE_TYGYQJ_JSON = "INTENT_TEMP_SAVE_TYGYQJ_JSON";

    /**
     * ldmj is derived as the sum of the four input areas and locked, while zdmj is entered and on
     * save must be at least ldmj.
     */
    public static final String FIELD_ZDMJ_新的陆地面积 = "ldmj";//自动计算
    public static final String FIELD_ZDMJ_占地面积 = "zdmj";//用户输入某值

    /**
     * The three shares are whole percentages of ldmj, derived and locked like ldmj.
     */
    private static final String FIELD_LHYDZB_绿化用地占比 = "lhydzb";//自动计算
    private static final String FIELD_QTTYYDZB_体育用地占比 = "qttyydzb";//自动计算
    private static final String FIELD_QTYDZB_其他用地占比 = "qtydzb";//自动计算

    /**
     * The four entered areas; an edit to any of them reruns the derivation, and blank or
     * non-numeric text counts as 0.
     */
    private static final String FIELD_TRCPZQCYD_天然草坪足球场用地面积 = "trcpzqcyd";//用户输入某值
    public static final String FIELD_LHYD_绿化用地面积 = "lhyd";//用户输入某值
    private static final String FIELD_QTTYYD_体育用地面积 = "qttyyd";//用户输入某值
    private static final String FIELD_QTYD_其他用地面积 = "qtyd";//用户输入某值

    @BindView(R.id.act_table_item_container)
    LinearLayout mTableItemContainer;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rl_parent_layout)
    RelativeLayout mRlParentLayout;
    @BindView(R.id.fab_save_input_info)
    FloatingActionButton mFabSaveInputInfo;

    private CustomPopWindow mPopTips;

    //当前展示、修改、赋值的数据对象
    private Table mTable;

    /**
     * Copied from the launch intent in initIntentData; mIntentIsCanEdit defaults to false when the
     * extra is absent, which locks every item and hides the save button.
     */
    private String mIntentShowLabelTitle;
    private boolean mIntentIsCanEdit;
    private String mIntentIdForSportPark;
    private String mIntentTempSaveTygyqkJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_sport_park_detail_info);
        ButterKnife.bind(this);

        // Intent data must be read first, because the title, the table id and the edit flag used
        // below all come from it.
        initIntentData();

        mToolbarTitle.setText(mIntentShowLabelTitle);

        initTipPop();

        // Renders must exist before the next steps, which all find them by tag.
        createItemTables();

        //需要设置不能编辑的item字段
        initSetFieldNotEdit();

        // When the screen is editable, the derivation after this overwrites any derived values
        // from the JSON with values computed from the loaded inputs.
        initFillData();

        updateCanNotEditItemValueByCurrentInput();

        if (!mIntentIsCanEdit) {
            mFabSaveInputInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes ldmj and the three shares from the four entered areas; on a read-only screen it
     * returns at once, so the stored values are shown as they are.
     */
    private void updateCanNotEditItemValueByCurrentInput() {
        if (!mIntentIsCanEdit) {
            return;
        }

        //否则，用户输入了某值设置对应的不能编辑item的值

        TableItemRender ldmjItem = getTableItemRenderByField(FIELD_ZDMJ_新的陆地面积);

        TableItemRender lhydzbItem = getTableItemRenderByField(FIELD_LHYDZB_绿化用地占比);
        TableItemRender qttyydzbItem = getTableItemRenderByField(FIELD_QTTYYDZB_体育用地占比);
        TableItemRender qtydzbItem = getTableItemRenderByField(FIELD_QTYDZB_其他用地占比);

        TableItemRender trcpzqcydItem = getTableItemRenderByField(FIELD_TRCPZQCYD_天然草坪足球场用地面积);

        TableItemRender lhydItem = getTableItemRenderByField(FIELD_LHYD_绿化用地面积);

        TableItemRender qttyydItem = getTableItemRenderByField(FIELD_QTTYYD_体育用地面积);

        TableItemRender qtydItem = getTableItemRenderByField(FIELD_QTYD_其他用地面积);

        //=======总面积========目前陆地面积=天然草坪足球场+绿化用地面积+其他体育用地面积+其他用地面积。
        String trcpzqcyd = null;

        String lhyd = null;

        String qttyyd = null;

        String qtyd = null;

        // A missing render leaves its variable null, which keeps it out of the sum and leaves its
        // share at 0; a render with blank or non-numeric text contributes 0.
        if (trcpzqcydItem != null) {
            trcpzqcyd = trcpzqcydItem.getValue();
            if (TextUtils.isEmpty(trcpzqcyd) || !NumberFormatUtil.isNumeric(trcpzqcyd)) {
                trcpzqcyd = "0";
            }
        }

        if (lhydItem != null) {
            lhyd = lhydItem.getValue();
            if (TextUtils.isEmpty(lhyd) || !NumberFormatUtil.isNumeric(lhyd)) {
                lhyd = "0";
            }
        }

        if (qttyydItem != null) {
            qttyyd = qttyydItem.getValue();
            if (TextUtils.isEmpty(qttyyd) || !NumberFormatUtil.isNumeric(qttyyd)) {
                qttyyd = "0";
            }
        }

        if (qtydItem != null) {
            qtyd = qtydItem.getValue();
            if (TextUtils.isEmpty(qtyd) || !NumberFormatUtil.isNumeric(qtyd)) {
                qtyd = "0";
            }
        }

        // e.g. inputs 0, 4, 1, 1 in the order trcpzqcyd, lhyd, qttyyd, qtyd give totalArea 6.
        int totalArea = 0;

        if (trcpzqcyd != null) {
            totalArea += Integer.parseInt(trcpzqcyd);
        }

        if (lhyd != null) {
            totalArea += Integer.parseInt(lhyd);
        }

        if (qttyyd != null) {
            totalArea += Integer.parseInt(qttyyd);
        }

        if (qtyd != null) {
            totalArea += Integer.parseInt(qtyd);
        }

        String ldmjValue = String.valueOf(totalArea);

        String lhydzbValue = "0";

        String qttyydzbValue = "0";

        String qtydzbValue = "0";


        // With a zero total all shares stay 0, which avoids dividing by zero.
        if (totalArea != 0) {
            //=======绿化用地占比=(绿化用地面积+天然草坪足球场）/总面积

            if (trcpzqcyd != null && lhyd != null) {
                // The first share counts both trcpzqcyd and lhyd and needs both renders; each
                // share is a whole percent from NumberUtils.format with zero fraction digits, e.g.
                // 5 of 6 gives 83.33 and then 83.
                lhydzbValue = NumberUtils.format((Double.parseDouble(trcpzqcyd) + Double.parseDouble(lhyd)) / totalArea * 100, 0, true);
            }

            //=======其他体育用地占比=其他体育用地面积/总面积
            if (qttyyd != null) {
                qttyydzbValue = NumberUtils.format((Double.parseDouble(qttyyd)) / totalArea * 100, 0, true);
            }

            //=======其他用地占比=其他用地面积/总面积
            if (qtyd != null) {
                qtydzbValue = NumberUtils.format((Double.parseDouble(qtyd)) / totalArea * 100, 0, true);
            }


            // Rounding each share on its own can make them sum to 99 or 101 instead of 100; this
            // block moves the largest share by one to bring the sum back to 100.
            int zb1 = Integer.parseInt(lhydzbValue);
            int zb2 = Integer.parseInt(qttyydzbValue);
            int zb3 = Integer.parseInt(qtydzbValue);
            int sumZb = zb1 + zb2 + zb3;

            // e.g. inputs 0, 4, 1, 1 give 67, 17 and 17, which sum to 101, so the largest, 67,
            // becomes 66.
            if (sumZb == 101) {
                //最大值基础上-1
                int maxNumber = getMaxNumber(zb1, zb2, zb3);
                int adjustedNumber = maxNumber - 1;
                // Ties go to the earliest share in this order, because only the first matching
                // branch runs.
                if (maxNumber == zb1) {
                    lhydzbValue = String.valueOf(adjustedNumber);
                } else if (maxNumber == zb2) {
                    qttyydzbValue = String.valueOf(adjustedNumber);
                } else if (maxNumber == zb3) {
                    qtydzbValue = String.valueOf(adjustedNumber);
                }
            } else if (sumZb == 99) {
                //最大值基础上+1
                int maxNumber = getMaxNumber(zb1, zb2, zb3);
                // e.g. inputs 0, 1, 1, 1 give 33 for every share, which sum to 99; all tie, so the
                // first share becomes 34.
                int adjustedNumber = maxNumber + 1;
                if (maxNumber == zb1) {
                    lhydzbValue = String.valueOf(adjustedNumber);
                } else if (maxNumber == zb2) {
                    qttyydzbValue = String.valueOf(adjustedNumber);
                } else if (maxNumber == zb3) {
                    qtydzbValue = String.valueOf(adjustedNumber);
                }
            }
        }

        // Each derived render is written only if the table has it, matching the null checks on the
        // lookups above.
        if (ldmjItem != null) {
            ldmjItem.setValue(ldmjValue);
        }

        if (lhydzbItem != null) {
            lhydzbItem.setValue(lhydzbValue);
        }

        if (qttyydzbItem != null) {
            qttyydzbItem.setValue(qttyydzbValue);
        }

        if (qtydzbItem != null) {
            qtydzbItem.setValue(qtydzbValue);
        }
    }

    /**
     * Returns the largest argument, starting from 0, so the result is 0 when every argument is 0
     * or below or none is passed.
     */
    private int getMaxNumber(int... numbers) {
        int max = 0;
        for (int currentNumber : numbers) {
            if (currentNumber > max) {
                max = currentNumber;
            }
        }
        return max;
    }

    /**
     * Locks the four derived fields so that only the computation writes them; on a read-only
     * screen createItemTables has already locked every item.
     */
    private void initSetFieldNotEdit() {
        TableItemRender ldmjItem = getTableItemRenderByField(FIELD_ZDMJ_新的陆地面积);
        TableItemRender lhydzbItem = getTableItemRenderByField(FIELD_LHYDZB_绿化用地占比);
        TableItemRender qttyydzbItem = getTableItemRenderByField(FIELD_QTTYYDZB_体育用地占比);
        TableItemRender qtydzbItem = getTableItemRenderByField(FIELD_QTYDZB_其他用地占比);

        if (ldmjItem != null) {
            ldmjItem.setItemEnable(false);
        }

        if (lhydzbItem != null) {
            lhydzbItem.setItemEnable(false);
        }

        if (qttyydzbItem != null) {
            qttyydzbItem.setItemEnable(false);
        }

        if (qtydzbItem != null) {
            qtydzbItem.setItemEnable(false);
        }
    }

    /**
     * Returns the TableItem behind the render tagged with field, or null when no render has that
     * tag.
     */
    private TableItem getTableItemByField(String field) {
        TableItemRender tableItemRender = (TableItemRender) (mTableItemContainer.findViewWithTag(field));
        if (tableItemRender == null) {
            return null;
        }
        return tableItemRender.getTableItem();
    }

    /**
     * Same tag lookup without the null check; the cast of a null view yields null when the tag is
     * absent.
     */
    private TableItemRender getTableItemRenderByField(String field) {
        return ((TableItemRender) (mTableItemContainer.findViewWithTag(field)));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On an editable screen the back key asks for confirmation instead of leaving; finish runs
        // only from the dialog's OK button, and cancel keeps the screen open.
        if (keyCode == KeyEvent.KEYCODE_BACK && mIntentIsCanEdit) {
            DialogUtils.createDialogForPortrait(CollectSportParkAreaDetailInfoActivity.this, "是否不保存直接退出?", new DialogUtils.OnOkOrCancelClickListener() {
                @Override
                public void clickRightOKButton() {
                    finish();
                }

                @Override
                public void clickLeftCancelButton() {

                }
            });
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * tips 弹窗
     */
    private void initTipPop() {
        //加载弹出框的布局
        View contentView = View.inflate(CollectSportParkAreaDetailInfoActivity.this, R.layout.pop_warning_tips, null);

        // The popup is built once and reused by applyShowFieldIntroductionPop; dismissing it
        // restores the tip TextView that was highlighted when it opened.
        mPopTips = new CustomPopWindow.PopupWindowBuilder(CollectSportParkAreaDetailInfoActivity.this)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // mShowTipTextView stays null until the first introduction is shown.
                        if (mShowTipTextView != null) {
                            mShowTipTextView.setBackgroundColor(getResources().getColor(R.color.transparent));
                            mShowTipTextView.setTextColor(getResources().getColor(R.color.color_black));
                        }
                    }
                })
                .setAnimationStyle(R.style.styles_pop_scale_center_enter_and_out)
                .setView(contentView)
                .create();

    }

    private TextView mShowTipTextView;

    /**
     * Rebuilds the container from TableFactory for the current sport park id, one render per item;
     * the tag set to the field is the key that every other lookup uses.
     */
    public void createItemTables() {
        mTableItemContainer.removeAllViews();
        mTable = TableFactory.createSportsParkAreaDetailTable(mIntentIdForSportPark);
        for (TableItem tableItem : mTable.getTableItems()) {
            String field = tableItem.field;
            TableItemRender tableItemRenderer = TableItemRenderFactory.createTableItemRenerder(this, tableItem, null);
            tableItemRenderer.setDataSource(this);
            tableItemRenderer.setTag(field);
            String itemValue = mTable.getValue(field);
            tableItemRenderer.setValue(itemValue);
            if (!mIntentIsCanEdit) {
                tableItemRenderer.setItemEnable(false);
            }
            mTableItemContainer.addView(tableItemRenderer);
        }
    }

    /**
     * Copies each key of the passed JSON into the render with the same tag, and setValue skips
     * keys that have no render; an exception while parsing is printed and ends the filling at that
     * point.
     */
    private void initFillData() {
        try {
            JSONObject jsonObject = new JSONObject(mIntentTempSaveTygyqkJson);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String field = keys.next();
                String value = jsonObject.getString(field);
                // Empty values and the literal text null, in any letter case, become an empty
                // string.
                if (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value)) {
                    value = "";
                }
                setValue(field, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the render's current text for field, or null when no render has that tag; save calls
     * this for every item, so an item without a render is written with a null value.
     */
    public String getValue(String field) {
        TableItemRender tableItemRender = (TableItemRender) (mTableItemContainer.findViewWithTag(field));
        if (tableItemRender != null) {
            return tableItemRender.getValue();
        }
        return null;
    }

    public void setValue(String field, String value) {
        TableItemRender tableItemRender = (TableItemRender) (mTableItemContainer.findViewWithTag(field));
        if (tableItemRender == null) return;
        tableItemRender.setValue(value);
    }

    private void initIntentData() {
        Intent intent = getIntent();
        mIntentIdForSportPark = intent.getStringExtra(INTENT_ID_FOR_SPORT_PARK);
        mIntentShowLabelTitle = intent.getStringExtra(INTENT_SHOW_LABEL_TITLE);
        mIntentIsCanEdit = intent.getBooleanExtra(INTENT_IS_CAN_EDIT, false);
        mIntentTempSaveTygyqkJson = intent.getStringExtra(INTENT_TEMP_SAVE_TYGYQJ_JSON);
    }

    /**
     * Shows the item's introduction text centered over the whole layout and highlights the tapped
     * TextView until the popup is dismissed.
     */
    @Override
    public void applyShowFieldIntroductionPop(TextView showTipTextView, String tableItemIntroductionText) {
        //show在中间
        //获取View中的TextView
        TextView mTextView = (TextView) mPopTips.getPopupWindow().getContentView().findViewById(R.id.tv_zbjs);
        mTextView.setText(tableItemIntroductionText);
        mPopTips.showAtLocation(mRlParentLayout, Gravity.CENTER, 0, 0);

        mShowTipTextView = showTipTextView;
        mShowTipTextView.setBackgroundColor(getResources().getColor(R.color.transparent_black));
        mShowTipTextView.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * This screen acts only on the introduction popup and input-change requests; the other
     * data-source requests return without doing anything.
     */
    @Override
    public void applyGetUserCurrentLatlng(TableItem tableItem) {

    }

    @Override
    public void applyShowSelectTownshipOrVillageDialog(TableItem tableItem, boolean needShowVillage) {

    }

    @Override
    public void applySingleSelectOptionValue(TableItem tableItem, List<String> pickerViewLabels, String currentPickerViewShowOptionValue, String currentPickerViewShowOptionLabel) {

    }

    @Override
    public void applyMultiSelectValue(TableItem tableItem, List<String> pickerViewLabels, List<String> currentPickerViewShowOptionValue) {

    }

    @Override
    public void applyChangeCdType(TableItem tableItem) {

    }

    @Override
    public void applyDateValue(TableItem tableItem) {

    }

    @Override
    public void applyJumpMapToGetDrawResult(TableItem tableItem, String currentInputValue) {

    }

    @Override
    public void applyJumpToSportParkAreaDetailActivity(TableItem tableItem) {

    }

    @Override
    public void applyJumpToSubsidiaryCourtActivity(TableItem tableItem) {

    }

    /**
     * Only edits to the four area inputs trigger the derivation; edits to any other field, zdmj
     * included, change nothing else.
     */
    @Override
    public void applyInputTextChange(TableItem tableItem, String currentInputValue) {
        String field = tableItem.field;
        if (TextUtils.isEmpty(field)) {
            return;
        }
        switch (field) {
            case FIELD_TRCPZQCYD_天然草坪足球场用地面积://用户输入某值
            case FIELD_LHYD_绿化用地面积://用户输入某值
            case FIELD_QTTYYD_体育用地面积://用户输入某值
            case FIELD_QTYD_其他用地面积://用户输入某值
                //用户输入某值，自动计算陆地面积及各项占比
                updateCanNotEditItemValueByCurrentInput();
                break;
        }
    }

    @OnClick({R.id.fab_save_input_info, R.id.toolbar_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                if (mIntentIsCanEdit) {
                    DialogUtils.createDialogForPortrait(CollectSportParkAreaDetailInfoActivity.this, "是否不保存直接退出?", new DialogUtils.OnOkOrCancelClickListener() {
                        @Override
                        public void clickRightOKButton() {
                            finish();
                        }

                        @Override
                        public void clickLeftCancelButton() {
                        }
                    });
                } else {
                    finish();
                }
                break;
            case R.id.fab_save_input_info:
                //检查所有必输项
                String field = mTable.checkRequiredNotEmpty(mTableItemContainer);
                if (!field.equals("")) {
                    ToastUtils.showShort(field + "不能为空");
                    return;
                }

                // The derived land area must be a positive number, so at least one input area must
                // be non-zero; the label falls back to fixed text when the render or its label is
                // missing.
                String landAreaValue = getValue(FIELD_ZDMJ_新的陆地面积);
                if (TextUtils.isEmpty(landAreaValue) || !NumberFormatUtil.isNumeric(landAreaValue) || Integer.parseInt(landAreaValue) <= 0) {
                    String tableItemLabelLandArea = getLabelByField(FIELD_ZDMJ_新的陆地面积);
                    if (TextUtils.isEmpty(tableItemLabelLandArea)) {
                        tableItemLabelLandArea = "陆地面积";
                    }
                    ToastUtils.showShort(tableItemLabelLandArea + "不能为空或0");
                    return;
                }

                String occupiedAreaValue = getValue(FIELD_ZDMJ_占地面积);
                if (TextUtils.isEmpty(occupiedAreaValue) || !NumberFormatUtil.isNumeric(occupiedAreaValue) || Integer.parseInt(occupiedAreaValue) <= 0) {
                    String tableItemLabelOccupiedArea = getLabelByField(FIELD_ZDMJ_占地面积);
                    if (TextUtils.isEmpty(tableItemLabelOccupiedArea)) {
                        tableItemLabelOccupiedArea = "占地面积";
                    }
                    ToastUtils.showShort(tableItemLabelOccupiedArea + "不能为空或0");
                    return;
                }

                // The entered zdmj must be at least the derived ldmj, e.g. inputs that sum to 120
                // need a zdmj of 120 or more.
                if (Integer.parseInt(occupiedAreaValue) < Integer.parseInt(landAreaValue)) {
                    String tableItemLabelLandArea = getLabelByField(FIELD_ZDMJ_新的陆地面积);
                    if (TextUtils.isEmpty(tableItemLabelLandArea)) {
                        tableItemLabelLandArea = "陆地面积";
                    }
                    String tableItemLabelOccupiedArea = getLabelByField(FIELD_ZDMJ_占地面积);
                    if (TextUtils.isEmpty(tableItemLabelOccupiedArea)) {
                        tableItemLabelOccupiedArea = "占地面积";
                    }
                    ToastUtils.showShort(tableItemLabelOccupiedArea + "必须>=" + tableItemLabelLandArea);
                    return;
                }

                try {
                    // Every table item is written with its current text under its field key; the
                    // JSON leaves this screen in a BUS_SAVE_CURRENT_INPUT_SPORT_PARK_AREA_INFO
                    // message, and the screen closes only after the post.
                    JSONObject params = new JSONObject();
                    for (TableItem tableItem : mTable.getTableItems()) {
                        String key = tableItem.field;
                        String value = getValue(key);
                        params.put(key, value);
                    }
                    String currentFormatJson = params.toString();
                    EventBus.getDefault().post(new EventBusMessageBean("BUS_SAVE_CURRENT_INPUT_SPORT_PARK_AREA_INFO", currentFormatJson));
                    finish();
                } catch (Exception e) {
                    ToastUtils.showShort("捕获异常：" + e.getMessage());
                }
                break;
        }
    }

    /**
     * Returns the label of the item rendered for field, or null when there is no render; callers
     * replace a null or empty label with fixed fallback text.
     */
    private String getLabelByField(String field) {
        TableItemRender tableItemRender = (TableItemRender) (mTableItemContainer.findViewWithTag(field));
        if (tableItemRender != null) {
            return tableItemRender.getTableItem().label;
        }
        return null;
    }
}
