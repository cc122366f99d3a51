/*
 * A FrameLayout that, once a touch goes down inside it, asks its parent not to intercept the rest
 * of the gesture, and hands interception back on finger lift. A scrolling parent then cannot take
 * drags meant for the contained view.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MyMapViewContainer extends FrameLayout {
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        // The flag is set before the normal dispatch, so children still receive every event.
        return super.dispatchTouchEvent(ev);
    }

    public MyMapViewContainer(Context context) {
        super(context);
    }

    public MyMapViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMapViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
