/*
 * Container whose single field holds a list of card items.
 */
package com.elnoto.android.partycast.pojos.keezen;

import java.util.ArrayList;

public class KeezenCardItems {

    public ArrayList<KeezenCardItem> cardItems;

}
