/*
 * Builds Bitmaps from Base64 text, byte arrays and image files, and draws text labels into new
 * bitmaps for the map. base64ToBitmap decodes with android.util.Base64 and passes the bytes to
 * byteArrayToBitmap. readLocalLargePicture lowers the decode resolution according to file size.
 * Both text methods share one static TextPaint and reset its anti-aliasing, bold flag, color and
 * size on every call before laying out text.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Base64;

import com.blankj.utilcode.util.SizeUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

public class BitmapUtil {

    private static final long FILE_LENGTH_ONE_MB = 1024 * 1024;

    /**
     * Base64字符串（可带data:image前缀）转bitmap
     */
    public static Bitmap base64ToBitmap(String base64) {

        // A data URI such as 'data:image/png;base64,...' is cut after its first comma, so only the
        // payload is decoded.
        byte[] bytes = Base64.decode((base64.startsWith("data:image")
                        ? base64.substring(base64.indexOf(",") + 1) : base64)
                , Base64.DEFAULT);

        Bitmap bitmap = byteArrayToBitmap(bytes);

        return bitmap;
    }

    /**
     * byte[] 转 bitmap
     */
    public static Bitmap byteArrayToBitmap(byte[] bytes) {

        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        return bitmap;
    }

    /**
     * 打开大文件图片，按文件大小降采样
     */
    public static Bitmap readLocalLargePicture(File file) {
        try {
            BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file.getAbsolutePath()));

            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4 and has no alpha, which
            // halves memory per pixel.
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            long fileSize = file.length();
            // The thresholds are 8, 4 and 2 times 1024*1024 bytes. A 5 MB file gets inSampleSize 4
            // and decodes at a quarter of its width and height; files under 2 MB decode at full
            // size.
            if (fileSize >= 8388608) {
                options.inSampleSize = 8;
            } else if (fileSize >= 4194304) {
                options.inSampleSize = 4;
            } else if (fileSize >= 2097152) {
                options.inSampleSize = 2;
            }

            return BitmapFactory.decodeStream(inputStream, null, options);
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    private static TextPaint mTextPaint = new TextPaint();

    /**
     * 得到要显示的文字图片.
     *
     * @param builderDistance 地图显示的文字
     * @return 要显示的文字图片
     */
    public static Bitmap text2BitmapForMap(String builderDistance) {
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setColor(Color.RED);
        mTextPaint.setTextSize(36);

        // Centers the text and wraps it at 240 px, then draws it into a 240x100 bitmap shifted 10
        // px right and down.
        StaticLayout mStaticLayout = new StaticLayout(builderDistance, mTextPaint, 240, Layout.Alignment.ALIGN_CENTER,
                1.0F, 0.0F, true);

        Bitmap distanceBitmap = Bitmap.createBitmap(240, 100, Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(distanceBitmap);
        bitmapCanvas.translate(10, 10);
        mStaticLayout.draw(bitmapCanvas);

        return distanceBitmap;
    }

    /**
     * 得到要显示的文字图片.
     * @param builderDistance 地图显示的文字
     * @return 要显示的文字图片
     */
    public static Bitmap text2BitmapForUnit(Context context, String builderDistance) {
        int TextSizeDp = 12;
        int TextSizePx = SizeUtils.sp2px(TextSizeDp); //转换为px
        // Width grows with the character count: a 3-character label at a 36 px text size gives a
        // 108 px wide bitmap.
        int PicWidth = TextSizePx*builderDistance.length();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(false);
        mTextPaint.setColor(Color.parseColor("#56b4fb"));
        mTextPaint.setTextSize(TextSizePx);

        StaticLayout mStaticLayout = new StaticLayout(builderDistance, mTextPaint, PicWidth, Layout.Alignment.ALIGN_CENTER,
                1.0F, 0.0F, true);

        // The height is the px value of 16 dp, four more than the text size number.
        Bitmap unitBitmap = Bitmap.createBitmap(PicWidth, SizeUtils.dp2px(TextSizeDp+4), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(unitBitmap);
        mStaticLayout.draw(bitmapCanvas);

        return unitBitmap;
    }
}
