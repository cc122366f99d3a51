// Stand-in for OkGo's Response (com.lzy.okgo.model.Response): converted body, HTTP status and failure of one request.
package com.lzy.okgo.model;

/**
 * Only body, code and exception are kept, unlike OkGo's Response, which also holds the raw OkHttp
 * call and response.
 */
public final class Response<T> {

    private T body;
    /** HTTP状态码，没有收到响应时为-1 */
    private int code = -1;
    private Throwable exception;

    public static <T> Response<T> success(T body, int code) {
        Response<T> response = new Response<>();
        response.body = body;
        response.code = code;
        return response;
    }

    public static <T> Response<T> error(int code, Throwable exception) {
        Response<T> response = new Response<>();
        response.code = code;
        response.exception = exception;
        return response;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }
}
