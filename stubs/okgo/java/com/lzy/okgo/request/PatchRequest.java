// Stand-in for OkGo's PatchRequest (com.lzy.okgo.request.PatchRequest).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PatchRequest<T> extends BodyRequest<T, PatchRequest<T>> {

    public PatchRequest(String url) {
        super(url);
    }

    @Override
    protected String getMethod() {
        return "PATCH";
    }
}
