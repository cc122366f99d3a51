/*
 * Copies a list by writing it into an Android Parcel and reading it back, so the result holds new
 * element objects rather than shared references.
 */
package com.mapbox.mapboxsdk.utils;

import android.os.Parcel;

import java.util.List;

/**
 * 集合深拷贝
 */
public class DeepCopyUtils {

    /**
     * 深拷贝集合：元素经Parcel写出再读回（元素须为Parcelable或Serializable，如LatLng）
     *
     * @return 新的集合，拷贝失败时返回null
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeList(src);
            // Rewinds so the read starts at the data just written; the finally block recycles the
            // Parcel on every path, including failure.
            parcel.setDataPosition(0);
            return (List<T>) parcel.readArrayList(DeepCopyUtils.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            parcel.recycle();
        }
    }
}
