/*
 * Encrypts and decrypts text with the fixed KEY, turning text into bytes as UTF-8. encryptAES
 * returns Base64 without line breaks and returns null for null input. decryptAES_oneUrlDecode
 * URL-decodes once, turns spaces back into '+', Base64-decodes and decrypts. Both wrap any failure
 * in an unchecked exception, so a bad key, padding or input surfaces as IllegalStateException or
 * IllegalArgumentException.
 */
package com.norbenor.utils;

import android.util.Base64;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口参数 AES 加解密：AES/ECB/PKCS5Padding，密文为 Base64（NO_WRAP）
 */
public class AES {

    // 16 位密钥，与服务端约定
    private static final String KEY = "YOUR_AES_KEY_16B";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encryptAES(String content) {
        if (content == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // KEY must be 16, 24 or 32 bytes in UTF-8 for AES, otherwise init fails and the
            // exception below is thrown.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] bytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("AES encrypt failed", e);
        }
    }

    /**
     * 先 URL 解码一次，再 Base64 解码并 AES 解密
     */
    public static String decryptAES_oneUrlDecode(String content) {
        try {
            // Null content makes URLDecoder throw, which also ends as IllegalArgumentException.
            String base64 = URLDecoder.decode(content, "UTF-8");
            // Base64 中没有空格：多解码一次时 '+' 会变成空格，这里还原
            base64 = base64.replace(' ', '+');
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] bytes = cipher.doFinal(Base64.decode(base64, Base64.NO_WRAP));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("AES decrypt failed", e);
        }
    }
}
