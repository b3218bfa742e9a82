/*
 * Static helpers for string emptiness and equality, and for width counting in which characters
 * above 255 count as two. They also attach YTextWatcher listeners that cap EditText length or show
 * a counter, and format numbers with thousands separators and a "W" suffix for units of ten
 * thousand. Both edit-limit watchers read the static showToast flag, so once
 * limitEditLengthToastOnce clears it, limitEditLength also stops toasting until the flag is set
 * again.
 */
package com.norbenor.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtils {

    /**
     * Shared by every watcher the two limit methods create; only the toast-once watcher changes
     * it.
     */
    private static boolean showToast = true;

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    //判断两个String是否相同，都为空也返回true
    public static boolean stringsEquals(String string, String string2) {
        // Both count as empty under isNotEmpty's rule, so for example null and "null" are equal
        // here.
        if (!StringUtils.isNotEmpty(string) && !StringUtils.isNotEmpty(string2)) {
            return true;
        } else if (StringUtils.isNotEmpty(string)) {
            return string.equals(string2);
        }
        // Reached only when the first string is empty and the second is not.
        return false;
    }

    public static boolean isNotEmpty(String string) {
        // Unlike isEmpty, this also treats the literal texts "null" and "(null)" as empty.
        return string != null && string.length() > 0 && !"".equals(string) && !"null".equals(string) && !"(null)".equals(string);
    }

    public static String formatNowYMD(Date date) {
        // A new formatter per call, using the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public static boolean isHave(String str, String child) {
        if (str.length() < child.length()) {
            return false;
        }
        return str.contains(child);
    }

    //利用java原生的类实现
    public static String url2uft8(String url) {
        if (url == null) {
            return "";
        }
        String nurl = "";
        String strurl = "";
        try {
            for (int i = 0; i < url.length(); i++) {
                // Only characters above 255 are percent-encoded, one at a time as UTF-8, for
                // example '中' becomes "%E4%B8%AD"; everything else, including spaces and '%', is
                // copied unchanged.
                if (url.charAt(i) > 255) {
                    nurl = URLEncoder.encode(url.charAt(i) + "", "UTF-8");
                    strurl = strurl + nurl;
                } else {
                    strurl = strurl + url.charAt(i);
                }
            }
        } catch (UnsupportedEncodingException e) {
            return "";
        }
        return strurl;
    }

    /**
     * 判断密码是否符合条件
     */
    public static boolean bPassword(String password) {
        if (TextUtils.isEmpty(password))
            return false;
        // Accepts lengths 6 to 20 inclusive.
        if (password.length() < 6 || password.length() > 20) //密码长度必须为6-20
            return false;
        for (int i = 0; i < password.length(); i++) {
            // Any character above 255 is rejected, Chinese characters as well as emoji.
            if (password.charAt(i) > 255) //表情不能输入
                return false;
        }
        return true;
    }

    /**
     * 计算src的字符数，非单字节字符按2计
     */
    public static int getCharCount(String src) {
        if (src == null)
            return 0;
        int count = 0;
        for (int i = 0; i < src.length(); i++) {
            // For example "ab中" counts 1 + 1 + 2 = 4.
            if (src.charAt(i) > 255) {
                count += 2;
            } else
                count += 1;
        }
        return count;
    }

    /**
     * 根据长度获取子串
     */
    public static String getSubString(String src, int length) {
        if (src == null)
            return "";
        String tmp = "";
        int count = 0;
        for (int i = 0; i < src.length(); i++) {
            if (src.charAt(i) > 255) {
                count += 2;
            } else
                count += 1;

            // Stops before adding the character that brings the count to length, so the result
            // counts less than length: getSubString("ab中", 4) gives "ab", while a length of 5
            // gives "ab中".
            if (count >= length) {
                break;
            }
            tmp += src.charAt(i);
        }
        return tmp;
    }

    /**
     * 编辑框长度控制
     *
     * @param context   上下文
     * @param editText  所控制的编辑框
     * @param maxLength 字符的最大长度
     * @param des       当超过字符长度时提示文字
     */
    public static void limitEditLength(final Context context, final EditText editText, final int maxLength, final String des) {
        editText.addTextChangedListener(new YTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (getCharCount(editText.getText().toString()) > maxLength) {
                    // Passing maxLength + 1 keeps a count of at most maxLength: with a maximum of
                    // 4, "ab中c" counts 5 and is cut to "ab中". The setText fires this watcher
                    // again, but the new count is within the limit, so it does not recurse
                    // further.
                    editText.setText(getSubString(editText.getText().toString(), maxLength + 1));
                    // setText moves the cursor to the start, so it is put back at the end.
                    editText.setSelection(editText.getText().length());
                    if (!TextUtils.isEmpty(des) && showToast) {
                        YToast.shortToast(context, des);
                    }
                }
            }
        });
    }

    /**
     * 编辑框长度控制 只提示弹出一次
     *
     * @param context   上下文
     * @param editText  所控制的编辑框
     * @param maxLength 字符的最大长度
     * @param des       当超过字符长度时提示文字
     */
    public static void limitEditLengthToastOnce(final Context context, final EditText editText, final int maxLength, final String des) {
        editText.addTextChangedListener(new YTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                int length = editText.getText().length();
                // Unlike limitEditLength, this counts plain Java characters, not getCharCount
                // widths.
                if (length > maxLength) {
                    String text = editText.getText().toString().substring(0, maxLength);
                    editText.setText(text);
                    editText.setSelection(editText.getText().length());
                    if (!TextUtils.isEmpty(des) && showToast) {
                        YToast.shortToast(context, des);
                        showToast = false;
                    }

                } else if (length < maxLength) {
                    showToast = true;
                }
            }
        });
    }

    /**
     * 显示剩余输入长度
     *
     * @param editText      所控制的编辑框
     * @param maxLength     字符的最大长度
     * @param showRemainsTV 显示剩余长度/显示数字
     * @param showType      0显示"已输入/最大长度",其他显示剩余数字
     */
    public static void showRemainsLength(final TextView editText, final TextView showRemainsTV, final int maxLength, final int showType) {
        editText.addTextChangedListener(new YTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                int length = editText.getText().length();
                // Type 0 shows, for example, "3/20"; any other type shows the remainder "17",
                // which goes negative if the text is longer than maxLength.
                if (showType == 0) {
                    showRemainsTV.setText(String.valueOf(length + "/" + maxLength));
                } else {
                    showRemainsTV.setText(String.valueOf(maxLength - length));
                }
            }
        });
    }

    public static String formatNumber(String number) {
        if (number == null) {
            return "";
        }
        DecimalFormat formatter;
        // The number of digits after the point picks the pattern: "1234.5" becomes "1,234.5" and
        // "1234.567" becomes "1,234.57". A leading point, as in ".5", has index 0 and uses the
        // integer pattern.
        if (number.indexOf(".") > 0) {
            if (number.length() - number.indexOf(".") - 1 == 0) {
                formatter = new DecimalFormat("###,##0.");
            } else if (number.length() - number.indexOf(".") - 1 == 1) {
                formatter = new DecimalFormat("###,##0.0");
            } else {
                formatter = new DecimalFormat("###,##0.00");
            }
        } else {
            formatter = new DecimalFormat("###,##0");
        }
        // Unparseable input stays 0, so "abc" formats as "0".
        double numberD = 0;
        try {
            numberD = Double.parseDouble(number);
        } catch (Exception e) {

        }
        return formatter.format(numberD);
    }

    public static String formatMoney(String number) {
        if (number == null) {
            return "";
        }
        DecimalFormat formatter = new DecimalFormat("###,##0.00");
        double numberD = 0;
        try {
            numberD = Double.parseDouble(number);
        } catch (Exception e) {

        }
        // From one million up the value is shown in units of ten thousand, for example "1234567"
        // becomes "123.46W".
        if (numberD >= 1000000) {
            return formatter.format(numberD / 10000) + "W";
        }
        return formatter.format(numberD);
    }

    /**
     * 格式化视频文件大小/文件大小
     */
    public static String getFormatSize(double value) {
        // Each step divides by 1024. Below 1 KB the raw double is returned, so 500 gives "500.0B",
        // while 1536 gives kb 1.5 and then "1.50KB".
        double kb = value / 1024;
        if (kb < 1) {
            return value + "B";
        }

        double mb = kb / 1024;
        if (mb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(kb));
            BigDecimal bd1 = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bd1.toPlainString() + "KB";
        }

        double gb = mb / 1024;
        if (gb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(mb));
            BigDecimal bd1 = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bd1.toPlainString() + "MB";
        }

        double tb = gb / 1024;
        if (tb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(gb));
            BigDecimal bd1 = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bd1.toPlainString() + "GB";
        }

        BigDecimal bd = new BigDecimal(tb);
        BigDecimal bd1 = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd1.toPlainString() + "TB";

    }

    public static String formatDouble(String data) {
        if (data == null) {
            return "0";
        }
        // new BigDecimal throws NumberFormatException on non-numeric text, unlike the
        // parse-and-default methods above.
        double doubleValue = new BigDecimal(data).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat df = new DecimalFormat("###,##0.0");
        DecimalFormat df1 = new DecimalFormat("#.0");
        // For example 12345 becomes 1.2345 and then "1.2W", while 5000 formats as "5,000.0" and is
        // trimmed to "5,000".
        if (doubleValue >= 10000) {
            return df1.format(doubleValue / 10000) + "W";
        }
        String value = df.format(doubleValue);
        if (value.endsWith(".0")) {
            return value.replace(".0", "");
        }
        return value;
    }

    public static String formatNum(String data) {
        if (data == null) {
            return "0";
        }
        double doubleValue = new BigDecimal(data).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (doubleValue >= 10000) {
            DecimalFormat df1 = new DecimalFormat("#.0");
            return df1.format(doubleValue / 10000) + "W";
        }
        // Below ten thousand the value is truncated toward zero, so "99.99" gives "99".
        return (int) doubleValue + "";
    }

    //保留整数
    public static String formatScore(String number) {
        if (number == null) {
            return "";
        }
        DecimalFormat formatter = new DecimalFormat("###,##0");
        double numberD = 0;
        try {
            numberD = Double.parseDouble(number);
        } catch (Exception e) {

        }

        // The absolute value is tested, so negatives get the suffix too, for example -2500000
        // gives "-250W".
        if (Math.abs(numberD) >= 1000000) {
            return formatter.format(numberD / 10000) + "W";
        }
        return formatter.format(numberD);
    }

    public static boolean isDouble(String doubleStr) {
        try {
            Double.parseDouble(doubleStr);
            return true;
        } catch (Exception e) {
            // A null argument also ends here, because parseDouble throws NullPointerException for
            // it.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断是否免费  true为免费，取值为0,0.0,0.00,空
     */
    public static boolean isFree(String fee) {
        // Only these exact spellings count; "00" or "0.000" are not free.
        return "0".equals(fee) || "0.0".equals(fee) || "0.00".equals(fee) || isEmpty(fee);
    }

}
