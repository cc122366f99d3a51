/*
 * Connects PictureSelector's compress hook to Luban. Each source image is compressed, given a
 * generated name and reported back on its own as a source-to-path pair.
 */
package mdc.gxsn.com.sortfielddatacollection.app.constant;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * PictureSelector的自定义压缩 引擎
 */
public class PictureSelectorCompressEngine implements CompressFileEngine {
    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // With ignoreBy(100), Luban skips compression for files under 100 KB.
        Luban.with(context).load(source).ignoreBy(100)
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // Keeps the original extension: /img/a.png gives .png, and a path with no
                        // dot gets .jpg. The rest of the name comes from DateUtils with the CMP_
                        // prefix.
                        int indexOf = filePath.lastIndexOf(".");
                        String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                        return DateUtils.getCreateFileName("CMP_") + postfix;
                    }
                }).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String source, File compressFile) {
                if (call != null) {
                    call.onCallback(source, compressFile.getAbsolutePath());
                }
            }

            @Override
            public void onError(String source, Throwable e) {
                if (call != null) {
                    // A null path tells PictureSelector that this source has no compressed result.
                    call.onCallback(source, null);
                }
            }
        }).launch();
    }
}
