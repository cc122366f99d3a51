/*
 * Static entry points that return a GlideRequests for a Context, Activity, FragmentActivity or
 * androidx Fragment. Each overload forwards to the matching Glide.with, whose scope decides when
 * Glide pauses and clears the requests, and then casts the RequestManager it returns.
 */
package mdc.gxsn.com.sortfielddatacollection.app.constant;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Glide生成代码的手写版：Glide.with的入口，返回应用的GlideRequests
 */
public final class GlideApp {
    /**
     * Private constructor: the class offers only static methods and is never instantiated.
     */
    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast holds only when Glide has been configured to create GlideRequests as its
        // RequestManager; otherwise it throws ClassCastException, and the same rule applies to the
        // three overloads below.
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }
}
