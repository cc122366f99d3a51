/*
 * Rewrites an offline map style in place so that it points at files under a given folder. It loads
 * style.json from that folder, sets the sprite and glyph locations, and redirects each source's
 * tiles to a local mbtiles URL. For a source that uses a url, it also rewrites the tile JSON file
 * stored next to style.json. It then writes style.json back. Both public overloads end in the
 * three-argument method, which returns false on a missing style.json, a failed write or any
 * exception while reading or parsing.
 */
package com.mapbox.mapboxsdk.utils;

import android.util.Log;

import java.io.File;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class StyleUtil {
    private static final String TAG = "StyleUtil";

    /**
     * @param styleDir style.json文件所在的文件夹路径,要求style.json所有材料都是相对路径，将自动填充新的绝对路径
     * @return 是否格式化成功
     */
    public static boolean formatOfflineStyle(String styleDir) {
        // Passing null for both URLs makes sprite and glyphs point inside styleDir itself.
        return formatOfflineStyle(styleDir, null, null);
    }

    /**
     * @param styleDir style.json文件所在的文件夹路径,要求style.json所有材料都是相对路径，将自动填充新的绝对路径
     * @param spriteUrl 替代图的目录地址,如果设置,则sprite 字段将被设置成 该路径+sprite
     * @param glyphsUrl 字库的目录地址,如果设置,则glyphs字段将被设置成 该路径+'{fontstack}/{range}.pbf'
     * @return 是否格式化成功
     */
    public static boolean formatOfflineStyle(String styleDir, String spriteUrl, String glyphsUrl) {
        // Each directory gets a trailing separator first, so plain concatenation below yields a
        // path. For example, "maps/city" becomes "maps/city/".
        String fileSeparator = File.separator;
        if (!styleDir.endsWith(fileSeparator))
            styleDir += fileSeparator;

        if (spriteUrl != null)
            if (!spriteUrl.endsWith(fileSeparator))
                spriteUrl += fileSeparator;

        if (glyphsUrl !=null)
            if (!glyphsUrl.endsWith(fileSeparator))
                glyphsUrl += fileSeparator;

        // style.json需要做到所有材料采用相对路径的基础上,添加绝对路径

        if (styleDir.startsWith(fileSeparator))
            styleDir = styleDir.substring(1);

        String styleFilePath = styleDir + "style.json";
        File styleFile = new File(styleFilePath);
        if (!styleFile.exists()) {
            Log.e(TAG,"style.json文件不存在，注意需要小写");
            return false;
        }

        try {
            String oldStyleString = MyFileIOUtils.readFile2String(styleFile);
            JSONObject rootJsonObject = new JSONObject(oldStyleString);

            /** 修改style 的Sprite、Glyphs的地址地址*/
            if (spriteUrl == null)
                rootJsonObject.put("sprite", "file://" + styleDir + "sprite");
            else
                rootJsonObject.put("sprite", spriteUrl + "sprite");
            if (glyphsUrl == null)
                rootJsonObject.put("glyphs", "file://" + styleDir + "{fontstack}/{range}.pbf");
            else
                rootJsonObject.put("glyphs", glyphsUrl + "{fontstack}/{range}.pbf");

            /** 修改source的绝对地址*/
            //sources区域
            JSONObject sourcesObject = rootJsonObject.getJSONObject("sources");
            // A missing "sources" object throws in getJSONObject and ends in the catch below. Each
            // source name picks both its tile JSON file and its mbtiles database.
            Iterator<String> sources_Iterator = sourcesObject.keys();
            while (sources_Iterator.hasNext()) {
                String currentSourcesName = sources_Iterator.next();
                JSONObject currentSourceObject = sourcesObject.getJSONObject(currentSourcesName);

                /* 检测当前source中url是否存在,
                先判断是否为栅格的还是矢量的*/
                if (currentSourceObject.has("url")) {
                    //这是第一种形式:为通过tile.json形式
                    String currentSourcesFileName = currentSourcesName+".json";
                    // For a source named "roads" this is styleDir + "roads.json". If that file is
                    // absent, the source's url is left unchanged.
                    String sourcesJsonFilePathNew = styleDir + currentSourcesFileName;
                    File sourcesJsonFileOld = new File(sourcesJsonFilePathNew);
                    if (sourcesJsonFileOld.exists()) {
                        String jsonString = MyFileIOUtils.readFile2String(sourcesJsonFileOld);
                        JSONObject jsonObject = new JSONObject(jsonString);
                        JSONArray tiles = new JSONArray();
                        tiles.put("local://mbtiles/" + styleDir + "db/" + currentSourcesName + ".mbtiles?x={x}&y={y}&z={z}");
                        jsonObject.put("tiles", tiles);
                        // toString(1) indents by one space and escapes slashes as "\/". Replacing
                        // that with File.separator turns them back into plain slashes on Android.
                        boolean writeResult = MyFileIOUtils.writeFileFromString(sourcesJsonFileOld, jsonObject.toString(1).replace("\\/", fileSeparator));
                        if (writeResult)
                            //将current这个source中url字段改成完整路径
                            currentSourceObject.put("url", "file://" + sourcesJsonFilePathNew);
                        else {
                            Log.e(TAG, "写入文件source出错了——"+currentSourcesName);
                            // Returning here leaves style.json unwritten, while tile JSON files of
                            // sources handled earlier keep their new content.
                            return false;
                        }
                    }
                }
                /* 地图style.json中有可能存在"tiles"字段的形式 */
                if (currentSourceObject.has("tiles")) {
                    // A source that lists tiles inline gets the same single mbtiles URL. A source
                    // with both url and tiles goes through both branches.
                    JSONArray tiles = new JSONArray();
                    tiles.put("local://mbtiles/" + styleDir + "db/" + currentSourcesName + ".mbtiles?x={x}&y={y}&z={z}");
                    currentSourceObject.put("tiles", tiles);
                }
                //把 currentSourceObject 重新放回 sourcesObject中
                sourcesObject.put(currentSourcesName, currentSourceObject);
            }
            //把 sourcesObject 重新放回 rootJsonObject中
            rootJsonObject.put("sources", sourcesObject);

            //将rootJsonObject的内容全部修改完成后，然后写入文件 style.json中
            boolean writeResult = MyFileIOUtils.writeFileFromString(styleFile, rootJsonObject.toString(1).replace("\\/", fileSeparator));
            // style.json is written once, only after every source has been processed.
            if (!writeResult) {
                Log.e(TAG, "写入文件style出错了");
                return false;
            }

            Log.i(TAG, new File(styleDir).getName() + ":格式化成功");
            return true;
        } catch (Exception e) {
            // Any read, parse or JSON lookup failure lands here and is reported only as false; the
            // exception itself is not logged.
            Log.e(TAG, "格式化出错了");
            return false;
        }

    }
}
