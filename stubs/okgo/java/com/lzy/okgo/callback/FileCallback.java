// Stand-in for OkGo's FileCallback (com.lzy.okgo.callback.FileCallback): downloads the body into
// destFileDir/destFileName, reporting downloadProgress on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.FileConvert;

import java.io.File;

public abstract class FileCallback extends AbsCallback<File> {

    private final FileConvert mConvert;

    public FileCallback(String destFileDir, String destFileName) {
        mConvert = new FileConvert(destFileDir, destFileName);
        mConvert.setOnProgressListener(progress -> OkGo.getInstance().runOnUiThread(() -> downloadProgress(progress)));
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        return mConvert.convertResponse(response);
    }
}
