package mdc.gxsn.com.sortfielddatacollection.app.utils;

import android.webkit.MimeTypeMap;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 根据文件头（魔数）判断文件的MIME类型，无法识别时按扩展名判断
 */
public class FileHeaderUtil {

    //文件头十六进制 -> MIME类型
    private static final String[][] FILE_HEADER_MIME_TYPES = {
            {"89504E47", "image/png"},
            {"FFD8FF", "image/jpeg"},
            {"47494638", "image/gif"},
            {"25504446", "application/pdf"},
            {"504B0304", "application/zip"},
    };

    public static String getMIMEType(String filePath) {
        String fileHeader = getFileHeader(filePath);
        for (String[] headerAndType : FILE_HEADER_MIME_TYPES) {
            // startsWith lets a three-byte entry match a four-byte header.
            if (fileHeader.startsWith(headerAndType[0])) {
                return headerAndType[1];
            }
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return mimeType != null ? mimeType : "*/*";
    }

    /**
     * 文件前4个字节的十六进制（大写），读取失败时为空字符串
     */
    private static String getFileHeader(String filePath) {
        StringBuilder builder = new StringBuilder();
        try (InputStream is = new FileInputStream(filePath)) {
            byte[] bytes = new byte[4];
            // read may return fewer than four bytes, or -1 for an empty file; looping only up to
            // len keeps just the bytes actually read.
            int len = is.read(bytes);
            for (int i = 0; i < len; i++) {
                // For a negative byte, %02X prints its unsigned value, so every byte gives exactly
                // two digits.
                builder.append(String.format("%02X", bytes[i]));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
