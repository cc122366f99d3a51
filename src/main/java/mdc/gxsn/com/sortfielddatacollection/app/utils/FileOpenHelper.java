/*
 * Works out a file's MIME type from its contents and passes it with the file to FileProviderUtil
 * to fill the intent. It then starts a viewing activity, or shows a toast when no app can handle
 * the file.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

/**
 * 调用系统中能打开该类型文件的应用打开文件
 */
public class FileOpenHelper {

    public static void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // This flag is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String mimeType = FileHeaderUtil.getMIMEType(file.getAbsolutePath());
        FileProviderUtil.setIntentDataAndType(context, intent, mimeType, file, false);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("未找到可以打开该文件的应用");
        }
    }
}
