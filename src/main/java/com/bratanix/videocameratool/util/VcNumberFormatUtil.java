/*
 * Tests whether the whole string is unsigned digits with an optional fractional part: "12" and
 * "3.5" pass, while "-1", ".5", "5." and "" fail.
 */
package com.bratanix.videocameratool.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VcNumberFormatUtil {

    //判断输入的字符串是否为数字（整数或小数）
    public static boolean isNumericDecimal(String str) {
        Pattern pattern = Pattern.compile("[0-9]+(\\.[0-9]+)?");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }
}
