// Stand-in for OkGo's callback base (com.lzy.okgo.callback.AbsCallback): the hooks a request calls on
// the main thread, and the conversion of the response done on the network thread.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Converter<T> {

    /** 请求开始前 */
    public void onStart(Request<T, ? extends Request> request) {
    }

    /** 请求成功 */
    public abstract void onSuccess(Response<T> response);

    /** 请求失败：网络异常、HTTP 404/5xx 或转换响应时出错 */
    public void onError(Response<T> response) {
        Throwable exception = response.getException();
        Log.e("OkGo", "request failed, code " + response.code(), exception);
    }

    /** 成功或失败之后最后调用 */
    public void onFinish() {
    }

    /** 下载进度 */
    public void downloadProgress(Progress progress) {
    }
}
