/*
 * Renders a table item as an edit text followed by a vertical divider and a map icon; tapping the
 * icon asks the data source for a polygon drawn on a map. The input type, hint, unit icon and
 * length limit all come from the table item. Each text change is reported to mObserver and
 * rechecks the line count. ajustLineHeight grows the edit text once it wraps to three or more
 * lines, and mPreLineCount remembers the last count, so repeated layout and text callbacks skip
 * work when nothing changed. setMode and setItemEnable both switch whether the edit text accepts
 * input.
 */
package mdc.gxsn.com.sortfielddatacollection.app.table.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;
import mdc.gxsn.com.sortfielddatacollection.app.utils.BitmapUtil;

/**
 * 带地图的编辑栏的render
 */
public class EditTextWithMapItemRender extends TableItemRender implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Protected so subclasses can reach the same field that setValue, getValue and the resize
     * logic use.
     */
    protected EditText mEditText;


    public EditTextWithMapItemRender(Context context, @NonNull TableItem tableItem) {
        super(context, tableItem);
    }


    @Override
    public void setValue(String value) {
        this.mEditText.setText(value);
    }


    @Override
    public String getValue() {
        String value = this.mEditText.getText().toString().trim();
        //这两个字段的值统一转为大写
        if (mTableItem.field.equals("tyshxydm_01") || mTableItem.field.equals("tyshxydm")) {
            value = value.toUpperCase();
        }
        return value;
    }

    /**
     * Puts the bitmap at the right end of the edit text at the bitmap's own intrinsic size.
     */
    protected void setRightIcon(Bitmap bitmap) {
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }


    @Override
    protected void initView() {
        super.initView();
        mEditText = buildEditText(true, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, mTableItem.zdmbz, mTableItem.defaultvalue);
        // Registering this object as both focus listener and text watcher ties focus to the
        // selected highlight and ties each edit to the observer update and the height check.
        mEditText.setOnFocusChangeListener(this);
        mEditText.setPadding(EDIT_TEXT_PADDING, 0, 0, 0);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mEditText.addTextChangedListener(this);
        String bdlxB = mTableItem.bdlx_b;
        if (bdlxB == null) {
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        } else {
            // INPUT_NUMBER and INPUT_NUMBER_AND_MAP both allow digits only; any other non-null
            // value leaves the input type that buildEditText set.
            switch (bdlxB) {
                case "INPUT_NUMBER":
                    mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case "INPUT_TEXT":
                    mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    break;
                case "INPUT_NUMBER_AND_MAP":
                    mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                default:
            }
        }
        if (mTableItem.zdmbz != null) {
            mEditText.setHint(mTableItem.zdmbz);
        }
        String zddw = mTableItem.zddw;
        // A non-empty unit string is drawn into a bitmap and shown as the right-hand icon.
        if (zddw != null && !zddw.equals("")) {
            setRightIcon(BitmapUtil.text2BitmapForUnit(mContext, zddw));
        }
        // A size of 0 means no limit; for example, a size of 18 caps the input at 18 characters.
        if (mTableItem.size != 0) {
            // 进行长度判定
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mTableItem.size)});
        }
        // 进行行数的裁判
        mEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ajustLineHeight(mEditText.getLineCount());
            }
        });
        try {
            // Sets TextView's private cursor drawable field through reflection; if that fails, the
            // exception is ignored and the default cursor stays.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(mEditText, R.drawable.editext_cursor);
        } catch (Exception ignore) {

        }
        mLlParentLayout.addView(mEditText);
        mLlParentLayout.addView(buildVerticalLineView());

        // The map icon is a DP_32 square with DP_4 padding, placed after the divider.
        LinearLayout.LayoutParams mapLayoutParams = new LinearLayout.LayoutParams(DP_32, DP_32);
        ImageView imageView = new ImageView(mContext);
        imageView.setPadding(DP_4, DP_4, -DP_4, DP_4);
        imageView.setLayoutParams(mapLayoutParams);
        imageView.setImageResource(R.drawable.ic_map_right_polygon_flag);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDataSource != null) {//面属性标识
                    // Always requests "MAP_POLYGON", whatever the item's bdlx_b says.
                    mDataSource.applyJumpMapToGetDrawResult(mTableItem, "MAP_POLYGON");
                }
            }
        });
        mLlParentLayout.addView(imageView);
    }

    //上一次的行数，用来在布局改变的回调中比较是否行数改变了
    public int mPreLineCount = 1;

    public void ajustLineHeight(int lineCount) {
        if (lineCount == mPreLineCount) {
            return;
        }
        int itemHeight;
        // With ITEM_HEIGHT as h, 1 or 2 lines keep h, 3 lines give 3h/2, 4 lines give 2h and 5
        // lines give 5h/2, using integer division.
        if (lineCount < 3) {//少于三行时使用默认高度
            itemHeight = ITEM_HEIGHT;
        } else {
            itemHeight = ITEM_HEIGHT * lineCount / 2;
        }
        LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(LABEL_WIDTH, itemHeight);
        // The width leaves DP_32 for the map icon; only the edit text's params are applied.
        LinearLayout.LayoutParams editTextLayoutParams = new LinearLayout.LayoutParams(TEXT_WIDTH - DP_32, itemHeight);
        mEditText.setLayoutParams(editTextLayoutParams);
        //记录上一次的行数
        mPreLineCount = lineCount;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reports the raw, untrimmed text, unlike getValue, which trims and may upper-case.
        if (mObserver != null) {
            mObserver.onTableItemValueUpdated(mTableItem, mEditText.getText().toString());
        }
        //行数发生变化
        ajustLineHeight(mEditText.getLineCount());
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Mirrors focus into the selected state and redraws, so the focused row is highlighted.
        onSelected(hasFocus);
    }

    protected void onSelected(Boolean selected) {
        setSelected(selected);
        invalidate();
    }

    @Override
    public void setMode(short mode) {
        // Mode 0 makes the field editable; any other mode makes it read-only.
        mMode = mode;
        if (mMode == 0) {
            isEditable = true;
            mEditText.setEnabled(true);
        } else {
            isEditable = false;
            mEditText.setEnabled(false);
        }
    }

    @Override
    public void setItemEnable(boolean enable) {
        super.setItemEnable(enable);
        mEditText.setEnabled(enable);
    }
}
