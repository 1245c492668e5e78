/*
 * Data record pairing a color, a player and a playable flag.
 */
package com.elnoto.android.partycast.pojos;

public class ColorItem {

    public String color;
    public String player;
    public boolean playable;

}
