// Stand-in for OkGo's FileConvert (com.lzy.okgo.convert.FileConvert): writes the response body into
// folder/fileName and reports the progress as it goes.
package com.lzy.okgo.convert;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class FileConvert implements Converter<File> {

    public interface OnProgressListener {
        void onProgress(Progress progress);
    }

    private final String mFolder;
    private final String mFileName;
    private OnProgressListener mOnProgressListener;

    public FileConvert(String folder, String fileName) {
        mFolder = folder;
        mFileName = fileName;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        mOnProgressListener = onProgressListener;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        // A null or empty folder or file name gets no default in this stub, unlike OkGo's
        // FileConvert, which falls back to a download folder and to a name taken from the
        // response.
        File dir = new File(mFolder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, mFileName);
        ResponseBody body = response.body();
        long totalSize = body.contentLength();
        long currentSize = 0;
        int lastPercent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                currentSize += len;
                // 每变化1%才通知一次，避免频繁刷新界面
                if (mOnProgressListener != null && totalSize > 0) {
                    int percent = (int) (currentSize * 100 / totalSize);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        mOnProgressListener.onProgress(new Progress(currentSize * 1f / totalSize));
                    }
                }
            }
            out.flush();
        }
        return file;
    }
}
