/*
 * Turns a dictation result JSON into plain text by appending, in order, the first candidate word
 * of each entry in its word array.
 */
package com.bratanix.voicehelper.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 听写结果解析
 */
public class JsonParser {

    /**
     * 把听写结果json中的词（ws数组中每项cw的第一个候选词w）依次拼接成文字
     */
    public static String parseVoiceResult(String json) {
        StringBuilder result = new StringBuilder();
        try {
            JSONObject resultJson = new JSONObject(json);
            JSONArray words = resultJson.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 取第一个候选词
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject firstItem = items.getJSONObject(0);
                result.append(firstItem.getString("w"));
            }
        } catch (JSONException e) {
            // A parse error is only logged, so the caller gets the words joined before the
            // failure, which may be an empty string.
            e.printStackTrace();
        }
        return result.toString();
    }
}
