/*
 * Formats doubles to a chosen maximum number of decimals, with half-up rounding and no grouping
 * separators. Also tests whether a string holds only ASCII digits. Every formatting method
 * reconfigures the single shared NumberFormat before it formats.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberFormatUtil {
    /**
     * Uses the default locale, so the decimal separator follows the device. Trailing zeros are
     * dropped: formatDecimal2(3.14159) gives "3.14" and formatDecimal2(2.5) gives "2.5".
     */
    private static NumberFormat mNumberFormat = NumberFormat.getNumberInstance();
    static {
        mNumberFormat.setGroupingUsed(false);
    }

    /**
     * 保留6位
     * @param value
     * @return
     */
    public static String formatDecimal6(double value) {
        mNumberFormat.setMaximumFractionDigits(6);
        mNumberFormat.setRoundingMode(RoundingMode.HALF_UP);
        return mNumberFormat.format(value);
    }

    /**
     * 保留1位
     * @param value
     * @return
     */
    public static String formatDecimal_1(double value) {
        mNumberFormat.setMaximumFractionDigits(1);
        mNumberFormat.setRoundingMode(RoundingMode.HALF_UP);
        return mNumberFormat.format(value);
    }


    /**
     * 保留2位
     * @param value
     * @return
     */
    public static String formatDecimal2(double value) {
        mNumberFormat.setMaximumFractionDigits(2);
        mNumberFormat.setRoundingMode(RoundingMode.HALF_UP);
        return mNumberFormat.format(value);
    }

    //判断输入的字符串是否为数字
    public static boolean isNumeric(String str) {
        // Because of the star quantifier, an empty string also returns true; signs and decimal
        // points return false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * 保留digit位
     * @param digit 小数位数
     * @param value 需要格式化的值
     * @return
     */
    public static String format(int digit, double value) {
        // A digit of 0 rounds to a whole number: format(0, 2.5) gives "3".
        mNumberFormat.setMaximumFractionDigits(digit);
        mNumberFormat.setRoundingMode(RoundingMode.HALF_UP);
        return mNumberFormat.format(value);
    }
}
