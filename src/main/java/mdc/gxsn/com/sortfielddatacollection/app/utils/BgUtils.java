/*
 * Dims or restores an Activity's whole window by setting the alpha in its layout parameters.
 * Callers dim it while a popup is shown and restore it with clearBackgroundAlpha.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * 弹窗显示时调暗/恢复所在界面的背景
 */
public class BgUtils {

    /**
     * 设置界面背景透明度，1为不透明（恢复）
     *
     * @param context 弹窗所在的Activity
     * @param bgAlpha 0-1
     */
    public static void setBackgroundAlpha(Context context, float bgAlpha) {
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 恢复界面背景
     */
    public static void clearBackgroundAlpha(Context context) {
        setBackgroundAlpha(context, 1f);
    }
}
