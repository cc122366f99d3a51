/*
 * Extends the Material bottom navigation view with a single switch, enableShiftingMode, that sets
 * two of its existing options together.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.widget.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * 底部导航栏，可关闭切换动画（shifting mode）
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 开启时只有选中项显示文字且选中项会位移；关闭时所有项都显示文字、位置固定
     */
    public void enableShiftingMode(boolean enable) {
        // The two calls are made together; changing only the label mode would leave the item
        // translation at its old setting.
        setLabelVisibilityMode(enable ? LABEL_VISIBILITY_SELECTED : LABEL_VISIBILITY_LABELED);
        setItemHorizontalTranslationEnabled(enable);
    }
}
