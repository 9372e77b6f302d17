// Stand-in for okhttputils (not served): one builder for get() and post() (a form of the params).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class OkHttpRequestBuilder {

    private final boolean post;
    private final Request.Builder request = new Request.Builder();
    private String url;
    private Map<String, String> params;
    private int id;

    public OkHttpRequestBuilder(boolean post) {
        this.post = post;
    }

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder id(int id) {
        this.id = id;
        return this;
    }

    public OkHttpRequestBuilder headers(Map<String, String> headers) {
        for (Map.Entry<String, String> h : headers.entrySet()) request.header(h.getKey(), h.getValue());
        return this;
    }

    public OkHttpRequestBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public RequestCall build() {
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.entrySet()) form.add(p.getKey(), p.getValue());
            request.url(url).post(form.build());
        } else {
            // Params are left out of a GET here, whereas the GetBuilder in okhttputils appends
            // them to the URL as a query.
            request.url(url);
        }
        return new RequestCall(request.build(), id);
    }
}
