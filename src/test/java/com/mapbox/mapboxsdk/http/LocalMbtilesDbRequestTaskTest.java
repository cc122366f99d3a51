/*
 * Builds a small MBTiles SQLite file holding one tile, split into a map table of coordinates plus
 * a tile_id and an images table of blobs under the same id, then runs two
 * LocalMbtilesDbRequestTask requests against it. Only the request whose x, y and z match the
 * stored row may reach the callback, and it must deliver the stored bytes unchanged.
 */
package com.mapbox.mapboxsdk.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalMbtilesDbRequestTaskTest {

    @Test
    public void readsTileFromMbtilesFile() throws Exception {
        // A fresh temporary directory means openOrCreateDatabase always creates a new file rather
        // than reusing one from an earlier run.
        File mbtiles = new File(Files.createTempDirectory("mbtiles").toFile(), "vec.mbtiles");
        byte[] tile = {1, 2, 3, 4};
        // A null cursor factory means the default cursors are used; the database file is created
        // here if it is absent.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(mbtiles, null);
        db.execSQL("CREATE TABLE map (zoom_level INTEGER, tile_column INTEGER, tile_row INTEGER, tile_id TEXT)");
        db.execSQL("CREATE TABLE images (tile_data BLOB, tile_id TEXT)");
        ContentValues map = new ContentValues();
        map.put("zoom_level", 3);
        map.put("tile_column", 2);
        map.put("tile_row", 5);
        // Both rows carry tile_id "t1", which is the only link between the coordinates in map and
        // the blob in images.
        map.put("tile_id", "t1");
        db.insert("map", null, map);
        ContentValues image = new ContentValues();
        image.put("tile_data", tile);
        image.put("tile_id", "t1");
        db.insert("images", null, image);
        // Closing flushes the rows to the file before the tasks open it on their own.
        db.close();

        List<byte[]> responses = new ArrayList<>();
        String url = "local://mbtiles/" + mbtiles.getAbsolutePath();
        // Runnable::run as the executor runs the background work on the calling thread; x=2, y=5,
        // z=3 matches tile_column 2, tile_row 5, zoom_level 3.
        new LocalMbtilesDbRequestTask(responses::add).executeOnExecutor(Runnable::run, url + "?x=2&y=5&z=3");
        // 没有该瓦片时不回调
        new LocalMbtilesDbRequestTask(responses::add).executeOnExecutor(Runnable::run, url + "?x=2&y=6&z=3");
        // AsyncTask posts its result to the main looper, so responses stays empty until the looper
        // is idled.
        ShadowLooper.idleMainLooper();

        // One response only: the y=6 request finds no row.
        assertEquals(1, responses.size());
        assertArrayEquals(tile, responses.get(0));
    }
}
