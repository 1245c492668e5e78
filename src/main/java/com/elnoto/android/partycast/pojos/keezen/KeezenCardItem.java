/*
 * Data record for one card: an id and whether it is enabled.
 */
package com.elnoto.android.partycast.pojos.keezen;

public class KeezenCardItem {

    public String id;
    public boolean isEnabled;

}
