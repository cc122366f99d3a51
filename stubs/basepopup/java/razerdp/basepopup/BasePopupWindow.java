// Stand-in for BasePopup 1.x (razerdp.basepopup.BasePopupWindow): a full-screen
// android.widget.PopupWindow whose content the subclass creates in onCreatePopupView() (called from
// the constructor); a tap on getClickToDismissView() or back dismisses it; the show animation from
// initShowAnimation() runs on initAnimaView(); dismissing calls onDismiss() and the OnDismissListener.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {

    public interface OnDismissListener {
        void onDismiss();
    }

    private final Context mContext;
    private final View mPopupView;
    private final View mAnimaView;
    private final PopupWindow mPopupWindow;
    private OnDismissListener mOnDismissListener;

    public BasePopupWindow(Context context) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(this);
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(v -> dismiss());
        }
    }

    /** 弹窗的整个布局 */
    public abstract View onCreatePopupView();

    /** 做显示动画的控件, 可为 null */
    public abstract View initAnimaView();

    /** 点击即关闭弹窗的控件, 可为 null */
    public abstract View getClickToDismissView();

    /** 显示动画, 可为 null */
    protected abstract Animation initShowAnimation();

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public View findViewById(int id) {
        return mPopupView.findViewById(id);
    }

    public void setPopupAnimaStyle(int animaStyleRes) {
        mPopupWindow.setAnimationStyle(animaStyleRes);
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    /** 在所在 Activity 的窗口中居中显示 */
    public void showPopupWindow() {
        Context context = mContext;
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        View parent = ((Activity) context).getWindow().getDecorView();
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        Animation showAnimation = initShowAnimation();
        if (showAnimation != null && mAnimaView != null) {
            mAnimaView.startAnimation(showAnimation);
        }
    }

    public void dismiss() {
        // Closes at once with no exit animation, unlike BasePopup 1.x, which first plays the
        // animation from initExitAnimation() when a subclass supplies one.
        mPopupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }
}
