/*
 * Holds the text and icon resource ids used for the recording notification: title, content,
 * ticker, small icon and large icon. It is Parcelable, so it can be written to and rebuilt from a
 * Parcel. The no-argument constructor fills in fixed default Chinese texts and uses the same
 * small-icon drawable for both icons.
 */
package com.mapbox.mapboxsdk.locationmanager.record;

import android.os.Parcel;
import android.os.Parcelable;

import com.mapbox.mapboxsdk.R;

/**
 * 通知栏参数
 */
public class NotificationOption implements Parcelable
{
    /**
     * 通知栏的标题
     */
    private String mNotificationTitle;

    /**
     * 通知栏的内容
     */
    private String mNotificationContent;

    /**
     * 通知栏的滚动信息
     */
    private String mNotificationTicker;

    /**
     * 通知栏的小图标
     */
    private int mNotificationSmallIcon;

    /**
     * 通知栏的大图标
     */
    private int mNotificationLargeIcon;

    public NotificationOption()
    {
        mNotificationTitle = "通知:App正在获取您的位置信息";
        mNotificationTicker = "通知:App正在获取您的位置信息";
        mNotificationContent = "位置信息持续获取中";
        mNotificationSmallIcon = R.drawable.mapbox_location_service_icon_small;
        // Both icons default to the small drawable; setNotificationLargeIcon is needed for a
        // different large icon.
        mNotificationLargeIcon = R.drawable.mapbox_location_service_icon_small;
    }

    /**
     * Reads must follow writeToParcel's order exactly: title, content, ticker, then the large icon
     * before the small icon, which is the reverse of the field order.
     */
    public NotificationOption(Parcel parcel)
    {
        this.mNotificationTitle = parcel.readString();
        this.mNotificationContent = parcel.readString();
        this.mNotificationTicker = parcel.readString();
        this.mNotificationLargeIcon = parcel.readInt();
        this.mNotificationSmallIcon = parcel.readInt();
    }

    public static final Creator<NotificationOption> CREATOR
            = new Creator<NotificationOption>()
    {
        @Override
        public NotificationOption createFromParcel(Parcel parcel)
        {
            return new NotificationOption(parcel);
        }

        @Override
        public NotificationOption[] newArray(int i)
        {
            // A negative size is clamped to 0, so it yields an empty array instead of a
            // NegativeArraySizeException.
            return new NotificationOption[Math.max(i, 0)];
        }
    };

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // This order is the wire format; any change here needs the same change in the Parcel
        // constructor, or the fields are swapped when read back.
        parcel.writeString(this.mNotificationTitle);
        parcel.writeString(this.mNotificationContent);
        parcel.writeString(this.mNotificationTicker);
        parcel.writeInt(this.mNotificationLargeIcon);
        parcel.writeInt(this.mNotificationSmallIcon);
    }

    public String getNotificationTitle()
    {
        return mNotificationTitle;
    }

    public void setNotificationTitle(String notificationTitle)
    {
        mNotificationTitle = notificationTitle;
    }

    public String getNotificationContent()
    {
        return mNotificationContent;
    }

    public void setNotificationContent(String notificationContent)
    {
        mNotificationContent = notificationContent;
    }

    public String getNotificationTicker()
    {
        return mNotificationTicker;
    }

    public void setNotificationTicker(String notificationTicker)
    {
        mNotificationTicker = notificationTicker;
    }

    public int getNotificationSmallIcon()
    {
        return mNotificationSmallIcon;
    }

    public void setNotificationSmallIcon(int notificationSmallIcon)
    {
        mNotificationSmallIcon = notificationSmallIcon;
    }

    public int getNotificationLargeIcon()
    {
        return mNotificationLargeIcon;
    }

    public void setNotificationLargeIcon(int notificationLargeIcon)
    {
        mNotificationLargeIcon = notificationLargeIcon;
    }

    /**
     * Equivalent to the no-argument constructor; each call returns a new instance, so changes to
     * one do not affect another.
     */
    public static NotificationOption defaultOption()
    {
        return new NotificationOption();
    }
}
