/*
 * Reads one map tile from a local MBTiles SQLite file on a background thread and hands the bytes
 * to a callback on the main thread. doInBackground parses the request string into a database path
 * and x, y and z values. It then reuses or opens a read-only database held in a static map that
 * every task shares, and looks the tile up through the map and images tables. onPostExecute passes
 * on only non-null results.
 */
package com.mapbox.mapboxsdk.http;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 本地Mbtiles文件请求（AsyncTask异步查询）
 */
class LocalMbtilesDbRequestTask extends AsyncTask<String, Void, byte[]> {

    //Mbtiles数据库缓存（可缓存多个）
    private static Map<String, SQLiteDatabase> dbMap = new HashMap<>();

    /**
     * Optional receiver of the tile bytes; when null, the result is dropped.
     */
    private OnLocalMbtilesDbRequestResponse mResponse;

    LocalMbtilesDbRequestTask(OnLocalMbtilesDbRequestResponse response) {
        mResponse = response;
    }

    @Override
    protected byte[] doInBackground(String... req) {
        // Only the first request string is read; any further arguments are ignored.
        return readTileFormDatabase(req[0]);
    }

    @Override
    protected void onPostExecute(byte[] data) {
        super.onPostExecute(data);
        // A tile with no matching row comes back as null, and then the callback is not invoked at
        // all, so callers get no signal for absent tiles.
        if (data != null && mResponse != null) {
            mResponse.onResponse(data);
        }
    }

    /**
     * 读取Mbtiles数据库瓦片
     * 请求格式：{16个字符的前缀}{数据库路径}?x={x}&y={y}&z={z}
     *
     * @param url 请求
     * @return 瓦片数据
     */
    private byte[] readTileFormDatabase(String url) {
        //截掉前16个字符的请求前缀
        url = url.substring(16);
        //根据"?"定位数据库路径
        int flagIndex = url.indexOf("?");
        String path = url.substring(0, flagIndex);
        // Connections stay open in the static map, keyed by file path, so later requests for the
        // same file skip opening it again.
        SQLiteDatabase db = dbMap.get(path);
        if (db == null) {
            //打开数据库
            db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
            dbMap.put(path, db);
        }
        //根据x、y、z定位
        String xyz[] = url.substring(flagIndex + 1).split("&");
        // Any key other than x or y is taken as z, so "x=3&y=5&z=4" gives 3, 5 and 4. A key that
        // never appears leaves its value at 0.
        long x = 0, y = 0, z = 0;
        for (String each : xyz) {
            String[] v = each.split("=");
            if ("x".equals(v[0])) {
                x = Long.parseLong(v[1]);
            } else if ("y".equals(v[0])) {
                y = Long.parseLong(v[1]);
            } else {
                z = Long.parseLong(v[1]);
            }
        }
        // The inner query finds the tile_id for the column, row and zoom, and the outer query
        // fetches that id's blob from images.
        String sql = String.format("SELECT tile_data FROM images WHERE tile_id = ( SELECT tile_id FROM map WHERE tile_column=%d and tile_row=%d and zoom_level=%d )",
                x, y, z);
        Cursor cursor = db.rawQuery(sql, null);
        byte[] data = null;
        // Only the first matching row is used.
        if (cursor.moveToNext()) {
            data = cursor.getBlob(cursor.getColumnIndex("tile_data"));
        }
        cursor.close();
        return data;
    }

    /**
     * 请求瓦片返回接口
     */
    public interface OnLocalMbtilesDbRequestResponse {
        void onResponse(byte[] data);
    }

}
