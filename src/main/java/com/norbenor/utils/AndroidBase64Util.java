/*
 * Converts between UTF-8 text and Base64 without line breaks (NO_WRAP), hiding failures behind
 * empty strings or null.
 */
package com.norbenor.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class AndroidBase64Util {
    

    /**
     * Only an unsupported UTF-8 charset is caught, and it yields an empty string.
     */
    public static String encode2Str(String str){
        try {
            return Base64.encodeToString(str.getBytes("UTF-8"),
                    Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Null, empty or undecodable input gives an empty string. Decoded bytes become a String in the
     * platform default charset.
     */
    public static String decode2Str(String base64Message){
        if(TextUtils.isEmpty(base64Message)){
            return "";
        }
        try {
            return new String(Base64.decode(base64Message.getBytes("UTF-8"),
                    Base64.NO_WRAP));
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Returns null when UTF-8 is unsupported. Malformed Base64 throws IllegalArgumentException to
     * the caller.
     */
    public static byte[] decode2byte(String base64Message){
        try {
            return Base64.decode(base64Message.getBytes("UTF-8"),
                    Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
