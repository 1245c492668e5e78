/*
 * Forwards a tap on a card row to the adapter's listener, passing both the card item and its row
 * index, which it finds through the holder tag on the clicked view's parent.
 */
package com.elnoto.android.partycast.adapter;

import android.view.View;

class KeezenCardClickListener implements View.OnClickListener{
    final KeezenCardAdapter adapter;

    KeezenCardClickListener(KeezenCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            View parent = (View) v.getParent();
            KeezenCardViewHolder holder = (KeezenCardViewHolder) parent.getTag();
            adapter.listener.onCardSelected(adapter.cards.get(holder.position), holder.position);
        }
    }
}
