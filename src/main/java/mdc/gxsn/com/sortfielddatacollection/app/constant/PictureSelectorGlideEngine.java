/*
 * Adapter that lets PictureSelector load images through Glide. One shared instance comes from
 * createGlideEngine. Each load method first asks ActivityCompatHelper whether the context can
 * still take a request, then starts a GlideApp request sized for its purpose. pauseRequests and
 * resumeRequests forward straight to the request manager for the given context.
 */
package mdc.gxsn.com.sortfielddatacollection.app.constant;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * PictureSelector的Glide图片加载引擎
 */
public class PictureSelectorGlideEngine implements ImageEngine {

    /**
     * Created on the first createGlideEngine call and reused afterwards.
     */
    private static PictureSelectorGlideEngine instance;

    private PictureSelectorGlideEngine() {
    }

    public static PictureSelectorGlideEngine createGlideEngine() {
        // The outer check skips the lock once the instance exists; the inner check stops a thread
        // that waited on the lock from creating a second instance.
        if (instance == null) {
            synchronized (PictureSelectorGlideEngine.class) {
                if (instance == null) {
                    instance = new PictureSelectorGlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Returns without loading when the context can no longer take a request, leaving the view
        // unchanged.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        GlideApp.with(context).load(url).into(imageView);
    }

    /**
     * 按指定大小加载图片
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // override makes Glide decode for a target of maxWidth by maxHeight, for example 1080 by
        // 1920, rather than for the view's measured size.
        GlideApp.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    /**
     * 加载相册目录封面
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // asBitmap plus a fixed 180 by 180 center crop makes every album cover the same square
        // size.
        GlideApp.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    /**
     * 加载图片列表图片
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells use a fixed 200 by 200 center crop, so each cell image has the same square
        // size no matter how large the source is.
        GlideApp.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Unlike the load methods, this has no context validity check before reaching Glide;
        // resumeRequests below behaves the same way.
        GlideApp.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        GlideApp.with(context).resumeRequests();
    }
}
