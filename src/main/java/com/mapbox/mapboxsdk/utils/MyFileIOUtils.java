/*
 * Reads a file into a UTF-8 string and overwrites a file with a string's UTF-8 bytes, printing the
 * stack trace and reporting failure as null or false.
 */
package com.mapbox.mapboxsdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文件读写（UTF-8）
 */
public class MyFileIOUtils {

    /**
     * 读取文件内容
     *
     * @return 文件内容，读取失败时返回null
     */
    public static String readFile2String(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length when the file is opened. If fewer bytes are
            // available, the loop stops at end of stream and only offset bytes are decoded.
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            int count;
            while (offset < data.length && (count = in.read(data, offset, data.length - offset)) != -1) {
                offset += count;
            }
            return new String(data, 0, offset, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将字符串覆盖写入文件
     *
     * @return 是否写入成功
     */
    public static boolean writeFileFromString(File file, String content) {
        // The false flag truncates the file instead of appending to it.
        try (OutputStream out = new FileOutputStream(file, false)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
