/*
 * Both helpers return their argument unchanged, so values pass through as they are.
 */
package com.norbenor.net2;

public class CryptUtil {

    public static String aesEncryptParameter(String value) {
        return value;
    }

    public static String aesDecodeParameter(String decodeString) {
        return decodeString;
    }
}
