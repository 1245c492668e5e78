/*
 * Wraps a list of games under one games key and serializes it with Gson; a null list leaves the
 * key out.
 */
package com.elnoto.android.partycast.pojos;

import com.google.gson.Gson;

import java.util.ArrayList;

public class ChromecastGames {

    public ArrayList<ChromecastGame> games;

    public static String getJson(ArrayList<ChromecastGame> games) {
        ChromecastGames message = new ChromecastGames();
        message.games = games;
        return new Gson().toJson(message);
    }

}
