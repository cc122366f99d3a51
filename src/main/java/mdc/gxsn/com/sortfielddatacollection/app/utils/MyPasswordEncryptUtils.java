/*
 * Encrypts a password with a built-in RSA public key and returns the ciphertext as Base64 text, so
 * it can be sent as a string.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;

public class MyPasswordEncryptUtils {


    //RSA公钥
    private static final String KEY_RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDA3Z98hUcqnTrlf3QJvXqT7/pw\n" +
            "KhSelChf6M4Wbp410S4xgv5PHVv8V9KP/6DbF5F3XRHmtxxo9mfDTGlf6XWHSWCq\n" +
            "UGh9VaZsECEORgfmhDZtS8bf4mfm59SIBfMfFPACyIDqrLuX++H0zpdJbuT5QjE9\n" +
            "C1090Y/kWONa/0bnfQIDAQAB";


    //RSA加密+Base64编码返回加密后的密码
    public static String getRsaBase64EncryptPassword(String strPassword)
    {
        byte[] bRsaPublicKey= EncodeUtils.base64Decode(KEY_RSA_PUBLIC_KEY.getBytes());
        byte[] bStrPassword = strPassword.getBytes();
        // PKCS#1 v1.5 padding with a 1024-bit key limits the password to 117 bytes, and the random
        // padding makes each call return different output for the same password.
        byte[] bRsaEncryptStrPassword= EncryptUtils.encryptRSA2Base64(bStrPassword, bRsaPublicKey, 1024, "RSA/ECB/PKCS1Padding");
        return new String(bRsaEncryptStrPassword);
    }
}
