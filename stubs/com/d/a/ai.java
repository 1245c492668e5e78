// Stand-in for OkHttp's request builder under the name the app calls: hands on to
// okhttp3.Request.Builder.
package com.d.a;

import okhttp3.Request;

public class ai {

    private final Request.Builder builder = new Request.Builder();

    /**
     * Sets the url.
     */
    public ai a(String url) {
        builder.url(url);
        return this;
    }

    /**
     * Makes the request a POST of the body.
     */
    public ai a(aj body) {
        builder.post(body.body);
        return this;
    }

    /**
     * Builds the request.
     */
    public ag a() {
        return new ag(builder.build());
    }
}
