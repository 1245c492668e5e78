// Stand-in for OkHttp's built request under an obfuscated-style name: holds an okhttp3.Request.
package com.d.a;

import okhttp3.Request;

public class ag {

    final Request request;

    ag(Request request) {
        this.request = request;
    }
}
