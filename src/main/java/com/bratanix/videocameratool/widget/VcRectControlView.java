/*
 * Overlay that draws a vertical ruler with two draggable horizontal ends over a camera preview.
 * The ruler's pixel height and the view height feed a pinhole model whose focal length in pixels
 * comes from an assumed 60° vertical view angle. With a known target height it labels the
 * distance, and with a known distance it labels the height. When a drag ends, it reports the ruler
 * height and a snapshot of the view to the listener.
 */
package com.bratanix.videocameratool.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * 测量尺：在预览画面上拖动尺子的上下两端框住目标，
 * 输入目标高度时算出距离，输入距离时算出目标高度（小孔成像：高度/距离 = 像高/焦距）
 */
public class VcRectControlView extends View {
    //后置摄像头竖屏时的垂直视角，用于由画面高度估算焦距（像素）
    private static final double VERTICAL_VIEW_ANGLE = 60;
    //尺子两端的触摸范围
    private static final float TOUCH_SLOP = 60;

    private final Paint mRulerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //尺子上下两端的位置，未初始化时为负
    private float mTopY = -1;
    /**
     * Both ends stay negative until onSizeChanged, and onDraw draws nothing until then.
     */
    private float mBottomY = -1;
    //正在拖动的一端：1 上端，2 下端，0 无
    private int mDragEdge = 0;

    //输入的目标高度（米），大于0时计算距离
    private double mInputTargetHeight = 0;
    //输入的距离（米），大于0时计算高度
    private double mInputApartDistance = 0;

    private OnRulerHeightChangedListener mOnRulerHeightChangedListener;

    public VcRectControlView(Context context) {
        this(context, null);
    }

    public VcRectControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRulerPaint.setColor(Color.GREEN);
        mRulerPaint.setStrokeWidth(4);
        mTextPaint.setColor(Color.YELLOW);
        mTextPaint.setTextSize(40);
    }

    public void setInputTargetHeight(double inputTargetHeight) {
        // A value of zero or less turns this mode off. getResultText checks height before
        // distance, so when both values are positive only the distance is shown.
        mInputTargetHeight = inputTargetHeight;
        invalidate();
    }

    public void setInputApartDistance(double inputApartDistance) {
        mInputApartDistance = inputApartDistance;
        invalidate();
    }

    public void setOnRulerHeightChangedListener(OnRulerHeightChangedListener onRulerHeightChangedListener) {
        mOnRulerHeightChangedListener = onRulerHeightChangedListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //默认尺子占画面中间的一半
        mTopY = h / 4f;
        // This runs on every size change, so a resize resets any dragged position. A view 1600 px
        // tall gets its ends at 400 and 1200.
        mBottomY = h * 3 / 4f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTopY < 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        // The bars are 120 px wide around the horizontal center, and the label sits 80 px to the
        // right at the ruler's midpoint.
        canvas.drawLine(centerX - 60, mTopY, centerX + 60, mTopY, mRulerPaint);
        canvas.drawLine(centerX - 60, mBottomY, centerX + 60, mBottomY, mRulerPaint);
        canvas.drawLine(centerX, mTopY, centerX, mBottomY, mRulerPaint);
        String result = getResultText();
        if (result != null) {
            canvas.drawText(result, centerX + 80, (mTopY + mBottomY) / 2, mTextPaint);
        }
    }

    /**
     * 由尺子的像高得出结果
     */
    private String getResultText() {
        double rulerHeight = mBottomY - mTopY;
        if (rulerHeight <= 0 || getHeight() == 0) {
            return null;
        }
        // Half the view height divided by the tangent of half the view angle gives the focal
        // length in pixels. A view 1920 px tall gives 960 / tan 30° ≈ 1662.8 px.
        double focalLength = getHeight() / 2.0 / Math.tan(Math.toRadians(VERTICAL_VIEW_ANGLE / 2));
        if (mInputTargetHeight > 0) {
            // Distance = height × focal length / ruler pixels, so a 2 m target spanning 480 px
            // gives about 6.93 m.
            return String.format(Locale.getDefault(), "距离：%.2f米", mInputTargetHeight * focalLength / rulerHeight);
        }
        if (mInputApartDistance > 0) {
            // Height = distance × ruler pixels / focal length, so 480 px at 10 m gives about 2.89
            // m.
            return String.format(Locale.getDefault(), "高度：%.2f米", mInputApartDistance * rulerHeight / focalLength);
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The top end is tested first, so when both ends lie within 60 px of the touch the
                // top one is dragged. Returning false for touches away from both ends lets those
                // touches pass to views below.
                if (Math.abs(y - mTopY) < TOUCH_SLOP) {
                    mDragEdge = 1;
                } else if (Math.abs(y - mBottomY) < TOUCH_SLOP) {
                    mDragEdge = 2;
                } else {
                    mDragEdge = 0;
                }
                return mDragEdge != 0;
            case MotionEvent.ACTION_MOVE:
                if (mDragEdge == 1) {
                    // Clamping keeps at least 1 px between the ends and keeps the ruler inside the
                    // view. With the bottom at 1440, dragging the top to 1500 stops it at 1439.
                    mTopY = Math.max(0, Math.min(y, mBottomY - 1));
                } else if (mDragEdge == 2) {
                    mBottomY = Math.min(getHeight(), Math.max(y, mTopY + 1));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragEdge != 0 && mOnRulerHeightChangedListener != null) {
                    // The snapshot is this view redrawn into a new full-size bitmap, so it holds
                    // only the ruler and label, not the camera image beneath.
                    Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    draw(new Canvas(bitmap));
                    mOnRulerHeightChangedListener.onRulerHeightChanged(mBottomY - mTopY, bitmap);
                }
                mDragEdge = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 尺子高度（像素）改变的回调，bitmap为当前的尺子画面
     */
    public interface OnRulerHeightChangedListener {
        void onRulerHeightChanged(float newHeight, Bitmap bitmap);
    }
}
