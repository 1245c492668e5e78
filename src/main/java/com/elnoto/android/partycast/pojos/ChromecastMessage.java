/*
 * Builds a two-field JSON object, a type plus a message string, with Gson; a null argument leaves
 * its key out.
 */
package com.elnoto.android.partycast.pojos;

import com.google.gson.Gson;

public class ChromecastMessage {

    public String type;
    public String message;

    public static String getJson(String type, String message) {
        ChromecastMessage chromecastMessage = new ChromecastMessage();
        chromecastMessage.type = type;
        chromecastMessage.message = message;
        return new Gson().toJson(chromecastMessage);
    }

}
