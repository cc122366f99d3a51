/*
 * Works out where to place a popup anchored to a target view and picks a matching animation style.
 * The popup is always right-aligned to the screen edge. It opens below the target when the space
 * under the target can hold the popup's measured height, and above the target otherwise. The
 * result is [x, y] in screen coordinates.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.pop;

import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.example.zhouwei.library.CustomPopWindow;

import mdc.gxsn.com.sortfielddatacollection.R;

public class PopupWindowUtil {

    public static int[] calculatePopLocationAndAnimation(CustomPopWindow customPopWindow, View targetView, View popView) {

        int[] result = new int[2];//pop所需的最终位置位置

        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        //target view 的左上角y坐标值
        int y = location[1];

        int targetViewHeight = targetView.getHeight();//target view 的高度

        int windowHeight = ScreenUtils.getScreenHeight();//window 总高度
        int windowWidth = ScreenUtils.getScreenWidth();

        // Measuring with 0, 0 passes UNSPECIFIED specs, so the measured size is the content's
        // natural size and not a size limited by the screen.
        popView.measure(0, 0);
        int popContentHeight = popView.getMeasuredHeight();//pop的内容高度
        int popContentWidth = popView.getMeasuredWidth();//pop的内容宽度

        //不整体修改坐标系，直接根据条件修改x,y坐标即可
        //目标view判断：底部高度是否足够，不足的话，从view的顶部开始展开
        boolean isBottomEnough;//底部是否足够
        // For example, with a screen height of 2000, a target top y of 1500 and a target height of
        // 100, the space below is 400; a popup of 500 does not fit, so it is placed at y = 1500 -
        // 500 = 1000.
        isBottomEnough = (windowHeight - y - targetViewHeight) >= popContentHeight;

        if (!isBottomEnough) {//底部高度不足，则从顶部开始展开
            // x is the screen width minus the popup width, which puts the popup's right edge on
            // the screen's right edge in both branches.
            result[0] = windowWidth - popContentWidth;
            result[1] = y - popContentHeight;
            customPopWindow.getPopupWindow().setAnimationStyle(R.style.styles_pop_scale_right_bottom_in_scale_right_top_out);
        } else {
            result[0] = windowWidth - popContentWidth;
            result[1] = y + targetViewHeight;
            customPopWindow.getPopupWindow().setAnimationStyle(R.style.styles_pop_scale_right_top_in_scale_right_top_out);
        }

        return result;
    }
}
