/*
 * Shows one labelled input row per bean and writes every edit back into that bean. When any row
 * has the key "total", the sum of the other numeric rows is recomputed and shown in that row.
 * replaceData scans for the total row and sets the flag, while convert binds each row, sets its
 * input type and unit icon, and attaches a watcher. Each watcher is stored in the EditText's tag
 * so that the next bind of the same recycled view can remove it. setCanEdit rebinds every row so
 * their enabled state and watchers follow the new flag.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collection;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.InputMultiTypeLineTextItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.utils.BitmapUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NumberFormatUtil;

public class InputMultiTypeLineTextAdapter extends BaseQuickAdapter<InputMultiTypeLineTextItemRender.MultiTypeLineKxxOrSaveBean, BaseViewHolder> {

    //表示该项数据为总和的key
    private static final String KEY_SPECIAL_TOTAL = "total";
    /**
     * Edit permission for every non-total row; a change only reaches rows that are already bound
     * through the rebind in setCanEdit.
     */
    private boolean mIsCanEdit = true;
    /**
     * Only replaceData in this class sets this flag, so a list passed only to the constructor
     * leaves it false and no total is ever computed.
     */
    private boolean mIsHasTotalKey = false;

    public InputMultiTypeLineTextAdapter(List<InputMultiTypeLineTextItemRender.MultiTypeLineKxxOrSaveBean> list) {
        super(R.layout.item_input_multi_type_line_text, list);
    }

    @Override
    public void replaceData(Collection<? extends InputMultiTypeLineTextItemRender.MultiTypeLineKxxOrSaveBean> collection) {
        // The flag is reset before the scan so that a new list without a total row clears the
        // previous result.
        mIsHasTotalKey = false;
        for (InputMultiTypeLineTextItemRender.MultiTypeLineKxxOrSaveBean bean : collection) {
            if (KEY_SPECIAL_TOTAL.equals(bean.getKey())) {
                mIsHasTotalKey = true;
                break;
            }
        }
        super.replaceData(collection);
    }

    public void setCanEdit(boolean isCanEdit) {
        mIsCanEdit = isCanEdit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final InputMultiTypeLineTextItemRender.MultiTypeLineKxxOrSaveBean multiTypeLineKxxOrSaveBean) {
        baseViewHolder.setText(R.id.tv_show_label, multiTypeLineKxxOrSaveBean.getLabel());
        final EditText editText = baseViewHolder.getView(R.id.et_input_value);
        // Recycled views still carry the previous row's watcher. Without removing it, the setText
        // below would write this row's value into the previously bound bean.
        Object oldWatcher = editText.getTag(R.id.et_input_value);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
            editText.setTag(R.id.et_input_value, null);
        }
        // The text is set before any watcher is attached, so filling the view does not trigger a
        // recomputation.
        editText.setText(multiTypeLineKxxOrSaveBean.getValue());
        String unit = multiTypeLineKxxOrSaveBean.getUnit();
        if (!TextUtils.isEmpty(unit)) {
            setRightIcon(editText, BitmapUtil.text2BitmapForUnit(mContext, unit));
        } else {
            setRightIcon(editText, null);
        }
        if ("number".equals(multiTypeLineKxxOrSaveBean.getType())) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
        // The total row is disabled and gets no watcher. That is why setting its text from another
        // row's watcher cannot recurse.
        if (KEY_SPECIAL_TOTAL.equals(multiTypeLineKxxOrSaveBean.getKey())) {//总和,禁用编辑,自动字段
            editText.setEnabled(false);
            editText.setHint("禁止编辑，将自动计算");
        } else {
            editText.setEnabled(mIsCanEdit);
            editText.setHint("请输入");
            if (mIsCanEdit) {
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The value is trimmed before it is stored, so " 12 " is saved as "12".
                        String value = s.toString().trim();
                        multiTypeLineKxxOrSaveBean.setValue(value);

                        if (mIsHasTotalKey) {
                            RecyclerView recyclerView = getRecyclerView();
                            if (recyclerView == null) {
                                return;
                            }
                            long totalNum = 0;
                            List<InputMultiTypeLineTextItemRender.MultiTypeLineKxxOrSaveBean> dataList = getData();
                            int totalIndex = -1;
                            InputMultiTypeLineTextItemRender.MultiTypeLineKxxOrSaveBean totalBean = null;
                            // Non-empty numeric values of all non-total rows are added up, and the
                            // total row's index is recorded in the same pass. For example, "3",
                            // "5", "abc" and "" give 8.
                            for (int i = 0; i < dataList.size(); i++) {
                                InputMultiTypeLineTextItemRender.MultiTypeLineKxxOrSaveBean kxxBean =
                                        dataList.get(i);
                                String valueForTemp = kxxBean.getValue();
                                if (!TextUtils.isEmpty(valueForTemp) && NumberFormatUtil.isNumeric(valueForTemp)) {
                                    if (!KEY_SPECIAL_TOTAL.equals(kxxBean.getKey())) {
                                        long num = Long.parseLong(valueForTemp);
                                        totalNum += num;
                                    }
                                }
                                if (KEY_SPECIAL_TOTAL.equals(kxxBean.getKey())) {
                                    totalIndex = i;
                                    totalBean = kxxBean;
                                }
                            }
                            // The total bean is updated only when its view is found. If
                            // getViewByPosition returns null, the bean keeps its old value.
                            if (totalIndex >= 0 && totalBean != null) {
                                EditText mEtTotalValue = (EditText) getViewByPosition(recyclerView, totalIndex, R.id.et_input_value);
                                if (mEtTotalValue != null) {
                                    mEtTotalValue.setText(String.valueOf(totalNum));
                                    totalBean.setValue(String.valueOf(totalNum));//写入
                                }
                            }
                        }
                    }
                };
                editText.addTextChangedListener(watcher);
                editText.setTag(R.id.et_input_value, watcher);
            }
        }
    }

    /**
     * 设置单位的icon
     */
    protected void setRightIcon(EditText editText, Bitmap unitBmp) {
        // A null bitmap clears every compound drawable, so a recycled view does not show a unit
        // icon left over from another row.
        if (unitBmp == null) {
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            return;
        }
        Drawable drawable = new BitmapDrawable(mContext.getResources(), unitBmp);
        // Bounds are set to the bitmap's own intrinsic size, so the unit icon is not scaled.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }


}
