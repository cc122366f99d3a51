/*
 * Copies files and folder trees from the app's assets to the file system, and reads an asset as
 * UTF-8 text. Both copy methods open the asset, pass it with a FileOutputStream to copyFile, then
 * flush and close both streams. copyAllFiles2SD recurses through asset subfolders. Failures only
 * print a stack trace and are not rethrown.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;

/**
 * Assets文件操作帮助类
 */
public class AssetsUtil {

    private static final String TAG = "AssetsUtil";

    /**
     * 复制单个文件到SD卡
     *
     * @param context       上下文
     * @param assetsFile    需要复制的文件
     * @param firstDesFile  复制到SD卡的文件路径及文件名
     */
    public static void copySingleFile2SD(Context context, String assetsFile,
                                   File firstDesFile){
        try {
            InputStream inputStream = context.getAssets().open(assetsFile);
            OutputStream outputStream = new FileOutputStream(firstDesFile);
            copyFile(inputStream, outputStream);
            outputStream.flush();
            inputStream.close();
            outputStream.close();
        } catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * 复制文件到SD卡
     *
     * @param context       上下文
     * @param assetsFile    需要复制的文件夹
     * @param desFile       复制到SD卡的路径及文件夹名称
     */
    public static void copyAllFiles2SD(Context context, String assetsFile, String desFile){

        File filePath = new File(desFile);
        // Returns at once when the destination exists, so a later call with the same target copies
        // nothing, even into a folder whose contents differ from the assets.
        if (filePath.exists()) {
            return;
        }

        try {
            String [] fileList = context.getAssets().list(assetsFile);
            // AssetManager.list returns an empty array for a plain file, which is how a file is
            // told from a folder here; an empty asset folder therefore takes the file branch.
            if(fileList.length>0){//如果是目录
                filePath.mkdirs();//创建目录，然后递归复制其中内容
                for(String fileItem : fileList){

                    // Appends '/' and the same name to both the asset path and the destination
                    // path, so the two trees stay parallel.
                    copyAllFiles2SD(context, assetsFile + "/" + fileItem, desFile + "/" + fileItem);
                }
            }else{//如果是文件
                InputStream inputStream = context.getAssets().open(assetsFile);
                OutputStream outputStream = new FileOutputStream(new File(desFile));
                copyFile(inputStream, outputStream);
                outputStream.flush();
                inputStream.close();
                outputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件转换成字符串
     *
     * @return 文件内容，读取失败时返回null
     */
    public static String readTxtFromAsset(Context context, String fileName) {

        String result = null;

        InputStream inputStream = null;
        StringWriter outputStream = null;

        try {

            inputStream = context.getAssets().open(fileName);
            outputStream = new StringWriter();
            char[] buffer = new char[1024];
            // Decodes bytes as UTF-8 rather than the platform default charset, moving up to 1024
            // chars per pass into the StringWriter.
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            int count;
            while ((count = in.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            result = outputStream.toString();

        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        } finally {

            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        return result;
    }


    /**
     * Writes only the count actually read on each pass and stops when read returns -1. It neither
     * flushes nor closes, so both streams stay the caller's to finish.
     */
    private static void copyFile(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        int count;

        while ((count = inputStream.read(buffer)) != -1){
            outputStream.write(buffer, 0, count);
        }
    }
}
