/*
 * Callback that receives the ChromecastGame of the row the user tapped.
 */
package com.elnoto.android.partycast.adapter;

import com.elnoto.android.partycast.pojos.ChromecastGame;

public interface GameSelectListener {
    void onGameSelected(ChromecastGame game);
}
