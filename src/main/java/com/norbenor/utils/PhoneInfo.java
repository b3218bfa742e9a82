/*
 * Reads telephony details from the Android TelephonyManager: the line-1 phone number, a carrier
 * name guessed from a number or subscriber ID prefix, and a text dump of device and SIM
 * properties. The constructor caches a TelephonyManager and the Context, and getPhoneInfo later
 * uses that Context. getNativePhoneNumber2 replaces the cached manager and stores a trimmed number
 * in newNativePhoneNumber, which getProvidersName2 then matches against carrier prefixes.
 * getProvidersName works from the subscriber ID instead and keeps it in IMSI.
 */
package com.norbenor.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PhoneInfo {

    private TelephonyManager telephonyManager;
    /**
     * Holds the subscriber ID from the most recent getProvidersName call; no other method here
     * writes it.
     */
    private String IMSI;

    private Context cxt;

    public PhoneInfo(Context context) {
        cxt = context;
        telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
    }

    /**
     * Returns getLine1Number unchanged, with no permission check, so the result can be null.
     */
    public String getNativePhoneNumber() {
        String NativePhoneNumber = null;
        NativePhoneNumber = telephonyManager.getLine1Number();
        return NativePhoneNumber;
    }


    /**
     * 获取手机号
     */
    public String getPhoneNumber(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // When READ_PHONE_STATE is denied this returns a fixed message string instead of null,
            // so callers cannot tell the two failure cases apart from a real number by a null
            // check.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "无法获取手机号";
            }
            return tm.getLine1Number();
        }
        // The same message comes back when the telephony service is unavailable.
        return "无法获取手机号";
    }

    /**
     * Holds the number without its first three characters; every call of getNativePhoneNumber2
     * that passes the permission check resets it, so it is never null.
     */
    private String newNativePhoneNumber = "";

    /**
     * Call this before getProvidersName2, which reads the field this method fills; until then the
     * field is empty.
     */
    public String getNativePhoneNumber2(Context context) {
        telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        // Returns null only when both READ_SMS and READ_PHONE_STATE are denied, because either one
        // is enough to go on; on a null return the field keeps its earlier value.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Log.d("TAG", "getNativePhoneNumber++++++++++++: 没有权限");
            return null;
        }
        String NativePhoneNumber = telephonyManager.getLine1Number();
        newNativePhoneNumber = "";
        // 去掉号码的前三位
        if (NativePhoneNumber == null || NativePhoneNumber.length() == 0) {
            newNativePhoneNumber = "";
        } else {
            // Drops the first three characters, for example "+8613912345678" becomes
            // "13912345678".
            newNativePhoneNumber = NativePhoneNumber.substring(3, NativePhoneNumber.length());
        }
        Log.d("TAG", "getNativePhoneNumber++++++++++++: " + NativePhoneNumber);
        return newNativePhoneNumber;
    }

    public String getProvidersName() {
        String ProvidersName = "N/A";
        try {
            // Any exception, including the one thrown by startsWith when the ID is null, is caught
            // below and leaves "N/A".
            IMSI = telephonyManager.getSubscriberId();
            System.out.println(IMSI);

            // An ID whose prefix is none of these four also returns "N/A".
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                ProvidersName = "中国移动";
            } else if (IMSI.startsWith("46001")) {
                ProvidersName = "中国联通";
            } else if (IMSI.startsWith("46003")) {
                ProvidersName = "中国电信";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ProvidersName;
    }

    public String getProvidersName2() {
        // matches() must cover the whole string, so each pattern needs exactly 11 digits;
        // "13912345678" hits the first group, "13012345678" the second, and anything else,
        // including the empty string, falls to the last name.
        if (newNativePhoneNumber.matches("^13[456789]\\d{8}") || newNativePhoneNumber.matches("^15[012789]\\d{8}") || newNativePhoneNumber.matches("^147\\d{8}|178\\d{8}") || newNativePhoneNumber.matches("^18[23478]\\d{8}")) {
            return "中国移动";//139、138、137、136、135、134、159、158、157、152、151、150、188、187、182、183、184、178、147
        } else if (newNativePhoneNumber.matches("13[012]\\d{8}") || newNativePhoneNumber.matches("18[56]\\d{8}") || newNativePhoneNumber.matches("15[56]\\d{8}") || newNativePhoneNumber.matches("176\\d{8}")) {
            return "中国联通";//130、131、132、156、155、186、185、176
        } else {
            return "中国电信";
        }
    }


    /**
     * Builds one newline-prefixed "key = value" line per property using the constructor's Context,
     * without checking any permission first.
     */
    public String getPhoneInfo() {
        TelephonyManager tm = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
        String str = "";
        str += "\nDeviceId(IMEI) = " + tm.getDeviceId();
        str += "\nDeviceSoftwareVersion = " + tm.getDeviceSoftwareVersion();
        str += "\nLine1Number = " + tm.getLine1Number();
        str += "\nNetworkCountryIso = " + tm.getNetworkCountryIso();
        str += "\nNetworkOperator = " + tm.getNetworkOperator();
        str += "\nNetworkOperatorName = " + tm.getNetworkOperatorName();
        str += "\nNetworkType = " + tm.getNetworkType();
        str += "\nPhoneType = " + tm.getPhoneType();
        str += "\nSimCountryIso = " + tm.getSimCountryIso();
        str += "\nSimOperator = " + tm.getSimOperator();
        str += "\nSimOperatorName = " + tm.getSimOperatorName();
        str += "\nSimSerialNumber = " + tm.getSimSerialNumber();
        str += "\nSimState = " + tm.getSimState();
        str += "\nSubscriberId(IMSI) = " + tm.getSubscriberId();
        str += "\nVoiceMailNumber = " + tm.getVoiceMailNumber();
        return str;
    }


}
