// Stand-in for OkGo's Call (com.lzy.okgo.adapter.Call): runs one request over the OkGo OkHttpClient,
// retrying failed connections setRetryCount times. HTTP 404 and 5xx count as failures, any other status
// is converted as the body. Asynchronous results go to the callback on the main thread; a request
// cancelled through OkGo.cancelAll() gets no callback.
package com.lzy.okgo.adapter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

/**
 * Requests always go to the network in this stub, while OkGo's own call first applies the
 * request's cache mode.
 */
public class Call<T> {

    private final Request<T, ? extends Request> mRequest;

    public Call(Request<T, ? extends Request> request) {
        mRequest = request;
    }

    private static boolean isHttpError(int code) {
        return code == 404 || code >= 500;
    }

    /**
     * 同步执行，失败时返回的Response中body为null。
     */
    public Response<T> execute() throws Exception {
        OkGo okGo = OkGo.getInstance();
        okhttp3.Call rawCall = okGo.getOkHttpClient().newCall(mRequest.generateRequest());
        okhttp3.Response rawResponse = null;
        for (int retried = 0; rawResponse == null; retried++) {
            try {
                rawResponse = rawCall.execute();
            } catch (IOException e) {
                // Every IOException is retried here, up to OkGo's global retry count, while OkGo
                // itself retries only on SocketTimeoutException and takes the count from the
                // request.
                if (rawCall.isCanceled() || retried >= okGo.getRetryCount()) {
                    return Response.error(-1, e);
                }
                rawCall = rawCall.clone();
            }
        }
        return convert(rawResponse, mRequest.getConverter());
    }

    private Response<T> convert(okhttp3.Response rawResponse, Converter<T> converter) {
        int code = rawResponse.code();
        try {
            if (isHttpError(code)) {
                return Response.error(code, new IOException("HTTP " + code + " " + rawResponse.message()));
            }
            return Response.success(converter.convertResponse(rawResponse), code);
        } catch (Throwable t) {
            return Response.error(code, t);
        } finally {
            rawResponse.close();
        }
    }

    /**
     * 异步执行：onStart，然后onSuccess或onError，最后onFinish，都在主线程。
     */
    public void execute(AbsCallback<T> callback) {
        OkGo okGo = OkGo.getInstance();
        okGo.runOnUiThread(() -> callback.onStart(mRequest));
        okhttp3.Call rawCall;
        try {
            rawCall = okGo.getOkHttpClient().newCall(mRequest.generateRequest());
        } catch (Exception e) {
            deliver(callback, Response.error(-1, e));
            return;
        }
        enqueue(rawCall, callback, 0);
    }

    private void enqueue(okhttp3.Call rawCall, AbsCallback<T> callback, int retried) {
        rawCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                // As in execute(), any IOException is retried here, not only the socket timeouts
                // that OkGo retries.
                if (retried < OkGo.getInstance().getRetryCount()) {
                    enqueue(call.clone(), callback, retried + 1);
                    return;
                }
                deliver(callback, Response.error(-1, e));
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response rawResponse) {
                Response<T> response = convert(rawResponse, callback);
                if (call.isCanceled()) {
                    return;
                }
                deliver(callback, response);
            }
        });
    }

    private void deliver(AbsCallback<T> callback, Response<T> response) {
        OkGo.getInstance().runOnUiThread(() -> {
            if (response.getException() == null) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
