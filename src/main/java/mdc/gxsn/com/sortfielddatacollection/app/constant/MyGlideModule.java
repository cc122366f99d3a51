/*
 * Marks the app's Glide configuration. It also offers a helper that downloads an image URL into
 * Glide's disk cache and hands back the cached file through OnGetImageCacheFileCallback, working
 * off the calling thread.
 */
package mdc.gxsn.com.sortfielddatacollection.app.constant;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.concurrent.ExecutionException;

import mdc.gxsn.com.sortfielddatacollection.app.utils.ThreadManager;

/**
 * Glide配置类，同时提供获取Glide缓存图片文件的方法
 */
@GlideModule
@SuppressWarnings("unused")
public class MyGlideModule extends AppGlideModule {

    /**
     * 获取glide缓存图片文件
     *
     * @param context           上下文
     * @param imageUrl          图片地址
     * @param getFileCallback   获取图片文件回调
     */
    public static void getImgCachePathOnWorkThread(Context context, String imageUrl, OnGetImageCacheFileCallback getFileCallback) {
        // An empty or null URL fails at once on the caller's thread, before any task is queued.
        if (TextUtils.isEmpty(imageUrl)) {
            getFileCallback.onGetFileFailed("url为空");
            return;
        }
        final String fileOriginPath = imageUrl;
        //务必在子线程中调用，以达到程序可以进行
        ThreadManager.getSinglePool().execute(() -> {
            try {
                // get blocks the pool thread until the original-size source file is cached. Both
                // callbacks then run on that worker thread, not on the main thread.
                File sourceFile = GlideApp.with(context)
                        .load(fileOriginPath)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
                getFileCallback.onGetImageFileSuccess(sourceFile);
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
                getFileCallback.onGetFileFailed("文件读取异常，请稍后再试");
            }
        });
    }
}
