/*
 * Data record pairing an integer id with a URL string.
 */
package com.elnoto.android.partycast.pojos.picture;

public class PictureItem {

    public int id;
    public String url;

}
