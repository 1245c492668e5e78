/*
 * Callback that receives the tapped card item and its index in the adapter's list.
 */
package com.elnoto.android.partycast.adapter;

import com.elnoto.android.partycast.pojos.keezen.KeezenCardItem;

public interface KeezenCardSelectListener {
    void onCardSelected(KeezenCardItem keezenCardItem, int position);
}
