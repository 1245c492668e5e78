// Stand-in for OkHttp's form body builder under the name the app calls: hands on to
// okhttp3.FormBody.Builder. A null value is sent as an empty string.
package com.d.a;

import okhttp3.FormBody;

public class v {

    private final FormBody.Builder builder = new FormBody.Builder();

    /**
     * Adds a form field.
     */
    public v a(String name, String value) {
        builder.add(name, value == null ? "" : value);
        return this;
    }

    /**
     * Builds the body.
     */
    public aj a() {
        return new aj(builder.build());
    }
}
