// Stand-in for OkHttp's request body under the name the app calls: holds an okhttp3.RequestBody.
package com.d.a;

import okhttp3.RequestBody;

public class aj {

    final RequestBody body;

    aj(RequestBody body) {
        this.body = body;
    }
}
