/*
 * Reads a whole text file from the app's assets as UTF-8, printing the stack trace and returning
 * null on any failure.
 */
package com.mapbox.mapboxsdk.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

/**
 * Assets文件读取
 */
public class MapboxAssetsUtil {

    /**
     * 读取assets中的文本文件（UTF-8）
     *
     * @return 文件内容，读取失败时返回null
     */
    public static String readTxtFromAsset(Context context, String fileName) {
        // Try-with-resources closes both streams. Text is copied 1024 chars at a time, so files of
        // any length are read fully.
        try (InputStream inputStream = context.getAssets().open(fileName);
             BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"))) {
            StringWriter outputStream = new StringWriter();
            char[] buffer = new char[1024];
            int count;
            while ((count = in.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            return outputStream.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
