/*
 * Converts Chinese text to toneless lowercase pinyin, either as whole syllables joined together or
 * as only the first letter of each character. Both methods fall back to "#" when nothing usable
 * remains.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {
    /**
     * Returned for blank input, for any conversion failure in getPingYin, and when getFirstSpell
     * strips everything away.
     */
    private static final String DEFAULT_PINYIN_OR_FIRST_PINYIN = "#";

    /**
     * 返回汉字字符串所对应的拼音，多个汉字则拼音相连
     */
    public static String getPingYin(String inputString) {
        String result = DEFAULT_PINYIN_OR_FIRST_PINYIN;
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        //小写
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        //不带声调
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        //用v来表示ü
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        //去掉字符串两端的空格
        char[] input = inputString.trim().toCharArray();
        StringBuilder output = new StringBuilder();

        try {
            // For example, "  北京 01 " becomes "beijing 01": the outer spaces are trimmed, while
            // characters outside the ideograph range are copied unchanged.
            for (char curchar : input) {
                //\\u4E00是unicode编码（中文汉字），判断该字符串是否匹配该编码
                if (Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
                    //多音字就取第一个
                    output.append(temp[0]);
                } else {
                    //将非汉字字符添加到字符串中
                    output.append(Character.toString(curchar));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during conversion discards the whole string, not just the one
            // character.
            return DEFAULT_PINYIN_OR_FIRST_PINYIN;
        }

        //去掉字符串两端的空格
        result = output.toString().trim();
        if (result.equals("")) {
            return DEFAULT_PINYIN_OR_FIRST_PINYIN;
        }
        return result;
    }



    /**
     * 获取第一个拼音字母
     * @param name
     * @return
     */
    public static String getFirstSpell(String name) {
        StringBuilder pybf = new StringBuilder();
        char[] arr = name.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (char cur : arr) {
            // Every character above 128 is looked up, not only ideographs, and one with no reading
            // adds nothing; characters up to 128 are kept as they are.
            if (cur > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(cur, defaultFormat);
                    if (temp != null && temp.length > 0) {
                        pybf.append(temp[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pybf.append(cur);
            }
        }

        // \W removes everything except letters, digits and underscore, so "张三 A-1" becomes "zsA1".
        String firstPinyin = pybf.toString().replaceAll("\\W", "").trim();
        if (firstPinyin.equals("")) {
            firstPinyin = DEFAULT_PINYIN_OR_FIRST_PINYIN;
        }
        return firstPinyin;
    }
}
