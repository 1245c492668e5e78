// Stand-in for Gson under the name the app calls: hands on to com.google.gson.Gson.
package com.google.a;

import com.google.gson.Gson;

public class j {

    private final Gson gson = new Gson();

    /**
     * Parses the json into an object of the class.
     */
    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /**
     * Writes the object as json.
     */
    public String a(Object object) {
        return gson.toJson(object);
    }
}
