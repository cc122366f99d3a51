/*
 * Base class for one row of a data-collection form. Each row is a horizontal LinearLayout holding
 * a label, a one-pixel vertical divider and an inner horizontal container, built once by initView
 * from the constructor. Subclasses implement setValue and getValue and can use the build helpers
 * for edit boxes, read-only text views and lines, which are sized from the shared static
 * dimensions. User actions leave the row through the data-source callbacks, which are looked up
 * when a click happens, so setDataSource may be called after construction. setMode and
 * setItemEnable both set the editable flag; setItemEnable also recolors the divider and container.
 */
package mdc.gxsn.com.sortfielddatacollection.app.table.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;

import static android.util.TypedValue.COMPLEX_UNIT_SP;
import static com.blankj.utilcode.util.ScreenUtils.getScreenWidth;
import static com.blankj.utilcode.util.SizeUtils.dp2px;

/**
 * 字段展示控件
 */
public abstract class TableItemRender extends LinearLayout {
    /**
     * Modes for setMode: MODE_EDIT makes the row editable and enabled, and any other value, not
     * only MODE_VIEW, is treated as view mode.
     */
    public static final short MODE_EDIT = 0;
    public static final short MODE_VIEW = 1;
    /**
     * All static sizes and colors below are computed once, when the class is first loaded, from
     * the application context. The screen width is therefore fixed at that moment and does not
     * follow later rotation or resizing.
     */
    public static final Context CONTEXT = Utils.getApp();
    public static final int ITEM_HEIGHT = dp2px(48);
    public static final int LABEL_WIDTH = dp2px(120);
    public static final int DP_32 = dp2px(32);
    public static final int DP_4 = dp2px(4);
    public static final int DP_8 = dp2px(8);
    public static final int DP_1 = dp2px(1);
    public static final int HOR_MARGIN = CONTEXT.getResources().getDimensionPixelSize(R.dimen.table_hor_margin);
    /**
     * Reads the same dimension as HOR_MARGIN, but getDimensionPixelOffset truncates where
     * getDimensionPixelSize rounds, so the two can differ by one pixel.
     */
    public static final int ITEM_MARGING_HOR = CONTEXT.getResources().getDimensionPixelOffset(R.dimen.table_hor_margin);
    /**
     * Width left for the value area: screen width minus the label and both horizontal margins. For
     * example, a 1080 px screen with a 360 px label and 30 px margins gives 1080 - 360 - 60 = 660
     * px.
     */
    public static final int TEXT_WIDTH = getScreenWidth() - LABEL_WIDTH - ITEM_MARGING_HOR * 2;
    public static final int SCREEN_WIDTH = getScreenWidth();
    public static final int PER_WIDTH = dp2px(50);
    public static final int TEXT_PADDING = dp2px(8);
    public static final int EDIT_TEXT_PADDING = dp2px(8);
    /**
     * Same as TEXT_WIDTH but also minus PER_WIDTH; with the numbers above and a 150 px PER_WIDTH
     * it is 510 px.
     */
    public static final int BH_WIDTH = getScreenWidth() - PER_WIDTH - LABEL_WIDTH - ITEM_MARGING_HOR * 2;
    public static final int LABEL_BG_COLOR = ContextCompat.getColor(CONTEXT, R.color.color_white);
    public static final int LABEL_TEXT_COLOR = ContextCompat.getColor(CONTEXT, R.color.color_black);
    public static final int EDIT_TEXT_COLOR = ContextCompat.getColor(CONTEXT, R.color.allBlack);
    public static final int EDIT_HINT_TEXT_COLOR = ContextCompat.getColor(CONTEXT, R.color.text_hint_color_shallow);

    protected TextView mLabel;

    /**
     * Receiver for user actions such as the field-introduction popup. It is null until
     * setDataSource is called, and until then the click handlers here do nothing.
     */
    protected iTableItemRenderDataSource mDataSource;
    protected iTableItemRenderObserver mObserver;
    protected View mLineView;
    protected LinearLayout mLlParentLayout;
    protected TableItem mTableItem;
    /**
     * Written by both setMode and setItemEnable, so a later call to either overwrites the value
     * set by the other.
     */
    protected Boolean isEditable = true;
    protected Boolean isShowHint = true;
    protected short mMode = MODE_EDIT;
    /**
     * Text sizes in sp, read when a helper builds a view. The label is built inside the
     * constructor, so changing LABEL_TEXT_SIZE afterwards only affects views built later.
     */
    public int EDIT_TEXT_SIZE = 12;
    public int LABEL_TEXT_SIZE = 12;
    public Context mContext;

    /**
     * initView runs inside this constructor, so a subclass override of initView runs before that
     * subclass's own field initializers and constructor body. item must be non-null because
     * initView reads its label, require and zbjs at once.
     */
    public TableItemRender(Context context, @NonNull TableItem item) {
        super(context);
        this.mContext = context;
        this.mTableItem = item;
        this.initView();
    }

    public TableItem getTableItem() {
        return this.mTableItem;
    }

    /**
     * 设置Item是否置灰
     *
     * @param isEnable
     */
    public void setItemEnable(boolean isEnable) {
        // Only the look and the isEditable flag change here; no child view is enabled or disabled.
        this.isEditable = isEnable;
        if (!isEnable) {

            // Disabled look: the divider takes the main green color at DP_1 width and the value
            // container gets the can-not-edit background.
            mLineView.setBackgroundColor(getResources().getColor(R.color.color_main_green));
            // The width change takes effect only once the layout params are set back on the view.
            ViewGroup.LayoutParams layoutParams = mLineView.getLayoutParams();
            layoutParams.width = DP_1;
            mLineView.setLayoutParams(layoutParams);
            mLlParentLayout.setBackgroundColor(getResources().getColor(R.color.bg_color_can_not_edit));


        } else {
            // Enabled look: the divider goes back to the divider color at 1 px, the width
            // buildVerticalLineView gives it, and the container turns white.
            mLineView.setBackgroundColor(getResources().getColor(R.color.divider_color));
            ViewGroup.LayoutParams layoutParams = mLineView.getLayoutParams();
            layoutParams.width = 1;

            mLineView.setLayoutParams(layoutParams);
            mLlParentLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    public TextView getLabel() {
        return mLabel;
    }

    /**
     * 初始化Item
     */
    protected void initView() {
        // Row layout: full width, height wrapping the tallest child, children centered vertically.
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setBackgroundColor(LABEL_BG_COLOR);
        // This drawable replaces the background color set on the line above, so the underline
        // drawable is what shows.
        this.setBackground(getResources().getDrawable(R.drawable.tv_underline_grey));

        // Children are added in the order label, divider, container, which fixes their
        // left-to-right order.
        mLabel = buildLabelTextView(this.mTableItem.label, this.mTableItem.require);
        // Replaces the CENTER gravity set in buildLabelTextView, so the label text is vertically
        // centered and starts at the left.
        mLabel.setGravity(Gravity.CENTER_VERTICAL);
        this.mLabel.setPadding(DP_8, 0, DP_4, 0);

        final String zbjs = mTableItem.zbjs;
        // A non-empty zbjs underlines the label and makes it clickable; a null or empty zbjs
        // leaves the label plain with no listener.
        if (zbjs != null && !zbjs.equals("")) {
            this.mLabel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            this.mLabel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The data source is read at click time, so one set after construction is
                    // still used.
                    if (mDataSource != null) {
                        mDataSource.applyShowFieldIntroductionPop(mLabel, zbjs);
                    }
                }
            });
        }
        this.addView(mLabel);
        mLineView = buildVerticalLineView();
        this.addView(mLineView);
        mLlParentLayout = buildLayoutParentView();
        this.addView(mLlParentLayout);
    }

    /**
     * Builds the fixed-width label, at least ITEM_HEIGHT tall so that short labels still fill a
     * row.
     */
    public TextView buildLabelTextView(String label, String require) {
        TextView mTextViewLabel = new TextView(this.mContext);
        mTextViewLabel.setMinHeight(ITEM_HEIGHT);
        mTextViewLabel.setLayoutParams(new LinearLayout.LayoutParams(LABEL_WIDTH,
                LayoutParams.WRAP_CONTENT));

        // Only a require of exactly "1" appends a red asterisk. For label "Name" the text becomes
        // "Name*" and the span covers index 4 to 5, so only the asterisk is red. A null label here
        // becomes "null*" by string concatenation, and any other require value, null included,
        // shows the label unchanged.
        if (require != null && require.equals("1")) {
            label = label + "*";
            SpannableString spannableString = null;
            spannableString = new SpannableString(label);
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#FF0000")),
                    spannableString.length() - 1, spannableString.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            if (spannableString != null) {
                mTextViewLabel.setText(spannableString);
            } else {
                mTextViewLabel.setText(label);
            }
        } else {
            mTextViewLabel.setText(label);
        }
        mTextViewLabel.setTextAlignment(TEXT_ALIGNMENT_GRAVITY);
        mTextViewLabel.setTextColor(LABEL_TEXT_COLOR);
        mTextViewLabel.setBackgroundColor(LABEL_BG_COLOR);
        // Clearing the background drops the color set on the line above, so the row's background
        // shows through the label.
        mTextViewLabel.setBackground(null);
        mTextViewLabel.setGravity(Gravity.CENTER);
        mTextViewLabel.setTextSize(COMPLEX_UNIT_SP, LABEL_TEXT_SIZE);
        return mTextViewLabel;
    }

    /**
     * The static helpers build views with the application context rather than mContext. This one
     * returns a 1 px wide divider stretching to the row's height.
     */
    public static View buildVerticalLineView() {
        View lineView = new View(CONTEXT);
        LinearLayout.LayoutParams par = new LayoutParams(1,
                LayoutParams.MATCH_PARENT);
        lineView.setLayoutParams(par);
        lineView.setBackgroundColor(ContextCompat.getColor(CONTEXT, R.color.divider_color));
        return lineView;
    }

    /**
     * A short black dash, DP_8 wide and DP_1 tall.
     */
    public static View buildHorizontalLineView() {
        View lineView = new View(CONTEXT);
        LinearLayout.LayoutParams par = new LayoutParams(DP_8,
                DP_1);
        lineView.setLayoutParams(par);
        lineView.setBackgroundColor(ContextCompat.getColor(CONTEXT, R.color.black));
        return lineView;
    }

    /**
     * 创建
     *
     * @return
     */
    public static LinearLayout buildLayoutParentView() {
        // Container for a row's value views: it takes the width left after the label and divider,
        // with DP_1 top and bottom margins.
        LinearLayout parentView = new LinearLayout(CONTEXT);
        LinearLayout.LayoutParams par = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        par.topMargin = DP_1;
        par.bottomMargin = DP_1;
        parentView.setLayoutParams(par);
        parentView.setGravity(Gravity.CENTER_VERTICAL);
        parentView.setOrientation(HORIZONTAL);
        return parentView;
    }

    /**
     * 创建编辑框
     *
     * @param isWithRightIcon
     * @param width
     * @param height
     * @param hint
     * @param value
     * @return
     */
    public EditText buildEditText(boolean isWithRightIcon, int width, int height,
                                  String hint, String value) {
        // Any negative size means "use the default": TEXT_WIDTH for width (TEXT_WIDTH - DP_32 when
        // an icon sits to the right) and ITEM_HEIGHT for height. MATCH_PARENT (-1) and
        // WRAP_CONTENT (-2) therefore get the defaults too, while 0 and positive sizes are kept.
        // With TEXT_WIDTH 660 and DP_32 at 96 px, an edit box with an icon is 564 px wide.
        if (width < 0) {
            if (isWithRightIcon) {
                width = TEXT_WIDTH - DP_32;
            } else {
                width = TEXT_WIDTH;
            }
        }
        if (height < 0) {
            height = ITEM_HEIGHT;
        }
        EditText mEditText = new EditText(this.mContext);
        mEditText.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        mEditText.setHint(hint);
        // A null value leaves the box empty so the hint shows.
        if (value != null) {
            mEditText.setText(value);
        }
        mEditText.setGravity(Gravity.CENTER_VERTICAL);
        mEditText.setTextColor(EDIT_TEXT_COLOR);
        mEditText.setHintTextColor(EDIT_HINT_TEXT_COLOR);
        mEditText.setTextSize(COMPLEX_UNIT_SP, EDIT_TEXT_SIZE);
        mEditText.setBackground(null);
        mEditText.setPadding(TEXT_PADDING, 0, 0, 0);
        mEditText.setMaxLines(100);
        // Multi-line text input that wraps up to 100 lines within the box's layout height.
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mEditText.setSingleLine(false);
        mEditText.setHorizontalScrollBarEnabled(false);
        return mEditText;
    }

    /**
     * 构建只读的文本视图
     *
     * @param width
     * @param height
     * @param hint
     * @param value
     * @return
     */
    public TextView buildTextView(int width, int height,
                                  String hint, String value) {
        // Same handling of negative sizes as buildEditText, without the icon case. The text is
        // sized by LABEL_TEXT_SIZE and colored with EDIT_TEXT_COLOR.
        if (width < 0) {
            width = TEXT_WIDTH;
        }
        if (height < 0) {
            height = ITEM_HEIGHT;
        }
        TextView textView = new TextView(this.mContext);
        textView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        textView.setPadding(TEXT_PADDING, 0, 0, 0);
        textView.setHint(hint);
        textView.setHintTextColor(EDIT_HINT_TEXT_COLOR);
        if (value != null) {
            textView.setText(value);
        }
        textView.setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
        textView.setTextSize(COMPLEX_UNIT_SP, LABEL_TEXT_SIZE);
        textView.setTextColor(EDIT_TEXT_COLOR);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    /**
     * 分隔线
     */
    public static View buildSeparator() {
        // A full-width divider, 1 px tall.
        View view = new View(CONTEXT);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                1);
        view.setLayoutParams(lp);
        view.setBackgroundColor(ContextCompat.getColor(CONTEXT, R.color.divider_color));
        return view;
    }

    /**
     * 设置模式
     *
     * @param mode
     */
    public void setMode(short mode) {
        // Any mode other than MODE_EDIT counts as view mode. setEnabled acts on this row container
        // only; Android does not pass it on to the children, so each child keeps its own enabled
        // state.
        mMode = mode;
        if (mode == MODE_EDIT) {
            this.isEditable = true;
            this.setEnabled(true);
        } else {
            this.isEditable = false;
            this.setEnabled(false);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public void setDataSource(iTableItemRenderDataSource dataSource) {
        this.mDataSource = dataSource;
    }

    public void setObserver(iTableItemRenderObserver observer) {
        this.mObserver = observer;
    }

    /**
     * 在指定位置插入字符串
     */
    public static String insertString(String source, int index, String insert) {
        // Splits source at index and puts insert between the halves, so ("abcd", 2, "X") gives
        // "abXcd" and an index equal to the length appends. Index must be from 0 to
        // source.length(), or substring throws StringIndexOutOfBoundsException.
        return source.substring(0, index) + insert + source.substring(index);
    }


    //设置值
    public abstract void setValue(String value);

    /**
     * In the subclasses shown, getValue returns the current text of the row's text view and
     * setValue replaces it.
     */
    public abstract String getValue();


    /**
     * 字段视图观察者
     */
    public interface iTableItemRenderObserver {
        /**
         * Item的值更新
         *
         * @param item
         * @param value
         */
        void onTableItemValueUpdated(TableItem item, String value);

        /**
         * 显示Item对应的错误说明
         *
         * @param hintMessage
         */
        void showTableItemHint(String hintMessage);

        /**
         * 显示Item对应的提示说明
         *
         * @param message
         */
        void showTableItemMessage(String message);
    }

    /**
     * 字段视图数据源
     */
    public interface iTableItemRenderDataSource {
        /**
         * 下拉
         *
         * @param target
         * @param options
         */
        public void applySingleSelectOptionValue(TableItem target, List<String> options, String currentValue, String codes);

        /**
         * TextShowSelectTownshipOrVillageDialogItemRender passes false for township fields and
         * true for village fields.
         */
        public void applyShowSelectTownshipOrVillageDialog(TableItem target, boolean titleIsTownship);

        /**
         * Called when the text of a TextChangeCdTypeRender row is tapped.
         */
        public void applyChangeCdType(TableItem target);

        /**
         * @param target
         * @param options
         * @param currentValues
         */
        public void applyMultiSelectValue(TableItem target, List<String> options, List<String> currentValues);

        public void applyDateValue(TableItem target);

        /**
         * 输入框内容改变时(包括Text,Number)
         */
        public void applyInputTextChange(TableItem currentItem, String inputString);

        /**
         * 输入框获取定位经纬度
         */
        public void applyGetUserCurrentLatlng(TableItem currentItem);

        /**
         * 文本 地图绘制结果
         */
        public void applyJumpMapToGetDrawResult(TableItem currentItem, String tbbh);

        /**
         * 跳转至面积明细页面
         */
        public void applyJumpToSportParkAreaDetailActivity(TableItem currentItem);

        /**
         * 跳转至附属场地页面
         */
        public void applyJumpToSubsidiaryCourtActivity(TableItem currentItem);

        /**
         * 显示字段简介
         *
         * @param textView
         * @param fieldZbjs
         */
        public void applyShowFieldIntroductionPop(TextView textView, String fieldZbjs);
    }
}
