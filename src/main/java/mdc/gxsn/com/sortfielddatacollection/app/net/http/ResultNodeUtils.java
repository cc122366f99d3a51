/*
 * Parses a server JSON reply of the form {code, msg, data} into a ResultNode. The three variants
 * differ only in how the data field becomes a value: one object mapped by Gson to a given class,
 * the raw value kept as a string, or an array mapped element by element into a List. Each variant
 * returns null for input that is null or shorter than 5 characters. On a parse failure each
 * returns the node with whatever code and msg were already read, and with data set to null.
 */
package mdc.gxsn.com.sortfielddatacollection.app.net.http;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//返回基类工具类


public class ResultNodeUtils {
    private static final String KEY_CODE = "code";
    private static final String KEY_MSG = "msg";
    private static final String KEY_DATA = "data";

    /**
     * Here data must be a JSON object. If it is an array or a plain string, getJSONObject throws
     * and the outer catch returns the node with null data. A Gson mapping failure is caught on its
     * own, so code and msg are still returned in that case.
     */
    public static <T> ResultNode getSingleDataFromJson(String json, Class<T> c){
        // Short strings such as "{}" (2 characters) are rejected before any parsing, so the caller
        // gets null, not an empty node.
        if(json == null || json.isEmpty() || json.length() < 5)
            return null;
        ResultNode node = new ResultNode();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // leaves the node's default code in place. A non-numeric code makes getInt throw,
            // which lands in the outer catch.
            if(!jsonObject.isNull(KEY_CODE)){
                node.setCode(jsonObject.getInt(KEY_CODE));
            }
            if(!jsonObject.isNull(KEY_MSG)){
                node.setMsg(jsonObject.getString(KEY_MSG));
            }
            if(!jsonObject.isNull(KEY_DATA)){
                JSONObject dataObject = jsonObject.getJSONObject(KEY_DATA);
                try{
                    T result = new Gson().fromJson(dataObject.toString(), c);
                    node.setData(result);
                } catch (Exception e){
                    e.printStackTrace();
                    node.setData(null);
                }
            }
            return node;
        } catch (Exception e){
            e.printStackTrace();
            node.setData(null);
            return node;
        }
    }

    public static ResultNode getRawSringDataFromJson(String json){
        if(json == null || json.isEmpty() || json.length() < 5)
            return null;
        ResultNode node = new ResultNode();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if(!jsonObject.isNull(KEY_CODE)){
                node.setCode(jsonObject.getInt(KEY_CODE));
            }
            if(!jsonObject.isNull(KEY_MSG)){
                node.setMsg(jsonObject.getString(KEY_MSG));
            }
            if(!jsonObject.isNull(KEY_DATA)){
                // The data value is stored as text and is not parsed into any type, so the caller
                // decides how to read it.
                node.setData(jsonObject.getString(KEY_DATA));
            }
            return node;
        } catch (Exception e){
            e.printStackTrace();
            node.setData(null);
            return node;
        }
    }

    /**
     * Every element must be a JSON object that Gson can map. One bad element aborts the whole
     * loop, and data then ends up null, not a partial list.
     */
    public static <T> ResultNode getListDataFromJson(String json, Class<T> c){
        if(json == null || json.isEmpty() || json.length() < 5)
            return null;
        ResultNode node = new ResultNode();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if(!jsonObject.isNull(KEY_CODE)){
                node.setCode(jsonObject.getInt(KEY_CODE));
            }
            if(!jsonObject.isNull(KEY_MSG)){
                node.setMsg(jsonObject.getString(KEY_MSG));
            }
            if(!jsonObject.isNull(KEY_DATA)){
                List<T> result = new ArrayList<>();
                JSONArray dataArray = jsonObject.getJSONArray(KEY_DATA);
                for (int i = 0; i < dataArray.length(); i++){
                    JSONObject dataObject = dataArray.getJSONObject(i);
                    T singleData = new Gson().fromJson(dataObject.toString(), c);
                    result.add(singleData);
                }
                node.setData(result);
            }
            return node;
        } catch (Exception e){
            e.printStackTrace();
            node.setData(null);
            return node;
        }
    }

}
