/*
 * Provides two unrelated helpers. One is a reversible encoding that XORs the text bytes with the
 * MD5 of a key and wraps the result in Base64; the other is a lowercase MD5 hex digest of a
 * string.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;

import java.nio.charset.StandardCharsets;

/**
 * MD5 相关工具：
 * 1.本地保存密码的可逆编码{@link MD5#encodeForLocal(String, String)}，用{@link MD5#decodeForLocal(String, String)}还原
 * 2.上传服务器用的文件名摘要{@link MD5#str2MD5ForServer(String)}
 */
public class MD5 {

    /**
     * 本地编码：明文按位异或 key 的 MD5 摘要（循环使用）后 Base64 编码
     *
     * @param text 明文
     * @param key  编码用的 key，还原时须用同一个
     */
    public static String encodeForLocal(String text, String key) {
        if (text == null) return null;
        byte[] bytes = xorWithKeyMD5(text.getBytes(StandardCharsets.UTF_8), key);
        return EncodeUtils.base64Encode2String(bytes);
    }

    /**
     * 还原{@link MD5#encodeForLocal(String, String)}编码的字符串
     */
    public static String decodeForLocal(String encodedText, String key) {
        if (encodedText == null) return null;
        byte[] bytes = xorWithKeyMD5(EncodeUtils.base64Decode(encodedText), key);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * 字符串的 MD5 摘要（32 位小写十六进制）
     */
    public static String str2MD5ForServer(String text) {
        // Lowercased so the result does not depend on the letter case that EncryptUtils uses.
        return EncryptUtils.encryptMD5ToString(text).toLowerCase();
    }

    private static byte[] xorWithKeyMD5(byte[] src, String key) {
        // The 16-byte key digest repeats over the input, so input index 16 uses digest byte 0
        // again. Applying XOR twice with the same bytes restores the input, which is why encoding
        // and decoding share this method. A null key throws NullPointerException.
        byte[] keyMD5 = EncryptUtils.encryptMD5(key.getBytes(StandardCharsets.UTF_8));
        byte[] result = new byte[src.length];
        for (int i = 0; i < src.length; i++) {
            result[i] = (byte) (src[i] ^ keyMD5[i % keyMD5.length]);
        }
        return result;
    }
}
