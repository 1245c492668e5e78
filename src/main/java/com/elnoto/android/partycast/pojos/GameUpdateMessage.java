/*
 * Carries a game, variable and value triple and serializes it with Gson; the static builder fills
 * a new instance and delegates to toJson.
 */
package com.elnoto.android.partycast.pojos;

import com.google.gson.Gson;

public class GameUpdateMessage {

    public String game;
    public String variable;
    public String value;

    public static String getJson(String game, String variable, String value) {
        GameUpdateMessage message = new GameUpdateMessage();
        message.game = game;
        message.variable = variable;
        message.value = value;
        return message.toJson();
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

}
