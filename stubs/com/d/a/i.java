// Stand-in for OkHttp's call under an obfuscated-style name: hands on to okhttp3.Call.
package com.d.a;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class i {

    private final Call call;

    i(Call call) {
        this.call = call;
    }

    /**
     * Executes the call and returns the response, its body read.
     */
    public ak a() throws IOException {
        Response response = call.execute();
        try {
            ResponseBody body = response.body();
            return new ak(response.code(), body == null ? "" : body.string());
        } finally {
            response.close();
        }
    }
}
