// Stand-in for OkGo's BodyRequest (com.lzy.okgo.request.base.BodyRequest): a request with a body, either
// the given JSON / RequestBody or the params as an urlencoded form.
package com.lzy.okgo.request.base;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    private RequestBody requestBody;

    public BodyRequest(String url) {
        super(url);
    }

    public R upJson(String json) {
        requestBody = RequestBody.create(MEDIA_TYPE_JSON, json);
        return (R) this;
    }

    public R upRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return (R) this;
    }

    @Override
    protected RequestBody generateRequestBody() {
        if (requestBody != null) {
            return requestBody;
        }
        // File params are ignored here and only an urlencoded form is built, while OkGo sends a
        // multipart body when files are present.
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        forEachParam(params, bodyBuilder::add);
        return bodyBuilder.build();
    }
}
