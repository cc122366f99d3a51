/**
 * Stand-in for the Mapbox Maps SDK class {@code MapView} (of the modified SDK the project was
 * written against, which adds {@link #addOnTouchListener(View.OnTouchListener)} and
 * {@link #removeOnTouchListener(View.OnTouchListener)}). A plain view that hands out one
 * {@link MapboxMap}; it draws no tiles. Touches go first to the added touch listeners; a gesture
 * whose first touch none of them consumed pans the map (while scroll gestures are enabled) or,
 * when the finger barely moved, is a tap on the map. Of the lifecycle methods only onDestroy has
 * work: the map is no longer handed out and pending style loads are dropped.
 */
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapView extends FrameLayout {

    private final MapboxMap mapboxMap;
    private final List<View.OnTouchListener> onTouchListeners = new CopyOnWriteArrayList<>();
    private final List<OnDidFinishLoadingStyleListener> onDidFinishLoadingStyleListeners =
            new CopyOnWriteArrayList<>();
    private final int touchSlop;
    private boolean destroyed;

    /** 当前手势是否由地图自己处理（按下时未被触摸监听消费） */
    private boolean mapGesture;
    private boolean scrolling;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapboxMap = new MapboxMap(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 视图挂到窗口后，在主线程下一轮把地图交给回调（视图已销毁则不再回调）
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        // Always posts, even when the map is already there, so the callback never runs inside this
        // call; the SDK calls back at once in that case.
        post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    callback.onMapReady(mapboxMap);
                }
            }
        });
    }

    // ---------- style ----------

    public void addOnDidFinishLoadingStyleListener(OnDidFinishLoadingStyleListener listener) {
        onDidFinishLoadingStyleListeners.add(listener);
    }

    void notifyDidFinishLoadingStyle() {
        for (OnDidFinishLoadingStyleListener listener : onDidFinishLoadingStyleListeners) {
            listener.onDidFinishLoadingStyle();
        }
    }

    // ---------- touch ----------

    public void addOnTouchListener(View.OnTouchListener listener) {
        if (listener != null && !onTouchListeners.contains(listener)) {
            onTouchListeners.add(listener);
        }
    }

    public void removeOnTouchListener(View.OnTouchListener listener) {
        onTouchListeners.remove(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = false;
        for (View.OnTouchListener listener : onTouchListeners) {
            consumed |= listener.onTouch(this, event);
        }
        // Only one-finger pan and tap are handled here; the SDK's pinch zoom, double-tap zoom,
        // rotate and tilt gestures do nothing in this stub.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mapGesture = !consumed;
                scrolling = false;
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mapGesture && !consumed) {
                    if (!scrolling && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                        scrolling = true;
                    }
                    if (scrolling && mapboxMap.getUiSettings().isScrollGesturesEnabled()) {
                        mapboxMap.scrollBy(event.getX() - lastX, event.getY() - lastY);
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (mapGesture && !consumed && !scrolling) {
                    mapboxMap.onTap(new PointF(event.getX(), event.getY()));
                }
                mapGesture = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mapGesture = false;
                return true;
            default:
                return true;
        }
    }

    // ---------- lifecycle: the stand-in has no renderer, so only onDestroy has work to do ----------

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        // 页面销毁后不再回调尚未执行的地图就绪和样式加载
        destroyed = true;
        mapboxMap.onDestroy();
    }

    /**
     * Saves nothing, so the camera and UI settings are not restored when the page is recreated;
     * the SDK writes them into the bundle.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Called when a style has finished loading.
     */
    public interface OnDidFinishLoadingStyleListener {
        void onDidFinishLoadingStyle();
    }
}
