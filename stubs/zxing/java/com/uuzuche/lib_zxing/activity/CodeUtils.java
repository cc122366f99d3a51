// Stand-in for lib_zxing (com.uuzuche.lib_zxing.activity.CodeUtils) over the served zxing core:
// analyzeBitmap decodes a QR code / barcode from a Bitmap and calls back at once with the text or
// with the failure.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class CodeUtils {

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    public static void analyzeBitmap(Bitmap mBitmap, AnalyzeCallback analyzeCallback) {
        Bitmap bitmap = mBitmap;
        // 大图按屏幕尺寸缩小后再解析
        int maxSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (ZXingLibrary.sScreenMaxSidePx > 0 && maxSide > ZXingLibrary.sScreenMaxSidePx) {
            float scale = (float) ZXingLibrary.sScreenMaxSidePx / maxSide;
            bitmap = Bitmap.createScaledBitmap(mBitmap, Math.round(mBitmap.getWidth() * scale), Math.round(mBitmap.getHeight() * scale), true);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        if (bitmap != mBitmap) {
            bitmap.recycle();
        }
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (Exception e) {
            try {
                result = reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
            } catch (Exception e2) {
                result = null;
            }
        }
        if (result != null) {
            analyzeCallback.onAnalyzeSuccess(mBitmap, result.getText());
        } else {
            analyzeCallback.onAnalyzeFailed();
        }
    }
}
