/*
 * Produces a URI for a local file and sets it on an Intent with matching grant flags. From API 24
 * (N) upward it uses a FileProvider content URI; below that it uses a plain file URI.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProviderUtil extends FileProvider {

    public static Uri getUriForFile(final Context context, final File file){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return getUriForFile24(context, file);
        }else{
            return Uri.fromFile(file);
        }
    }

    private static Uri getUriForFile24(final Context context, final File file) {
        // The authority is the package name plus '.android.fileProvider', and FileProvider
        // resolves it only against a provider registered under that exact authority.
        Uri imageUri = FileProvider.getUriForFile(context, context.getPackageName()+".android.fileProvider", file);

        context.grantUriPermission(context.getPackageName(), Uri.fromFile(file), Intent.FLAG_GRANT_WRITE_URI_PERMISSION);


        return imageUri;
    }

    public static void setIntentDataAndType(final Context context, final Intent intent, final String type, final File file, final boolean writeAble){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            intent.setDataAndType(getUriForFile(context, file), type);
            // On API 24+ read access is always granted, and write access only when writeAble is
            // true; older versions add no grant flags.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            if(writeAble)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }else{
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }
}
