// Stand-in for OkGo's request base (com.lzy.okgo.request.base.Request): url, tag, headers and params of
// one request, turned into an OkHttp request; execute(callback) runs it asynchronously, adapt() gives a
// call that runs it on the calling thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected HttpHeaders headers = new HttpHeaders();
    protected HttpParams params = new HttpParams();
    protected Converter<T> converter;

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    /**
     * 同步请求用的Call，由调用线程执行。
     */
    public Call<T> adapt() {
        return new Call<>(this);
    }

    /**
     * 异步请求，回调在主线程。
     */
    public void execute(AbsCallback<T> callback) {
        new Call<>(this).execute(callback);
    }

    protected abstract String getMethod();

    protected abstract RequestBody generateRequestBody();

    /**
     * GET请求的参数拼在地址上，其他请求的参数放在请求体中。
     */
    protected String generateUrl() {
        return url;
    }

    public okhttp3.Request generateRequest() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        // Only OkGo's common headers are merged, and only when the request is built, while OkGo's
        // Request also copies the common params and adds Accept-Language and User-Agent headers in
        // its constructor.
        HttpHeaders commonHeaders = OkGo.getInstance().getCommonHeaders();
        if (commonHeaders != null) {
            for (Map.Entry<String, String> entry : commonHeaders.headersMap.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        return builder.url(generateUrl())
                .method(getMethod(), generateRequestBody())
                .tag(tag)
                .build();
    }

    protected static void forEachParam(HttpParams params, ParamVisitor visitor) {
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                visitor.visit(entry.getKey(), value);
            }
        }
    }

    protected interface ParamVisitor {
        void visit(String key, String value);
    }
}
