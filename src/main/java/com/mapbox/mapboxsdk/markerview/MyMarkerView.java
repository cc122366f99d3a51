/*
 * Holds a fixed LatLng and a View. On each update it projects the LatLng to screen pixels and
 * moves the View so that its bottom center sits on that point.
 */
package com.mapbox.mapboxsdk.markerview;

import android.graphics.PointF;
import android.view.View;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.Projection;

/**
 * 固定在地图某个经纬度上的View（View的底边中点对准该经纬度），由MyMarkerViewManager添加到地图上并随地图移动
 */
public class MyMarkerView {

    private final LatLng mLatLng;
    private final View mView;

    public MyMarkerView(LatLng latLng, View view) {
        this.mLatLng = latLng;
        this.mView = view;
    }

    View getView() {
        return mView;
    }

    /**
     * 按当前地图投影，把View移动到经纬度对应的屏幕位置
     */
    void update(Projection projection) {
        // A view not yet laid out has zero size, so it is measured with unspecified specs to get
        // the natural size needed for the offsets below.
        if (mView.getMeasuredWidth() == 0) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mView.measure(unspecified, unspecified);
        }
        PointF point = projection.toScreenLocation(mLatLng);
        mView.setX(point.x - mView.getMeasuredWidth() / 2f);
        mView.setY(point.y - mView.getMeasuredHeight());
    }
}
