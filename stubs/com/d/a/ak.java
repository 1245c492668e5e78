// Stand-in for OkHttp's response under an obfuscated-style name: the status code and the body.
package com.d.a;

public class ak {

    private final int code;
    private final String body;

    ak(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
