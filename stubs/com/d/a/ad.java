// Stand-in for OkHttp's client under the name the app calls: hands on to okhttp3.OkHttpClient.
package com.d.a;

import okhttp3.OkHttpClient;

public class ad {

    private final OkHttpClient client = new OkHttpClient();

    /**
     * A call for the request, ready to execute.
     */
    public i a(ag request) {
        return new i(client.newCall(request.request));
    }
}
