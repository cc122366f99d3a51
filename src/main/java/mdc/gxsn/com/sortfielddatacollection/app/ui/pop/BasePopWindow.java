/*
 * Narrows CustomPopWindow's builder so that a chained build yields a BasePopWindow. The builder
 * hands a new BasePopWindow to the parent builder. Each overridden setter calls the parent and
 * returns this builder, so the subclass type survives the whole chain and create() returns the
 * narrowed type.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.pop;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.example.zhouwei.library.CustomPopWindow;

/**
 * 弹窗基类: 与 CustomPopWindow 同一实现, 构建器的每一步返回本类型, create() 得到 BasePopWindow。
 */
public class BasePopWindow extends CustomPopWindow {

    /**
     * Private, so instances are created only from within this class, through PopupWindowBuilder.
     */
    private BasePopWindow(Context context) {
        super(context);
    }

    public static class PopupWindowBuilder extends CustomPopWindow.PopupWindowBuilder {

        public PopupWindowBuilder(Context context) {
            super(new BasePopWindow(context));
        }

        @Override
        public PopupWindowBuilder setView(View contentView) {
            super.setView(contentView);
            return this;
        }

        @Override
        public PopupWindowBuilder size(int width, int height) {
            super.size(width, height);
            return this;
        }

        @Override
        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            super.setAnimationStyle(animationStyle);
            return this;
        }

        @Override
        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean enable) {
            super.enableOutsideTouchableDissmiss(enable);
            return this;
        }

        @Override
        public PopupWindowBuilder setTouchable(boolean touchable) {
            super.setTouchable(touchable);
            return this;
        }

        @Override
        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDismissListener) {
            super.setOnDissmissListener(onDismissListener);
            return this;
        }

        @Override
        public BasePopWindow create() {
            // The cast relies on the parent's create() returning the BasePopWindow passed to its
            // constructor; any other instance would throw ClassCastException.
            return (BasePopWindow) super.create();
        }
    }
}
