/*
 * Forwards a tap on a game row to the adapter's listener: it takes the holder from the tag on the
 * clicked view's parent and uses the index saved at bind time to pick the game.
 */
package com.elnoto.android.partycast.adapter;

import android.view.View;

class GameClickListener implements View.OnClickListener{
    final GameAdapter adapter;

    GameClickListener(GameAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            View parent = (View) v.getParent();
            GameViewHolder holder = (GameViewHolder) parent.getTag();
            adapter.listener.onGameSelected(adapter.games.get(holder.position));
        }
    }
}
