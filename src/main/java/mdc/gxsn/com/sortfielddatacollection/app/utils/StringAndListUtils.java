/*
 * Splits comma-separated text into a mutable list, and joins lists with commas or newlines,
 * optionally numbering each line from 1.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 字符串与字符串列表互转
 */
public class StringAndListUtils {

    /**
     * "a,b,c" 转为 [a, b, c]，空字符串得到空列表
     */
    public static List<String> strings2StringListBy逗号(String strings) {
        if (TextUtils.isEmpty(strings)) {
            return new ArrayList<>();
        }
        // String.split drops trailing empty strings, so "a,,b," gives [a, "", b]; copying into an
        // ArrayList makes the result resizable, unlike the fixed-size Arrays.asList view.
        return new ArrayList<>(Arrays.asList(strings.split(",")));
    }

    /**
     * [a, b, c] 转为 "a,b,c"
     */
    public static String stringList2StringsBy逗号(List<String> list) {
        return TextUtils.join(",", list);
    }

    /**
     * 每项一行
     */
    public static String stringList2StringsBy换行符(List<String> list) {
        return TextUtils.join("\n", list);
    }

    /**
     * 每项一行，前面带序号：1、a\n2、b
     */
    public static String stringList2StringsBy换行符_带下标(List<String> list) {
        List<String> indexedList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Numbers start at 1: [x, y] gives "1、x\n2、y", and an empty list gives "".
            indexedList.add((i + 1) + "、" + list.get(i));
        }
        return TextUtils.join("\n", indexedList);
    }
}
