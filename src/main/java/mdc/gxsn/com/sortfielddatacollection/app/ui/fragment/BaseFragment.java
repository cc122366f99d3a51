/*
 * Gives each subclass fragment a title bar that allows for the status bar and is coloured by build
 * flavor, every time the fragment starts. In onStart it looks up two optional views in the root
 * view. The title container gets a top margin equal to the status bar height, and the title layout
 * gets a background colour chosen from the flavor and normal-version checks.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.BarUtils;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.version.FlavorBigVersionUtils;
import mdc.gxsn.com.sortfielddatacollection.app.version.NormalSmallVersionUtils;

public class BaseFragment extends Fragment {

    @Override
    public void onStart() {
        super.onStart();
        changeTopTitleBgUIByVersionName();
    }

    private void changeTopTitleBgUIByVersionName() {
        View rootView = getView();
        // A fragment that has no view yet skips all styling, and a layout that lacks either id
        // leaves that view unchanged.
        if (rootView == null) {
            return;
        }
        // 适配透明状态栏
        View viewContainer = rootView.findViewById(R.id.view_fragment_title_container_layout);
        if (viewContainer != null) {
            BarUtils.addMarginTopEqualStatusBarHeight(viewContainer);
        }
        android.view.View topTitleLayoutView = rootView.findViewById(R.id.ll_all_fragment_title_layout);
        // The normalization flavor in its official version, and every other flavor, use
        // colorPrimary; only the normalization flavor's non-official versions use
        // colorPrimaryForPeixunTest.
        if (topTitleLayoutView != null) {
            //根据版本,设置不同的颜色
            int textColor = FlavorBigVersionUtils.isNormalizationFlavor() ?
                    (NormalSmallVersionUtils.isCurrentNormalOfficialVersion() ? getResources().getColor(R.color.colorPrimary) :
                            getResources().getColor(R.color.colorPrimaryForPeixunTest)) : getResources().getColor(R.color.colorPrimary);
            topTitleLayoutView.setBackgroundColor(textColor);
        }
    }

}
