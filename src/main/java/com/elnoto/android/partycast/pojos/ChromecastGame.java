/*
 * Holds one game's name, controller, players and image URL, and turns them into a single JSON
 * object with Gson.
 */
package com.elnoto.android.partycast.pojos;

import com.google.gson.Gson;

public class ChromecastGame {

    public String name;
    public String controller;
    public String players;
    public String imageUrl;

    public static String getJson(String name, String controller, String players, String imageUrl) {
        ChromecastGame message = new ChromecastGame();
        message.name = name;
        message.controller = controller;
        message.players = players;
        message.imageUrl = imageUrl;
        return new Gson().toJson(message);
    }

}
