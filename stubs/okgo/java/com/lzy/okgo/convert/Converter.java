// Stand-in for OkGo's Converter (com.lzy.okgo.convert.Converter): turns the raw OkHttp response into the result type.
package com.lzy.okgo.convert;

public interface Converter<T> {

    /**
     * 在子线程中执行。
     */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
