package com.mapbox.mapboxsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StyleUtilTest {

    /**
     * Reads the whole file as UTF-8, so the rewritten JSON can be parsed after formatOfflineStyle
     * has saved it.
     */
    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void formatsOfflineStyleToLocalPaths() throws Exception {
        Path dirPath = Files.createTempDirectory("offline-style");
        File dir = dirPath.toFile();
        // Relative sprite and glyphs, a vector source that refers to vec.json, and a raster source
        // with remote tile URLs.
        Files.write(new File(dir, "style.json").toPath(), ("{\"version\":8,\"sprite\":\"sprite\",\"glyphs\":\"{fontstack}/{range}.pbf\","
                + "\"sources\":{\"vec\":{\"type\":\"vector\",\"url\":\"vec.json\"},"
                + "\"img\":{\"type\":\"raster\",\"tiles\":[\"http://x/{z}/{x}/{y}\"]}},\"layers\":[]}").getBytes(StandardCharsets.UTF_8));
        // A TileJSON file with an empty tiles array, to be filled in by the formatter.
        Files.write(new File(dir, "vec.json").toPath(), "{\"tilejson\":\"2.0.0\",\"tiles\":[]}".getBytes(StandardCharsets.UTF_8));

        // 样式目录在设备上为"/"下的路径，去掉开头的"/"后按相对路径读取，这里给出相对当前目录的路径
        String styleDir = Paths.get("").toAbsolutePath().relativize(dirPath.toAbsolutePath()).toString() + "/";
        // True means the files were rewritten in place; the same directory is read back below.
        assertTrue(StyleUtil.formatOfflineStyle(styleDir));

        JSONObject style = new JSONObject(read(new File(dir, "style.json")));
        assertEquals("file://" + styleDir + "sprite", style.getString("sprite"));
        assertEquals("file://" + styleDir + "{fontstack}/{range}.pbf", style.getString("glyphs"));
        JSONObject sources = style.getJSONObject("sources");
        assertEquals("file://" + styleDir + "vec.json", sources.getJSONObject("vec").getString("url"));
        // The remote tile URL is replaced by a database under db/ named after the source key
        // "img", queried with x, y and z parameters, the form LocalMbtilesDbRequestTask reads.
        assertEquals("local://mbtiles/" + styleDir + "db/img.mbtiles?x={x}&y={y}&z={z}",
                sources.getJSONObject("img").getJSONArray("tiles").getString(0));
        JSONObject tileJson = new JSONObject(read(new File(dir, "vec.json")));
        // The vector source's own URL stays a file path, and its TileJSON gets a tiles entry for
        // db/vec.mbtiles.
        assertEquals("local://mbtiles/" + styleDir + "db/vec.mbtiles?x={x}&y={y}&z={z}", tileJson.getJSONArray("tiles").getString(0));

        // With no style.json under that path the call returns false.
        assertFalse(StyleUtil.formatOfflineStyle(styleDir + "missing"));
    }
}
