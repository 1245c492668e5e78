/*
 * Builds a JSON object from a type and a value string through Gson, keyed value rather than
 * message.
 */
package com.elnoto.android.partycast.pojos;

import com.google.gson.Gson;

public class SimpleChromecastMessage {

    public String type;
    public String value;

    public static String getJson(String type, String value) {
        SimpleChromecastMessage chromecastMessage = new SimpleChromecastMessage();
        chromecastMessage.type = type;
        chromecastMessage.value = value;
        return new Gson().toJson(chromecastMessage);
    }

}
